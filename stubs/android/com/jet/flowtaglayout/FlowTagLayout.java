// Stand-in for FlowTagLayout (com.jet.flowtaglayout): only the members supei calls.
package com.jet.flowtaglayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Lays its tags out in wrapping rows; child i is tag i. Selection is left to the listener. */
public class FlowTagLayout extends ViewGroup {
    /**
     * Places tags left to right and starts a new row when the next tag would pass the right
     * padding, unless it is first in its row; flow gives the height in onMeasure and sets
     * positions in onLayout, and addTags appends, so click positions continue on.
     */
    private final int mGap;
    private OnTagClickListener mListener;

    public interface OnTagClickListener {
        void tagClick(int position);
    }

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void addTags(List<String> tags) {
        for (String tag : tags) {
            final int position = getChildCount();
            TextView child = new TextView(getContext());
            child.setText(tag);
            child.setTextColor(Color.DKGRAY);
            child.setBackgroundColor(Color.WHITE);
            child.setPadding(2 * mGap, mGap, 2 * mGap, mGap);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.tagClick(position);
                    }
                }
            });
            addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    // Walks the children row by row; returns the height they need.
    private int flow(int width, boolean place) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + mGap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight + getPaddingBottom();
    }
}
