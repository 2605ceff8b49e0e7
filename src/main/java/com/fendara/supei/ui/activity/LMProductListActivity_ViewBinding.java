/*
 * Finds the list view by id in the given root, or in the activity's decor view, and assigns it to
 * the activity's mRecycleView. unbind clears that field and may run only once.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendara.supei.R;

public class LMProductListActivity_ViewBinding implements Unbinder {
  private LMProductListActivity target;

  @UiThread
  public LMProductListActivity_ViewBinding(LMProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMProductListActivity_ViewBinding(LMProductListActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.roll_recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LMProductListActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
