/*
 * Binds LMRegisterHomeActivity's views. The constructor resolves the radio group, OK button, tip
 * text and age wheel under the given root, and attaches debounced click listeners that call
 * registerBtnOnClick and register. unbind clears those fields and detaches both listeners, and may
 * be called only once.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantouzi.wheelview.WheelView;
import com.fendara.supei.R;

public class LMRegisterHomeActivity_ViewBinding implements Unbinder {
  private LMRegisterHomeActivity target;

  private View view2131624161;

  private View view2131624298;

  @UiThread
  public LMRegisterHomeActivity_ViewBinding(LMRegisterHomeActivity target) {
    // Searches the activity's decor view, so the ids must be present in its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMRegisterHomeActivity_ViewBinding(final LMRegisterHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, so
    // layout changes surface here when the screen opens.
    target.mSexRadioGroup = Utils.findRequiredViewAsType(source, R.id.sex_group, "field 'mSexRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.okBtn, "field 'mOkBtn' and method 'registerBtnOnClick'");
    target.mOkBtn = Utils.castView(view, R.id.okBtn, "field 'mOkBtn'", Button.class);
    view2131624298 = view;
    // Debouncing drops clicks that arrive while an earlier click is still being handled, so a
    // double tap on OK does not post the registration twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerBtnOnClick();
      }
    });
    target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.register_tip, "field 'mTipTextView'", TextView.class);
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.age_wheelview, "field 'mWheelView'", WheelView.class);
    // txt_right_title has a handler but no field, so only its listener holder keeps the view.
    view = Utils.findRequiredView(source, R.id.txt_right_title, "method 'register'");
    view2131624161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LMRegisterHomeActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSexRadioGroup = null;
    target.mOkBtn = null;
    target.mTipTextView = null;
    target.mWheelView = null;

    // Removing the listeners keeps late clicks from reaching the activity.
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624161.setOnClickListener(null);
    view2131624161 = null;
  }
}
