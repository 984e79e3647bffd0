package com.dortatix.callbacks;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class TimeoutChecker {

    static final Map<String, Long> lastTimes = new HashMap<>();

    // True, noting the time, when interval ms have passed since the last true for this key.
    public static synchronized boolean check(String key, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(key);
        if (last != null && now - last < interval) {
            return false;
        }
        lastTimes.put(key, now);
        return true;
    }
}
