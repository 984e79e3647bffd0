/*
 * Timeout task of a full-screen or interstitial load. It delivers the first cached full-screen
 * entry for the source, or sends 3, unless the load has already finished.
 */
package com.dortatix.callbacks;

public final class FullScreenUiRunnable implements Runnable {

    public final FullScreenAdState state;
    public final int kind;

    public FullScreenUiRunnable(FullScreenAdState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.deliver(state.cache.fullScreenAds);
    }
}
