/*
 * Connects LMFeedbackActivity to its layout. It finds etQuestion as the mQuestion EditText and
 * sends sendBtn clicks to submitQuestion through a DebouncingOnClickListener. The one-argument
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

public class LMFeedbackActivity_ViewBinding implements Unbinder {
  private LMFeedbackActivity target;

  private View view2131624148;

  @UiThread
  public LMFeedbackActivity_ViewBinding(LMFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMFeedbackActivity_ViewBinding(final LMFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or of the wrong type, so a mismatched
    // layout fails at bind time.
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'mQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'submitQuestion'");
    view2131624148 = view;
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
    LMFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestion = null;

    // Removing the listener cuts the click route into the activity before the reference is
    // dropped.
    view2131624148.setOnClickListener(null);
    view2131624148 = null;
  }
}
