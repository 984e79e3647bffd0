/*
 * Load state for reward video loads. It adds nothing to AdLoadState.
 */
package com.dortatix.callbacks;

public final class RewardAdState extends AdLoadState {

    public RewardAdState(AdCache cache, AdReporter requester, String sourceId) {
        super(cache, requester, sourceId);
    }
}
