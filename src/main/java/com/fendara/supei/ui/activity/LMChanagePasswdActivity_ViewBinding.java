/*
 * Connects LMChanagePasswdActivity to its layout. The constructor looks up newPwd, newPwdRe and
 * sendBtn in the given view tree, stores them on the activity, and routes sendBtn clicks to
 * onViewClicked. unbind reverses this and may be called only once per binding.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;

public class LMChanagePasswdActivity_ViewBinding implements Unbinder {
  private LMChanagePasswdActivity target;

  private View sendBtnView;

  @UiThread
  public LMChanagePasswdActivity_ViewBinding(LMChanagePasswdActivity target) {
    // With no explicit source view, the activity window's decor view is searched, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMChanagePasswdActivity_ViewBinding(final LMChanagePasswdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.newPwdRe = Utils.findRequiredViewAsType(source, R.id.newPwdRe, "field 'newPwdRe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'onViewClicked'");
    sendBtnView = view;
    // The debouncing listener drops further clicks until the main thread has finished the current
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LMChanagePasswdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPwd = null;
    target.newPwdRe = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
