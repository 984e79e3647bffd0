package com.dortatix.callbacks;

import android.view.View;
import android.widget.LinearLayout;

/** Shows the notice's bottom panel once its delay has passed. */
public final class DismissRunnable implements Runnable {

    public final AdResultHandler handler;
    public final LinearLayout panel;

    public DismissRunnable(AdResultHandler handler, LinearLayout panel) {
        this.handler = handler;
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.setVisibility(View.VISIBLE);
    }
}
