/*
 * Timeout task of a feed load. It delivers from the feed cache and does nothing if the load has
 * already finished.
 */
package com.dortatix.callbacks;

public final class FeedUiRunnable implements Runnable {

    public final FeedAdState state;
    public final int kind;

    public FeedUiRunnable(FeedAdState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.deliver(state.cache.feedAds);
    }
}
