/*
 * Turns a throwable into its stack trace text using Log.getStackTraceString.
 */
package com.dortatix.callbacks;

import android.util.Log;

public final class DebugUtils {

    public static String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
