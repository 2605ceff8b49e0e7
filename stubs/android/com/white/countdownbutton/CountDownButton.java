// Stand-in for CountDownButton (com.white.countdownbutton): a Button that counts down 60 s after a click.
package com.white.countdownbutton;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownButton extends Button {
    private CountDownTimer mTimer;
    private CharSequence mText;
    private boolean mWantEnabled;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean enabled = isEnabled();
        boolean handled = super.performClick();
        if (enabled && mTimer == null) {
            mText = getText();
            mWantEnabled = true;
            super.setEnabled(false);
            mTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setText((millisUntilFinished + 999) / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    mTimer = null;
                    setText(mText);
                    CountDownButton.super.setEnabled(mWantEnabled);
                }
            }.start();
        }
        return handled;
    }

    // while counting down, the requested state is applied when the count ends
    @Override
    public void setEnabled(boolean enabled) {
        mWantEnabled = enabled;
        if (mTimer == null) {
            super.setEnabled(enabled);
        }
    }
}
