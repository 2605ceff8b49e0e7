/*
 * Binds LMChangeHobbyActivity to its layout by assigning the FlowTagLayout to flowTagLayout and
 * wiring btnSave to submitQuestion. The activity's tag-handling code reads flowTagLayout, so this
 * binding must be in place before that code runs. unbind clears the field and the listener, and
 * throws if called again.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jet.flowtaglayout.FlowTagLayout;
import com.fendara.supei.R;

public class LMChangeHobbyActivity_ViewBinding implements Unbinder {
  private LMChangeHobbyActivity target;

  private View btnSaveView;

  @UiThread
  public LMChangeHobbyActivity_ViewBinding(LMChangeHobbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMChangeHobbyActivity_ViewBinding(final LMChangeHobbyActivity target, View source) {
    this.target = target;

    View view;
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'submitQuestion'");
    btnSaveView = view;
    // Debounced, so a quick double tap on save posts the hobbies once.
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
    LMChangeHobbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.flowTagLayout = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
