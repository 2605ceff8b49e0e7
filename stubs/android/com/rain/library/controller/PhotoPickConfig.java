// Stand-in for PhotoPicker (com.rain.library): only the members supei calls.
package com.rain.library.controller;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.rain.library.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * Picks one image with the system picker (ACTION_GET_CONTENT), copies it to the cache dir and hands the
 * activity's onActivityResult the request code and extra of the library: 10001 "extra_single_photo" (path)
 * or, with clipPhoto, 10003 "extra_clip_photo" (file uri; the image is passed on uncropped).
 */
public class PhotoPickConfig {
    /**
     * Starts the system picker at once from build() through a headless fragment, where the library
     * opens its own grid screen.
     */
    public static final int GRID_SPAN_COUNT = 3;
    public static final int MODE_PICK_SINGLE = 1;
    public static final int DEFAULT_CHOOSE_SIZE = 1;

    private PhotoPickConfig(Activity activity, boolean clip) {
        PickFragment fragment = new PickFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "photo_pick").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, clip ? 10003 : 10001);
    }

    public static class Builder {
        private final Activity mActivity;
        private boolean mClip;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        // Grid, loader, camera and count options belong to the library's own grid screen; the system picker picks one image.
        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder pickMode(int pickMode) {
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            return this;
        }

        public Builder clipPhoto(boolean clipPhoto) {
            mClip = clipPhoto;
            return this;
        }

        public Builder clipCircle(boolean clipCircle) {
            return this;
        }

        public PhotoPickConfig build() {
            return new PhotoPickConfig(mActivity, mClip);
        }
    }

    public static class PickFragment extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            Intent result = null;
            if (resultCode == Activity.RESULT_OK) {
                File file = new File(activity.getCacheDir(), "photo_pick_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    result = new Intent();
                    if (requestCode == 10003) {
                        result.putExtra("extra_clip_photo", Uri.fromFile(file).toString());
                    } else {
                        result.putExtra("extra_single_photo", file.getPath());
                    }
                } catch (IOException e) {
                    Log.e("PhotoPick", "copy failed", e);
                    resultCode = Activity.RESULT_CANCELED;
                }
            }
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                // Calls the host Activity's onActivityResult directly with the library's request
                // code, as if the library's screen had returned; a cancel or a failed copy gives
                // RESULT_CANCELED with null data.
                onResult.invoke(activity, requestCode, resultCode, result);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
