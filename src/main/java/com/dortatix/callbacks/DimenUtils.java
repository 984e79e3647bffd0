/*
 * Converts a value in the given TypedValue unit, such as dip or sp, to pixels for the context's
 * display.
 */
package com.dortatix.callbacks;

import android.content.Context;
import android.util.TypedValue;

public final class DimenUtils {

    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
