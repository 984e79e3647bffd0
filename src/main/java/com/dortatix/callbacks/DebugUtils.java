package com.dortatix.callbacks;

import android.util.Log;

public final class DebugUtils {

    public static int level;

    public static String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
