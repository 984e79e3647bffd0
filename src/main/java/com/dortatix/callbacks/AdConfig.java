/*
 * Loads express ads for the config stored under AppUtils.configKey. load records the activity as
 * the top activity, then passes that key and an AdResultHandler over this object to Gs.getConfig.
 * loadExpressAd requests an ad by position id, attaches an ExpressAdListener that carries this
 * config, the SDK id, the start time and the placement, and only then renders it. adView and
 * expressAd refer to the ad on screen, and reset takes both down.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashSet;
import java.util.Set;

/** Entry point: the express ads that the config under AppUtils.configKey names. */
public final class AdConfig {

    // The express ad SDK's app id; the SDK refuses to start without one.
    public static String sdkId = "";
    public final SlotConfig slotConfig = new SlotConfig();
    public final MarkedIds markedIds = new MarkedIds();
    /**
     * The view on screen for the current express ad. reset detaches it from whatever parent holds
     * it.
     */
    public View adView;
    public TTNativeExpressAd expressAd;
    public boolean useOverlay;
    public int closeMode;

    public void load(Activity activity, ViewGroup container, AdCallback callback) {
        AppUtils.setTopActivity(activity);
        Gs.getConfig(AppUtils.configKey, new AdResultHandler(this, callback, activity, container));
    }

    /**
     * Returns the rule stored under key in the JSON object held in value. For example, value
     * {"a":"1,x"} with key "a" gives "1,x", and an empty or malformed value gives "".
     */
    public static String resolveConfig(AdConfig config, String key, String value) {
        return AdConfigHolder.resolveConfig(null, key, value);
    }

    /**
     * The view is detached before the field is cleared, so it leaves the screen even when
     * expressAd is null. When both fields are already null, a second call does nothing.
     */
    public void reset() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        if (expressAd != null) expressAd.destroy();
        expressAd = null;
    }

    public void loadBanner(Activity activity, String sourceId, String rule, ViewGroup container, AdCallback callback) {
        // A banner is an express ad docked at the bottom edge, and the rule string is passed on as
        // backupId.
        loadExpressAd(activity, sourceId, callback, rule, container, Gravity.BOTTOM);
    }

    public void prepare(Activity activity, String sdkId, SplashLoadCallback callback) {
        TTAdSdk.init(activity, sdkId, callback);
    }

    // Loads the express ad of code id posId and renders it with an ExpressAdListener.
    void loadExpressAd(Activity activity, String posId, AdCallback callback, String backupId, ViewGroup container,
                       int gravity) {
        // Taken before the request starts and handed to the listener. elapsedRealtime counts from
        // boot, so changes to the wall clock do not shift it.
        long createTime = SystemClock.elapsedRealtime();
        new TTAdNative(activity).loadExpressAd(posId, ad -> {
            ad.setExpressInteractionListener(new ExpressAdListener(this, activity, sdkId, posId, ad, callback,
                    backupId, createTime, container, gravity));
            // The listener is attached before render so that it is already in place for any events
            // that rendering produces.
            ad.render();
        });
    }

    /**
     * Writes one comma-joined line under AdConfig2.tag. For example, slot s1, position p1, event
     * show, code 1 and detail "" give the line s1,p1,show,1, ending in a comma.
     */
    public void report(Activity activity, String slotId, String posId, String event, int code, String detail) {
        Log.i(AdConfig2.tag, TextUtils.join(",", new Object[]{slotId, posId, event, code, detail}));
    }

    /** Ids of loads whose show within 5 s is told to the app (12). */
    public static final class MarkedIds {

        private final Set<String> ids = new HashSet<>();

        /**
         * Marking the same id twice still leaves one entry, and unmarking an id that was never
         * marked does nothing.
         */
        public void mark(String id) {
            ids.add(id);
        }

        public boolean isMarked(String id) {
            return ids.contains(id);
        }

        public void unmark(String id) {
            ids.remove(id);
        }
    }
}
