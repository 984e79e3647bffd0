/*
 * A shared helper that adds a new full-width, wrap-content FrameLayout to parent at the given
 * gravity and returns it. It uses FrameLayout.LayoutParams, so parent should be a layout that
 * accepts those, such as a FrameLayout.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class LayoutHelper {

    private static final LayoutHelper instance = new LayoutHelper();

    public static LayoutHelper getInstance() {
        return instance;
    }

    public ViewGroup createContainer(Activity activity, int gravity, ViewGroup parent) {
        FrameLayout container = new FrameLayout(activity);
        parent.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return container;
    }
}
