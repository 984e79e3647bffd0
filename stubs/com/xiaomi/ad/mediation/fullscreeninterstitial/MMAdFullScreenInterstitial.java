// Stand-in for the Xiaomi mediation SDK's full-screen interstitial loader: a load fills one ad for any unit id.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

public final class MMAdFullScreenInterstitial {

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public final String unitId;

    public MMAdFullScreenInterstitial(String unitId) {
        this.unitId = unitId;
    }

    public void load(FullScreenInterstitialAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd("")));
    }
}
