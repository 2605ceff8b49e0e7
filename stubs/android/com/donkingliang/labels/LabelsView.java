// Stand-in for LabelsView (com.donkingliang.labels): only the members supei calls.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** One TextView per label in a row (supei allows at most 3 labels). */
public class LabelsView extends LinearLayout {

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Labels sit in one row that never wraps and use fixed colors, unlike the library's
     * LabelsView, which wraps onto new lines and reads its styling from XML attributes.
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        for (String label : labels) {
            TextView view = new TextView(getContext());
            view.setText(label);
            view.setTextColor(Color.parseColor("#755EF8"));
            view.setBackgroundColor(Color.parseColor("#F0EDFF"));
            view.setPadding(2 * gap, gap, 2 * gap, gap);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = gap;
            addView(view, params);
        }
    }
}
