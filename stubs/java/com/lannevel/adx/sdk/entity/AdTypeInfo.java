/*
 * Stand-in for the ad exchange (adx) SDK's video/feed waterfall entry; read from the settings JSON
 * (see AdxManager): {"source","unit_id","cpm","wf_sort","valid_time","placement_id","rpm"}.
 */
package com.lannevel.adx.sdk.entity;

import org.json.JSONObject;

public final class AdTypeInfo {
    private final String source;
    private final String unitId;
    private final String cpm;
    private final int wfSort;
    private final long validTime;
    private final String placementId;
    private final String rpm;

    public AdTypeInfo(JSONObject o) {
        source = o.optString("source");
        unitId = o.optString("unit_id");
        cpm = o.optString("cpm");
        wfSort = o.optInt("wf_sort");
        validTime = o.optLong("valid_time");
        placementId = o.optString("placement_id");
        rpm = o.optString("rpm");
    }

    public String getSource() {
        return source;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getCpm() {
        return cpm;
    }

    public int getWf_sort() {
        return wfSort;
    }

    /** Lifetime of a loaded ad in ms. */
    public long getValid_time() {
        return validTime;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRpm() {
        return rpm;
    }
}
