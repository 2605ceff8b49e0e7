/*
 * Connects LMChangeLabelActivity to its layout. One constructor searches the window's decor view;
 * the other looks up flowTagLayout and the btnSave view in the given source and routes btnSave
 * clicks to submitQuestion through a DebouncingOnClickListener. unbind undoes both and may run
 * only once per binding.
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

public class LMChangeLabelActivity_ViewBinding implements Unbinder {
  private LMChangeLabelActivity target;

  private View view2131624138;

  @UiThread
  public LMChangeLabelActivity_ViewBinding(LMChangeLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMChangeLabelActivity_ViewBinding(final LMChangeLabelActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing, so a broken layout fails here instead
    // of leaving a null field.
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'", FlowTagLayout.class);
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
    LMChangeLabelActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;

    // Removing the listener cuts the click route into the activity before the view reference is
    // dropped.
    view2131624138.setOnClickListener(null);
    view2131624138 = null;
  }
}
