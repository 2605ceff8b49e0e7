/*
 * Binds the list activity's single ListView field from a view hierarchy and clears it in unbind;
 * the lookup throws if lvMessage is missing or is not a ListView.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendara.supei.R;

public class LMMessageListActivity_ViewBinding implements Unbinder {
  private LMMessageListActivity target;

  @UiThread
  public LMMessageListActivity_ViewBinding(LMMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMMessageListActivity_ViewBinding(LMMessageListActivity target, View source) {
    this.target = target;

    target.mMessage = Utils.findRequiredViewAsType(source, R.id.lvMessage, "field 'mMessage'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LMMessageListActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;
  }
}
