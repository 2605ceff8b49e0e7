/*
 * Connects LMChangeStatusActivity to its layout. It finds status_wheelview as the mWheelView
 * WheelView and sends btnSave clicks to the activity's submitQuestion through a
 * DebouncingOnClickListener. The one-argument constructor searches the activity's decor view, and
 * unbind clears the field and the listener.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantouzi.wheelview.WheelView;
import com.fendara.supei.R;

public class LMChangeStatusActivity_ViewBinding implements Unbinder {
  private LMChangeStatusActivity target;

  private View view2131624138;

  @UiThread
  public LMChangeStatusActivity_ViewBinding(LMChangeStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMChangeStatusActivity_ViewBinding(final LMChangeStatusActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws when the id is absent or not a WheelView, so a mismatched layout
    // fails at bind time.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.status_wheelview, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'submitQuestion'");
    view2131624138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitQuestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LMChangeStatusActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;

    view2131624138.setOnClickListener(null);
    view2131624138 = null;
  }
}
