// Stand-in for TimelyView (com.mbh.timelyview): a TextView showing mm:ss (or hh:mm) of the time set.
package com.mbh.timelyview;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows static text without the library's morphing digits; formats other than FORMAT_MIN_SEC give
 * hours and minutes, and leftover milliseconds are dropped, so 125999 gives 02:05.
 */
public class TimelyShortTimeView extends TextView {
    public static final int FORMAT_MIN_SEC = 2;
    private int mFormat = FORMAT_MIN_SEC;
    private int mSeparatorSize;
    private long mTime;

    public TimelyShortTimeView(Context context) {
        super(context);
    }

    public TimelyShortTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeFormat(int format) {
        mFormat = format;
        render();
    }

    public void setStrokeWidth(float width) {
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(width);
        invalidate();
    }

    /** Size of the ':' in sp. */
    public void setSeperatorsTextSize(int size) {
        mSeparatorSize = size;
        render();
    }

    public void setTime(long millis) {
        mTime = millis;
        render();
    }

    private void render() {
        long seconds = mTime / 1000;
        String text = mFormat == FORMAT_MIN_SEC
                ? String.format("%02d:%02d", seconds / 60, seconds % 60)
                : String.format("%02d:%02d", seconds / 3600, seconds / 60 % 60);
        SpannableString span = new SpannableString(text);
        if (mSeparatorSize > 0) {
            int i = text.indexOf(':');
            span.setSpan(new AbsoluteSizeSpan(mSeparatorSize, true), i, i + 1, 0);
        }
        setText(span);
    }
}
