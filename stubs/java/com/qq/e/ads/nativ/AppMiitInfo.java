/*
 * Stand-in for the gdt (com.qq.e) SDK's app details of a download ad; no vendor code. Both
 * values are made from the unit id.
 */
package com.qq.e.ads.nativ;

public class AppMiitInfo {
    private final String unitId;

    AppMiitInfo(String unitId) {
        this.unitId = unitId;
    }

    public String getAppName() {
        return "应用 " + unitId;
    }

    public String getPackageName() {
        return "standin.gdt." + unitId.replaceAll("[^A-Za-z0-9_]", "_");
    }
}
