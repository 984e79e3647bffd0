/*
 * Passes an express ad's interaction events to a shared tracker and an AdCallback, with result
 * code 4 for a click, 1 for a show and 3 for a render failure. On a successful render it puts the
 * ad view in the caller's container. When the tracker's overlay flag and the settings allow it,
 * the view goes instead into a DislikeDialog over the top activity. It then adds a close button, a
 * dislike callback or both, chosen by the tracker's closeMode. Three flags make sure the click
 * steps run only once.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fc.widget.CloseButtonView;

public final class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final AdConfig tracker;
    public final Activity activity;
    public final String slotId;
    public final String posId;
    public final TTNativeExpressAd expressAd;
    public final AdCallback callback;
    public final String backupId;
    public final long createTime;
    public final ViewGroup container;
    public final int gravity;
    /**
     * Set on the first click. Later onAdClicked calls return at once, so each listener reports at
     * most one click.
     */
    public boolean clicked;
    /**
     * Guards the one-time delayed schedule from the second config. It stays false if that config
     * is disabled when the click happens.
     */
    public boolean priceReported;
    /**
     * Guards the one-time reportClick, which also needs a non-empty backupId.
     */
    public boolean extraReported;

    public ExpressAdListener(AdConfig tracker, Activity activity, String slotId, String posId,
                      TTNativeExpressAd expressAd, AdCallback callback, String backupId,
                      long createTime, ViewGroup container, int gravity) {
        this.tracker = tracker;
        this.activity = activity;
        this.slotId = slotId;
        this.posId = posId;
        this.expressAd = expressAd;
        this.callback = callback;
        this.backupId = backupId;
        this.createTime = createTime;
        this.container = container;
        this.gravity = gravity;
        this.clicked = false;
        this.priceReported = false;
        this.extraReported = false;
    }

    @Override
    public final void onAdClicked(View view, int type) {
        if (clicked) return;
        clicked = true;
        tracker.report(activity, slotId, posId,
                AppUtils.decodeString(new byte[]{}, new byte[]{}), 4, "" + expressAd.getInteractionType());
        callback.result(4);
        AdConfig2 cfg = AdConfigHolder2.config;
        // The tracker report and callback.result(4) above still run when this config is disabled.
        // Only the extra steps below are skipped.
        if (!cfg.isEnabled()) return;
        if (!priceReported) {
            priceReported = true;
            // Only delays above 2000 ms schedule anything, so 1500 is ignored and 3000 schedules.
            // The flag is set either way, so a skipped delay is never retried.
            if (cfg.delayMillis > 2000) cfg.scheduleDelayed(activity, cfg.delayMillis);
        }
        if (!extraReported && !TextUtils.isEmpty(backupId)) {
            extraReported = true;
            cfg.reportClick(activity, slotId, AppUtils.decodeString(new byte[]{}, new byte[]{}),
                    backupId, posId, AppUtils.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final void onAdShow(View view, int type) {
        tracker.report(activity, slotId, posId,
                AppUtils.decodeString(new byte[]{}, new byte[]{}), 1, "" + expressAd.getInteractionType());
        callback.result(1);
        // Code 12 is sent only when either id is marked and the show comes within 5000 ms of
        // createTime. A show 3 s after creation qualifies; one at 6 s does not.
        if ((tracker.markedIds.isMarked(posId) || tracker.markedIds.isMarked(backupId))
                && SystemClock.elapsedRealtime() - createTime < 5000) {
            callback.result(12);
        }
        // Both marks are cleared on every show, so a later show with the same ids sends 12 only if
        // they are marked again.
        tracker.markedIds.unmark(posId);
        tracker.markedIds.unmark(backupId);
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        // Render failures send an empty position id, unlike the click and show reports.
        tracker.report(activity, slotId, "",
                AppUtils.decodeString(new byte[]{}, new byte[]{}), 3, "");
        callback.result(3);
    }

    @Override
    public final void onRenderSuccess(View view, float w, float h) {
        // Stores the rendered view and ad on the shared tracker, where each later render
        // overwrites them.
        tracker.adView = view;
        tracker.expressAd = expressAd;
        ViewGroup cont = container;
        Activity target = activity;
        // If any step in the overlay path throws, the catch restores the original container and
        // activity, so the ad falls back to normal placement.
        if (tracker.useOverlay) {
            try {
                if (SettingsManager.getInstance().enabled) {
                    boolean excluded = false;
                    if (activity != null) {
                        try {
                            excluded = AppUtils.isExcludedActivity(activity, activity.getClass().getName());
                        } catch (Throwable ignored) {}
                    }
                    if (!excluded) {
                        // Show the ad in an overlay on top of the foreground activity instead of the given container
                        int g = gravity;
                        Activity topAct = AppUtils.getTopActivity();
                        if (topAct != null) {
                            target = topAct;
                            // Orientation is read from the listener's own activity, not the top
                            // one. In portrait the overlay is centered whatever gravity was
                            // requested.
                            int orient = activity.getResources().getConfiguration().orientation;
                            if (orient == Configuration.ORIENTATION_PORTRAIT)
                                g = Gravity.CENTER;
                        }
                        // The static current field holds only one overlay dialog, so an older one
                        // is dismissed before the new one replaces it.
                        DislikeDialog existing = DislikeDialog.current;
                        if (existing != null) {
                            existing.dismiss();
                            DislikeDialog.current = null;
                        }
                        DislikeDialog fresh = new DislikeDialog(target, g, 9000L);
                        DislikeDialog.current = fresh;
                        fresh.show();
                        ViewGroup custom = fresh.container;
                        // If the dialog has no container, the ad still goes into the caller's
                        // container even though the dialog is shown.
                        if (custom != null) cont = custom;
                    }
                }
            } catch (Throwable ignored) {
                cont = container;
                target = activity;
            }
        }
        // Clears the chosen container so it holds only this ad view plus any close button added
        // below.
        cont.removeAllViews();
        cont.addView(view);
        // Interaction type 4 gets the smaller close button; every other type gets the larger one.
        boolean hasDislike = expressAd.getInteractionType() != 4;
        int mode = tracker.closeMode;
        // Modes 1 and 2 add only a top-right close button, mode 2 only for interaction type 4.
        // Modes 3 and 4 also set a dislike callback, with a top-right or bottom-right button. Any
        // other value sets just the callback.
        if (1 == mode) {
            addDislikeView(cont, Gravity.TOP | Gravity.RIGHT, hasDislike);
        } else if (2 == mode && expressAd.getInteractionType() == 4) {
            addDislikeView(cont, Gravity.TOP | Gravity.RIGHT, hasDislike);
        } else if (3 == mode) {
            // The callback gets the application context of the target activity, which is the top
            // activity when the overlay was used.
            Context ctx = target.getApplicationContext();
            expressAd.setDislikeCallback(target, new DislikeCallback(this, ctx));
            addDislikeView(cont, Gravity.TOP | Gravity.RIGHT, hasDislike);
        } else if (4 == mode) {
            Context ctx = target.getApplicationContext();
            expressAd.setDislikeCallback(target, new DislikeCallback(this, ctx));
            addDislikeView(cont, Gravity.BOTTOM | Gravity.RIGHT, hasDislike);
        } else {
            Context ctx = target.getApplicationContext();
            expressAd.setDislikeCallback(target, new DislikeCallback(this, ctx));
        }
    }

    /**
     * dark picks a 20 dp button with 5 dp padding, otherwise 13 dp with 3 dp padding. The button
     * sits 9 dp from the top, bottom and right at the given gravity.
     */
    public final void addDislikeView(ViewGroup parent, int pos, boolean dark) {
        ClickHandler listener = new ClickHandler(this);
        Context context = parent.getContext();
        int padding = (int) DimenUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dark ? 5.0F : 3.0F);
        int size = (int) DimenUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dark ? 20.0F : 13.0F);
        View closeView = new CloseButtonView(context);
        closeView.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.topMargin = params.bottomMargin = params.rightMargin = (int) DimenUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 9.0F);
        params.gravity = pos;
        // Taps go to a ClickHandler that holds this listener.
        closeView.setOnClickListener(listener);
        parent.addView(closeView, params);
    }
}
