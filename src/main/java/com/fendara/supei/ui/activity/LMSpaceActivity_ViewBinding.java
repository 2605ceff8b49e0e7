/*
 * Connects LMSpaceActivity's annotated fields and click handlers to views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id, stores it on the activity, and
 * keeps the two clickable views so their listeners can be detached later. Clicks on the button and
 * on its layout go to two differently spelled handlers, and both of them call the same btnOnClick.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;

public class LMSpaceActivity_ViewBinding implements Unbinder {
    private LMSpaceActivity target;

    private View vipBtnView;
    private View vipLayoutView;

    @UiThread
    public LMSpaceActivity_ViewBinding(LMSpaceActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LMSpaceActivity_ViewBinding(final LMSpaceActivity target, View source) {
        this.target = target;
        target.mTVNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTVNickName'", TextView.class);
        target.mTVTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTVTip'", TextView.class);
        target.mMaskImageView = Utils.findRequiredViewAsType(source, R.id.photo_mask, "field 'mMaskImageView'", ImageView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mImageView'", ImageView.class);

        View view;
        // findRequiredView throws if the id is absent from the layout, and its message uses this
        // description to name the field and method.
        view = Utils.findRequiredView(source, R.id.vipBtn, "field 'mVipBtn' and method 'vipBtnOnClick'");
        target.mVipBtn = Utils.castView(view, R.id.vipBtn, "field 'mVipBtn'", Button.class);
        vipBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.vipBtnOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.vipLayout, "field 'mVipLayout' and method 'vipBtnOnclick'");
        target.mVipLayout = Utils.castView(view, R.id.vipLayout, "field 'mVipLayout'", LinearLayout.class);
        vipLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.vipBtnOnclick();
            }
        });
    }

    @Override
    @CallSuper

    public void unbind() {
        LMSpaceActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTVNickName = null;
        target.mTVTip = null;
        target.mMaskImageView = null;
        target.mImageView = null;
        target.mVipBtn = null;
        target.mVipLayout = null;
        // Detaching the listeners drops the anonymous classes that hold the final target, so the
        // views no longer reference the activity.
        vipBtnView.setOnClickListener(null);
        vipBtnView = null;
        vipLayoutView.setOnClickListener(null);
        vipLayoutView = null;

    }

}
