/*
 * Stand-in for the bytedance ad SDK's AdSlot (no vendor code): the request of a load, built from
 * the unit id ("code id"), the ad count, the accepted express size and extra params.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private float expressWidth;
    private float expressHeight;
    private Map<String, Object> extraParams;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressHeight;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = Math.max(1, count);
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setExtraParams(Map<String, Object> params) {
            slot.extraParams = params;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
