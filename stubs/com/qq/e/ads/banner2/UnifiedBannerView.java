// Stand-in for the GDT banner SDK's view: a load fills it with a plain banner for any position id.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class UnifiedBannerView extends FrameLayout {

    public final String posId;
    private final UnifiedBannerADListener listener;
    public int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        setBackgroundColor(Color.rgb(33, 150, 243));
        new Handler(Looper.getMainLooper()).post(listener::onADReceive);
    }
}
