/*
 * Looks up the activity's views by id, stores them in its fields and hooks the three clickable
 * views to their click methods; unbind reverses all of it. The activity-only constructor uses the
 * window's decor view as the search root. The three View fields keep the clickable views so that
 * unbind can detach their listeners after the activity's fields are cleared.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;
import com.white.countdownbutton.CountDownButton;

public class LMPhoneBindActivity_ViewBinding implements Unbinder {
  private LMPhoneBindActivity target;

  private View mCountDownButtonView;
  private View mLoginButtonView;
  private View mAccountTipView;

  @UiThread
  public LMPhoneBindActivity_ViewBinding(LMPhoneBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMPhoneBindActivity_ViewBinding(final LMPhoneBindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and puts the description string in the message.
    // castView then throws if the view is not a CountDownButton.
    view = Utils.findRequiredView(source, R.id.cd_btn, "field 'mCountDownButton' and method 'getVerifyCode'");
    target.mCountDownButton = Utils.castView(view, R.id.cd_btn, "field 'mCountDownButton'", CountDownButton.class);
    mCountDownButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap requests only one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // The input fields get no listener here; the activity observes their text itself.
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.login_phone_text, "field 'mPhoneText'", EditText.class);
    target.mSmSCodeText = Utils.findRequiredViewAsType(source, R.id.login_passwd_text, "field 'mSmSCodeText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'mLoginBtn' and method 'loginBtnOnClick'");
    target.mLoginBtn = Utils.castView(view, R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    mLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_tip, "field 'mAccountTip' and method 'nextTime'");
    target.mAccountTip = Utils.castView(view, R.id.account_tip, "field 'mAccountTip'", TextView.class);
    mAccountTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LMPhoneBindActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownButton = null;
    target.mPhoneText = null;
    target.mSmSCodeText = null;
    target.mLoginBtn = null;
    target.mAccountTip = null;

    // Listeners are removed so the views no longer hold these anonymous classes, which reference
    // the activity.
    mCountDownButtonView.setOnClickListener(null);
    mCountDownButtonView = null;
    mLoginButtonView.setOnClickListener(null);
    mLoginButtonView = null;
    mAccountTipView.setOnClickListener(null);
    mAccountTipView = null;
  }
}
