/*
 * Stand-in for the bytedance ad SDK's image of an ad (no vendor code).
 */
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
