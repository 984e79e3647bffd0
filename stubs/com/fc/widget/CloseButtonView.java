// Stand-in for the outside UI package's close button, whose art is missing: a plain dark circle
// that turns red while pressed, with an "X" on it.
package com.fc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.TextView;

public final class CloseButtonView extends TextView {

    public CloseButtonView(Context context) {
        super(context);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, circle(Color.rgb(211, 47, 47)));
        states.addState(new int[0], circle(Color.rgb(66, 66, 66)));
        setBackground(states);
        setText("X");
        setContentDescription("Close");
        setTextColor(Color.WHITE);
        setTextSize(8);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }
}
