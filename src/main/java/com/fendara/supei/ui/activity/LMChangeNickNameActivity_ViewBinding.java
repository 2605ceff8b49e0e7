/*
 * Connects LMChangeNickNameActivity to its layout. It finds etNickName as the mNickName EditText
 * and sends btnSave clicks to submitQuestion through a DebouncingOnClickListener. The one-argument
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

public class LMChangeNickNameActivity_ViewBinding implements Unbinder {
  private LMChangeNickNameActivity target;

  private View view2131624138;

  @UiThread
  public LMChangeNickNameActivity_ViewBinding(LMChangeNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMChangeNickNameActivity_ViewBinding(final LMChangeNickNameActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or of the wrong type, so a mismatched
    // layout fails at bind time.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'mNickName'", EditText.class);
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
    LMChangeNickNameActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;

    view2131624138.setOnClickListener(null);
    view2131624138 = null;
  }
}
