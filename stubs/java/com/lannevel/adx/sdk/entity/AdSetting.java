/*
 * Stand-in for the ad exchange (adx) SDK's settings entities. Only the waterfall entries are used:
 * So (splash: {"id","si","pos","vt","cpm"}) and Bso (interstitial: {"id","si","vt"}), read from the
 * settings JSON (see AdxManager). id = network id ("gdt", "tt", ...), si = unit id, vt = lifetime in ms.
 */
package com.lannevel.adx.sdk.entity;

import org.json.JSONObject;

public final class AdSetting {
    public static final class Data {
        public static final class As {
            public static final class Wf {
                /** Splash entry. */
                public static final class So {
                    private final String id;
                    private final String si;
                    private final int pos;
                    private final long vt;
                    private final String cpm;

                    public So(JSONObject o) {
                        id = o.optString("id");
                        si = o.optString("si");
                        pos = o.optInt("pos");
                        vt = o.optLong("vt");
                        cpm = o.optString("cpm");
                    }

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }
                }

                /** Interstitial entry. */
                public static final class Bso {
                    private final String id;
                    private final String si;
                    private final long vt;

                    public Bso(JSONObject o) {
                        id = o.optString("id");
                        si = o.optString("si");
                        vt = o.optLong("vt");
                    }

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public long getVt() {
                        return vt;
                    }
                }
            }
        }
    }
}
