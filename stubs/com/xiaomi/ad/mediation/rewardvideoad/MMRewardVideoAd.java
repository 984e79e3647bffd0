// Stand-in for an ad of the Xiaomi mediation SDK.
package com.xiaomi.ad.mediation.rewardvideoad;

import com.xiaomi.ad.mediation.sdk.qb;

public final class MMRewardVideoAd extends qb {

    public MMRewardVideoAd(String weight) {
        super(weight);
    }
}
