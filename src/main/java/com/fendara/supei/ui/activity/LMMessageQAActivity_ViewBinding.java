/*
 * Binds the version text view into the QA activity's field and clears it in unbind; the lookup
 * throws if tvVersion is missing or is not a TextView.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendara.supei.R;

public class LMMessageQAActivity_ViewBinding implements Unbinder {
  private LMMessageQAActivity target;

  @UiThread
  public LMMessageQAActivity_ViewBinding(LMMessageQAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMMessageQAActivity_ViewBinding(LMMessageQAActivity target, View source) {
    this.target = target;

    target.mTVVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTVVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LMMessageQAActivity target = this.target;
    // Calling unbind again throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVVersion = null;
  }
}
