/*
 * Binds LMUserInfoActivity's annotated fields and three click handlers to views in its layout, and
 * releases them in unbind. The constructor looks up twelve display views by id and assigns them to
 * the activity. It then wires the VIP button, the layout around it and the back button. The button
 * and layout both end in btnOnClick, while the back button finishes the activity. The three
 * clickable views are kept in fields so unbind can detach their listeners after clearing the
 * activity's references.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.fendara.supei.R;
import com.youth.banner.Banner;

public class LMUserInfoActivity_ViewBinding implements Unbinder {
    private LMUserInfoActivity target;

    private View vipBtnView;
    private View vipLayoutView;
    private View backBtnView;

    @UiThread
    public LMUserInfoActivity_ViewBinding(LMUserInfoActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LMUserInfoActivity_ViewBinding(final LMUserInfoActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the expected class, with
        // the description string naming the field.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.user_banner, "field 'mBanner'", Banner.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", ImageView.class);
        target.mUserLabel = Utils.findRequiredViewAsType(source, R.id.userLabel, "field 'mUserLabel'", LabelsView.class);
        target.mHobbiesLabel = Utils.findRequiredViewAsType(source, R.id.hobbiesLabel, "field 'mHobbiesLabel'", LabelsView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mNickName'", TextView.class);
        target.mAge = Utils.findRequiredViewAsType(source, R.id.tvHomeAge, "field 'mAge'", TextView.class);
        target.mPosition = Utils.findRequiredViewAsType(source, R.id.tvHomePosition, "field 'mPosition'", TextView.class);
        target.mHeightDetail = Utils.findRequiredViewAsType(source, R.id.tvHomeIntroHeightDetail, "field 'mHeightDetail'", TextView.class);
        target.mCareerDetail = Utils.findRequiredViewAsType(source, R.id.tvHomeIntroCareerDetail, "field 'mCareerDetail'", TextView.class);
        target.mIntro = Utils.findRequiredViewAsType(source, R.id.tvHomeIntro, "field 'mIntro'", TextView.class);
        target.mIntroFindDetail = Utils.findRequiredViewAsType(source, R.id.tvHomeIntroFindDetail, "field 'mIntroFindDetail'", TextView.class);
        target.mDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'mDistance'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.user_vipBtn, "field 'mVipBtn' and method 'vipBtnOnClick'");
        target.mVipBtn = Utils.castView(view, R.id.user_vipBtn, "field 'mVipBtn'", Button.class);
        vipBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.vipBtnOnClick();
            }
        });
        // The layout is needed only for its click, so unlike the button it is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.user_vipLayout, "method 'vipBtnOnclick'");
        vipLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.vipBtnOnclick();
            }
        });
        // The back button is wired the same way and kept here only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.space_back_btn, "method 'backOnClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backOnClick();
            }
        });
    }

    @Override
    @CallSuper

    public void unbind() {
        LMUserInfoActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBanner = null;
        target.mMapView = null;
        target.mUserLabel = null;
        target.mHobbiesLabel = null;
        target.mNickName = null;
        target.mAge = null;
        target.mPosition = null;
        target.mHeightDetail = null;
        target.mCareerDetail = null;
        target.mIntro = null;
        target.mIntroFindDetail = null;
        target.mDistance = null;
        target.mVipBtn = null;
        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop referencing the activity.
        vipBtnView.setOnClickListener(null);
        vipBtnView = null;
        vipLayoutView.setOnClickListener(null);
        vipLayoutView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;

    }

}
