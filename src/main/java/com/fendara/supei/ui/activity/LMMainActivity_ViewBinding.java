/*
 * Binds the main activity's views from a layout hierarchy into its fields and wires click
 * handlers, then undoes both in unbind. The constructor looks up each id with ButterKnife's
 * required lookups, which throw if the id is absent or the view has the wrong type, so the layout
 * must hold every listed id. Six views get debounced click listeners that forward to the
 * activity's tab, dislike and VIP methods, and each is kept in a private field so unbind can
 * detach it. unbind may run only once per instance.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.fendara.supei.R;
import com.mbh.timelyview.TimelyShortTimeView;
import com.youth.banner.Banner;

public class LMMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null value is how a second unbind is
   * detected.
   */
  private LMMainActivity target;

  /**
   * Each view field here keeps a view that was given a click listener, so unbind can remove that
   * listener without another lookup.
   */
  private View view2131624188;

  private View view2131624189;

  private View view2131624190;

  private View view2131624191;

  private View view2131624186;

  private View view2131624195;

  @UiThread
  public LMMainActivity_ViewBinding(LMMainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMMainActivity_ViewBinding(final LMMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name in its message if the id is missing,
    // so one absent view stops the whole binding.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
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
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mMainView'", ScrollView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'mCountDownView'", ConstraintLayout.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.id_time_content, "field 'mTimeView'", TimelyShortTimeView.class);
    // A view bound to both a field and a method is found once, cast for the field, stored for
    // unbind, then given a listener; the description names both so a failure points at the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tab_item1, "field 'mTabBtn1' and method 'onClickTab1'");
    target.mTabBtn1 = Utils.castView(view, R.id.tab_item1, "field 'mTabBtn1'", Button.class);
    view2131624188 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, then calls doClick, which forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_item2, "field 'mTabBtn2' and method 'onClickTab2'");
    target.mTabBtn2 = Utils.castView(view, R.id.tab_item2, "field 'mTabBtn2'", Button.class);
    view2131624189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_item3, "field 'mTabBtn3' and method 'onClickTab3'");
    target.mTabBtn3 = Utils.castView(view, R.id.tab_item3, "field 'mTabBtn3'", Button.class);
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_item4, "field 'mTabBtn4' and method 'onClickTab4'");
    target.mTabBtn4 = Utils.castView(view, R.id.tab_item4, "field 'mTabBtn4'", Button.class);
    view2131624191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab4();
      }
    });
    // The like button is bound to a field only and gets no listener here.
    target.mLikeBtn = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'mLikeBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_dislike, "field 'mDisLikeBtn' and method 'onClickBtnDislike'");
    target.mDisLikeBtn = Utils.castView(view, R.id.btn_dislike, "field 'mDisLikeBtn'", ImageButton.class);
    view2131624186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnDislike();
      }
    });
    // The VIP button has no field on the activity; it is looked up only to attach the vipOnClick
    // listener and is stored so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.id_vip_button, "method 'vipOnClick'");
    view2131624195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LMMainActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else so this binding counts as released; the local copy
    // serves the remaining steps.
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
    target.mMainView = null;
    target.mCountDownView = null;
    target.mTimeView = null;
    target.mTabBtn1 = null;
    target.mTabBtn2 = null;
    target.mTabBtn3 = null;
    target.mTabBtn4 = null;
    target.mLikeBtn = null;
    target.mDisLikeBtn = null;

    // Each anonymous listener captured the activity, so leaving it set would keep the activity
    // reachable from the view; the listener is reset before the stored reference is dropped.
    view2131624188.setOnClickListener(null);
    view2131624188 = null;
    view2131624189.setOnClickListener(null);
    view2131624189 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
    view2131624191.setOnClickListener(null);
    view2131624191 = null;
    view2131624186.setOnClickListener(null);
    view2131624186 = null;
    view2131624195.setOnClickListener(null);
    view2131624195 = null;
  }
}
