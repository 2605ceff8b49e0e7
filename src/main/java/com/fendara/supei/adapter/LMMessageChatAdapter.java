/*
 * Lists the answers of one QABean as single-text rows, each showing an answer's context string;
 * setData swaps the bean and refreshes the list.
 */
package com.fendara.supei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendara.supei.R;
import com.fendara.supei.bean.QABean;
import com.fendara.supei.bean.ShowQABean;

public class LMMessageChatAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mInflater;

    private TextView mTitleTextView;

    private QABean mQABean;

    public LMMessageChatAdapter(Context context, QABean list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mQABean = list;
    }

    public void setData(QABean bean) {
        this.mQABean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows when there is no bean or the bean has no answer list.
        return mQABean == null || mQABean.answer == null ? 0 : mQABean.answer.size();
    }

    @Override
    public Object getItem(int i) {
        return mQABean.answer.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ShowQABean answer = mQABean.answer.get(position);

        // Each call inflates a new row rather than reusing contentView, so mTitleTextView ends up
        // holding the text view of the last row built.
        contentView = mInflater.inflate(R.layout.message_xin_list_item, null);
        mTitleTextView = contentView.findViewById(R.id.xinTitleButton);

        mTitleTextView.setText(answer.context);
        return contentView;
    }

}
