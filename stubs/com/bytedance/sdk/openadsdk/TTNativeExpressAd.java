// Stand-in for the Pangle SDK's express ad: rendering hands a plain view to the listener, which is told
// of the show once that view is placed in a window, and of a click on it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);
    }

    private final Context context;
    private final int interactionType;
    private ExpressAdInteractionListener listener;
    public DislikeInteractionCallback dislikeCallback;
    private View view;

    public TTNativeExpressAd(Context context, int interactionType) {
        this.context = context;
        this.interactionType = interactionType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This ignores the activity, which the Pangle SDK uses to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(76, 175, 80));
        view.setOnClickListener(v -> listener.onAdClicked(v, interactionType));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow(v, interactionType);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // This reports success at once with a fixed 320 by 50 size. The Pangle SDK renders
        // asynchronously and reports the size it rendered at.
        listener.onRenderSuccess(view, 320, 50);
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
