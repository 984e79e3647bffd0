package com.dortatix.callbacks;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.sdk.qb;

/** Requester of an AdManager interstitial (mode 2) or full-screen load; the holder keeps the ad it shows. */
public final class InterstitialLoader extends AdReporter {

    public final int mode;

    public InterstitialLoader(Activity activity, AdCallback callback, AdConfigHolder holder, String sourceId,
                              int mode) {
        super(holder, activity, sourceId, callback, null);
        this.mode = mode;
    }

    @Override
    public void show(qb ad) {
        if (mode == 2) {
            holder.interstitialAd = ad;
        } else {
            holder.fullScreenAd = ad;
        }
        super.show(ad);
    }
}
