/*
 * Lays a half-transparent black overlay (alpha 128 of 255) over the activity's decor view. Inside
 * it sits a full-width, wrap-content container docked at the given gravity. show attaches the
 * overlay and schedules dismiss after timeout milliseconds, and dismiss can also be called earlier
 * by hand.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** An overlay over the activity that holds an express ad in its container, gone after its timeout. */
public final class DislikeDialog {

    public static DislikeDialog current;
    public final Activity activity;
    public final long timeout;
    public final FrameLayout overlay;
    public final FrameLayout container;
    /**
     * A single runnable kept in a field, so that dismiss removes exactly the callback that show
     * posted. A new method reference would be a different object and would not match.
     */
    private final Runnable dismissal = this::dismiss;

    public DislikeDialog(Activity activity, int gravity, long timeout) {
        this.activity = activity;
        this.timeout = timeout;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(128, 0, 0, 0));
        container = new FrameLayout(activity);
        overlay.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.postDelayed(dismissal, timeout);
    }

    public void dismiss() {
        // Cancelling first stops a pending timeout from running dismiss again after an early
        // manual dismiss.
        overlay.removeCallbacks(dismissal);
        AdResultHandler.removeFromParent(overlay);
    }
}
