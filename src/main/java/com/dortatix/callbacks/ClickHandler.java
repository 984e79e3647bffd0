/*
 * A single click listener that does one of two things, depending on which constructor built it.
 * Built with an ExpressAdListener, it closes that express ad through DislikeCallback.close. Built
 * with an activity, it calls dismissDialog on the shared AdResultHandler instance.
 */
package com.dortatix.callbacks;

import android.app.Activity;
import android.view.View;

/** Closes the notice (its underlined text), or an express ad (its close view). */
public final class ClickHandler implements View.OnClickListener {

    public final Activity activity;
    public final ExpressAdListener listener;

    public ClickHandler(Activity activity) {
        this.activity = activity;
        this.listener = null;
    }

    public ClickHandler(ExpressAdListener listener) {
        this.activity = null;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            DislikeCallback.close(listener);
        } else {
            AdResultHandler.getInstance().dismissDialog();
        }
    }
}
