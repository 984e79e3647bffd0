/*
 * Gives each Robolectric test a fresh activity whose content view is an empty FrameLayout, and
 * resets the library's static settings before every test. It adds helpers to run the main looper,
 * count plain ad views in a view tree, and read the messages logged under AdConfig2.tag. Each test
 * collects every result code passed to its callbacks in codes, in call order.
 */
package com.dortatix.callbacks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

    Activity activity;
    FrameLayout container;
    final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUpActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The library's settings and state are static: each test starts from the defaults.
        TimeoutChecker.lastTimes.clear();
        // A non-empty id is the default here, and expressAdFailures empties it to reach the
        // failure paths.
        AdConfig.sdkId = "5001";
        AdConfig2 config = AdConfigHolder2.config;
        config.enabled = false;
        config.debug = false;
        config.delayMillis = 0;
        config.templateAds.clear();
        SdkSettings.current.waitForAll = false;
        SettingsManager.getInstance().enabled = false;
        ShadowLog.clear();
    }

    void idle() {
        // idle runs only the tasks due now, such as posted config answers and SDK loads. idleFor
        // also moves the clock forward, so tasks posted with a delay run too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    // The plain views that the stand-in ad networks show, in this tree.
    static int adViews(ViewGroup group) {
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // This is an exact-class match, so subclasses like CloseButtonView, TextView or
            // layouts are not counted, while every ViewGroup is still searched.
            if (child.getClass() == View.class) count++;
            if (child instanceof ViewGroup) count += adViews((ViewGroup) child);
        }
        return count;
    }

    List<String> reports() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdConfig2.tag)) messages.add(item.msg);
        return messages;
    }
}
