/*
 * Starts loads through one shared instance that owns one AdCache. Each load request builds its own
 * state, starts the load with an AdResultHandler over the requester and that state, and posts a
 * timeout task on the state's main-thread handler. When the task runs, deliver takes the first
 * cached entry for the source id and passes it to the requester's show, or sends 3 if there is
 * none. Any later deliver on the same state does nothing. The AdCallbackHolder overload instead
 * passes the space id to Gs.getConfig.
 */
package com.dortatix.callbacks;

import android.app.Activity;

import com.android.support.sdk.Gs;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

/** Starts the mediation loads; each load's result reaches its requester once, or 3 after its timeout. */
public final class AdManager {

    private static final AdManager instance = new AdManager();
    public final AdCache cache = new AdCache();

    public static AdManager getInstance() {
        return instance;
    }

    public void requestAd(Activity activity, String spaceId, AdCallbackHolder holder) {
        // The answer goes to a handler built from the holder's callback and container.
        Gs.getConfig(spaceId, new AdResultHandler(holder, holder.callback, activity, holder.container));
    }

    public void requestAd(Activity activity, String spaceId, AdSlotHolder requester) {
        // A fresh state for each request, so its finished flag guards only this load.
        FeedAdState state = new FeedAdState(cache, requester, requester.sourceId);
        new MMAdFeed(requester.sourceId).load(new AdResultHandler(requester, state, slotOf(requester), spaceId));
        // After timeoutOf(requester) milliseconds, delivers from the feed cache unless this load
        // has already finished.
        state.handler.postDelayed(new FeedUiRunnable(state, 1), timeoutOf(requester));
    }

    public void requestRewardAd(Activity activity, String spaceId, AdSlotHolder requester) {
        RewardAdState state = new RewardAdState(cache, requester, requester.sourceId);
        new MMAdRewardVideo(requester.sourceId).load(new AdResultHandler(requester, state, slotOf(requester), spaceId));
        state.handler.postDelayed(new RewardUiRunnable(state, 0), timeoutOf(requester));
    }

    public void requestFullScreenAd(Activity activity, String spaceId, InterstitialLoader requester) {
        FullScreenAdState state = new FullScreenAdState(cache, requester, requester.sourceId);
        new MMAdFullScreenInterstitial(requester.sourceId).load(
                new AdResultHandler(requester, state, slotOf(requester), spaceId));
        // The full-screen timeout comes from the holder's getTimeout(0, 0), which is 5000
        // milliseconds, so requester.holder must not be null.
        state.handler.postDelayed(new FullScreenUiRunnable(state, 1), requester.holder.getTimeout(0, 0));
    }

    public void requestInterstitialAd(Activity activity, String spaceId, InterstitialLoader requester) {
        // Interstitials take the full-screen path, and the InterstitialLoader's mode decides which
        // holder field keeps the shown object.
        requestFullScreenAd(activity, spaceId, requester);
    }

    private static AdSlot slotOf(AdReporter requester) {
        // Only sourceId is filled in, and the other fields keep their defaults, with type 0 and
        // count 1.
        AdSlot slot = new AdSlot();
        slot.sourceId = requester.sourceId;
        return slot;
    }

    private static int timeoutOf(AdSlotHolder requester) {
        // For example, a timeout of 0 or -1 gives 5000, and 3000 gives 3000.
        return requester.timeout > 0 ? requester.timeout : AdConfigHolder.DEFAULT_TIMEOUT;
    }
}
