/*
 * Sets up a space's config request. loadAd parses the rule into the one AdConfig2 kept in
 * AdConfigHolder2.config. It then passes extra and an AdResultHandler built over that config to
 * Gs.getConfig. The constructor keeps only the callback and the container, which AdManager reads
 * when it makes its own request.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;

/** Requester of a space's mediation config. */
public final class AdCallbackHolder {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdCallback callback;
    public final ViewGroup container;

    public AdCallbackHolder(AdConfigHolder holder, Activity activity, String sourceId, AdCallback callback,
                            ViewGroup container) {
        this.callback = callback;
        this.container = container;
    }

    // Hands the space's rule to AdConfigHolder2.config and asks Gs for that space's config.
    public void loadAd(Activity activity, String rule, String extra, ViewGroup container, AdCallback callback) {
        AdConfig2 config = AdConfigHolder2.config;
        // parse clears the shared slot list and its cursor, so each loadAd replaces the slots from
        // any earlier rule for every user of AdConfigHolder2.config.
        config.slotConfig.parse(rule, extra);
        Gs.getConfig(extra, new AdResultHandler(config, callback::result, activity, container));
    }
}
