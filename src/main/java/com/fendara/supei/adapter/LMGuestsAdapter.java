/*
 * Binds a grid of guest cards, one per user item, each showing the first image with the nickname,
 * age and distance. Cards at or past the visible-count threshold are loaded blurred under a mask,
 * and their model is flagged as locked; earlier cards load the plain image. Tile size is worked
 * out once from the screen width and reused on every bind. Taps go through the holder to the
 * listener it was given when created.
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

public class LMGuestsAdapter extends RecyclerView.Adapter<LMGuestsAdapter.LMFunsViewHolder> {

    final RequestOptions options;
    final RequestOptions coptions;
    private List<LMUserModel.LMUserItem> data;
    private Context mContext;
    private LMOnItemClickListener mClickListener;
    /**
     * Count of leading positions shown unblurred. The constructor sets it, and setVisiableNum can
     * change it later; the new value applies on the next bind.
     */
    private int mVisiableNum = 0;

    /**
     * Tile width in pixels: half the screen width after 30 is taken off. For example, a 1080-pixel
     * screen gives 525.0. It is read from LMApplication when the instance is created.
     */
    double width = (LMApplication.SCREEN_WIDTH - 30.0) / 2.0;

    double height;

    /**
     * Only swaps the list reference; the caller has to notify the adapter before RecyclerView
     * rebinds.
     */
    public void setData(List<LMUserModel.LMUserItem> data) {
        this.data = data;
    }

    public void setVisiableNum(int num) {
        mVisiableNum = num;
    }

    public LMGuestsAdapter(List<LMUserModel.LMUserItem> list, Integer num, Context context) {
        // Height keeps the 200:165 proportion of the two dp2px results. For example, results of
        // 400 and 330 with width 525 give 636.36, which becomes 636 wherever it is cast to int.
        height = (DensityUtils.dp2px(context, 200.0F) * width) / DensityUtils.dp2px(context, 165.0F);

        coptions = new RequestOptions()
                .transforms(new GlideRoundTransform(context, 6))
                .override((int) width, (int) height);

        options = new RequestOptions()
                .transforms(new FitCenter(),new GlideRoundTransform(context))
                .override((int) width, (int) height);

        this.data = list;
        mContext = context;
        mVisiableNum = num;
    }

    @Override
    public LMFunsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.funs_card_item, parent, false);
        return new LMFunsViewHolder(v, mClickListener);
    }

    @Override
    public void onBindViewHolder(final LMFunsViewHolder holder, final int position) {
        LMUserModel.LMUserItem item = data.get(position);

        // One LayoutParams instance is applied to both the image and the mask, so the overlay
        // covers exactly the same box.
        ViewGroup.LayoutParams layoutParams = holder.beautyImage.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        holder.beautyImage.setLayoutParams(layoutParams);
        holder.coverMaskView.setLayoutParams(layoutParams);


        holder.beautyImage.setMaxWidth((int) width);
        holder.beautyImage.setMaxHeight((int) height);
        holder.beautyImage.setMinimumWidth((int) width);
        holder.beautyImage.setMinimumHeight((int) height);

        holder.coverMaskView.setMaxWidth((int) width);
        holder.coverMaskView.setMaxHeight((int) height);
        holder.coverMaskView.setMinimumWidth((int) width);
        holder.coverMaskView.setMinimumHeight((int) height);

        // First image URL, or null when the user has no images.
        String url = item.images == null || item.images.isEmpty() ? null : item.images.get(0).url;
        // Positions from mVisiableNum on get a blurred URL, a 0.2 thumbnail, the mask, and isLock
        // set on the shared model itself. For example, with 4 visible, position 4 is the first
        // locked card.
        if (position >= mVisiableNum) {
            Glide.with(mContext).load(LMImageUrlBlurUtils.blurUrl(url)).thumbnail(0.2f).apply(options).into(holder.beautyImage);

            Glide.with(mContext).load(R.mipmap.fun_card_mask).into(holder.coverMaskView);
            holder.coverMaskView.setVisibility(View.VISIBLE);
            item.isLock = true;
        } else {

            Glide.with(mContext).load(url).apply(options).into(holder.beautyImage);
            holder.coverMaskView.setVisibility(View.GONE);
            item.isLock = false;
        }
        holder.nameTv.setText(item.nickname);
        holder.tvAge.setText(item.age);
        holder.tvDistance.setText(item.distance);

        // Distance falls back to a value computed from the user id when the text is empty, equals
        // "保密", or LMApplication.isLocation() is false.
        if (TextUtils.isEmpty(holder.tvDistance.getText())
                || "保密".contentEquals(holder.tvDistance.getText())
                || !LMApplication.isLocation()) {
            holder.tvDistance.setText(UserUtil.uDistance(Long.parseLong(item.userId)));
        }
    }

    /**
     * Holders keep the listener they got when created, so set it before the list first lays out.
     */
    public void setOnItemClickListener(LMOnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class LMFunsViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView beautyImage;
        ImageView coverMaskView;
        TextView nameTv;
        TextView tvAge;
        TextView tvDistance;
        private LMOnItemClickListener mListener;


        public LMFunsViewHolder(View V, LMOnItemClickListener listener) {
            super(V);
            this.mListener = listener;
            V.setOnClickListener(this);
            beautyImage = V.findViewById(R.id.image_item);
            nameTv = V.findViewById(R.id.tvNickName);
            coverMaskView = V.findViewById(R.id.image_mask);
            tvAge = V.findViewById(R.id.tvAge);
            tvDistance = V.findViewById(R.id.tvDistance);
        }

        @Override
        public void onClick(View view) {
            mListener.onItemClick(view, getPosition());
        }
    }
}
