// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework): only the members supei calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

/** A bottom dialog: cancel / title / submit bar over the list of options; submit reports the chosen one. */
public class OptionPicker {
    private final Activity mActivity;
    private final String[] mItems;
    private int mSelected;
    private int mTopBackgroundColor = Color.WHITE, mTopHeight = 40, mTopLineColor = Color.LTGRAY, mTopLineHeight = 1;
    private CharSequence mTitle = "";
    private int mTitleColor = Color.BLACK, mTitleSize = 15;
    private int mCancelColor = Color.BLACK, mCancelSize = 13, mSubmitColor = Color.BLACK, mSubmitSize = 13;
    private int mFocusColor = Color.BLACK, mNormalColor = Color.GRAY, mBackgroundColor = Color.WHITE;
    private WheelView.DividerConfig mDivider;
    private boolean mCanceledOnTouchOutside;
    private OnOptionPickListener mListener;
    private Dialog mDialog;

    public static abstract class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        mActivity = activity;
        mItems = items;
    }

    // A list never cycles.
    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setTopBackgroundColor(int color) {
        mTopBackgroundColor = color;
    }

    public void setTopHeight(int dp) {
        mTopHeight = dp;
    }

    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    public void setTopLineHeight(int dp) {
        mTopLineHeight = dp;
    }

    public void setTitleText(CharSequence title) {
        mTitle = title;
    }

    public void setTitleTextColor(int color) {
        mTitleColor = color;
    }

    public void setTitleTextSize(int sp) {
        mTitleSize = sp;
    }

    public void setCancelTextColor(int color) {
        mCancelColor = color;
    }

    public void setCancelTextSize(int sp) {
        mCancelSize = sp;
    }

    public void setSubmitTextColor(int color) {
        mSubmitColor = color;
    }

    public void setSubmitTextSize(int sp) {
        mSubmitSize = sp;
    }

    public void setTextColor(int focusColor, int normalColor) {
        mFocusColor = focusColor;
        mNormalColor = normalColor;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        mDivider = config;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setSelectedIndex(int index) {
        mSelected = index;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mListener = listener;
    }

    public void show() {
        float dp = mActivity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mBackgroundColor);

        LinearLayout top = new LinearLayout(mActivity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(mTopBackgroundColor);
        TextView cancel = text("取消", mCancelColor, mCancelSize, dp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = text("确定", mSubmitColor, mSubmitSize, dp);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onOptionPicked(mSelected, mItems[mSelected]);
                }
            }
        });
        top.addView(cancel);
        top.addView(text(mTitle, mTitleColor, mTitleSize, dp), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        root.addView(top, ViewGroup.LayoutParams.MATCH_PARENT, (int) (mTopHeight * dp));
        View line = new View(mActivity);
        line.setBackgroundColor(mTopLineColor);
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, (int) (mTopLineHeight * dp));

        // The options appear in a plain ListView, where a tap marks the choice and submit reports
        // it. AndroidPicker's OptionPicker shows them on a scrolling wheel instead.
        ListView list = new ListView(mActivity);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(position == mSelected ? mFocusColor : mNormalColor);
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected = position;
                adapter.notifyDataSetChanged();
            }
        });
        if (mDivider != null) {
            ColorDrawable color = new ColorDrawable(mDivider.color);
            color.setAlpha(mDivider.alpha);
            int inset = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * mDivider.ratio);
            list.setDivider(new InsetDrawable(color, inset, 0, inset, 0));
            list.setDividerHeight(1);
        }
        list.setSelection(mSelected);
        root.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * dp));

        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private TextView text(CharSequence value, int color, int sp, float dp) {
        TextView view = new TextView(mActivity);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        return view;
    }
}
