package com.dortatix.callbacks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** The SDK's dislike of an express ad: closes that ad. */
public final class DislikeCallback implements TTNativeExpressAd.DislikeInteractionCallback {

    public final ExpressAdListener listener;
    public final Context context;

    public DislikeCallback(ExpressAdListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSelected(int position, String value) {
        close(listener);
    }

    // Empties the ad's container (the ad and its close view) and destroys the ad.
    static void close(ExpressAdListener listener) {
        View view = listener.expressAd.getExpressAdView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
        listener.expressAd.destroy();
    }
}
