/*
 * Shows the user's photos as square tiles about a third of the screen wide. While there are fewer
 * than nine photos, a trailing add-photo tile follows them. The item count and the bind check
 * agree on where that extra tile sits. Taps go to the listener each holder received when it was
 * created.
 */
package com.fendara.supei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.model.LMImageModel;

import java.util.List;

/**
 * 我的相片
 */
public class LMMyPhotoAdapter extends RecyclerView.Adapter<LMMyPhotoAdapter.LMFunsViewHolder> {

    RequestOptions options;
    List<LMImageModel> images;
    private Context mContext;
    private LMOnItemClickListener mClickListener;
    /**
     * Square tile side: a third of the screen after 40 is taken off. For example, (1080 - 40) / 3
     * = 346.67, cast to 346.
     */
    double width = (LMApplication.SCREEN_WIDTH - 40.0) / 3.0;
    double height = width;


    public LMMyPhotoAdapter(List<LMImageModel> list, Context context) {

        options = new RequestOptions().fitCenter();

        this.images = list;
        mContext = context;
    }

    /**
     * Does not notify; the caller must refresh the adapter.
     */
    public void setData(List<LMImageModel> data) {
        this.images = data;
    }

    @Override
    public LMFunsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.myphoto_item, parent, false);
        return new LMFunsViewHolder(v, mClickListener);
    }

    @Override
    public void onBindViewHolder(final LMFunsViewHolder holder, final int position) {

        ViewGroup.LayoutParams layoutParams = holder.photoView.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        holder.photoView.setLayoutParams(layoutParams);

        holder.photoView.setMaxWidth((int) width);
        holder.photoView.setMaxHeight((int) height);
        holder.photoView.setMinimumWidth((int) width);
        holder.photoView.setMinimumHeight((int) height);

        // The add tile is drawn at position images.size(), which exists only when there are fewer
        // than nine photos. For example, three photos fill positions 0 to 2 and position 3 shows
        // add_photo.
        if (images == null || images.size() == 0 || (images.size() == position && images.size() < 9)) {
            Glide.with(mContext).load(R.mipmap.add_photo).apply(options).into(holder.photoView);
        } else {
            LMImageModel item = images.get(position);
            Glide.with(mContext).load(item.url).apply(options).into(holder.photoView);
        }

    }


    /**
     * Must be set before holders are created, since each holder keeps the listener it got then.
     */
    public void setOnItemClickListener(LMOnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // At most nine tiles. Null or empty data gives just the add tile, five photos give six
        // tiles, and nine or more photos give nine tiles with no add tile.
        if (images == null) {
            return 1;
        } else {
            if (images.size() >= 9) {
                return 9;
            } else {
                return images.size() + 1;
            }
        }
    }

    static class LMFunsViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView photoView;
        private LMOnItemClickListener mListener;


        public LMFunsViewHolder(View V, LMOnItemClickListener listener) {
            super(V);
            this.mListener = listener;
            V.setOnClickListener(this);
            photoView = V.findViewById(R.id.my_photo);
        }

        @Override
        public void onClick(View view) {
            mListener.onItemClick(view, getPosition());
        }
    }
}
