/*
 * Runs each ad job end to end from its entry point. The jobs are AdConfigHolder by config type,
 * space rules through AdCallbackHolder into AdConfig2, AdConfig's express ad, and
 * AdResultHandler's handling of feed, reward and full-screen loads. Each test puts configs into Gs
 * first, then idles the main looper so the posted answers and loads finish before it checks codes,
 * views and log messages.
 */
package com.dortatix.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.android.support.sdk.Gs;
import com.fc.widget.CloseButtonView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** One test a job of the library, each from where the library starts it. */
public class JobsTest extends AdTestBase {

    @Test
    public void holderConfigShowsEachAdTypeOverTheActivity() {
        AdConfigHolder holder = new AdConfigHolder();
        // One holder is reused for every type, so each load meets whatever the earlier ones left
        // behind.
        for (int type : new int[]{3, 8, 2, 5, 4}) {
            Gs.putConfig(AppUtils.holderKey, "{\"\":" + type + "}");
            holder.load(activity, container, codes::add);
            idle();
        }
        idleFor(6);
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), codes);
        // feed, reward, the last full-screen ad (5 cleared the one of 2) and the interstitial
        assertEquals(4, adViews(decor()));
        // Full-screen and interstitial ads end up on the decor view, not in container.
        assertSame(decor(), holder.fullScreenAd.view.getParent());
        assertSame(decor(), holder.interstitialAd.view.getParent());
    }

    @Test
    public void spaceConfigHandsItsRuleToAdConfig2() {
        Gs.putConfig(AppUtils.holderKey, "{\"\":1}");
        // There are three config layers: the holder key, the "" key and the space "8". The test
        // expects AdConfig2's slot config to carry space id "8" and one ad view in container.
        Gs.putConfig("", "{\"\":8}");
        Gs.putConfig("8", "{\"\":1}");
        new AdConfigHolder().load(activity, container, codes::add);
        idle();
        assertEquals(Arrays.asList(1), codes);
        assertEquals("8", AdConfigHolder2.config.slotConfig.spaceId);
        assertEquals(1, adViews(container));
    }

    @Test
    public void adConfig2ShowsEachSlotType() {
        Gs.putConfig("space", "{\"\":1}");
        AdCallbackHolder spaceHolder = new AdCallbackHolder(new AdConfigHolder(), activity, "", codes::add, container);
        // Rules read "type,sourceId[,timeout,displayMode,count]", as RulesTest parses them. Here
        // they use types 6, 3 and 8, with display mode -1 on the second rule and a count of 3 on
        // the last.
        for (String rule : new String[]{"6,9001", "3,9002,0,-1", "3,9003", "8,9004", "8,9005,0,0,3"}) {
            spaceHolder.loadAd(activity, rule, "space", container, codes::add);
            idle();
        }
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), codes);
        assertEquals(1, adViews(container));
        // AdConfig2 keeps three template ads, all shown in frontContainer on the decor view. The
        // decor count takes in those three and the one in container.
        assertEquals(3, AdConfigHolder2.config.templateAds.size());
        assertSame(decor(), AdConfigHolder2.config.frontContainer.getParent());
        assertEquals(3, adViews(AdConfigHolder2.config.frontContainer));
        assertEquals(7, adViews(decor()));
    }

    @Test
    public void adConfigLoadsAnExpressAdOverTheActivity() {
        Gs.putConfig(AppUtils.configKey, "{\"\":8}");
        AdConfig adConfig = new AdConfig();
        adConfig.load(activity, container, codes::add);
        idle();
        // One express load gives 1 and then 12. The ad view is in a window while container stays
        // empty, so it is shown over the activity, and the config's 8 becomes closeMode.
        assertEquals(Arrays.asList(1, 12), codes);
        assertNotNull(adConfig.adView.getWindowToken());
        assertEquals(0, container.getChildCount());
        assertEquals(8, adConfig.closeMode);
    }

    @Test
    public void feedAdsGoBestFirstToTheRequester() {
        FeedAdState state = new FeedAdState(new AdCache(),
                new AdSlotHolder(null, activity, "f1", codes::add, 0, 1), "f1");
        AdSlot slot = new AdSlot();
        slot.sourceId = "f1";
        MMFeedAd light = new MMFeedAd("1");
        MMFeedAd heavy = new MMFeedAd("5");
        MMFeedAd middle = new MMFeedAd("3");
        // Weights arrive as the strings "1", "5" and "3". The heaviest (5) is shown on decor, and
        // the others stay cached under f1 in falling weight order: 3, then 1.
        new AdResultHandler(state.requester, state, slot, "space").onFeedAdLoaded(Arrays.asList(light, heavy, middle));
        idle();
        assertEquals(Arrays.asList(1), codes);
        assertSame(decor(), heavy.view.getParent());
        assertEquals(Arrays.asList(middle, light), state.cache.feedAds.get("f1"));
    }

    @Test
    public void rewardLoadErrorReachesTheRequesterOnce() {
        RewardAdState state = new RewardAdState(new AdCache(),
                new AdSlotHolder(null, activity, "r1", codes::add, 0, 0), "r1");
        AdResultHandler handler = new AdResultHandler(state.requester, state, new AdSlot(), "space");
        MMAdError error = new MMAdError(204, "no fill");
        // The second error, null, must neither give a second code nor replace lastError. The
        // report carries the first error as "204 no fill".
        handler.onRewardVideoAdLoadError(error);
        handler.onRewardVideoAdLoadError(null);
        idle();
        assertEquals(Arrays.asList(3), codes);
        assertSame(error, state.lastError);
        assertTrue(reports().get(0).contains("204 no fill"));
    }

    @Test
    public void fullScreenAdsWaitForAllWeightedLoads() {
        SdkSettings.current.waitForAll = true;
        AdConfigHolder holder = new AdConfigHolder();
        FullScreenAdState state = new FullScreenAdState(new AdCache(),
                new InterstitialLoader(activity, codes::add, holder, "s1", 0), "s1");
        // With waitForAll and two expected loads, nothing is shown after the first. Once both are
        // in, the heavier (weight 9 over 2) becomes holder.fullScreenAd and the lighter one is
        // left with no view.
        state.expectedCount = 2;
        AdSlot slot = new AdSlot();
        slot.sourceId = "s1";
        AdResultHandler handler = new AdResultHandler(state.requester, state, slot, "space");
        MMFullScreenInterstitialAd light = new MMFullScreenInterstitialAd("2");
        MMFullScreenInterstitialAd heavy = new MMFullScreenInterstitialAd("9");
        handler.onFullScreenInterstitialAdLoaded(light);
        idle();
        assertTrue(codes.isEmpty());
        handler.onFullScreenInterstitialAdLoaded(heavy);
        idle();
        assertEquals(Arrays.asList(1), codes);
        assertSame(heavy, holder.fullScreenAd);
        assertNull(light.view);
    }

    @Test
    public void renderedExpressAdGoesIntoAnOverlayAndItsCloseViewRemovesIt() {
        // With SettingsManager enabled and useOverlay set, the ad goes into DislikeDialog's
        // container with a CloseButtonView as its second child. A click on it empties the
        // container, and ten seconds later the overlay is off the window.
        SettingsManager.getInstance().enabled = true;
        Gs.putConfig(AppUtils.configKey, "{\"\":3}");
        AdConfig adConfig = new AdConfig();
        adConfig.useOverlay = true;
        adConfig.load(activity, container, codes::add);
        idle();
        ViewGroup overlay = DislikeDialog.current.container;
        assertSame(overlay, adConfig.adView.getParent());
        View close = overlay.getChildAt(1);
        assertTrue(close instanceof CloseButtonView);
        close.performClick();
        assertEquals(0, overlay.getChildCount());
        idleFor(10);
        assertNull(DislikeDialog.current.overlay.getParent());
    }

    @Test
    public void expressAdShownThenClickedOnceWithFollowUp() {
        AdConfigHolder2.config.enabled = true;
        // Two clicks give a single 4 after 1 and 12. With AdConfig2 enabled and a 3000 ms delay,
        // exactly one more message, containing "delayed", is logged once three seconds pass.
        AdConfigHolder2.config.delayMillis = 3000;
        Gs.putConfig(AppUtils.configKey, "{\"\":8}");
        AdConfig adConfig = new AdConfig();
        adConfig.load(activity, container, codes::add);
        idle();
        adConfig.adView.performClick();
        adConfig.adView.performClick();
        assertEquals(Arrays.asList(1, 12, 4), codes);
        int before = reports().size();
        idleFor(3);
        List<String> reports = reports();
        assertEquals(before + 1, reports.size());
        assertTrue(reports.get(before).contains("delayed"));
    }
}
