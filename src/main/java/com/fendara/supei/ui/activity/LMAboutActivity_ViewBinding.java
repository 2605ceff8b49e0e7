package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;

public class LMAboutActivity_ViewBinding implements Unbinder {
  private LMAboutActivity target;

  private View qqClickView;

  @UiThread
  public LMAboutActivity_ViewBinding(LMAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMAboutActivity_ViewBinding(final LMAboutActivity target, View source) {
    this.target = target;

    target.mTVVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTVVersion'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_about_phone, "field 'mTvPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_about_qq, "field 'qqView' and method 'qqOnClick'");
    target.qqView = Utils.castView(view, R.id.tv_about_qq, "field 'qqView'", TextView.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LMAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVVersion = null;
    target.mTvPhone = null;
    target.qqView = null;

    qqClickView.setOnClickListener(null);
    qqClickView = null;
  }
}
