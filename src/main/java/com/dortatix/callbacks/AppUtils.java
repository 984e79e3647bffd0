package com.dortatix.callbacks;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;

import com.android.gs.mi.AdCallback;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public final class AppUtils {

    // Gs keys of the AdConfigHolder and AdConfig configs.
    public static String holderKey = "ad_holder";
    public static String configKey = "ad_config";
    // Activities, by class name, over which no overlay is shown.
    public static final Set<String> excludedActivities = new HashSet<>();
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    // Hidden strings stay hidden: the bytes are handed back as they stand.
    public static String decodeString(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static int dpToPx(Activity activity, int dp) {
        return (int) (activity.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public static long parseWeight(String weight) {
        try {
            return Long.parseLong(weight.trim());
        } catch (Throwable t) {
            return 0L;
        }
    }

    public static void postResult(AdCallback callback, int code, Handler handler) {
        handler.post(new CallbackRunnable(callback, code, 0));
    }

    // Display mode 1 turns the activity to landscape, 2 to portrait; others leave it as it is.
    public static void applyDisplayMode(Activity activity, int mode) {
        if (mode == 1 || mode == 2) {
            activity.setRequestedOrientation(mode == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ScreenState.getInstance().landscape = mode == 1;
        }
    }

    public static boolean isExcludedActivity(Activity activity, String className) {
        return excludedActivities.contains(className);
    }

    public static void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public static Activity getTopActivity() {
        Activity activity = topActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
