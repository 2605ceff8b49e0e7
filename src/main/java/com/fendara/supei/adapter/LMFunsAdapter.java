/*
 * Shows user cards in a RecyclerView. Every card image is sized to half the screen width less 30,
 * with a 165:200 width-to-height ratio. Cards from position mVisiableNum onward get a blurred
 * image, a mask overlay and isLock set; earlier cards show the clear image. The distance label
 * falls back to a value computed from the user id when the given distance is empty, equals the
 * literal 保密, or location is off.
 */
package com.fendara.supei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.model.LMUserModel;
import com.fendara.supei.utils.DensityUtils;
import com.fendara.supei.utils.GlideRoundTransform;
import com.fendara.supei.utils.LMImageUrlBlurUtils;
import com.fendara.supei.utils.UserUtil;

import java.util.List;

public class LMFunsAdapter extends RecyclerView.Adapter<LMFunsAdapter.LMFunsViewHolder> {
    private List<LMUserModel.LMUserItem> data;
    private Context mContext;
    /**
     * Count of cards shown unlocked; positions at or beyond it are blurred and masked.
     */
    private int mVisiableNum;

    private LMOnItemClickListener mClickListener;

    /**
     * Column width from the screen width; a width of 1080 gives 525.0.
     */
    double width = (LMApplication.SCREEN_WIDTH - 30)  / 2.0;
    double height;
    RequestOptions options;

    public LMFunsAdapter(List<LMUserModel.LMUserItem> model, Integer visiableNum, Context context) {
        this.data = model;
        this.mContext = context;
        mVisiableNum = visiableNum;
        // Height keeps a 200:165 ratio to width. A width of 525 gives about 636.4, since the
        // density factor in both dp2px calls cancels apart from rounding.
        height = ( DensityUtils.dp2px(mContext,200) * width ) / DensityUtils.dp2px(mContext,165);
        // Glide fits each image inside the box, applies the rounded-corner transform, and decodes
        // at the truncated card size, for example 525 by 636.
        options = new RequestOptions().transforms(new FitCenter(), new GlideRoundTransform(mContext))
                .override((int)width, (int)height);
    }

    /**
     * Only swaps the list; the caller must notify the adapter for the change to show.
     */
    public void setData(List<LMUserModel.LMUserItem> data) {
        this.data = data;
    }

    /**
     * Changes the lock threshold without redrawing; rows already bound keep their old lock state
     * until rebound.
     */
    public void setVisiableNum(int visiableNum) {
        mVisiableNum = visiableNum;
    }

    @Override
    public LMFunsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.funs_card_item, viewGroup, false);
        
        // The listener is copied into each holder when it is created, so setOnItemClickListener
        // must be called before any holder exists.
        return new LMFunsViewHolder(view, mClickListener);
    }

    @Override
    public void onBindViewHolder(LMFunsViewHolder holder, int position) {
        LMUserModel.LMUserItem item = data.get(position);
        // The image and the mask receive the same size, so the mask covers the image exactly.
        ViewGroup.LayoutParams params = holder.beautyImage.getLayoutParams();
        params.width = (int)width;
        params.height = (int)height;
        holder.beautyImage.setLayoutParams(params);
        holder.coverMaskView.setLayoutParams(params);

        holder.beautyImage.setMaxWidth((int)width);
        holder.beautyImage.setMaxHeight((int)height);
        holder.beautyImage.setMinimumWidth((int)width);
        holder.beautyImage.setMinimumHeight((int)height);

        holder.coverMaskView.setMaxWidth((int)width);
        holder.coverMaskView.setMaxHeight((int)height);
        holder.coverMaskView.setMinimumWidth((int)width);
        holder.coverMaskView.setMinimumHeight((int)height);

        // A user with no images gives a null URL, so Glide is asked to load nothing.
        String url = item.images == null || item.images.isEmpty() ? null : item.images.get(0).url;
        // With mVisiableNum 4, positions 0 to 3 are clear and 4 onward are locked. isLock is
        // written back onto the item on each bind.
        if (position >= mVisiableNum ) {
            Glide.with(mContext).load(LMImageUrlBlurUtils.blurUrl(url)).thumbnail(0.20f).apply(options).into(holder.beautyImage);
            Glide.with(mContext).load(R.mipmap.fun_card_mask).into(holder.coverMaskView);
            holder.coverMaskView.setVisibility(View.VISIBLE);
            item.isLock = true;
        }
        else {
            Glide.with(mContext).load(url).apply(options).into(holder.beautyImage);
            holder.coverMaskView.setVisibility(View.GONE);
            item.isLock = false;
        }

        holder.nameTv.setText(item.nickname);
        holder.tvAge.setText(item.age);

        holder.tvDistance.setText(item.distance);

        // Any one of these conditions replaces the label with UserUtil's value. parseLong throws
        // NumberFormatException when userId is not numeric.
        if (TextUtils.isEmpty(holder.tvDistance.getText())
                ||"保密".contentEquals(holder.tvDistance.getText())
                || !LMApplication.isLocation()) {

            holder.tvDistance.setText(UserUtil.uDistance(Long.parseLong(item.userId)));
        }
    }

    public void setOnItemClickListener(LMOnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    static class LMFunsViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener{

        private LMOnItemClickListener mListener;
        TextView nameTv, tvAge, tvDistance;
        ImageView beautyImage;
        ImageView coverMaskView;
        public LMFunsViewHolder(View itemView, LMOnItemClickListener listener) {
            super(itemView);

            mListener = listener;
            itemView.setOnClickListener(this);

            beautyImage = itemView.findViewById(R.id.image_item);
            nameTv = itemView.findViewById(R.id.tvNickName);
            tvAge = itemView.findViewById(R.id.tvAge);
            coverMaskView = itemView.findViewById(R.id.image_mask);
            tvDistance = itemView.findViewById(R.id.tvDistance);

        }

        @Override
        public void onClick(View view) {
            // Reports the holder's adapter position together with the tapped item view.
            mListener.onItemClick(view, this.getPosition());
        }
    }
}
