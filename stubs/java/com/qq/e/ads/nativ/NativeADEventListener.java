/*
 * Stand-in for the gdt (com.qq.e) SDK's native ad event callbacks; no vendor code.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
