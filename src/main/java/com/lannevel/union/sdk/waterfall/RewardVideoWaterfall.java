/*
 * Runs a rewarded video request through an ordered list of ad platforms and tries one platform per
 * call. The list starts as the space's backup list from the ADX manager. prepareLoad can replace
 * it, drop the platforms the manager marks unsupported and keep a preloaded ad for the priority_ad
 * entry. Each attempt pops the head, stores its tag on the shared params and posts that platform's
 * loader to the main thread. handleError reports to the reward listener only once the list is
 * empty.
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
import com.lannevel.union.sdk.loader.AdxBiddingLoader;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.OpAdLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;

import java.util.List;

public final class RewardVideoWaterfall implements AdInfoData {
   InteractionAdParams loadParams;
   UnionAdSlot adSlot;
   UnionRewardVideoAd rewardVideoAd;
   private Handler handler;
   private List<String> pendingSdks;
   private int attemptCount = 0;

   public RewardVideoWaterfall(UnionAdSlot slot, InteractionAdParams loadParams, String spaceId) {
      this.loadParams = loadParams;
      this.adSlot = slot;
      this.pendingSdks = AdTool.getAdTool().getAdxManager().getBackupSdkList(spaceId);
      this.handler = new Handler(Looper.getMainLooper());
   }

   @Override
   public final void onAdLoaded(Object ad) {
      if (this.loadParams != null && this.loadParams.rewardListener != null) {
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
      // When no list exists yet, the caller's list object itself is kept, so later pops also
      // change the caller's list. Otherwise its contents are copied into the existing list.
      if (this.pendingSdks == null) {
         this.pendingSdks = sdkList;
      } else {
         this.pendingSdks.clear();
         this.pendingSdks.addAll(sdkList);
      }

      List<String> list = AdTool.getAdTool().getAdxManager().getNotSupportSdkList();
      // Example: sdkList [__sdk__gdt, __sdk__op, __sdk__tt] with unsupported [__sdk__op] leaves
      // [__sdk__gdt, __sdk__tt]. removeAll drops every occurrence, duplicates included.
      if (list != null && list.size() > 0 && this.pendingSdks != null && this.pendingSdks.size() > 0) {
         this.pendingSdks.removeAll(list);
      }

      // A priority_ad entry hands this stored ad to the listener instead of loading a new one.
      // When it is null, that entry falls back to ADX bidding.
      this.rewardVideoAd = ad;
   }

   @Override
   public final void tryNextSdk(String nextTag) {
      // The guard reads loadParams without a null check, so loadParams must be non-null here. A
      // null or empty list makes the call do nothing.
      if (this.adSlot != null && this.loadParams.rewardListener != null && this.pendingSdks != null && this.pendingSdks.size() != 0) {
         String sdk = this.pendingSdks.get(0);
         this.pendingSdks.remove(0);
         ++this.attemptCount;
         this.adSlot.setAdCount(1);
         this.dispatchSdk(sdk, nextTag);
      }
   }

   @Override
   public final void tryNextSdkAfterFailure(String failTag) {
      if (this.adSlot != null && this.loadParams.rewardListener != null && this.pendingSdks != null && this.pendingSdks.size() != 0) {
         String sdk = this.pendingSdks.get(0);
         this.pendingSdks.remove(0);
         // Skip the backup entry of the platform that just failed when another one remains.
         if ("__sdk__gdt".equalsIgnoreCase(sdk) && "gdt".equals(failTag) && this.pendingSdks.size() > 0 || "__sdk__tt".equalsIgnoreCase(sdk) && "tt".equals(failTag) && this.pendingSdks.size() > 0) {
            sdk = this.pendingSdks.get(0);
            this.pendingSdks.remove(0);
         }

         ++this.attemptCount;
         this.adSlot.setAdCount(1);
         this.dispatchSdk(sdk, failTag);
      }
   }

   @Override
   public final boolean isExhausted() {
      return this.adSlot == null || this.loadParams.rewardListener == null || this.pendingSdks == null || this.pendingSdks.size() == 0;
   }

   @Override
   public final boolean handleError(int code, String msg) {
      // This is the negation of isExhausted. While entries remain it returns false and reports
      // nothing, so the caller can go on with tryNextSdkAfterFailure.
      if (this.adSlot != null && this.loadParams.rewardListener != null && this.pendingSdks != null && this.pendingSdks.size() != 0) {
         return false;
      } else {
         if (this.loadParams.rewardListener != null) {
            this.loadParams.rewardListener.onError(code, msg);
         }

         return true;
      }
   }

   private void dispatchSdk(final String sdk, final String tag) {
      if (this.handler == null) {
         this.handler = new Handler(Looper.getMainLooper());
      }

      // Both fields are written on the calling thread before the post. isReward is reset to false
      // at the start of every attempt.
      this.loadParams.tag = tag;
      this.loadParams.isReward = false;
      Runnable r = new Runnable() {
         @Override
         public final void run() {
            // __sdk__tt and any name not matched below fall through to the tt unit id and
            // AdDownloadFinishHelper.
            if (!"__sdk__tt".equals(sdk)) {
               if ("__sdk__gdt".equals(sdk)) {
                  RewardVideoWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                  RewardVideoWaterfall.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(RewardVideoWaterfall.this.adSlot.getSlotId(), "gdt", "rw"));
                  // Only the gdt branch also sets a slot type, which is looked up per slot id for
                  // gdt.
                  RewardVideoWaterfall.this.adSlot.setSlotType(AdTool.getAdTool().getAdxManager().getSlotType(RewardVideoWaterfall.this.adSlot.getSlotId(), "gdt"));
                  GdtAdLoader.loadRewardVideo(RewardVideoWaterfall.this.adSlot, RewardVideoWaterfall.this.loadParams);
                  return;
               }

               if ("__sdk__ks".equals(sdk)) {
                  RewardVideoWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                  RewardVideoWaterfall.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(RewardVideoWaterfall.this.adSlot.getSlotId(), "ks", "rw"));
                  KsAdLoader.loadRewardVideo(RewardVideoWaterfall.this.adSlot, RewardVideoWaterfall.this.loadParams);
                  return;
               }

               if ("__sdk__op".equals(sdk)) {
                  RewardVideoWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("op"));
                  RewardVideoWaterfall.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(RewardVideoWaterfall.this.adSlot.getSlotId(), "op", "rw"));
                  OpAdLoader.loadRewardVideo(RewardVideoWaterfall.this.adSlot, RewardVideoWaterfall.this.loadParams);
                  return;
               }

               // The ssp path sets only the unit id, so the slot keeps the app id it already
               // holds.
               if ("__sdk__ssp".equals(sdk)) {
                  RewardVideoWaterfall.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(RewardVideoWaterfall.this.adSlot.getSlotId(), "ssp", "rw"));
                  SspAdLoader.loadRewardVideo(RewardVideoWaterfall.this.adSlot, RewardVideoWaterfall.this.loadParams);
                  return;
               }

               // This is the only name matched without regard to case. No app id or unit id is set
               // on this path.
               if ("priority_ad".equalsIgnoreCase(sdk)) {
                  if (RewardVideoWaterfall.this.rewardVideoAd != null) {
                     RewardVideoWaterfall.this.loadParams.rewardListener.onLoad(RewardVideoWaterfall.this.rewardVideoAd);
                     return;
                  }

                  // The bidding loader gets the reward listener and this waterfall directly, with
                  // "adx" as the platform name.
                  AdxBiddingLoader.loadRewardVideo(RewardVideoWaterfall.this.adSlot, "adx", RewardVideoWaterfall.this.loadParams.rewardListener, RewardVideoWaterfall.this, false);
                  return;
               }
            }

            RewardVideoWaterfall.this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(RewardVideoWaterfall.this.adSlot.getSlotId(), "tt", "rw"));
            AdDownloadFinishHelper.loadRewardVideo(RewardVideoWaterfall.this.adSlot, RewardVideoWaterfall.this.loadParams);
         }
      };
      this.handler.post(r);
   }
}
