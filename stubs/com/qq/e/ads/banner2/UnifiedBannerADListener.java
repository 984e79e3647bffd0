// Stand-in for the GDT banner SDK's listener: a banner received, or no ad.
package com.qq.e.ads.banner2;

public interface UnifiedBannerADListener {
    void onADReceive();

    void onNoAD(int errorCode);
}
