/*
 * Walks a full-screen video ad request through a list of backup ad platforms and tries one entry
 * per call. The ADX manager supplies the list by space id at construction. tryNextSdk and
 * tryNextSdkAfterFailure pop the head of the list, and dispatchSdk posts the load to the main
 * thread after filling the shared adSlot with that platform's ids. handleError and isExhausted use
 * the same emptiness test, so the error reaches the full-screen listener only when no entry is
 * left.
 */
package com.lannevel.union.sdk.waterfall;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;

import java.util.List;

public final class FullScreenVideoWaterfall implements AdInfoData {
   InteractionAdParams loadParams;
   UnionAdSlot adSlot;
   private Handler handler;
   private List<String> pendingSdks;
   private int attemptCount = 0;

   public FullScreenVideoWaterfall(UnionAdSlot slot, InteractionAdParams loadParams, String spaceId) {
      this.adSlot = slot;
      this.loadParams = loadParams;
      // Read from the front: each attempt removes one entry or two, so the list only shrinks.
      this.pendingSdks = AdTool.getAdTool().getAdxManager().getFullScreenBackupSdkList(spaceId);
      this.handler = new Handler(Looper.getMainLooper());
   }

   @Override
   public final void onAdLoaded(Object ad) {
      if (this.loadParams != null && this.loadParams.rewardListener != null) {
         // The ad is cast to UnionRewardVideoAd and given to rewardListener. An object of another
         // type throws ClassCastException.
         this.loadParams.rewardListener.onLoad((UnionRewardVideoAd)ad);
      }

   }

   @Override
   public final void onAdShow() {
   }

   @Override
   public final void loadSdk(String sdk, String tag) {
   }

   @Override
   public final void prepareLoad(List<String> sdkList, UnionRewardVideoAd ad) {
   }

   @Override
   public final void tryNextSdk(String nextTag) {
      // This guard, unlike the one in tryNextSdkAfterFailure, does not check loadParams for null,
      // so loadParams must be set before the call. A null or empty list makes the call do nothing.
      if (this.adSlot != null && this.loadParams.fullScreenListener != null && this.pendingSdks != null && this.pendingSdks.size() != 0) {
         String sdk = this.pendingSdks.get(0);
         this.pendingSdks.remove(0);
         ++this.attemptCount;
         this.adSlot.setAdCount(1);
         this.dispatchSdk(sdk);
      }
   }

   @Override
   public final void tryNextSdkAfterFailure(String failTag) {
      if (this.adSlot != null && this.loadParams != null && this.loadParams.fullScreenListener != null && this.pendingSdks != null && this.pendingSdks.size() != 0) {
         String sdk = this.pendingSdks.get(0);
         this.pendingSdks.remove(0);
         // Skip the backup entry of the platform that just failed when another one remains.
         if ("__sdk__gdt".equalsIgnoreCase(sdk) && "gdt".equals(failTag) && this.pendingSdks.size() > 0 || "__sdk__tt".equalsIgnoreCase(sdk) && "tt".equals(failTag) && this.pendingSdks.size() > 0) {
            sdk = this.pendingSdks.get(0);
            this.pendingSdks.remove(0);
         }

         ++this.attemptCount;
         this.adSlot.setAdCount(1);
         // The tag is written on the calling thread before the post, so the loader reads it from
         // the shared params when the runnable runs.
         this.loadParams.tag = failTag;
         this.dispatchSdk(sdk);
      }
   }

   @Override
   public final boolean isExhausted() {
      return this.adSlot == null || this.loadParams.fullScreenListener == null || this.pendingSdks == null || this.pendingSdks.size() == 0;
   }

   @Override
   public final boolean handleError(int code, String msg) {
      // Returns false while entries remain, and the error is not passed on. The caller can then
      // move to the next entry.
      if (this.adSlot != null && this.loadParams.fullScreenListener != null && this.pendingSdks != null && this.pendingSdks.size() != 0) {
         return false;
      } else {
         // The error is reported only when the list is exhausted, and true tells the caller the
         // waterfall is finished.
         if (this.loadParams.fullScreenListener != null) {
            this.loadParams.fullScreenListener.onError(code, msg);
         }

         return true;
      }
   }

   private void dispatchSdk(final String sdk) {
      if (this.handler == null) {
         this.handler = new Handler(Looper.getMainLooper());
      }

      this.handler.post(new Runnable() {
         @Override
         public final void run() {
            // __sdk__tt and any name not matched below fall through to the tt unit id and
            // AdDownloadFinishHelper. The name tests here are case-sensitive.
            if (!"__sdk__tt".equals(sdk)) {
               if ("__sdk__gdt".equals(sdk)) {
                  FullScreenVideoWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                  FullScreenVideoWaterfall.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenVideoWaterfall.this.adSlot.getSlotId(), "gdt", "fs"));
                  GdtAdLoader.loadFullScreenVideo(FullScreenVideoWaterfall.this.adSlot, FullScreenVideoWaterfall.this.loadParams);
                  return;
               }

               // The ssp path sets only the unit id, so the slot keeps whatever app id it already
               // holds.
               if ("__sdk__ssp".equals(sdk)) {
                  FullScreenVideoWaterfall.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenVideoWaterfall.this.adSlot.getSlotId(), "ssp", "fs"));
                  SspAdLoader.loadFullScreenVideo(FullScreenVideoWaterfall.this.adSlot, FullScreenVideoWaterfall.this.loadParams);
                  return;
               }

               if ("__sdk__ks".equals(sdk)) {
                  FullScreenVideoWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                  FullScreenVideoWaterfall.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenVideoWaterfall.this.adSlot.getSlotId(), "ks", "fs"));
                  KsAdLoader.loadFullScreenVideo(FullScreenVideoWaterfall.this.adSlot, FullScreenVideoWaterfall.this.loadParams);
                  return;
               }
            }

            FullScreenVideoWaterfall.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(FullScreenVideoWaterfall.this.adSlot.getSlotId(), "tt", "fs"));
            AdDownloadFinishHelper.loadFullScreenVideo(FullScreenVideoWaterfall.this.adSlot, FullScreenVideoWaterfall.this.loadParams);
         }
      });
   }
}
