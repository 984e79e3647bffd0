/*
 * Load state for feed ads. It adds nothing to AdLoadState.
 */
package com.dortatix.callbacks;

public final class FeedAdState extends AdLoadState {

    public FeedAdState(AdCache cache, AdReporter requester, String sourceId) {
        super(cache, requester, sourceId);
    }
}
