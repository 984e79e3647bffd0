/*
 * Holds the state for a space config's loads and runs them. Feed loads go through AdManager with a
 * feed requester, while template ads are loaded and shown in a container, and each one that shows
 * sends 1 to its listener through notifyResult. A single instance is shared through
 * AdConfigHolder2.config, so every caller sees the same templateAds and slotConfig. The report
 * methods only write comma-joined lines to the log.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;

/** The space config's loads: feed and template ads for the slots of its rule. */
public final class AdConfig2 {

    /**
     * The log tag for the report methods here and in AdConfig, and for AdReporter.reportError.
     */
    public static String tag = "DortatixAds";
    public final SlotConfig slotConfig = new SlotConfig();
    /**
     * Collects every template ad that loadMultiAd loads, across all of its calls. Nothing in this
     * class removes entries, so the list only grows.
     */
    public final ArrayList<MMTemplateAd> templateAds = new ArrayList<>();
    public boolean debug;
    public boolean enabled;
    public long delayMillis;
    public int option;
    public ViewGroup frontContainer;
    public ViewGroup backContainer;

    public static void applyOption(AdConfig2 config, int option) {
        config.option = option;
    }

    /**
     * Any option other than 0 counts as on, and applyOption is how it gets set.
     */
    public boolean isFeatureEnabled() {
        return option != 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * After delay milliseconds, logs a "delayed" line with code 4 and the delay as its detail. The
     * Handler is created here and not stored anywhere, so the posted task cannot be removed later.
     */
    public void scheduleDelayed(Activity activity, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> report(activity, "", "", "", "delayed", "", 4, "" + delay), delay);
    }

    public void notifyResult(AdLoadListener listener, int code) {
        listener.result(code);
    }

    public void report(Activity activity, String slotId, String posId, String sourceId, String event,
                       String extra, int code, String detail) {
        Log.i(tag, TextUtils.join(",", new Object[]{slotId, posId, sourceId, event, extra, code, detail}));
    }

    public void reportClick(Activity activity, String slotId, String event, String backupId, String posId,
                            String extra) {
        Log.i(tag, TextUtils.join(",", new Object[]{"click", slotId, event, backupId, posId, extra}));
    }

    /**
     * Builds a feed requester (mode 1, no holder) from sourceId, listener and timeout, then passes
     * it to AdManager along with spaceId. AdManager's timeout task answers it after timeout
     * milliseconds, or after 5000 when timeout is 0 or less.
     */
    public void loadFeedAd(Activity activity, String sourceId, String spaceId, AdLoadListener listener,
                           String extraInfo, int timeout, long startTime, String event) {
        AdManager.getInstance().requestAd(activity, spaceId,
                new AdSlotHolder(null, activity, sourceId, listener, timeout, 1));
    }

    public void loadTemplateAd(Activity activity, String sourceId, String spaceId, AdLoadListener listener,
                               String extraInfo, int timeout, long startTime, String event) {
        // The template ad is shown over the whole window, because the decor view is used as its
        // container.
        loadSingleAd(timeout, startTime, activity, (ViewGroup) activity.getWindow().getDecorView(), listener,
                sourceId, spaceId, extraInfo, event);
    }

    // One of slot.count template ads: even positions go to the front group, odd ones to the back; 1 once all show.
    public void loadMultiAd(Activity activity, ViewGroup frontGroup, ViewGroup backGroup, int position,
                            String sourceId, String spaceId, AdLoadListener listener, String extraInfo,
                            AdSlot slot, long startTime, String event) {
        // With slot.count 3 and templateAds empty, positions 0 and 2 go to frontGroup and position
        // 1 goes to backGroup, and the listener gets 1 when the third ad is added. The count
        // includes any ads already in templateAds.
        new MMAdTemplate(sourceId).load(ad -> {
            templateAds.add(ad);
            ad.show(position % 2 == 0 ? frontGroup : backGroup);
            if (templateAds.size() == slot.count) notifyResult(listener, 1);
        });
    }

    public void loadSingleAd(int timeout, long startTime, Activity activity, ViewGroup container,
                             AdLoadListener listener, String sourceId, String spaceId, String extraInfo,
                             String event) {
        new MMAdTemplate(sourceId).load(ad -> {
            // The listener gets 1 right after show, once the ad has loaded.
            ad.show(container);
            notifyResult(listener, 1);
        });
    }
}
