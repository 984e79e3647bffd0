/*
 * Keeps loaded entries by kind, each map keyed by source id. AdLoadState.deliver takes entries
 * from the front of these lists.
 */
package com.dortatix.callbacks;

import java.util.LinkedHashMap;
import java.util.List;

// Loaded ads by source id.
public final class AdCache {

    public final LinkedHashMap<String, List<Object>> feedAds = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Object>> rewardAds = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<Object>> fullScreenAds = new LinkedHashMap<>();
}
