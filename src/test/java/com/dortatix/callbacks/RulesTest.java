/*
 * Checks the smaller rules under the jobs one at a time: slot parsing, config lookup by key, the
 * gap between express loads, the close view and dislike chosen by closeMode, when code 12 is
 * given, click reports and banner placement. It also covers each job's failure paths, which all
 * give result code 3, and when those failures are logged.
 */
package com.dortatix.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fc.widget.CloseButtonView;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends AdTestBase {

    @Test
    public void slotConfigParsesEachSlotOfTheRuleInTurn() {
        SlotConfig config = new SlotConfig();
        // Slots are split on ';'. "8,9001,3000,-1,2" fills all five fields, while " 3 " is trimmed
        // and gets timeout 0, display mode 0, count 1 and an empty source id. The test expects no
        // slot from "x,1", so the third call returns null.
        config.parse("8,9001,3000,-1,2; 3 ;x,1", "space");
        AdSlot first = config.nextSlot();
        assertEquals(Arrays.asList(8, 3000, -1, 2), Arrays.asList(first.type, first.timeout, first.displayMode, first.count));
        assertEquals("9001", first.sourceId);
        AdSlot second = config.nextSlot();
        assertEquals(Arrays.asList(3, 0, 0, 1), Arrays.asList(second.type, second.timeout, second.displayMode, second.count));
        assertEquals("", second.sourceId);
        assertNull(config.nextSlot());
        assertEquals("space", config.spaceId);
    }

    @Test
    public void resolveConfigFindsTheRuleUnderItsKey() {
        // A rule is read from the JSON object under the given key. A missing key, or input that is
        // not a JSON object such as "8", gives "" and not null.
        assertEquals("0,9001", AdConfigHolder.resolveConfig(null, "ad_holder", "{\"ad_holder\":\"0,9001\"}"));
        assertEquals("", AdConfigHolder.resolveConfig(null, "ad_holder", "{\"other\":\"0,9001\"}"));
        assertEquals("", AdConfig.resolveConfig(null, "ad_config", "8"));
    }

    @Test
    public void secondExpressLoadWithin30SecondsFindsNoNextSlot() {
        // The second load inside the gap gets 3 because no next slot is found. After 31 seconds
        // the same config loads again with 1 and 12.
        Gs.putConfig(AppUtils.configKey, "{\"\":8}");
        AdConfig adConfig = new AdConfig();
        adConfig.load(activity, container, codes::add);
        idle();
        adConfig.load(activity, container, codes::add);
        idle();
        assertEquals(Arrays.asList(1, 12, 3), codes);
        idleFor(31);
        adConfig.load(activity, container, codes::add);
        idle();
        assertEquals(Arrays.asList(1, 12, 3, 1, 12), codes);
    }

    @Test
    public void closeModeChoosesTheCloseViewAndDislike() {
        // Each row holds closeMode, the ad's interaction type, the gravity of box's second child
        // (-1 when there is none), and 1 if a dislike callback is set. For example, mode 2 with
        // type 4 puts a close view top right and sets no dislike, while mode 2 with type 2 sets
        // dislike and adds no close view.
        int[][] cases = {{1, 2, Gravity.TOP | Gravity.RIGHT, 0}, {2, 4, Gravity.TOP | Gravity.RIGHT, 0},
                {2, 2, -1, 1}, {3, 2, Gravity.TOP | Gravity.RIGHT, 1}, {4, 2, Gravity.BOTTOM | Gravity.RIGHT, 1},
                {5, 2, -1, 1}};
        for (int[] c : cases) {
            AdConfig adConfig = new AdConfig();
            adConfig.closeMode = c[0];
            TTNativeExpressAd ad = new TTNativeExpressAd(activity, c[1]);
            FrameLayout box = new FrameLayout(activity);
            ad.setExpressInteractionListener(new ExpressAdListener(adConfig, activity, "", "p", ad, codes::add, "",
                    0L, box, Gravity.CENTER));
            // render calls onRenderSuccess before it returns, so the ad and any close view are
            // already in box when the checks run.
            ad.render();
            int gravity = box.getChildCount() > 1
                    ? ((FrameLayout.LayoutParams) box.getChildAt(1).getLayoutParams()).gravity : -1;
            assertEquals("close view, mode " + c[0], c[2], gravity);
            assertEquals("dislike, mode " + c[0], c[3] == 1, ad.dislikeCallback != null);
            if (c[2] != -1) assertTrue(box.getChildAt(1) instanceof CloseButtonView);
        }
    }

    @Test
    public void dislikeRemovesTheAd() {
        Gs.putConfig(AppUtils.configKey, "{\"\":5}");
        AdConfig adConfig = new AdConfig();
        adConfig.load(activity, container, codes::add);
        idle();
        assertNotNull(adConfig.adView.getParent());
        // Choosing any dislike option detaches the ad view from its parent.
        adConfig.expressAd.dislikeCallback.onSelected(0, "");
        assertNull(adConfig.adView.getParent());
    }

    @Test
    public void twelveOnlyForAMarkedLoadShownWithin5Seconds() {
        AdConfig adConfig = new AdConfig();
        adConfig.markedIds.mark("late");
        TTNativeExpressAd ad = new TTNativeExpressAd(activity, 2);
        // A start six seconds back is outside the 5-second window, so the marked "late" load gives
        // 1 and not 12, yet its mark is still cleared. An unmarked key gives 1 even when shown at
        // once.
        long sixSecondsAgo = SystemClock.elapsedRealtime() - 6000;
        new ExpressAdListener(adConfig, activity, "", "late", ad, codes::add, "", sixSecondsAgo, container, 0)
                .onAdShow(null, 2);
        new ExpressAdListener(adConfig, activity, "", "unmarked", ad, codes::add, "", SystemClock.elapsedRealtime(),
                container, 0).onAdShow(null, 2);
        assertEquals(Arrays.asList(1, 1), codes);
        assertTrue(!adConfig.markedIds.isMarked("late"));
    }

    @Test
    public void clickReportsTheBackupIdWhenAdConfig2IsEnabled() {
        AdConfigHolder2.config.enabled = true;
        AdConfig adConfig = new AdConfig();
        // With AdConfig2 enabled, a click gives 4 and logs a message starting with "click,". The
        // banner stays in container.
        adConfig.loadBanner(activity, "9001", "rule", container, codes::add);
        idle();
        adConfig.adView.performClick();
        assertEquals(Arrays.asList(1, 4), codes);
        assertTrue(reports().get(reports().size() - 1).startsWith("click,"));
        assertSame(container, adConfig.adView.getParent());
    }

    @Test
    public void receivedBannerGoesIntoTheContainer() {
        AdConfigHolder holder = new AdConfigHolder();
        // AdReporter gets onADReceive from the task that loadAD posts. After idle, the banner is
        // in container and code 1 is given.
        holder.bannerView = new UnifiedBannerView(activity, "9001",
                new AdReporter(holder, activity, "9001", codes::add, container));
        holder.bannerView.loadAD();
        idle();
        assertEquals(Arrays.asList(1), codes);
        assertSame(container, holder.bannerView.getParent());
    }

    @Test
    public void holderConfigFailures() {
        AdConfigHolder holder = new AdConfigHolder();
        // Each failing config (type 7, type 0, empty, and not JSON) gives 3. Together they detach
        // the banner already in container and null the field.
        holder.bannerView = new UnifiedBannerView(activity, "9001", null);
        container.addView(holder.bannerView);
        for (String config : new String[]{"{\"\":7}", "{\"\":0}", "", "not json"}) {
            Gs.putConfig(AppUtils.holderKey, config);
            holder.load(activity, container, codes::add);
            idle();
        }
        assertEquals(Arrays.asList(3, 3, 3, 3), codes);
        assertNull(holder.bannerView);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void spaceAndAdConfig2Failures() {
        Gs.putConfig(AppUtils.holderKey, "{\"\":1}");
        // Holder type 1 reads the config under "", where type 0 and text that is not JSON each
        // give 3.
        for (String config : new String[]{"{\"\":0}", "not json"}) {
            Gs.putConfig("", config);
            new AdConfigHolder().load(activity, container, codes::add);
            idle();
        }
        AdCallbackHolder spaceHolder = new AdCallbackHolder(null, activity, "", codes::add, container);
        Gs.putConfig("failing", "{\"\":1}");
        // Rule "7" gives 3 without logging. Rule "none" gives 3 and logs a report ending ",3,".
        // With debug on, the space config's bad text is added after ",3,".
        spaceHolder.loadAd(activity, "7", "failing", container, codes::add);
        idle();
        assertTrue(reports().isEmpty());
        spaceHolder.loadAd(activity, "none", "failing", container, codes::add);
        idle();
        assertEquals(Arrays.asList(3, 3, 3, 3), codes);
        assertTrue(reports().get(0).endsWith(",3,"));
        AdConfigHolder2.config.debug = true;
        Gs.putConfig("failing", "not json");
        spaceHolder.loadAd(activity, "8", "failing", container, codes::add);
        idle();
        assertEquals(Arrays.asList(3, 3, 3, 3, 3), codes);
        assertTrue(reports().get(1).endsWith(",3,not json"));
    }

    @Test
    public void expressAdFailures() {
        // With an empty sdkId, this load, a render failure and configs 0 and 1 each give 3. Only
        // two of these four failures are expected to log a message.
        AdConfig.sdkId = "";
        Gs.putConfig(AppUtils.configKey, "{\"\":8}");
        AdConfig adConfig = new AdConfig();
        adConfig.load(activity, container, codes::add);
        idle();
        new ExpressAdListener(adConfig, activity, "", "p", new TTNativeExpressAd(activity, 2), codes::add, "",
                0L, container, 0).onRenderFail(null, "bad template", 101);
        for (String config : new String[]{"{\"\":0}", "{\"\":1}"}) {
            Gs.putConfig(AppUtils.configKey, config);
            adConfig.load(activity, container, codes::add);
            idle();
        }
        assertEquals(Arrays.asList(3, 3, 3, 3), codes);
        assertEquals(2, reports().size());
    }

    @Test
    public void feedErrorsAndLoadsReachTheRequesterOnce() {
        FeedAdState state = new FeedAdState(new AdCache(),
                new AdSlotHolder(null, activity, "f2", codes::add, 0, 1), "f2");
        // With two expected results, the first error is held back. The load that follows shows its
        // ad at once, and a later error gives no second code.
        state.expectedCount = 2;
        AdSlot slot = new AdSlot();
        slot.sourceId = "f2";
        AdResultHandler handler = new AdResultHandler(state.requester, state, slot, "space");
        handler.onFeedAdLoadError(new MMAdError(1, "first"));
        idle();
        assertTrue(codes.isEmpty());
        MMFeedAd ad = new MMFeedAd("");
        handler.onFeedAdLoaded(Collections.singletonList(ad));
        handler.onFeedAdLoadError(new MMAdError(2, "late"));
        idle();
        assertEquals(Arrays.asList(1), codes);
        assertSame(decor(), ad.view.getParent());
    }
}
