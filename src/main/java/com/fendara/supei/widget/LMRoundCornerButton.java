/*
 * Gives a button a pill shape. At construction, a plain color background from the style or XML is
 * swapped for a GradientDrawable of the same color, and on each size change its corner radius is
 * set to half the height.
 */
package com.fendara.supei.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 圆角按钮：把纯色背景换成两端半圆的同色背景
 */
public class LMRoundCornerButton extends Button {

    public LMRoundCornerButton(Context context) {
        this(context, null);
    }

    public LMRoundCornerButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LMRoundCornerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any other background, such as a selector or an image, is kept as it is and so is not
        // rounded.
        if (getBackground() instanceof ColorDrawable) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(((ColorDrawable) getBackground()).getColor());
            setBackground(background);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height makes both short ends full semicircles; for example, a 48 px tall button
        // gets a 24 px radius.
        if (getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) getBackground()).setCornerRadius(h / 2f);
        }
    }
}
