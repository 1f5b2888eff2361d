/*
 * Loads a splash ad by walking a list of waterfall entries from the ad settings, each naming a
 * platform id and its unit id. tryNextSdkAfterFailure takes the first entry, copies its position,
 * valid time and cpm onto the shared adSlot, and removes it. It then posts a main-thread load that
 * passes this waterfall to the loader along with the tag, timeout and retry flag. loadSdk is a
 * separate single-shot path that picks a platform from a fixed name and looks up the unit id
 * itself. onAdLoaded, onAdShow, prepareLoad and tryNextSdk do nothing here.
 */
package com.lannevel.union.sdk.waterfall;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.GmAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.MepAdLoader;
import com.lannevel.union.sdk.loader.NoahAdLoader;
import com.lannevel.union.sdk.loader.SmbAdLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;

import java.util.List;

public final class SplashWaterfall implements AdInfoData {
   UnionSplashAd.UnionSplashAdListener listener;
   long timeout;
   UnionAdSlot adSlot;
   private Handler handler;
   private List<AdSetting.Data.As.Wf.So> adSettings;
   /**
    * Starts true and is passed to every loader. It also decides whether an unknown platform id
    * moves on to the next entry or reports an error.
    */
   boolean autoRetry;

   public SplashWaterfall(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> adSettings, UnionSplashAd.UnionSplashAdListener listener, long timeout) {
      this.adSlot = slot;
      this.listener = listener;
      this.adSettings = adSettings;
      this.autoRetry = true;
      this.timeout = timeout;
      this.handler = new Handler(Looper.getMainLooper());
   }

   @Override
   public final void onAdLoaded(Object ad) {
   }

   @Override
   public final void onAdShow() {
   }

   @Override
   public final void prepareLoad(List<String> sdkList, UnionRewardVideoAd ad) {
   }

   @Override
   public final void tryNextSdk(String tag) {
   }

   @Override
   public final void tryNextSdkAfterFailure(final String tag) {
      if (this.adSlot != null && this.listener != null) {
         // A null or empty list returns without calling the listener, so no error is reported from
         // here.
         if (this.adSettings != null && this.adSettings.size() != 0) {
            // The name and unit id are copied into finals before the entry is removed, because the
            // runnable runs later, after the list has already moved on.
            final String sdkName = this.adSettings.get(0).getId();
            final String unitId = this.adSettings.get(0).getSi();
            this.adSlot.setAdCount(1);
            // The position is stored as a string, so pos 3 becomes "3".
            this.adSlot.setWf_sort("" + this.adSettings.get(0).getPos());
            this.adSlot.setWf_switch("1");
            this.adSlot.setValid_time(this.adSettings.get(0).getVt());
            this.adSlot.setCpm(this.adSettings.get(0).getCpm());
            this.adSettings.remove(0);
            if (this.handler == null) {
               this.handler = new Handler(Looper.getMainLooper());
            }

            this.handler.post(new Runnable() {
               @Override
               public final void run() {
                  // The configured unit id is set in every branch, even for an unknown id that
                  // never loads.
                  SplashWaterfall.this.adSlot.setUnitId(unitId);
                  // An id not listed here fails like an entry with no fill: the next entry is
                  // tried, or the listener gets the error.
                  if ("gdt".equals(sdkName)) {
                     SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                     GdtAdLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, tag, SplashWaterfall.this.timeout, SplashWaterfall.this.autoRetry);
                  } else if ("tt".equals(sdkName)) {
                     SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                     AdDownloadFinishHelper.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, tag, SplashWaterfall.this.timeout, SplashWaterfall.this.autoRetry);
                  } else if ("ks".equals(sdkName)) {
                     SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                     // The ks loader takes no timeout argument, so the splash timeout does not
                     // reach it.
                     KsAdLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, tag, SplashWaterfall.this.autoRetry);
                  } else if ("noah".equals(sdkName)) {
                     SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                     NoahAdLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, tag, SplashWaterfall.this.timeout, SplashWaterfall.this.autoRetry);
                  } else if ("ssp".equals(sdkName)) {
                     SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                     SspAdLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, tag, SplashWaterfall.this.timeout, SplashWaterfall.this.autoRetry);
                  } else if ("smb".equals(sdkName)) {
                     SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                     SmbAdLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, tag, SplashWaterfall.this.timeout, SplashWaterfall.this.autoRetry);
                  } else if ("gm".equals(sdkName)) {
                     SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gm"));
                     GmAdLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, tag, SplashWaterfall.this.timeout, SplashWaterfall.this.autoRetry);
                  } else if ("mep".equals(sdkName)) {
                     SplashWaterfall.this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("mep"));
                     MepAdLoader.loadSplash(SplashWaterfall.this.adSlot, SplashWaterfall.this.listener, SplashWaterfall.this, tag, SplashWaterfall.this.timeout, SplashWaterfall.this.autoRetry);
                  } else if (SplashWaterfall.this.autoRetry && !SplashWaterfall.this.isExhausted()) {
                     // The retry uses the unknown id as its tag instead of the original one. It
                     // posts again, so each unknown entry costs one more main-thread turn.
                     SplashWaterfall.this.tryNextSdkAfterFailure(sdkName);
                  } else {
                     // Reached when autoRetry is off or when this was the last entry. Code -1 goes
                     // with the unsupported id.
                     SplashWaterfall.this.listener.onError(-1, "不支持的平台: " + sdkName);
                  }

               }
            });
         }
      }
   }

   @Override
   public final void loadSdk(String sdk, String tag) {
      // Runs on the calling thread, unlike tryNextSdkAfterFailure, and passes null as the
      // waterfall argument to each loader.
      if (this.adSlot != null && this.listener != null) {
         this.adSlot.setAdCount(1);
         if ("__sdk__gdt".equals(sdk)) {
            this.adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "gdt"));
            GdtAdLoader.loadSplash(this.adSlot, this.listener, null, tag, this.timeout, this.autoRetry);
         } else if ("__sdk__ks".equals(sdk)) {
            // The ks path sets only the unit id, so the slot keeps its existing app id.
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "ks"));
            KsAdLoader.loadSplash(this.adSlot, this.listener, null, tag, this.autoRetry);
         } else {
            // __sdk__tt and any other name load through the tt path. The unit id lookup here takes
            // only the slot id and platform name, with no ad format.
            this.adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(this.adSlot.getSlotId(), "tt"));
            AdDownloadFinishHelper.loadSplash(this.adSlot, this.listener, null, tag, this.timeout, this.autoRetry);
         }
      }

   }

   @Override
   public final boolean isExhausted() {
      return this.adSlot == null || this.listener == null || this.adSettings == null || this.adSettings.size() == 0;
   }

   @Override
   public final boolean handleError(int code, String msg) {
      // Always false: the listener never receives an error through this method, whether or not
      // entries remain.
      return false;
   }
}
