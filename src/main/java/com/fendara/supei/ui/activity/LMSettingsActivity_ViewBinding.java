/*
 * Attaches a debounced click listener to each of the four settings entries found under the given
 * root, each calling the matching jump2 method on LMSettingsActivity. The activity has no bound
 * fields, so the view fields only keep the clicked views for unbind. unbind detaches all four
 * listeners and may run only once.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;

public class LMSettingsActivity_ViewBinding implements Unbinder {
  private LMSettingsActivity target;

  private View view2131624300;

  private View view2131624301;

  private View view2131624302;

  private View view2131624303;

  @UiThread
  public LMSettingsActivity_ViewBinding(LMSettingsActivity target) {
    // Uses the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMSettingsActivity_ViewBinding(final LMSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the entry is missing from the layout, so a renamed id fails as
    // soon as the screen opens.
    view = Utils.findRequiredView(source, R.id.tvChangePasswd, "method 'jump2ChangePasswdPage'");
    view2131624300 = view;
    // Clicks that arrive while an earlier click is still being handled are dropped, so a quick
    // double tap starts the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2ChangePasswdPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotification, "method 'jump2NotificationPage'");
    view2131624301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2NotificationPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'jump2FeedbackPage'");
    view2131624302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2FeedbackPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAboutUs, "method 'jump2AboutUsPage'");
    view2131624303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump2AboutUsPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled directly because this binding sets no fields on the activity. A second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624301.setOnClickListener(null);
    view2131624301 = null;
    view2131624302.setOnClickListener(null);
    view2131624302 = null;
    view2131624303.setOnClickListener(null);
    view2131624303 = null;
  }
}
