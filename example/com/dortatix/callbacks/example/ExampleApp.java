/*
 * Runs the two entry points under Robolectric, with a single activity, a FrameLayout as its
 * content view, and a callback that prints each result code. Each of the three runs stores a
 * config with Gs.putConfig under the key its entry point uses, starts a load into the container,
 * then drains the main looper and prints the view trees of the container and of the window's decor
 * view. Nothing removes views between runs, so the container and window trees printed later can
 * still hold views added by an earlier run.
 */
package com.dortatix.callbacks.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.dortatix.callbacks.AdConfig;
import com.dortatix.callbacks.AdConfigHolder;
import com.dortatix.callbacks.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: the app's and the config server's part, with Robolectric as the Android host.
 * Run it with: mvn -q test -Dtest=ExampleApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdCallback callback = code -> System.out.println("  code " + code);
        // AdConfig reads this static field when it builds each ExpressAdListener, so it has to be
        // set before that load starts.
        AdConfig.sdkId = "5001";

        System.out.println("AdConfigHolder, config {\"\":3}: a feed ad");
        // The config goes in under holderKey, the same key that AdConfigHolder.load then passes to
        // Gs.getConfig, so it has to be stored before load is called.
        Gs.putConfig(AppUtils.holderKey, "{\"\":3}");
        new AdConfigHolder().load(activity, container, callback);
        show(activity, container);

        System.out.println("AdConfig, config {\"\":8}: an express ad over the activity");
        Gs.putConfig(AppUtils.configKey, "{\"\":8}");
        new AdConfig().load(activity, container, callback);
        show(activity, container);

        System.out.println("AdConfigHolder, empty config");
        Gs.putConfig(AppUtils.holderKey, "");
        new AdConfigHolder().load(activity, container, callback);
        show(activity, container);
    }

    private static void show(Activity activity, ViewGroup container) {
        // Runs the tasks already due on the main looper, so work the loads posted there has run
        // before the trees are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  container: " + tree(container));
        System.out.println("  window: " + tree(activity.getWindow().getDecorView()));
    }

    /**
     * Prints a view's simple class name and then, for a ViewGroup with children, each child in
     * brackets, recursing into the children. For example, a FrameLayout holding a LinearLayout
     * that holds a TextView prints FrameLayout[LinearLayout[TextView]].
     */
    private static String tree(View view) {
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            text.append('[');
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(i > 0 ? ", " : "").append(tree(group.getChildAt(i)));
            }
            text.append(']');
        }
        return text.toString();
    }
}
