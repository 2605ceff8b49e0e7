/*
 * Binds LMChangeIndustryActivity to its layout. The wheel with id job_wheelview becomes
 * mWheelView, and btnSave clicks call submitQuestion through a debounced listener. unbind must be
 * called at most once; it nulls the wheel reference and detaches the listener.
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

public class LMChangeIndustryActivity_ViewBinding implements Unbinder {
  private LMChangeIndustryActivity target;

  private View btnSaveView;

  @UiThread
  public LMChangeIndustryActivity_ViewBinding(LMChangeIndustryActivity target) {
    // Uses the window's decor view as the root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMChangeIndustryActivity_ViewBinding(final LMChangeIndustryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if job_wheelview is missing or is not a WheelView, naming mWheelView in the message.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.job_wheelview, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'submitQuestion'");
    btnSaveView = view;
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
    LMChangeIndustryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;

    // Detaching the listener stops later taps from reaching an unbound activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
