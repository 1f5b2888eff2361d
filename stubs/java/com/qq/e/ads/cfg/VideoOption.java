/*
 * Stand-in for the gdt (com.qq.e) SDK's video options; no vendor code. The stand-in video does
 * not read them.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    /**
     * Only ALWAYS exists in this stub, while the gdt SDK's AutoPlayPolicy also offers WIFI and
     * NEVER.
     */
    public enum AutoPlayPolicy { ALWAYS }

    final AutoPlayPolicy autoPlayPolicy;
    final boolean autoPlayMuted;
    final boolean detailPageMuted;
    final boolean needProgressBar;

    VideoOption(Builder b) {
        autoPlayPolicy = b.autoPlayPolicy;
        autoPlayMuted = b.autoPlayMuted;
        detailPageMuted = b.detailPageMuted;
        needProgressBar = b.needProgressBar;
    }

    public static class Builder {
        AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.ALWAYS;
        boolean autoPlayMuted = true;
        boolean detailPageMuted;
        boolean needProgressBar = true;

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            needProgressBar = need;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
