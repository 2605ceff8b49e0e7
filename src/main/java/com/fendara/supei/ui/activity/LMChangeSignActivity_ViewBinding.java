/*
 * Connects LMChangeSignActivity to its layout. It finds etSign as the mSign EditText and sends
 * btnSave clicks to submitQuestion through a DebouncingOnClickListener. The one-argument
 * constructor searches the activity's decor view, and unbind clears the field and listener exactly
 * once.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;

public class LMChangeSignActivity_ViewBinding implements Unbinder {
  private LMChangeSignActivity target;

  private View view2131624138;

  @UiThread
  public LMChangeSignActivity_ViewBinding(LMChangeSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMChangeSignActivity_ViewBinding(final LMChangeSignActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or of the wrong type, so a mismatched
    // layout fails at bind time.
    target.mSign = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'mSign'", EditText.class);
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
    LMChangeSignActivity target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSign = null;

    view2131624138.setOnClickListener(null);
    view2131624138 = null;
  }
}
