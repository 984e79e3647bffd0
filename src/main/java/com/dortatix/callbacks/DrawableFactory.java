/*
 * Builds a GradientDrawable filled with one color, keeping the default rectangle shape, with no
 * stroke or corner radius.
 */
package com.dortatix.callbacks;

import android.graphics.drawable.GradientDrawable;

public final class DrawableFactory {

    public static GradientDrawable create(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }
}
