// Stand-in for PhotoPicker (com.rain.library): only the members supei calls.
package com.rain.library.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
