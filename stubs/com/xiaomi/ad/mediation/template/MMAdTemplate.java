// Stand-in for the Xiaomi mediation SDK's template ad loader: a load fills one ad for any unit id.
package com.xiaomi.ad.mediation.template;

import android.os.Handler;
import android.os.Looper;

public final class MMAdTemplate {

    public interface TemplateAdListener {
        void onTemplateAdLoaded(MMTemplateAd ad);
    }

    public final String unitId;

    public MMAdTemplate(String unitId) {
        this.unitId = unitId;
    }

    public void load(TemplateAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onTemplateAdLoaded(new MMTemplateAd("")));
    }
}
