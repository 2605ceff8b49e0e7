/*
 * Connects LMRegisterActivity to its layout. The constructor looks up each required view under the
 * given root, fills the four view fields, and attaches debounced click listeners that call
 * getVerifyCode, loginBtnOnClick, registerBtnOnClick and nextTime. The private view fields keep
 * the clicked views so that unbind can detach their listeners. unbind may run only once and clears
 * everything the constructor set.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;
import com.white.countdownbutton.CountDownButton;

public class LMRegisterActivity_ViewBinding implements Unbinder {
  private LMRegisterActivity target;

  private View view2131624161;

  private View view2131624272;

  private View view2131624159;

  private View view2131624273;

  @UiThread
  public LMRegisterActivity_ViewBinding(LMRegisterActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMRegisterActivity_ViewBinding(final LMRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // CountDownButton, so a layout mismatch fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.cd_btn, "field 'mCountDownButton' and method 'getVerifyCode'");
    target.mCountDownButton = Utils.castView(view, R.id.cd_btn, "field 'mCountDownButton'", CountDownButton.class);
    view2131624272 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, which keeps a quick double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.login_phone_text, "field 'mPhoneText'", EditText.class);
    target.mSmSCodeText = Utils.findRequiredViewAsType(source, R.id.login_passwd_text, "field 'mSmSCodeText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'mLoginBtn' and method 'loginBtnOnClick'");
    target.mLoginBtn = Utils.castView(view, R.id.loginBtn, "field 'mLoginBtn'", Button.class);
    view2131624159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnOnClick();
      }
    });
    // txt_right_title and account_tip have click handlers but no fields, so only their listener
    // holders keep the views.
    view = Utils.findRequiredView(source, R.id.txt_right_title, "method 'registerBtnOnClick'");
    view2131624161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerBtnOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_tip, "method 'nextTime'");
    view2131624273 = view;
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
    LMRegisterActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind call fail with
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownButton = null;
    target.mPhoneText = null;
    target.mSmSCodeText = null;
    target.mLoginBtn = null;

    // Detaching the listeners stops late clicks from calling back into the activity.
    view2131624272.setOnClickListener(null);
    view2131624272 = null;
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
    view2131624161.setOnClickListener(null);
    view2131624161 = null;
    view2131624273.setOnClickListener(null);
    view2131624273 = null;
  }
}
