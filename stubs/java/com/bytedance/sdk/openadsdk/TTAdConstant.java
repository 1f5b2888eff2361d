/*
 * Stand-in for the bytedance ad SDK's constants (no vendor code): only the ones the project uses.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** 下载类广告 */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /** 落地页广告 */
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
