// Stand-in for an ad of the Xiaomi mediation SDK.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import com.xiaomi.ad.mediation.sdk.qb;

public final class MMFullScreenInterstitialAd extends qb {

    public MMFullScreenInterstitialAd(String weight) {
        super(weight);
    }
}
