/*
 * Binds LMChangeHeightActivity to its layout. The EditText with id etSign becomes the activity's
 * mHeight field, and taps on btnSave call submitQuestion. unbind clears both and throws if called
 * a second time.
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

public class LMChangeHeightActivity_ViewBinding implements Unbinder {
  private LMChangeHeightActivity target;

  private View btnSaveView;

  @UiThread
  public LMChangeHeightActivity_ViewBinding(LMChangeHeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMChangeHeightActivity_ViewBinding(final LMChangeHeightActivity target, View source) {
    this.target = target;

    View view;
    // Throws if etSign is missing or is not an EditText, naming mHeight in the message.
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'mHeight'", EditText.class);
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
    LMChangeHeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeight = null;

    // Removing the listener keeps the button from calling into the activity after unbinding.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
