// Stand-in for an ad of the Xiaomi mediation SDK.
package com.xiaomi.ad.mediation.feedad;

import com.xiaomi.ad.mediation.sdk.qb;

public final class MMFeedAd extends qb {

    public MMFeedAd(String weight) {
        super(weight);
    }
}
