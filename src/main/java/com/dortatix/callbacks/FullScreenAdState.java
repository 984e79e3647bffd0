/*
 * Load state for full-screen and interstitial loads. It adds nothing to AdLoadState.
 */
package com.dortatix.callbacks;

public final class FullScreenAdState extends AdLoadState {

    public FullScreenAdState(AdCache cache, AdReporter requester, String sourceId) {
        super(cache, requester, sourceId);
    }
}
