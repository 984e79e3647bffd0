package com.dortatix.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.sdk.qb;

import java.util.List;
import java.util.Map;

/** One load of ads for a requester: what the feed, reward and full-screen states share. */
public abstract class AdLoadState {

    public final AdCache cache;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdReporter requester;
    public final String sourceId;
    public int expectedCount = 1;
    public int loadedCount;
    public boolean hasWeight;
    public boolean finished;
    public MMAdError lastError;

    protected AdLoadState(AdCache cache, AdReporter requester, String sourceId) {
        this.cache = cache;
        this.requester = requester;
        this.sourceId = sourceId;
    }

    // Once per load: the best cached ad of this load goes to the requester, else its failure.
    void deliver(Map<String, List<Object>> ads) {
        if (finished) return;
        finished = true;
        List<Object> loaded = ads.get(sourceId);
        if (loaded != null && !loaded.isEmpty()) {
            requester.show((qb) loaded.remove(0));
        } else {
            requester.callback.result(3);
        }
    }
}
