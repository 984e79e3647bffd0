// Stand-in for an ad of the Xiaomi mediation SDK.
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.sdk.qb;

public final class MMTemplateAd extends qb {

    public MMTemplateAd(String weight) {
        super(weight);
    }
}
