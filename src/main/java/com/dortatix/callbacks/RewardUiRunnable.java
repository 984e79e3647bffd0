/*
 * Timeout task of a reward load. It delivers from the reward cache once, and does nothing if the
 * load has already finished.
 */
package com.dortatix.callbacks;

public final class RewardUiRunnable implements Runnable {

    public final RewardAdState state;
    public final int kind;

    public RewardUiRunnable(RewardAdState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.deliver(state.cache.rewardAds);
    }
}
