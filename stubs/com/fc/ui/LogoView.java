// Stand-in for the outside UI package's logo view, whose art is missing: a plain solid circle.
package com.fc.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class LogoView extends View {

    public LogoView(Context context) {
        super(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.rgb(255, 87, 34));
        setBackground(circle);
    }
}
