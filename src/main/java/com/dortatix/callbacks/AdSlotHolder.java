package com.dortatix.callbacks;

import android.app.Activity;

import com.android.gs.mi.AdCallback;

/** Requester of an AdManager feed or reward load (mode 1: feed, 0: reward). */
public final class AdSlotHolder extends AdReporter {

    public final int timeout;
    public final int mode;

    public AdSlotHolder(AdConfigHolder holder, Activity activity, String sourceId, AdCallback callback,
                        int timeout, int mode) {
        super(holder, activity, sourceId, callback, null);
        this.timeout = timeout;
        this.mode = mode;
    }
}
