/*
 * Connects LMMineActivity's annotated fields and click handlers to the views in its layout through
 * ButterKnife's helper classes. The constructor looks up each view by id, assigns the eight view
 * fields and installs debouncing click listeners for the six handlers. It keeps a reference to
 * each clicked view so unbind can remove that view's listener later. unbind clears the fields and
 * the listeners, and it can run only once per binding.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LMMineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private LMMineActivity target;

  /**
   * This and the five view fields below are kept only so unbind can remove their listeners.
   */
  private View avatarView;

  private View giveCostView;

  private View vipHintView;

  private View settingsView;

  private View photoView;

  private View infoView;

  @UiThread
  public LMMineActivity_ViewBinding(LMMineActivity target) {
    // Looks views up under the activity's window decor view, so the activity's layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMMineActivity_ViewBinding(final LMMineActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the view is found once, cast to the
    // field type and reused for the listener. The description names both the field and the method
    // in the error raised if the id is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'mAvatar' and method 'pickPhotoClicked'");
    target.mAvatar = Utils.castView(view, R.id.ivAvatar, "field 'mAvatar'", CircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores clicks that come before the previous click has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickPhotoClicked();
      }
    });
    target.btnNickName = Utils.findRequiredViewAsType(source, R.id.btnNickName, "field 'btnNickName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvPositon = Utils.findRequiredViewAsType(source, R.id.tvPositon, "field 'tvPositon'", TextView.class);
    target.mInfoHint = Utils.findRequiredViewAsType(source, R.id.mine_info_hint, "field 'mInfoHint'", TextView.class);
    target.mPhotoHint = Utils.findRequiredViewAsType(source, R.id.mine_photo_hint, "field 'mPhotoHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_fan, "field 'mFan' and method 'giveCost'");
    target.mFan = Utils.castView(view, R.id.mine_fan, "field 'mFan'", TextView.class);
    giveCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giveCost();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_hint, "field 'mVipHint' and method 'vipOnClick'");
    target.mVipHint = Utils.castView(view, R.id.mine_vip_hint, "field 'mVipHint'", TextView.class);
    vipHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipOnClick();
      }
    });
    // mine_setting, mine_photo and mine_info are bound only to handlers, with no field, so just
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'jump2SettingsPage'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2SettingsPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_photo, "method 'jump2PhotoPage'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2PhotoPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info, "method 'jump2InfoPage'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2InfoPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LMMineActivity target = this.target;
    if (target == null) {
      // A second call finds target already null and fails here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the rest of the work, so any later call is rejected by the check
    // above.
    this.target = null;

    target.mAvatar = null;
    target.btnNickName = null;
    target.tvAge = null;
    target.tvPositon = null;
    target.mInfoHint = null;
    target.mPhotoHint = null;
    target.mFan = null;
    target.mVipHint = null;

    // Removing each listener drops its reference to the activity, so the views no longer call into
    // it.
    avatarView.setOnClickListener(null);
    avatarView = null;
    giveCostView.setOnClickListener(null);
    giveCostView = null;
    vipHintView.setOnClickListener(null);
    vipHintView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
