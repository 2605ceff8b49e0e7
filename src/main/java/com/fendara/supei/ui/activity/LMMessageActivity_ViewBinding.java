/*
 * Binds the message screen's views into the activity's fields and routes clicks on eight views to
 * the activity's handler methods, then clears both in unbind. Lookups go through ButterKnife's
 * required helpers, which throw if an id is missing from the source hierarchy or the view is not
 * of the requested type. Views that get a listener are stored in private fields so unbind can
 * detach them; unbind may run once and throws on a second call.
 */
package com.fendara.supei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendara.supei.R;
import com.fendara.supei.ui.LMBaseListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LMMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private LMMessageActivity target;

  /**
   * Each stored view below has a listener set in the constructor and is kept only so unbind can
   * reset it.
   */
  private View view2131624205;

  private View view2131624222;

  private View view2131624221;

  private View view2131624218;

  private View view2131624219;

  private View view2131624220;

  private View view2131624135;

  private View view2131624206;

  @UiThread
  public LMMessageActivity_ViewBinding(LMMessageActivity target) {
    // Searches from the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LMMessageActivity_ViewBinding(final LMMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.txt_main_title, "field 'mTitleView'", TextView.class);
    // The VIP container is a LinearLayout rather than a button; the listener set here makes it
    // respond to clicks, forwarding to BuyVipOnClick.
    view = Utils.findRequiredView(source, R.id.vipBtn, "field 'mVipButton' and method 'BuyVipOnClick'");
    target.mVipButton = Utils.castView(view, R.id.vipBtn, "field 'mVipButton'", LinearLayout.class);
    view2131624205 = view;
    // Debounced: a repeat click arriving before the previous one has been handled is dropped
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BuyVipOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_btn, "field 'serviceBtn' and method 'serviceOnClick'");
    target.serviceBtn = Utils.castView(view, R.id.service_btn, "field 'serviceBtn'", ImageButton.class);
    view2131624222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceOnClick();
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mBottomLayout'", RelativeLayout.class);
    target.mInputBottomLayout = Utils.findRequiredViewAsType(source, R.id.input_bottom, "field 'mInputBottomLayout'", RelativeLayout.class);
    target.mReplayview = Utils.findRequiredViewAsType(source, R.id.replayview, "field 'mReplayview'", LinearLayout.class);
    target.mXinLinearLayout = Utils.findRequiredViewAsType(source, R.id.xinLinearLayout, "field 'mXinLinearLayout'", LinearLayout.class);
    target.mXinListView = Utils.findRequiredViewAsType(source, R.id.xinlistview, "field 'mXinListView'", LMBaseListView.class);
    target.mXinTitle = Utils.findRequiredViewAsType(source, R.id.xinTitle, "field 'mXinTitle'", TextView.class);
    // Clicks on the photo view go to the activity's no-argument method named onClick; the clicked
    // view passed to doClick is not forwarded.
    view = Utils.findRequiredView(source, R.id.photoView, "field 'mPhotoView' and method 'onClick'");
    target.mPhotoView = Utils.castView(view, R.id.photoView, "field 'mPhotoView'", ImageView.class);
    view2131624221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.msgchatlayout, "field 'mChatLayout'", ConstraintLayout.class);
    target.mLoveLayout = Utils.findRequiredViewAsType(source, R.id.msglovelayout, "field 'mLoveLayout'", ConstraintLayout.class);
    // The three question buttons pair by number with QA1MsgOnClick, QA2MsgOnClick and
    // QA3MsgOnClick, each with its own listener and stored view.
    view = Utils.findRequiredView(source, R.id.btnMessageQA1, "field 'mBtnMessageQA1' and method 'QA1MsgOnClick'");
    target.mBtnMessageQA1 = Utils.castView(view, R.id.btnMessageQA1, "field 'mBtnMessageQA1'", Button.class);
    view2131624218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QA1MsgOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMessageQA2, "field 'mBtnMessageQA2' and method 'QA2MsgOnClick'");
    target.mBtnMessageQA2 = Utils.castView(view, R.id.btnMessageQA2, "field 'mBtnMessageQA2'", Button.class);
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QA2MsgOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMessageQA3, "field 'mBtnMessageQA3' and method 'QA3MsgOnClick'");
    target.mBtnMessageQA3 = Utils.castView(view, R.id.btnMessageQA3, "field 'mBtnMessageQA3'", Button.class);
    view2131624220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QA3MsgOnClick();
      }
    });
    // If the layout holds anything other than a CircleImageView at this id, the cast check throws
    // and binding stops.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'mAvatar' and method 'avatarOnClick'");
    target.mAvatar = Utils.castView(view, R.id.ivAvatar, "field 'mAvatar'", CircleImageView.class);
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarOnClick();
      }
    });
    // The nickname and distance text views are bound to fields only and get no listener.
    target.mTVNickName = Utils.findRequiredViewAsType(source, R.id.tvMessageNickName, "field 'mTVNickName'", TextView.class);
    target.mTVDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'mTVDistance'", TextView.class);
    // The text VIP view is not stored on the activity; it is only a click target for
    // BuyVipLayoutOnClick, separate from the container's BuyVipOnClick.
    view = Utils.findRequiredView(source, R.id.vipTextBtn, "method 'BuyVipLayoutOnClick'");
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BuyVipLayoutOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LMMessageActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity holding its views after unbinding.
    target.mTitleView = null;
    target.mVipButton = null;
    target.serviceBtn = null;
    target.mBottomLayout = null;
    target.mInputBottomLayout = null;
    target.mReplayview = null;
    target.mXinLinearLayout = null;
    target.mXinListView = null;
    target.mXinTitle = null;
    target.mPhotoView = null;
    target.mChatLayout = null;
    target.mLoveLayout = null;
    target.mBtnMessageQA1 = null;
    target.mBtnMessageQA2 = null;
    target.mBtnMessageQA3 = null;
    target.mAvatar = null;
    target.mTVNickName = null;
    target.mTVDistance = null;

    // Each listener captured the activity, so it is reset to null before the stored view reference
    // is dropped; otherwise the view would keep the activity reachable.
    view2131624205.setOnClickListener(null);
    view2131624205 = null;
    view2131624222.setOnClickListener(null);
    view2131624222 = null;
    view2131624221.setOnClickListener(null);
    view2131624221 = null;
    view2131624218.setOnClickListener(null);
    view2131624218 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131624220.setOnClickListener(null);
    view2131624220 = null;
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
  }
}
