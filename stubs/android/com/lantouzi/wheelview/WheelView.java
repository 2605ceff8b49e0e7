// Stand-in for lantouzi WheelView (com.lantouzi.wheelview): only the members supei calls.
package com.lantouzi.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A horizontal row of items; tapping an item selects it and centres it. */
public class WheelView extends HorizontalScrollView {
    /**
     * Shows the items in one scrolling row with the selected one larger and coloured; selection
     * changes only on a tap or selectIndex, never on dragging, unlike the library's wheel, which
     * selects where scrolling settles.
     */
    private final LinearLayout mRow;
    private int mSelected;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRow);
    }

    public void setItems(List<String> items) {
        mRow.removeAllViews();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectIndex(index);
                }
            });
            mRow.addView(item);
        }
        selectIndex(0);
    }

    public void selectIndex(int index) {
        mSelected = index;
        for (int i = 0; i < mRow.getChildCount(); i++) {
            TextView item = (TextView) mRow.getChildAt(i);
            item.setTextColor(i == index ? Color.parseColor("#755EF8") : Color.parseColor("#999999"));
            item.setTextSize(i == index ? 20 : 15);
        }
        post(new Runnable() {
            @Override
            public void run() {
                View item = mRow.getChildAt(mSelected);
                if (item != null) {
                    smoothScrollTo(item.getLeft() + item.getWidth() / 2 - getWidth() / 2, 0);
                }
            }
        });
    }

    public int getSelectedPosition() {
        return mSelected;
    }
}
