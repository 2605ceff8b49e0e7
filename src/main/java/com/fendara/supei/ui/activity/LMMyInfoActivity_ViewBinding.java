/*
 * Connects LMMyInfoActivity's layout to its view fields and click handlers. The constructor looks
 * up each required TextView into the activity's fields. It also attaches to each clickable row a
 * DebouncingOnClickListener that forwards to the matching onClickFor method, keeping the row in a
 * field so unbind can detach it. unbind clears the target, nulls the activity's view fields and
 * removes every listener. It works once; a second call throws.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;

public class LMMyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the flag that bindings are still active.
   */
  private LMMyInfoActivity target;

  /**
   * Each of these fields keeps one clickable row so unbind can remove its listener.
   */
  private View view2131624237;

  private View view2131624240;

  private View view2131624243;

  private View view2131624247;

  private View view2131624250;

  private View view2131624253;

  private View view2131624256;

  private View view2131624259;

  @UiThread
  public LMMyInfoActivity_ViewBinding(final LMMyInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMMyInfoActivity_ViewBinding(final LMMyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tvInfo_nickname, "field 'mNickName'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.tvInfo_age, "field 'mAge'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.tvInfo_height, "field 'mHeight'", TextView.class);
    target.mHobby = Utils.findRequiredViewAsType(source, R.id.tvInfo_hobby, "field 'mHobby'", TextView.class);
    target.mIndustry = Utils.findRequiredViewAsType(source, R.id.tvInfo_industry, "field 'mIndustry'", TextView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.tvInfo_sign, "field 'mSign'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.tvInfo_label, "field 'mLabel'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tvInfo_status, "field 'mStatus'", TextView.class);
    // view is reused for each clickable row in turn; the row is copied into its own field before
    // the next lookup.
    view = Utils.findRequiredView(source, R.id.info_nickname, "method 'onClickForChangeNickName'");
    view2131624237 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap opens
    // only one screen or picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForChangeNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_age, "method 'onClickForChangeAge'");
    view2131624240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForChangeAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_sign, "method 'onClickForChangeSign'");
    view2131624243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForChangeSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_industry, "method 'onClickForChangeIndustry'");
    view2131624247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForChangeIndustry();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_height, "method 'onClickForChangeHeight'");
    view2131624250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForChangeHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_label, "method 'onClickForChangeLabel'");
    view2131624253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForChangeLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_hobby, "method 'onClickForChangeHobby'");
    view2131624256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForChangeHobby();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_status, "method 'onClickForChangeStatus'");
    view2131624259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForChangeStatus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LMMyInfoActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of touching
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity's changeView null check skip updates that arrive after
    // unbinding.
    target.mNickName = null;
    target.mAge = null;
    target.mHeight = null;
    target.mHobby = null;
    target.mIndustry = null;
    target.mSign = null;
    target.mLabel = null;
    target.mStatus = null;

    // Removing the listeners stops the rows from keeping the activity reachable through the
    // anonymous listeners.
    view2131624237.setOnClickListener(null);
    view2131624237 = null;
    view2131624240.setOnClickListener(null);
    view2131624240 = null;
    view2131624243.setOnClickListener(null);
    view2131624243 = null;
    view2131624247.setOnClickListener(null);
    view2131624247 = null;
    view2131624250.setOnClickListener(null);
    view2131624250 = null;
    view2131624253.setOnClickListener(null);
    view2131624253 = null;
    view2131624256.setOnClickListener(null);
    view2131624256 = null;
    view2131624259.setOnClickListener(null);
    view2131624259 = null;
  }
}
