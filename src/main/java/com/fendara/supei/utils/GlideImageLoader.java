/*
 * Image loader handed to the photo-picker library, which draws each image by loading its path with
 * Glide into the given view.
 */
package com.fendara.supei.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rain.library.loader.ImageLoader;

/**
 * 选图页的图片加载
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(path).into(imageView);
    }
}
