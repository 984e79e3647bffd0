/*
 * Handles the result of the ad SDK's start. On success it marks loadKey in adConfig and loads an
 * express ad into a centred container built over the activity's decor view. On failure it logs a
 * "start" report with result 3 and the SDK's code and message, then passes 3 to callback.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Once the SDK has started: marks the load and loads an express ad over the activity. */
public final class SplashLoadCallback implements TTAdSdk.InitCallback {

    public final AdConfig adConfig;
    public final AdCallback callback;
    public final String loadKey;
    public final String sdkId;
    public final Activity activity;

    public SplashLoadCallback(AdConfig adConfig, AdCallback callback, String loadKey, String sdkId,
                              Activity activity) {
        this.adConfig = adConfig;
        this.callback = callback;
        this.loadKey = loadKey;
        this.sdkId = sdkId;
        this.activity = activity;
    }

    @Override
    public void success() {
        // The mark comes before the load so the ad's show handler can see it. RulesTest expects
        // code 12 only for a marked key shown within 5 seconds, and expects the show to clear the
        // mark.
        adConfig.markedIds.mark(loadKey);
        ViewGroup overlay = LayoutHelper.getInstance().createContainer(activity, Gravity.CENTER,
                (ViewGroup) activity.getWindow().getDecorView());
        adConfig.loadExpressAd(activity, loadKey, callback, "", overlay, Gravity.CENTER);
    }

    @Override
    public void fail(int code, String msg) {
        adConfig.report(activity, sdkId, loadKey, "start", 3, code + " " + msg);
        callback.result(3);
    }
}
