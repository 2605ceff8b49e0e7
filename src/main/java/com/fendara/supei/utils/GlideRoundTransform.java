/*
 * Glide bitmap transformation that rounds an image's corners with a radius converted from dp to
 * pixels once, in the constructor. equals, hashCode and updateDiskCacheKey all combine the class
 * ID with that pixel radius. Glide therefore treats two instances with the same pixel radius as
 * the same transform when caching in memory and on disk.
 */
package com.fendara.supei.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角图片；context 可为 null（按系统密度换算）
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Fixed identity string that goes into both the hash and the disk cache key.
     */
    private static final String ID = "com.fendara.supei.utils.GlideRoundTransform";

    /**
     * In pixels, so the same dp gives different radii, and different cache keys, on screens of
     * different density.
     */
    private final int radius;

    public GlideRoundTransform(Context context) {
        // Defaults to a 4dp radius.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        radius = DensityUtils.dp2px(context, dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is not used; corners are rounded at the bitmap's own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is written as 4 big-endian bytes so that different radii give different disk
        // cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
