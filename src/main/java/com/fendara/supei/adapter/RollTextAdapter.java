/*
 * Drives a looping text ticker. A small list of strings looks endless because the item count is
 * inflated and positions wrap with a modulo. Each row colours the text between "】" and "完成" with
 * the theme's primary colour. Item clicks go to an empty listener, so they do nothing.
 */
package com.fendara.supei.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendara.supei.R;

/**
 * 跑马灯效果
 */
public class RollTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Activity mActivity;

    public RollTextAdapter(Activity activity) {
        super(R.layout.item_roll_texts, null);
        this.mActivity = activity;
        setOnItemClickListener(itemClickListener);
    }


    // 点击无效
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        }
    };

    @Nullable
    @Override
    public String getItem(int position) {
        if (position >= 0) {
            // Wraps the position into the data; e.g. with three strings, position 7 maps to index
            // 1.
            return mData.get(position % mData.size());
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // With an empty view present, position 0 and anything past 2 are empty-view rows, and
        // positions 1 and 2 are footers. Otherwise headers come first and the remaining positions
        // are offset by the header count.
        if (getEmptyViewCount() == 1) {
            switch (position) {
                case 0:
                    return BaseQuickAdapter.EMPTY_VIEW;
                case 1:
                    return BaseQuickAdapter.FOOTER_VIEW;
                case 2:
                    return BaseQuickAdapter.FOOTER_VIEW;
                default:
                    return BaseQuickAdapter.EMPTY_VIEW;
            }
        }
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return BaseQuickAdapter.HEADER_VIEW;
        } else {
            return getDefItemViewType(position - numHeaders);
        }
    }

    // Large count so the list appears to scroll endlessly; none before the data is set
    @Override
    public int getItemCount() {
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SpannableString spannableString = new SpannableString(item);
        // The span starts just after the first "】" (index 0 if there is none) and ends at the
        // first "完成"; e.g. "【a】bc完成" colours "bc".
        spannableString.setSpan(new ForegroundColorSpan(getColorPrimary()), item.indexOf("】") + 1, item.indexOf("完成"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_cycle, spannableString);
    }

    public int getColorPrimary() {

        // Without an activity the colour int is 0, which is fully transparent.
        if (mActivity == null) {
            return 0;
        }
        TypedValue typedValue = new TypedValue();
        mActivity.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }
}
