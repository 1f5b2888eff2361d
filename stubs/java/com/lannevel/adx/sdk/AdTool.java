/*
 * Stand-in for the ad exchange (adx) SDK's entry point: it keeps the application context and the
 * settings (AdxManager) parsed from the JSON given to init.
 */
package com.lannevel.adx.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdTool {
    private static final AdTool INSTANCE = new AdTool();

    private Context context;
    private AdxManager adxManager = new AdxManager(new JSONObject());

    private AdTool() {
    }

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    /** settingsJson: see AdxManager for the schema; null means no settings. */
    public void init(Context context, String settingsJson) {
        this.context = context.getApplicationContext();
        try {
            adxManager = new AdxManager(settingsJson == null ? new JSONObject() : new JSONObject(settingsJson));
        } catch (JSONException e) {
            throw new IllegalArgumentException("settings JSON: " + e.getMessage(), e);
        }
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
