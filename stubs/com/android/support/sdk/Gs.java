// Stand-in for the outside config service Gs: the server side puts a config under a key,
// and the project asks for it; the answer comes on the main looper.
package com.android.support.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class Gs {

    public interface ConfigCallback {
        void onResult(String config);
    }

    private static final Map<String, String> configs = new HashMap<>();

    public static void putConfig(String key, String config) {
        configs.put(key, config);
    }

    public static void getConfig(String key, ConfigCallback callback) {
        String config = configs.containsKey(key) ? configs.get(key) : "";
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(config));
    }
}
