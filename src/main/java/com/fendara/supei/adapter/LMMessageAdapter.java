/*
 * Fills an inbox list with one row per conversation model: nickname, a preview of the latest
 * message, an avatar, an unread badge and a formatted send time. Image, audio and video content,
 * as judged by MsgUtils.msgType, is previewed as a bracketed label. The typeId decides between the
 * system icon and a Glide-loaded avatar, and it also sets the subtitle colour and whether the tip
 * icon shows. setData supplies the list and refreshes it.
 */
package com.fendara.supei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.bean.MsgType;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.utils.LMChatMsgDateUtils;
import com.fendara.supei.utils.MsgUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LMMessageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private TextView mTVTitle;
    private TextView mTVTime;
    private TextView mTVSubTitle;
    private TextView mTVBadgeView;
    private ImageView mTipImg;
    private CircleImageView mAvatar;
    private List<LMMsgInboxModel> mData;
    RequestOptions options;

    public LMMessageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        options = new RequestOptions()
                .placeholder(R.drawable.mine_default_avatar)
                .error(R.drawable.mine_default_avatar);
    }

    public void setData(List<LMMsgInboxModel> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mData != null && i < mData.size() ? mData.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; BaseAdapter's default hasStableIds() is false, so ListView does
        // not rely on it.
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        LMMsgInboxModel model = mData.get(position);

        // A fresh row is inflated on every call and the recycled view is not reused. The view
        // fields below are overwritten each time and point at the row built last.
        contentView = mInflater.inflate(R.layout.message_list_item, null);
        mTVTitle = contentView.findViewById(R.id.msgTitle);
        mTVSubTitle = contentView.findViewById(R.id.msgSubtitle);
        mTVBadgeView = contentView.findViewById(R.id.msgBadge);
        mTVTime = contentView.findViewById(R.id.msgTimeDesp);
        mAvatar = contentView.findViewById(R.id.msgAvatar);
        mTipImg = contentView.findViewById(R.id.tipImg);

        /**
         * 最新一条消息
         */
        mTVTitle.setText(model.receiveNickname);
        MsgType type = MsgUtils.msgType(model.content);
        if (type.equals(MsgType.IMG)) {
            mTVSubTitle.setText("[图片]");
        } else if (type.equals(MsgType.MP3)) {
            mTVSubTitle.setText("[音频]");
        } else if (type.equals(MsgType.MP4)) {
            mTVSubTitle.setText("[视频]");
        } else {
            mTVSubTitle.setText(model.content);
        }
        mTVSubTitle.setTextColor(Color.parseColor("#ff0000"));
        mTipImg.setVisibility(View.GONE);

        // The subtitle ends up this grey unless the message is a QA type, which turns it #ff3333.
        // The colour is applied after the avatar branch, so that choice decides it.
        int unreadColor = Color.parseColor("#999999");

        /**
         * 头像
         */
        if (model != null) {

            // Admin and notice messages show the built-in system icon and skip the colour and tip
            // rules. Other messages load the peer icon, with the default avatar as placeholder and
            // fallback.
            if (MsgUtils.isAdminMsg(model.typeId) || MsgUtils.isNoticeMsg(model.typeId)) {
                mAvatar.setImageResource(R.mipmap.system_icon);
            } else {
                Glide.with(LMApplication.getContext()).load(model.receiveIcon).apply(options).into(mAvatar);

                if (MsgUtils.isQAMsg(model.typeId)) {
                    unreadColor = Color.parseColor("#ff3333");
                } else if (!MsgUtils.isWriteMsg(model.typeId) && MsgUtils.isLikeBoth(model.typeId)) {
                    mTipImg.setVisibility(View.VISIBLE);
                }

            }
        }

        mTVSubTitle.setTextColor(unreadColor);

        /**
         * 未读数量
         */
        mTVBadgeView.setVisibility(View.VISIBLE);
        // The badge hides but keeps its space for empty or "0" counts. Any count of three or more
        // characters shows "99+", e.g. "100" or "120", while "7" or "42" show as they are.
        if (!TextUtils.isEmpty(model.unreadCount) && !model.unreadCount.equals("0")) {
            if (model.unreadCount.length() >= 3) {
                mTVBadgeView.setText("99+");
            } else {
                mTVBadgeView.setText(model.unreadCount);
            }
        } else {
            mTVBadgeView.setVisibility(View.INVISIBLE);
        }

        // sendTime is a numeric string, parsed to a long for the date formatter.
        String date = LMChatMsgDateUtils.getNewChatTime(Long.parseLong(model.sendTime));
        mTVTime.setText(date);

        return contentView;
    }

}
