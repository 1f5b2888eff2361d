/*
 * Carries the request parameters for one ad load. The Builder fixes slot id, ad count, scene and
 * the browse-task fields. Setters let per-entry values such as unit id, app id, cpm, sort and
 * cache lifetime be overwritten before each load. Loaders read the slot back, and AdInfo.create
 * copies slot id, unit id, lifetime, cpm and sort from it. clone makes a field-by-field copy;
 * every field is a primitive or a String, so a setter called on the copy leaves the original
 * unchanged.
 */
package com.lannevel.union.sdk;

/**
 * 一次广告请求的广告位参数. 瀑布流在每次加载前把条目的值写到这里, 加载器从这里读取.
 */
public final class UnionAdSlot implements Cloneable {
    private long slotId;
    private String unitId;
    private String appId;
    /**
     * Stays at one ad per request unless the Builder or setAdCount changes it.
     */
    private int adCount = 1;
    /**
     * Kept as text and copied unchanged into AdInfo.cpm.
     */
    private String cpm;
    private String wf_sort;
    private String wf_switch;
    /** 缓存有效期 (ms). */
    private long valid_time;
    private String is_fs;
    private String placementId;
    private String rpm;
    private int slotType;
    private long startFetchTime;
    private float expressViewWidth;
    /** Draw 视频的展示场景, 1 为激励场景. */
    private int scene;
    /** 浏览任务的最短时长, 单位毫秒. */
    private long taskMinRewardViewDurationMs;
    private String taskRewardValue;

    /**
     * Relies on Object.clone, which succeeds because the class implements Cloneable.
     */
    @Override
    public UnionAdSlot clone() throws CloneNotSupportedException {
        return (UnionAdSlot) super.clone();
    }

    /**
     * The slot id has no public setter; only the Builder can set it.
     */
    public long getSlotId() {
        return slotId;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Overwritten for each waterfall entry, and by the adx loader, which replaces it with the unit
     * id configured for its source.
     */
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public void setIs_fs(String is_fs) {
        this.is_fs = is_fs;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getRpm() {
        return rpm;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setStartFetchTime(long startFetchTime) {
        this.startFetchTime = startFetchTime;
    }

    /**
     * The tt loader passes this as the accepted express view width, with a height of 0; it is 0
     * when never set.
     */
    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public void setExpressViewWidth(float expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    /**
     * Read by the gdt native loader and handed to each DrawVideoAdImpl it builds.
     */
    public int getScene() {
        return scene;
    }

    public long getTaskMinRewardViewDurationMs() {
        return taskMinRewardViewDurationMs;
    }

    public String getTaskRewardValue() {
        return taskRewardValue;
    }

    /**
     * Builds the slot in place: it writes the private fields directly and always works on the one
     * slot it created.
     */
    public static final class Builder {
        private final UnionAdSlot slot = new UnionAdSlot();

        public Builder setSlotId(long slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setScene(int scene) {
            slot.scene = scene;
            return this;
        }

        public Builder setTaskMinRewardViewDurationMs(long ms) {
            slot.taskMinRewardViewDurationMs = ms;
            return this;
        }

        public Builder setTaskRewardValue(String value) {
            slot.taskRewardValue = value;
            return this;
        }

        /**
         * Returns the same object on every call, so further Builder calls after build still change
         * the returned slot.
         */
        public UnionAdSlot build() {
            return slot;
        }
    }
}
