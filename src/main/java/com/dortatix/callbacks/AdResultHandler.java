/*
 * Parses JSON configuration replies and collects mediation ad-load results. The `int kind` chosen
 * by the constructor decides which callbacks an instance serves. For kinds 2, 3 and 6, `onResult`
 * reads a JSON reply, picks the next `AdSlot` from the target's `slotConfig` and starts a load
 * whose type follows `AdSlot.type`. For every other kind, `onResult` goes to
 * `handleConfigResponse`. For kinds 1, 4 and 5, the feed, reward-video and full-screen listener
 * methods add ads to a shared state object's cache and post a UI runnable once loading is done.
 * The four `Object` fields hold different types for each kind and are cast where used, so each
 * method works only on an instance built by the matching constructor. `showDialog` and
 * `dismissDialog` reuse the same fields to track an overlay they add to the window.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.fc.ui.LogoView;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.sdk.qb;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles config results and ad load callbacks; which of them an instance serves
 * depends on {@code kind}, set by the constructor.
 */
public final class AdResultHandler
        implements MMAdFeed.FeedAdListener,
        Gs.ConfigCallback,

        MMAdRewardVideo.RewardVideoAdListener,
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {

    /**
     * Lazily created shared instance; `volatile` makes the fully built object visible to other
     * threads in the double-checked locking of `getInstance`.
     */
    public static volatile AdResultHandler instance = null;

    // Selects which callbacks this instance serves; fixed by the constructor.
    public final int kind;
    /**
     * Kinds 7, 3, 2 and 6 hold `AdCallbackHolder`, `AdConfigHolder`, `AdConfig2` and `AdConfig`;
     * kinds 1, 4 and 5 hold `AdReporter`. After `showDialog` it holds the pending
     * `DismissRunnable`.
     */
    public Object target;
    /**
     * Kinds 7, 3 and 6 hold `AdCallback`; kind 2 holds `AdLoadListener`; kinds 1, 4 and 5 hold
     * `FeedAdState`, `RewardAdState` or `FullScreenAdState`. After `showDialog` it holds the
     * overlay `FrameLayout`.
     */
    public Object callback;
    /**
     * The `Activity` for the config kinds and the `AdSlot` for kinds 1, 4 and 5; `showDialog`
     * overwrites it with the top `LinearLayout`.
     */
    public Object context;
    /**
     * The ad `ViewGroup` for the config kinds and the space id `String` that listener kinds 1, 4
     * and 5 pass to `reportError`; `showDialog` overwrites it with the bottom `TextView`.
     */
    public Object container;

    /**
     * Kind 0 with all four fields null; `getInstance` builds its instance this way, and `onResult`
     * on it takes the `default` path to `handleConfigResponse`.
     */
    public AdResultHandler() {
        this.kind = 0;
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static AdResultHandler getInstance() {
        if (instance == null) {
            synchronized (AdResultHandler.class) {
                if (instance == null) {
                    instance = new AdResultHandler();
                }
            }
        }
        return instance;
    }


    /**
     * Returns a rounded-corner background with a 1 dp outline; both colours come from
     * `AppUtils.decodeString`. `Color.parseColor` throws `IllegalArgumentException` on a malformed
     * colour, and nothing here catches it. `showDialog` calls this inside its own try.
     */
    public static GradientDrawable createBorderDrawable(Activity activity) {

        int BORDER_WIDTH_DP = 1;
        int RADIUS_DP = 5;        // 圆角半径（dp）

        // 边框宽度（px）
        int borderWidthPx = AppUtils.dpToPx(activity, BORDER_WIDTH_DP);

        // 圆角半径（px），需要从dp转换
        int radiusPx = (int) (activity.getResources().getDisplayMetrics().density * RADIUS_DP + 0.5f);

        // 边框颜色
        int strokeColor = Color.parseColor(AppUtils.decodeString(new byte[]{},
                new byte[]{}));

        // 填充颜色
        int solidColor = Color.parseColor(AppUtils.decodeString(new byte[]{},
                new byte[]{}));

        // The corner radius and stroke are applied on top of the drawable made from the fill
        // colour, so both overrides must come after creation.
        GradientDrawable gradientDrawable = DrawableFactory.create(solidColor);
        // 设置圆角
        gradientDrawable.setCornerRadius(radiusPx);

        // 设置边框
        gradientDrawable.setStroke(borderWidthPx, strokeColor);


        return gradientDrawable;
    }

    /**
     * Detaches a view group from its parent `ViewGroup`. A null group or a detached group is a
     * no-op, and any exception from the removal is swallowed, so callers can pass containers left
     * over from earlier loads.
     */
    public static void removeFromParent(ViewGroup group) {
        if (group != null) {
            try {
                ViewParent parent = group.getParent();
                // `removeView` exists only on `ViewGroup`, so other kinds of parent are left
                // untouched.
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(group);
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Serves kind 0, kind 7 and any kind not matched in `onResult`, with `target` as an
     * `AdCallbackHolder`. A non-empty reply whose enabled flag is non-zero and whose rule string
     * is non-empty goes to `loadAd`. An empty reply, a disabled flag or an empty rule posts result
     * 3 through the holder's handler. Any exception, such as malformed JSON, also produces result
     * 3 via `AppUtils.postResult`.
     */
    private void handleConfigResponse(String response) {

        try {

            // An empty or null reply gives up at once; the `CallbackRunnable` is posted so the
            // callback runs on the holder's handler thread, not the caller's.
            if (TextUtils.isEmpty(response)) {
                ((AdCallbackHolder) target).handler.post(new CallbackRunnable(
                        (AdCallback) callback,
                        3,
                        0));
                return;
            }

            JSONObject jsonObject = new JSONObject(response);
            // `optInt` returns 0 when the key is missing or not a number, so a missing flag counts
            // as disabled.
            int enabled = jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            // `optString` yields an empty string for a missing key, so `extraValue` and
            // `configRule` are never null.
            String extraValue = jsonObject.optString(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            String configRule = jsonObject.optString(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));


            // Both conditions must hold: for example, enabled 1 with an empty rule takes the
            // `else` branch and reports result 3.
            if (enabled != 0
                    &&
                    !TextUtils.isEmpty(configRule)) {

                if (!TextUtils.isEmpty(configRule)) {

                    ((AdCallbackHolder) target).loadAd(
                            ((Activity) context),
                            configRule,
                            extraValue,
                            ((ViewGroup) container),
                            ((AdCallback) callback));
                    // Returning here skips the failure post, so a started load is the only
                    // outcome.
                    return;
                }

            } else {
                ((AdCallbackHolder) target).handler.post(new CallbackRunnable(
                        (AdCallback) callback,
                        3,
                        0));
            }


        } catch (Throwable t) {
            // Malformed JSON or a failed cast of a field lands here and reports result 3 through
            // the holder's handler.
            AppUtils.postResult((AdCallback) callback, 3, ((AdCallbackHolder) target).handler);
        }

    }

    /**
     * Serves kind 2: `target` is an `AdConfig2` and `callback` an `AdLoadListener`. An empty
     * reply, a disabled flag, a missing slot, an unknown slot type or an exception ends in
     * `notifyResult(…, 3)`, some cases with a `report` call as well. Otherwise the slot type picks
     * one of `loadFeedAd`, `loadTemplateAd`, `loadMultiAd` or `loadSingleAd`. Each load gets
     * `extraInfo`, the slot's source id, the space id and -1L.
     */
    private void handleAdResponse(String adResponse) {

        try {

            // The empty reply itself is appended to the reported message.
            if (TextUtils.isEmpty(adResponse)) {
                ((AdConfig2) target).notifyResult(((AdLoadListener) callback), 3);
                ((AdConfig2) target).report(((Activity) context), "", "", "",
                        AppUtils.decodeString(new byte[]{},
                                new byte[]{}),
                        "", 3, AppUtils.decodeString(new byte[]{}, new byte[]{})
                                + adResponse);
                return;
            }

            // A non-JSON reply throws `JSONException` here, which the catch block reports with the
            // raw reply when debug is on.
            JSONObject jsonObject = new JSONObject(adResponse);
            int enabled = jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            // Read here and handed to `applyOption` below, which runs even when the enabled flag
            // is 0.
            int optionValue = jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            String fallbackValue = jsonObject.optString(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            String extraInfo = jsonObject.optString(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            AdConfig2 adConfig = (AdConfig2) target;
            String checkedValue = jsonObject.optString(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            Objects.requireNonNull(adConfig);
            TextUtils.isEmpty(checkedValue);
            String overrideValue = jsonObject.optString(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            TextUtils.isEmpty(overrideValue);
            TextUtils.isEmpty(!TextUtils.isEmpty(overrideValue) ? overrideValue : fallbackValue);
            // The option is applied before `nextSlot` is called.
            AdConfig2.applyOption((AdConfig2) target, optionValue);
            SlotConfig slotConfig = ((AdConfig2) target).slotConfig;
            // `nextSlot` may return null, which the test below turns into result 3.
            AdSlot currAdSlot = slotConfig.nextSlot();

            // A reply that is enabled but has no slot is reported further down; a disabled reply
            // is only notified.
            if (enabled != 0 && currAdSlot != null) {
                // Read once; only the multi-ad branch uses it.
                boolean landscape = ScreenState.getInstance().landscape;
                String spaceId = slotConfig.spaceId;
                int slotType = currAdSlot.type;
                // Type 3 goes to the feed loader only when the feature is on and the slot's
                // display mode is -1; for example, display mode 0 uses the template loader.
                if (slotType == 3) {
                    // Feature on and display mode -1 calls `loadFeedAd`; any other combination
                    // calls `loadTemplateAd`.
                    if (((AdConfig2) target).isFeatureEnabled() && currAdSlot.displayMode == -1) {
                        ((AdConfig2) target).loadFeedAd((Activity) context, currAdSlot.sourceId, spaceId,
                                (AdLoadListener) callback, extraInfo, currAdSlot.timeout, -1L,
                                AppUtils.decodeString(new byte[]{},
                                        new byte[]{}));
                    } else {
                        ((AdConfig2) target).loadTemplateAd((Activity) context, currAdSlot.sourceId, spaceId,
                                (AdLoadListener) callback, extraInfo, currAdSlot.timeout, -1L,
                                AppUtils.decodeString(new byte[]{},
                                        new byte[]{}));
                    }
                } else if (slotType == 6) {
                    ((AdConfig2) target).loadFeedAd((Activity) context, currAdSlot.sourceId, spaceId,
                            (AdLoadListener) callback, extraInfo, currAdSlot.timeout, -1L,
                            AppUtils.decodeString(new byte[]{},
                                    new byte[]{}));
                } else if (((AdConfig2) target).isFeatureEnabled() && currAdSlot.count > 1 && currAdSlot.type == 8) {
                    // Before a new multi-ad layout is built, the previous front and back
                    // containers are detached and every stored `MMTemplateAd` is destroyed.
                    // Failures are ignored so leftover state cannot block the new load.
                    try {
                        removeFromParent(((AdConfig2) target).frontContainer);
                        removeFromParent(((AdConfig2) target).backContainer);
                        // Walks the list by index up to the size taken before the loop, destroying
                        // each ad, then empties the list so the next run starts fresh.
                        ArrayList templateAds = ((AdConfig2) target).templateAds;
                        int size = templateAds.size();
                        int index = 0;
                        while (index < size) {
                            Object templateAd = templateAds.get(index);
                            index++;
                            ((MMTemplateAd) templateAd).destroy();
                        }
                        ((AdConfig2) target).templateAds.clear();
                    } catch (Throwable t) {
                    }
                    // Both new layers are attached straight to the window's decor view, outside
                    // the activity's content view.
                    ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
                    FrameLayout frontLayout = new FrameLayout((Activity) context);
                    ViewGroup frontGroup = frontLayout;
                    // Added last, so the front layer draws above the existing content.
                    decorView.addView(frontGroup);
                    ((AdConfig2) target).frontContainer = frontLayout;
                    FrameLayout backLayout = new FrameLayout((Activity) context);
                    ViewGroup backGroup = backLayout;
                    // Inserted at index 0, so the back layer draws beneath every other child of
                    // the decor view.
                    decorView.addView(backGroup, 0);
                    ((AdConfig2) target).backContainer = backLayout;
                    // A bottom-aligned container is built around the front layer. In portrait with
                    // the feature on, both front and back loads use it; in landscape they keep
                    // their separate layers.
                    ViewGroup sharedGroup = LayoutHelper.getInstance().createContainer((Activity) context, Gravity.BOTTOM, frontGroup);
                    if (((AdConfig2) target).isFeatureEnabled() && !landscape) {
                        frontGroup = sharedGroup;
                    }
                    if (((AdConfig2) target).isFeatureEnabled() && !landscape) {
                        backGroup = sharedGroup;
                    }
                    // One load per position. For example, count 3 calls `loadMultiAd` with
                    // positions 0, 1 and 2, all sharing the same groups and slot.
                    for (int position = 0; position < currAdSlot.count; position++) {
                        ((AdConfig2) target).loadMultiAd((Activity) context, frontGroup, backGroup, position,
                                currAdSlot.sourceId, spaceId, (AdLoadListener) callback, extraInfo, currAdSlot, -1L,
                                AppUtils.decodeString(new byte[]{},
                                        new byte[]{}));
                    }
                } else if (currAdSlot.type == 8) {
                    ((AdConfig2) target).loadSingleAd(currAdSlot.timeout, -1L, (Activity) context, (ViewGroup) container,
                            (AdLoadListener) callback, currAdSlot.sourceId, spaceId, extraInfo,
                            AppUtils.decodeString(new byte[]{},
                                    new byte[]{}));
                } else {
                    ((AdConfig2) target).notifyResult((AdLoadListener) callback, 3);
                }
            } else {
                ((AdConfig2) target).notifyResult((AdLoadListener) callback, 3);
                // Only an enabled reply that found no slot is reported; a disabled reply is
                // notified with no report.
                if (enabled != 0) {
                    ((AdConfig2) target).report((Activity) context, "", "", "",
                            AppUtils.decodeString(new byte[]{},
                                    new byte[]{}), extraInfo, 3,
                            AppUtils.decodeString(new byte[]{},
                                    new byte[]{}));
                    // Ends here after the report.
                    return;
                }
            }


        } catch (Throwable t) {
            ((AdConfig2) target).notifyResult((AdLoadListener) callback, 3);
            // In debug mode a `JSONException` reports the raw reply and any other failure reports
            // its stack trace; outside debug mode the detail is an empty string.
            String detail;
            if (((AdConfig2) target).debug) {
                String stackTrace = DebugUtils.getStackTrace(t);
                detail = t instanceof JSONException ? adResponse : stackTrace;
            } else {
                detail = "";
            }
            ((AdConfig2) target).report((Activity) context, "", "", "",
                    AppUtils.decodeString(new byte[]{},
                            new byte[]{}), "", 3, detail);
        }

    }

    /**
     * Dispatches on `kind`: kind 2 goes to `handleAdResponse`, kinds 3 and 6 are handled inline,
     * and all other kinds go to `handleConfigResponse`.
     */
    @Override
    public void onResult(String adResponse) {
        switch (kind) {
            case 2:
                handleAdResponse(adResponse);
                break;
            // Kind 3: `target` is an `AdConfigHolder`. Every failure is posted to its
            // `mainHandler` as a `CallbackRunnable` with result 3 and third argument 1, so the
            // caller is answered on that handler's thread.
            case 3:

                try {

                    if (TextUtils.isEmpty(adResponse)) {

                        ((AdConfigHolder) target).mainHandler.post(new CallbackRunnable(
                                (AdCallback) callback,
                                3,
                                1));

                    } else {

                        JSONObject jsonObject = new JSONObject("" + adResponse);
                        int enabled = jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                                new byte[]{}));
                        jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                                new byte[]{}));
                        jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                                new byte[]{}));
                        // Read with a default of 0, and the value is not used.
                        jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                                new byte[]{}), 0);
                        ((AdConfigHolder) target).remoteSwitch = jsonObject.optInt(AppUtils.decodeString(new byte[]{}, new byte[]{}),
                                ((AdConfigHolder) target).remoteSwitch ? 1 : 0) == 1;
                        // The rule from the reply may be replaced below by `resolveConfig`'s
                        // result when that result is non-empty.
                        String configRule = jsonObject.optString(AppUtils.decodeString(new byte[]{},
                                new byte[]{}));
                        String configValue = jsonObject.optString(AppUtils.decodeString(new byte[]{},
                                new byte[]{}));
                        // The condition tests the empty literal, so it is false and `lookupValue`
                        // equals `configValue`.
                        String lookupValue = TextUtils.isEmpty(configValue) && !TextUtils.isEmpty("") && ""
                                .contains(AppUtils.decodeString(new byte[]{},
                                        new byte[]{})) ? "" : configValue;
                        // A non-empty result from `resolveConfig`, keyed by `AppUtils.holderKey`,
                        // takes priority over the rule sent in the reply.
                        String resolvedConfig = AdConfigHolder.resolveConfig(((AdConfigHolder) target), AppUtils.holderKey, lookupValue);
                        if (!TextUtils.isEmpty(resolvedConfig)) {
                            configRule = resolvedConfig;
                        }
                        // Kind 3 always re-parses, passing an empty string when no rule is left.
                        String slotRule = TextUtils.isEmpty(configRule) ? "" : configRule;

                        ((AdConfigHolder) target).slotConfig.parse(slotRule, "");

                        // The slot is taken only after parsing, so it comes from the rule parsed
                        // just above.
                        AdSlot currAdSlot = ((AdConfigHolder) target).slotConfig.nextSlot();
                        // A disabled reply or a missing slot resets the holder and then posts
                        // result 3.
                        if (enabled != 0
                                &&
                                currAdSlot != null) {

                            AdConfigHolder holder = (AdConfigHolder) target;
                            String spaceId = holder.slotConfig.spaceId;
                            int slotType = currAdSlot.type;

                            // Type 0 builds a banner. It uses the container's own `Activity` when
                            // the container's context is one, otherwise the stored activity. The
                            // view is kept in `holder.bannerView` with a refresh of 0, then
                            // loaded, and its results go to an `AdReporter`.
                            if (slotType == 0) {

                                Activity activity = (Activity) context;
                                String sourceId = currAdSlot.sourceId;
                                ViewGroup container = (ViewGroup) this.container;
                                AdCallback callback = ((AdCallback) this.callback);

                                if (container.getContext() instanceof Activity) {
                                    activity = ((Activity) container.getContext());
                                }
                                (holder.bannerView = new UnifiedBannerView(activity, sourceId,
                                        new AdReporter(holder, activity, sourceId, callback, container))).setRefresh(0);
                                holder.bannerView.loadAD();


                            } else if (slotType == 1) {

                                // The slot's display mode is applied to the activity before the
                                // type-1 request.
                                AppUtils.applyDisplayMode(((Activity) context), currAdSlot.displayMode);
                                AdManager.getInstance().requestAd(
                                        ((Activity) context),
                                        spaceId,
                                        new AdCallbackHolder(holder,
                                                ((Activity) context),
                                                currAdSlot.sourceId,
                                                ((AdCallback) callback),
                                                ((ViewGroup) container)));

                            } else if (slotType == 8) {

                                // The effective timeout comes from the holder for this type and
                                // the slot's own timeout. Type 8 passes 0 as the last
                                // `AdSlotHolder` argument, while type 3 below passes 1.
                                int timeout = holder.getTimeout(
                                        slotType,
                                        currAdSlot.timeout);

                                AdManager.getInstance().requestRewardAd(
                                        ((Activity) context),
                                        spaceId, new AdSlotHolder(holder,
                                                ((Activity) context),
                                                currAdSlot.sourceId,
                                                ((AdCallback) callback),
                                                timeout,
                                                0));
                            } else if (slotType == 3) {

                                // Same timeout lookup as type 8, but the plain ad request is used
                                // with the last `AdSlotHolder` argument 1.
                                int timeout = holder.getTimeout(
                                        slotType,
                                        currAdSlot.timeout);

                                AdManager.getInstance().requestAd(
                                        ((Activity) context),
                                        spaceId, new AdSlotHolder(holder,
                                                ((Activity) context),
                                                currAdSlot.sourceId,
                                                ((AdCallback) callback),
                                                timeout,
                                                1));
                            } else if (slotType == 2) {

                                // Type 2 clears both the interstitial and full-screen state before
                                // a full-screen request whose loader gets mode 3.
                                Activity activity = (Activity) context;
                                String sourceId = currAdSlot.sourceId;
                                AdCallback callback = ((AdCallback) this.callback);

                                holder.clearInterstitial();
                                holder.clearFullScreen();
                                AdManager.getInstance().requestFullScreenAd(
                                        activity, spaceId, new InterstitialLoader(activity, callback,
                                                holder, sourceId, 3));
                            } else if (slotType == 8) {

                                int timeout = holder.getTimeout(
                                        slotType,
                                        currAdSlot.timeout);

                                AdManager.getInstance().requestRewardAd(
                                        ((Activity) context),
                                        spaceId, new AdSlotHolder(holder,
                                                ((Activity) context),
                                                currAdSlot.sourceId,
                                                ((AdCallback) callback),
                                                timeout,
                                                0));
                            } else if (slotType == 4) {

                                // Type 4 makes an interstitial request with loader mode 2 and does
                                // not clear earlier state.
                                Activity activity = (Activity) context;
                                String sourceId = currAdSlot.sourceId;
                                AdCallback callback = ((AdCallback) this.callback);
                                AdManager.getInstance().requestInterstitialAd(
                                        activity, spaceId, new InterstitialLoader(
                                                activity, callback,
                                                holder,
                                                sourceId,
                                                2));

                            } else if (slotType == 5) {

                                // Type 5 clears state like type 2 but gives the full-screen loader
                                // mode 0.
                                Activity activity = (Activity) context;
                                String sourceId = currAdSlot.sourceId;
                                AdCallback callback = ((AdCallback) this.callback);

                                holder.clearInterstitial();
                                holder.clearFullScreen();
                                AdManager.getInstance().requestFullScreenAd(
                                        activity, spaceId, new InterstitialLoader(activity, callback, holder, sourceId,
                                                0));

                            } else {
                                // A slot type not listed above reports result 3.
                                holder.mainHandler.post(new CallbackRunnable(
                                        (AdCallback) callback,
                                        3,
                                        1));

                            }


                        } else {
                            ((AdConfigHolder) target).reset();

                            ((AdConfigHolder) target).mainHandler.post(new CallbackRunnable(
                                    (AdCallback) callback,
                                    3,
                                    1));

                        }
                    }


                } catch (Throwable t) {

                    // Malformed JSON or a bad cast is reported as result 3 through the holder's
                    // main handler.
                    AppUtils.postResult(
                            ((AdCallback) callback),
                            3,
                            ((AdConfigHolder) target).mainHandler);

                }

                break;
            // Kind 6: `target` is an `AdConfig`. Unlike kind 3, failures call `callback.result(3)`
            // directly on the calling thread. The `closeMode` value from the reply, defaulting to
            // 0, is stored on the config before the slot is picked.
            case 6:
                try {

                    if (TextUtils.isEmpty(adResponse)) {

                        ((AdCallback) callback).result(3);

                        return;
                    }


                    // An exception from here on, including the `JSONException` for an unparsable
                    // reply, reaches the catch block and reports result 3.
                    JSONObject jsonObject = new JSONObject("" + adResponse);
                    int enabled = jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                            new byte[]{}));
                    jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                            new byte[]{}));
                    jsonObject.optInt(AppUtils.decodeString(new byte[]{},
                            new byte[]{}));
                    ((AdConfig) target).closeMode = jsonObject.optInt(AppUtils.decodeString(new byte[]{}, new byte[]{}), 0);

                    String configRule = jsonObject.optString(AppUtils.decodeString(new byte[]{},
                            new byte[]{}));

                    String configValue = jsonObject.optString(AppUtils.decodeString(new byte[]{},
                            new byte[]{}));
                    String lookupValue = TextUtils.isEmpty(configValue) && !TextUtils.isEmpty("") && ""
                            .contains(AppUtils.decodeString(new byte[]{},
                                    new byte[]{})) ? "" : configValue;
                    // A non-empty result from `resolveConfig` with `AppUtils.configKey` replaces
                    // the reply's rule.
                    String resolvedConfig = AdConfig.resolveConfig(((AdConfig) target), AppUtils.configKey, lookupValue);
                    if (!TextUtils.isEmpty(resolvedConfig)) {

                        configRule = resolvedConfig;
                    }
                    if (TextUtils.isEmpty(configRule)) {

                        configRule = "";
                    }

                    // Unlike kind 3, an empty rule skips parsing, so `slotConfig` keeps whatever
                    // it parsed before.
                    if (!TextUtils.isEmpty(configRule)) {

                        ((AdConfig) target).slotConfig.parse(configRule, "");
                    }

                    AdSlot currAdSlot = ((AdConfig) target).slotConfig.nextSlot();
                    if (enabled != 0
                            &&
                            currAdSlot != null) {

                        int slotType = currAdSlot.type;
                        // Types 2, 3, 8, 5 and 4 are tried only when `TimeoutChecker.check` allows
                        // it for a 30 × 1000 = 30,000 ms window. When it returns false, the next
                        // slot is used instead. That slot is not checked again and may be of any
                        // type; when there is none, result 3 is reported.
                        if ((slotType == 2 ||
                                slotType == 3 ||
                                slotType == 8 ||
                                slotType == 5 ||
                                slotType == 4)
                                && !TimeoutChecker.check(
                                AppUtils.decodeString(new byte[]{}, new byte[]{}),
                                30 * 1000L)) {

                            // For example, a type-5 slot refused by the checker is replaced by the
                            // following slot, which may be type 0 and then load a banner.
                            currAdSlot = ((AdConfig) target).slotConfig.nextSlot();

                            if (currAdSlot == null) {
                                ((AdCallback) callback).result(3);
                                return;

                            }
                        }

                        ((AdConfig) target).reset();

                        // Type 0 applies the display mode and loads a banner with the rule. Types
                        // 2, 3, 8, 5 and 4 go through `prepare` with a `SplashLoadCallback`. Any
                        // other type reports result 3.
                        int currentType = currAdSlot.type;
                        if (currentType == 0) {

                            AppUtils.applyDisplayMode(((Activity) context), currAdSlot.displayMode);

                            ((AdConfig) target).loadBanner(((Activity) context),
                                    currAdSlot.sourceId, configRule, ((ViewGroup) container),
                                    ((AdCallback) callback));

                        } else if (currentType == 2 ||
                                currentType == 3 ||
                                currentType == 8 ||
                                currentType == 5 ||
                                currentType == 4) {

                            AdConfig adConfig = (AdConfig) target;
                            Activity activity = (Activity) context;
                            AdCallback adCallback = (AdCallback) callback;
                            // The load key joins the source id, a separator string and the numeric
                            // type; for example, source `s1` with type 5 becomes `s1`, the
                            // separator, then `5`.
                            String loadKey = currAdSlot.sourceId + AppUtils.decodeString(new byte[]{},
                                    new byte[]{}) + currAdSlot.type;
                            // The same static `sdkId` goes to both `prepare` and the callback.
                            String sdkId = AdConfig.sdkId;
                            adConfig.prepare(activity,
                                    sdkId,
                                    new SplashLoadCallback(adConfig,
                                            adCallback,
                                            loadKey,
                                            sdkId,
                                            activity));

                        } else {
                            ((AdCallback) callback).result(3);
                        }


                    } else {

                        ((AdCallback) callback).result(3);
                    }


                } catch (Throwable t) {

                    ((AdCallback) callback).result(3);
                }


                break;
            default:
                handleConfigResponse(adResponse);
                break;

        }


    }

    /**
     * Kind 7: answers a config reply through `handleConfigResponse` with an `AdCallbackHolder`.
     */
    public AdResultHandler(AdCallbackHolder adCallbackHolder, AdCallback callback, Activity activity, ViewGroup adContainer) {
        this.kind = 7;

        this.target = adCallbackHolder;
        this.callback = callback;
        context = activity;
        container = adContainer;
    }

    /**
     * Kind 3: answers a config reply through the `AdConfigHolder` branch of `onResult`.
     */
    public AdResultHandler(AdConfigHolder adConfigHolder, AdCallback callback, Activity activity, ViewGroup adContainer) {
        this.kind = 3;

        this.target = adConfigHolder;
        this.callback = callback;
        context = activity;
        container = adContainer;


    }

    /**
     * Kind 2: answers a reply through `handleAdResponse`, with the listener as `callback`.
     */
    public AdResultHandler(AdConfig2 adConfig, AdLoadListener adLoadListener,
                           Activity activity, ViewGroup adContainer) {
        this.kind = 2;

        this.target = adConfig;
        this.callback = adLoadListener;
        context = activity;
        container = adContainer;


    }


    /**
     * Kind 6: answers a reply through the `AdConfig` branch of `onResult`, reporting failures
     * synchronously.
     */
    public AdResultHandler(AdConfig adConfig, AdCallback callback, Activity activity, ViewGroup adContainer) {
        this.kind = 6;

        this.target = adConfig;
        this.callback = callback;
        context = activity;
        container = adContainer;


    }

    /**
     * Kind 1 only. Adds a batch of feed ads to the shared cache under the slot's source id and
     * re-sorts that list once any ad has carried a positive weight. When `waitForAll` is set and
     * weights were seen, the UI runnable is posted only after every expected load has reported.
     * Otherwise it is posted on each callback. For example, with 3 loads expected and weights
     * present, only the third callback posts.
     */
    @Override
    public void onFeedAdLoaded(List ads) {

        FeedAdState feedAdState = ((FeedAdState) this.callback);
        AdSlot adSlot = ((AdSlot) this.context);

        String sourceId = adSlot.sourceId;
        // Counted before the null check, so a null or empty batch still counts toward the expected
        // total.
        feedAdState.loadedCount++;

        if (ads != null) {

            try {
                if (ads.size() > 0) {
                    // The cached list for this source is extended, or a new list is started, so
                    // ads from several loads with the same source id collect together.
                    List cachedAds = feedAdState.cache.feedAds.get(sourceId);
                    if (cachedAds == null) {
                        cachedAds = new ArrayList<>();
                    }
                    cachedAds.addAll(ads);

                    Iterator iterator = ads.iterator();
                    while (iterator.hasNext()) {
                        qb ad = ((MMFeedAd) iterator.next());
                        // Scanning stops at the first ad with a positive weight. `hasWeight` is
                        // only ever set to true in this method, so once set it stays set for later
                        // batches on the same state.
                        if (ad != null && AppUtils.parseWeight(ad.getWeight()) > 0L) {
                            feedAdState.hasWeight = true;
                            break;
                        }

                    }


                    if (cachedAds.size() > 0) {
                        feedAdState.cache.feedAds.put(
                                sourceId, cachedAds);
                    }

                    if (feedAdState.hasWeight) {
                        // Sorts the list just stored under this source id using comparator mode 2.
                        Collections.sort(cachedAds, new AdComparator(2));
                    }
                }

            } catch (Throwable th) {
            }
        }




        // Posting waits for all loads only when both the global setting and weights apply;
        // unweighted results post immediately even when `waitForAll` is on.
        if (SdkSettings.current.waitForAll
                &&
                feedAdState.hasWeight) {

            // An expected count of 0 posts straight away instead of waiting for a match that would
            // never come.
            if (feedAdState.loadedCount == feedAdState.expectedCount
                    ||
                    feedAdState.expectedCount == 0) {

                feedAdState.handler.post(new FeedUiRunnable(
                        feedAdState,
                        1));

            }

        } else {

            feedAdState.handler.post(new FeedUiRunnable(
                    feedAdState,
                    1));
        }


    }

    /**
     * Kind 1 only. Keeps the last non-null error and counts the failure like a load. The UI
     * runnable is posted when all expected loads have reported, when none were expected, or when
     * the state is already marked finished. For example, with 2 expected, one weighted success
     * under `waitForAll` posts nothing at count 1, and this error makes the count 2 and posts. The
     * error is then reported with the space id held in `container`.
     */
    @Override
    public void onFeedAdLoadError(MMAdError adError) {


        FeedAdState feedAdState = ((FeedAdState) this.callback);


        if (adError != null) {

            // A null error does not overwrite an error stored by an earlier failure.
            feedAdState.lastError = adError;
        }


        feedAdState.loadedCount++;

        if (feedAdState.loadedCount == feedAdState.expectedCount
                ||
                feedAdState.expectedCount == 0
                ||
                feedAdState.finished) {

            feedAdState.handler.post(new FeedUiRunnable(
                    feedAdState,
                    1));

        }

        ((AdReporter) target).reportError(adError, (String) container);

    }


    /**
     * Kind 4 only. Same flow as `onFeedAdLoaded` for one reward-video ad: the count goes up, the
     * ad is appended to the reward cache for its source id, and a positive weight marks the state.
     * The list is sorted with comparator mode 6, and a `RewardUiRunnable` with argument 0 is
     * posted, either immediately or once every expected load has reported.
     */
    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {

        RewardAdState rewardAdState = ((RewardAdState) this.callback);
        AdSlot adSlot = ((AdSlot) this.context);
        List cachedAds = null;
        String sourceId = adSlot.sourceId;
        // Counted before the null check, so a null ad still moves the state toward its expected
        // total.
        rewardAdState.loadedCount++;

        if (mmRewardVideoAd != null) {

            try {
                cachedAds = rewardAdState.cache.rewardAds.get(sourceId);
                if (cachedAds == null) {
                    cachedAds = new ArrayList<>();
                }
                cachedAds.add(mmRewardVideoAd);

                if (cachedAds.size() > 0) {
                    rewardAdState.cache.rewardAds.put(sourceId, cachedAds);
                }

                // Only this ad's weight is checked, but an earlier weighted ad leaves `hasWeight`
                // true, so the list is still sorted.
                if (AppUtils.parseWeight(mmRewardVideoAd.getWeight()) > 0L) {
                    rewardAdState.hasWeight = true;
                }

                if (rewardAdState.hasWeight) {
                    Collections.sort(cachedAds, new AdComparator(6));
                }

            } catch (Throwable t) {
            }


        }


        // As for feed ads, only weighted results under `waitForAll` wait for every expected load;
        // an expected count of 0 posts at once.
        if (SdkSettings.current.waitForAll
                && rewardAdState.hasWeight) {


            if (rewardAdState.loadedCount == rewardAdState.expectedCount
                    || rewardAdState.expectedCount == 0) {


                rewardAdState.handler.post(new RewardUiRunnable(rewardAdState, 0));

            }

        } else {

            rewardAdState.handler.post(new RewardUiRunnable(rewardAdState, 0));
        }


    }

    /**
     * Kind 4 only. Keeps the last non-null error and counts the failure. It posts when the count
     * reaches the expected total, when none were expected, or when the state is finished, then
     * reports the error with the space id.
     */
    @Override
    public void onRewardVideoAdLoadError(MMAdError adError) {


        RewardAdState rewardAdState = ((RewardAdState) this.callback);


        if (adError != null) {

            rewardAdState.lastError = adError;
        }


        rewardAdState.loadedCount++;

        if (rewardAdState.loadedCount == rewardAdState.expectedCount
                ||
                rewardAdState.expectedCount == 0
                ||
                rewardAdState.finished) {

            rewardAdState.handler.post(new RewardUiRunnable(
                    rewardAdState,
                    0));

        }

        ((AdReporter) target).reportError(adError, (String) container);

    }

    /**
     * Adds a full-screen overlay to the decor view, after removing any overlay from an earlier
     * call. Its background click goes to `screenListener`. It holds a top column (logo and tip
     * text, 50 dp from the top) and a centred white panel with a link, logo, text, a bordered
     * button wired to `buttonListener`, and small text lines. The panel starts invisible and is
     * handed to a `DismissRunnable` posted 5 s later. The fields are overwritten: `callback` is
     * the overlay, `context` the top column, `container` the panel text and `target` the runnable.
     */
    public void showDialog(Activity activity,
                           View.OnClickListener buttonListener,
                           View.OnClickListener screenListener) {

        // Any exception stops building without a report; views added before it stay attached.
        try {
            int PADDING_DP = 10;
            int MARGIN_TOP_DP = 50;

            // Removes the overlay from an earlier call, so repeated calls do not stack overlays.
            if (callback != null) {

                ((FrameLayout) callback).setVisibility(View.GONE);
                removeFromParent(((FrameLayout) callback));
            }


            int paddingPx = AppUtils.dpToPx(activity, PADDING_DP);
            // For example, a density of 3 gives 3 × 50 + 0.5 = 150.5, which truncates to 150 px of
            // top margin.
            int marginTopPx = (int) (activity.getResources().getDisplayMetrics().density * MARGIN_TOP_DP + 0.5f);


            // 创建全屏容器
            FrameLayout fullScreenContainer = new FrameLayout(activity);
            fullScreenContainer.setBackgroundColor(Color.parseColor(AppUtils.decodeString(new byte[]{}, new byte[]{})));

            ViewGroup.LayoutParams fullScreenParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Taps on any part of the overlay not consumed by a child go to `screenListener`.
            fullScreenContainer.setOnClickListener(screenListener);
            // Stored before it is attached, so `dismissDialog` and the next `showDialog` can find
            // it.
            callback = fullScreenContainer;


            View rootView = activity.getWindow().getDecorView();
            // The decor view is used when it is a `ViewGroup`, so the overlay covers the whole
            // window; otherwise it is added as extra content.
            if (rootView != null && rootView instanceof ViewGroup) {
                ((ViewGroup) rootView).addView(fullScreenContainer, fullScreenParams);
            } else {

                activity.addContentView(fullScreenContainer, fullScreenParams);
            }


            LinearLayout topLayout = new LinearLayout(activity);

            topLayout.setOrientation(LinearLayout.VERTICAL);
            topLayout.setGravity(Gravity.CENTER);

            context = topLayout;
            FrameLayout.LayoutParams topLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,    // 宽度根据内容自适应
                    ViewGroup.LayoutParams.WRAP_CONTENT     // 高度根据内容自适应
            );
            topLayout.setPadding(paddingPx, 0, paddingPx, paddingPx);

            topLayoutParams.topMargin = marginTopPx;
            topLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            topLayout.setLayoutParams(topLayoutParams);

            fullScreenContainer.addView(topLayout);


            LogoView logoImage = new LogoView(activity);
            // The logo is 30 dp square; for example, a density of 2 gives 60.5, which becomes 60
            // px. The bottom logo reuses this size.
            int logoSizePx = (int) (activity.getResources().getDisplayMetrics().density * 30 + 0.5f);
            ViewGroup.LayoutParams logoParams = new ViewGroup.LayoutParams(
                    logoSizePx,
                    logoSizePx
            );
            topLayout.addView(logoImage, logoParams);

            TextView tipsTextView = new TextView(activity);
            tipsTextView.setText(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            tipsTextView.setTextColor(Color.WHITE);
            tipsTextView.setTextSize(18);

            LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            tipsParams.gravity = Gravity.CENTER;
            topLayout.addView(tipsTextView, tipsParams);


            LinearLayout bottomLayout = new LinearLayout(activity);
            bottomLayout.setOrientation(LinearLayout.VERTICAL);
            bottomLayout.setGravity(Gravity.CENTER);

            FrameLayout.LayoutParams bottomLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,    // 宽度根据内容自适应
                    ViewGroup.LayoutParams.WRAP_CONTENT     // 高度根据内容自适应
            );
            bottomLayout.setPadding(paddingPx, 0, paddingPx, paddingPx);

            // Centred both ways inside the overlay, while the top column is pinned to the top.
            bottomLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            bottomLayout.setLayoutParams(bottomLayoutParams);

            bottomLayout.setBackgroundColor(Color.WHITE);
            fullScreenContainer.addView(bottomLayout);


            TextView linkTextView = new TextView(activity);
            // Adds the underline flag while keeping the view's existing paint flags.
            linkTextView.setPaintFlags(linkTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            linkTextView.setText(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));

            linkTextView.setTextColor(Color.GRAY);
            linkTextView.setTextSize(12);

            // 5 dp, rounded the same way, is used for the link padding and several small margins
            // below.
            int smallPaddingPx = (int) (activity.getResources().getDisplayMetrics().density * 5 + 0.5f);
            linkTextView.setPadding(smallPaddingPx, smallPaddingPx, smallPaddingPx, smallPaddingPx);

            LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            linkParams.gravity = Gravity.LEFT | Gravity.TOP;

            linkParams.topMargin = smallPaddingPx;
            linkParams.leftMargin = smallPaddingPx;

            bottomLayout.addView(linkTextView, linkParams);
            // A click on the link goes to a `ClickHandler` built with the activity.
            linkTextView.setOnClickListener(new ClickHandler(activity));

            LogoView bottomLogoImage = new LogoView(activity);
            ViewGroup.LayoutParams bottomLogoParams = new ViewGroup.LayoutParams(
                    logoSizePx,
                    logoSizePx
            );
            bottomLayout.addView(bottomLogoImage, bottomLogoParams);

            TextView bottomTextView = new TextView(activity);
            bottomTextView.setText(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            bottomTextView.setTextColor(Color.BLACK);
            bottomTextView.setTextSize(18);
            // Kept in `container` so code holding this instance can reach the panel text later.
            container = bottomTextView;

            LinearLayout.LayoutParams bottomTextParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            bottomTextParams.gravity = Gravity.CENTER;
            bottomLayout.addView(bottomTextView, bottomTextParams);


            LinearLayout buttonLayout = new LinearLayout(activity);
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            buttonLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,    // 宽度根据内容自适应
                    ViewGroup.LayoutParams.WRAP_CONTENT     // 高度根据内容自适应
            );
            // The params object is added now and its gravity and top margin are set a few lines
            // later; this works because the view keeps the same object and layout has not run yet.
            bottomLayout.addView(buttonLayout, buttonLayoutParams);

            TextView buttonTextView = new TextView(activity);
            // Can throw on a malformed colour string, which the outer catch absorbs and which
            // stops the rest of the build.
            GradientDrawable buttonDrawable = createBorderDrawable(activity);
            buttonTextView.setBackground(buttonDrawable);

            buttonTextView.setText(AppUtils.decodeString(new byte[]{},
                    new byte[]{}));
            buttonTextView.setTextColor(Color.WHITE);
            buttonTextView.setOnClickListener(buttonListener);
            buttonTextView.setTextSize(16);
            // Horizontal padding of 10 dp and vertical padding of 5 dp around the button text.
            buttonTextView.setPadding(paddingPx, smallPaddingPx, paddingPx, smallPaddingPx);

            buttonLayoutParams.gravity = Gravity.CENTER;

            buttonLayoutParams.topMargin = paddingPx;

            buttonLayout.addView(buttonTextView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The bottom panel starts invisible and is handed to a runnable posted after 5 seconds.
            bottomLayout.setVisibility(View.INVISIBLE);
            // Any runnable left in `target` by an earlier call is cancelled through the new
            // overlay before being replaced.
            DismissRunnable previousRunnable = (DismissRunnable) target;
            if (previousRunnable != null) {
                ((FrameLayout) callback).removeCallbacks(previousRunnable);
            }
            // The runnable receives this instance and the hidden panel.
            DismissRunnable dismissRunnable = new DismissRunnable(this, bottomLayout);
            // Stored in `target` so `dismissDialog` can cancel it.
            target = dismissRunnable;
            ((FrameLayout) callback).postDelayed(dismissRunnable, 5000L);


            TextView blockTextView = new TextView(activity);
            LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            blockTextView.setText(AppUtils.decodeString(new byte[]{}, new byte[]{}));
            blockTextView.setTextColor(Color.GRAY);
            blockTextView.setTextSize(10);

            buttonLayout.addView(blockTextView, blockParams);

            if (!TextUtils.isEmpty("")
                    ||
                    !TextUtils.isEmpty("")) {


                LinearLayout infoLayout = new LinearLayout(activity);
                infoLayout.setOrientation(LinearLayout.VERTICAL);
                infoLayout.setGravity(Gravity.CENTER);


                LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,    // 宽度根据内容自适应
                        ViewGroup.LayoutParams.WRAP_CONTENT     // 高度根据内容自适应
                );

                infoLayoutParams.topMargin = paddingPx;
                bottomLayout.addView(infoLayout, infoLayoutParams);


                if (!TextUtils.isEmpty(""
                )) {
                    TextView infoTextView = new TextView(activity);
                    infoTextView.setText(AppUtils.decodeString(new byte[]{}, new byte[]{}).concat(""));
                    infoTextView.setTextColor(Color.BLACK);
                    infoTextView.setTextSize(12);
                    infoTextView.setSingleLine(false);
                    infoLayout.addView(infoTextView);

                }


                if (!TextUtils.isEmpty(""
                )) {
                    TextView infoTextView = new TextView(activity);
                    String infoText = AppUtils.decodeString(new byte[]{},
                            new byte[]{}).concat("");
                    infoTextView.setText(infoText);
                    infoTextView.setSingleLine(false);
                    infoTextView.setTextColor(Color.BLACK);
                    infoTextView.setTextSize(12);
                    LinearLayout.LayoutParams infoTextParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    infoTextParams.topMargin = smallPaddingPx;
                    infoLayout.addView(infoTextView, infoTextParams);
                }


            }

            // The footer is added last, so it sits at the bottom of the white panel.
            TextView footerTextView = new TextView(activity);
            LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerParams.topMargin = smallPaddingPx;
            footerTextView.setText(AppUtils.decodeString(new byte[]{}, new byte[]{}));
            footerTextView.setTextColor(Color.BLACK);
            footerTextView.setTextSize(10);
            bottomLayout.addView(footerTextView, footerParams);

        } catch (Throwable th) {
        }
    }


    /**
     * Hides and detaches the overlay from `showDialog` and cancels its pending runnable. It does
     * nothing when no overlay is stored, and any exception is swallowed. The fields are not
     * cleared, so a later `showDialog` removes the old, already-detached overlay again without
     * effect.
     */
    public void dismissDialog() {
        try {

            if (this.callback != null) {

                ((FrameLayout) this.callback).setVisibility(View.GONE);
                removeFromParent(((FrameLayout) this.callback));
                ((FrameLayout) this.callback).removeCallbacks(((DismissRunnable) target));
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Kind 4: reward-video listener, with the `AdSlot` in `context` and the space id in
     * `container`.
     */
    public AdResultHandler(AdReporter adReporter, RewardAdState rewardAdState, AdSlot adSlot, String spaceId) {
        this.kind =
                4;
        this.target = adReporter;
        this.callback = rewardAdState;
        this.context = adSlot;
        this.container = spaceId;
    }

    /**
     * Kind 5: full-screen interstitial listener, with the same field layout as kind 4.
     */
    public AdResultHandler(AdReporter adReporter, FullScreenAdState fullScreenAdState, AdSlot adSlot, String spaceId) {
        this.kind =
                5;
        this.target = adReporter;
        this.callback = fullScreenAdState;
        this.context = adSlot;
        this.container = spaceId;
    }

    /**
     * Kind 1: feed-ad listener, with the same field layout as kinds 4 and 5.
     */
    public AdResultHandler(AdReporter adReporter, FeedAdState feedAdState, AdSlot adSlot, String spaceId) {
        this.kind =
                1;
        this.target = adReporter;
        this.callback = feedAdState;
        this.context = adSlot;
        this.container = spaceId;
    }

    /**
     * Kind 5 only. Same flow as the reward-video callback: the count goes up, the ad is appended
     * to the full-screen cache for its source id, and a positive weight marks the state. The list
     * is sorted with comparator mode 4, and a `FullScreenUiRunnable` with argument 1 is posted,
     * either immediately or once every expected load has reported.
     */
    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {


        FullScreenAdState fullScreenAdState = ((FullScreenAdState) this.callback);
        AdSlot adSlot = ((AdSlot) this.context);
        List cachedAds = null;

        String sourceId = adSlot.sourceId;
        // Counted before the null check, so a null ad still moves the state toward its expected
        // total.
        fullScreenAdState.loadedCount++;

        if (mmFullScreenInterstitialAd != null) {

            try {
                cachedAds = fullScreenAdState.cache.fullScreenAds.get(sourceId);
                if (cachedAds == null) {
                    cachedAds = new ArrayList<>();
                }
                cachedAds.add(mmFullScreenInterstitialAd);

                if (cachedAds.size() > 0) {
                    fullScreenAdState.cache.fullScreenAds.put(sourceId, cachedAds);
                }

                // A weight from an earlier ad keeps `hasWeight` true, so later additions are still
                // sorted.
                if (AppUtils.parseWeight(mmFullScreenInterstitialAd.getWeight()) > 0L) {
                    fullScreenAdState.hasWeight = true;
                }

                if (fullScreenAdState.hasWeight) {
                    Collections.sort(cachedAds, new AdComparator(4));
                }

            } catch (Throwable th) {
            }


        }


        // Only weighted results under `waitForAll` wait for the count to match; an expected count
        // of 0 posts immediately.
        if (SdkSettings.current.waitForAll
                && fullScreenAdState.hasWeight) {


            if (fullScreenAdState.loadedCount == fullScreenAdState.expectedCount
                    || fullScreenAdState.expectedCount == 0) {


                fullScreenAdState.handler.post(new FullScreenUiRunnable(fullScreenAdState, 1));

            }

        } else {

            fullScreenAdState.handler.post(new FullScreenUiRunnable(fullScreenAdState, 1));
        }
    }

    /**
     * Kind 5 only. Keeps the last non-null error, counts the failure and posts when the count
     * matches, none were expected or the state is finished. It then reports the error with the
     * space id from `container`.
     */
    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
        FullScreenAdState fullScreenAdState = ((FullScreenAdState) this.callback);

        if (mmAdError != null) {

            fullScreenAdState.lastError = mmAdError;
        }


        fullScreenAdState.loadedCount++;

        if (fullScreenAdState.loadedCount == fullScreenAdState.expectedCount
                ||
                fullScreenAdState.expectedCount == 0
                ||
                fullScreenAdState.finished) {

            fullScreenAdState.handler.post(new FullScreenUiRunnable(fullScreenAdState, 1));

        }

        ((AdReporter) this.target).reportError(mmAdError, (String) this.container);


    }

}
