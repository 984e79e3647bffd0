// Stand-in for the Xiaomi mediation SDK's reward video loader: a load fills one ad for any unit id.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

public final class MMAdRewardVideo {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public final String unitId;

    public MMAdRewardVideo(String unitId) {
        this.unitId = unitId;
    }

    public void load(RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd("")));
    }
}
