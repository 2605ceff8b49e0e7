/*
 * Base activity that inflates the layout given by subclasses, binds ButterKnife views and calls
 * initView. It also keeps a static pointer to the activity most recently created or resumed. It
 * owns a single progress HUD, which subclasses show and dismiss around network calls. The HUD is
 * always dismissed when the activity is destroyed.
 */
package com.fendara.supei.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.fendara.supei.ui.app.UmsActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

public abstract class LMBaseActivity extends UmsActivity {

    private static LMBaseActivity instance;

    public Context mContext = this;
    public KProgressHUD progressHUD;

    // 当前显示的界面
    public static LMBaseActivity getInstance() {
        return instance;
    }

    protected abstract int getResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in both onCreate and onResume so the pointer follows whichever activity came to the
        // front last.
        instance = this;
        setContentView(getResourceId());
        ButterKnife.bind(this);
        // Runs after ButterKnife binding, so bound views are usable inside initView.
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    protected void onDestroy() {
        dismissProgressHud();
        // Cleared only when still pointing here, so destroying a covered activity does not drop
        // the pointer to the newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void showProgressHud() {
        // The guard keeps a second HUD from being stacked over one that is already visible.
        if (progressHUD == null || !progressHUD.isShowing()) {
            progressHUD = KProgressHUD.create(mContext).show();
        }
    }

    public void dismissProgressHud() {
        // Posted to the UI thread so the method can be called from network callbacks on other
        // threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressHUD != null && progressHUD.isShowing()) {
                    progressHUD.dismiss();
                }
            }
        });
    }
}
