package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;
import com.fendara.supei.widget.LMRoundCornerButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class LMAvatarActivity_ViewBinding implements Unbinder {
  private LMAvatarActivity target;

  private View saveButtonView;

  private View stripButtonView;

  @UiThread
  public LMAvatarActivity_ViewBinding(LMAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMAvatarActivity_ViewBinding(final LMAvatarActivity target, View source) {
    this.target = target;

    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mAvatarView'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_avatar_button, "field 'mBtn' and method 'saveBtnOnClick'");
    target.mBtn = Utils.castView(view, R.id.id_avatar_button, "field 'mBtn'", LMRoundCornerButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBtnOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btnStrip, "method 'stripBtnOnClick'");
    stripButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stripBtnOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LMAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mBtn = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    stripButtonView.setOnClickListener(null);
    stripButtonView = null;
  }
}
