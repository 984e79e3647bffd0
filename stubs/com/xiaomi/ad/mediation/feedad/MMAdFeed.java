// Stand-in for the Xiaomi mediation SDK's feed ad loader: a load fills one ad for any unit id.
package com.xiaomi.ad.mediation.feedad;

import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public final class MMAdFeed {

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    public final String unitId;

    public MMAdFeed(String unitId) {
        this.unitId = unitId;
    }

    public void load(FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(""))));
    }
}
