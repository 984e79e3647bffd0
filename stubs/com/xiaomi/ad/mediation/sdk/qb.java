// Stand-in for the Xiaomi mediation SDK's loaded ad: a weight, and a plain view that it shows where it is told.
package com.xiaomi.ad.mediation.sdk;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class qb {

    private final String weight;
    public View view;

    public qb(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void show(ViewGroup parent) {
        view = new View(parent.getContext());
        view.setBackgroundColor(Color.rgb(255, 193, 7));
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
