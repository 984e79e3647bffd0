/*
 * Handles the config stored under AppUtils.holderKey. load records the activity as the top
 * activity, then passes that key and an AdResultHandler over this holder to Gs.getConfig. The
 * holder keeps what a load puts on screen, namely the banner view and the interstitial and
 * full-screen objects, so each one can be taken down on its own. resolveConfig picks the rule for
 * a key, and getTimeout fills in the default timeout.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.xiaomi.ad.mediation.sdk.qb;

import org.json.JSONObject;

/** Entry point: the ads that the config under AppUtils.holderKey names. */
public final class AdConfigHolder {

    /**
     * Used whenever a timeout of 0 or less is given, both here and in AdManager.
     */
    public static final int DEFAULT_TIMEOUT = 5000;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SlotConfig slotConfig = new SlotConfig();
    public boolean remoteSwitch;
    public UnifiedBannerView bannerView;
    public qb interstitialAd;
    public qb fullScreenAd;

    public void load(Activity activity, ViewGroup container, AdCallback callback) {
        AppUtils.setTopActivity(activity);
        Gs.getConfig(AppUtils.holderKey, new AdResultHandler(this, callback, activity, container));
    }

    // value: a JSON object of rules by key; the rule under key, else "".
    public static String resolveConfig(AdConfigHolder holder, String key, String value) {
        try {
            // optString gives "" when the key is missing. For example, value {"3":"1,src"} with
            // key "3" gives "1,src". A value that is not a JSON object throws and is caught below.
            return new JSONObject(value).optString(key);
        } catch (Throwable t) {
            return "";
        }
    }

    public int getTimeout(int type, int timeout) {
        // For example, getTimeout(0, 0) returns 5000 and getTimeout(0, 3000) returns 3000.
        return timeout > 0 ? timeout : DEFAULT_TIMEOUT;
    }

    public void clearInterstitial() {
        // destroy is called before the reference is dropped, and a repeat call finds null and does
        // nothing.
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = null;
    }

    public void clearFullScreen() {
        if (fullScreenAd != null) fullScreenAd.destroy();
        fullScreenAd = null;
    }

    public void reset() {
        // Only the banner is removed here, because the interstitial and full-screen objects have
        // their own clear methods.
        AdResultHandler.removeFromParent(bannerView);
        bannerView = null;
    }
}
