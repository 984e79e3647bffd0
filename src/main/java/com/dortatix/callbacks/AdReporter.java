/*
 * Passes load outcomes to the app's AdCallback. As a banner listener it adds holder.bannerView to
 * the container and sends 1 when the ad is received, or sends 3 when there is no ad. As an
 * AdManager requester, show calls show on the delivered object with the window's decor view and
 * then sends 1. The AdManager requester subclasses are built without a container.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.sdk.qb;

/** The banner listener of an AdConfigHolder load, and the requester of AdManager loads. */
public class AdReporter implements UnifiedBannerADListener {

    public final AdConfigHolder holder;
    public final Activity activity;
    public final String sourceId;
    public final AdCallback callback;
    public final ViewGroup container;

    public AdReporter(AdConfigHolder holder, Activity activity, String sourceId, AdCallback callback,
                      ViewGroup container) {
        this.holder = holder;
        this.activity = activity;
        this.sourceId = sourceId;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onADReceive() {
        // holder.bannerView must be set already and must have no parent, because addView throws
        // for a child that already has one.
        container.addView(holder.bannerView);
        callback.result(1);
    }

    @Override
    public void onNoAD(int errorCode) {
        callback.result(3);
    }

    public void reportError(MMAdError error, String spaceId) {
        // error may be null, and then only the space and source ids are logged.
        Log.w(AdConfig2.tag, "load error, space " + spaceId + ", source " + sourceId
                + (error == null ? "" : ": " + error.errorCode + " " + error.errorMessage));
    }

    // Shows a loaded ad over the activity, then 1.
    public void show(qb ad) {
        ad.show((ViewGroup) activity.getWindow().getDecorView());
        callback.result(1);
    }
}
