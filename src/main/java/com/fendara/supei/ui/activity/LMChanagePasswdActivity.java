/*
 * Lets the user submit a new password and its repeat to the password-change endpoint.
 * LMChanagePasswdActivity_ViewBinding fills the two text fields and routes sendBtn clicks to
 * onViewClicked. That method calls modifyPwd, which posts both values. Once the response arrives,
 * it opens the user-info screen for the current user and closes this one.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;

import java.util.HashMap;
import java.util.Map;

public class LMChanagePasswdActivity extends LMCallActivity {


    @BindView(R.id.newPwd)
    EditText newPwd;
    @BindView(R.id.newPwdRe)
    TextView newPwdRe;


    @Override
    protected int getResourceId() {
        return R.layout.activity_changepasswd;
    }


    @OnClick(R.id.sendBtn)
    public void onViewClicked() {
        modifyPwd();
    }

    /**
     * Both values go into the map as the fields' current text, exactly as typed. The progress
     * overlay covers the request from onStart until onCompleted.
     */
    private void modifyPwd() {
        Map<String, Object> params = new HashMap<>(2);
        params.put("newPwd", newPwd.getText());
        params.put("newPwdRe", newPwdRe.getText());
        LMNetworkHelper.post(this, LMNetworkConstants.API_MODIFYPASSWD, params, new LMRxCallback<Object>() {
            @Override
            public void onStart(Object o) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object o) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object page, int code, String msg, Object data) {
                // Starting LMUserInfoActivity with the logged-in user's id and then calling finish
                // replaces this screen, so Back does not return to the password form.
                Intent intent = new Intent(LMChanagePasswdActivity.this, LMUserInfoActivity.class);
                intent.putExtra("id", LMApplication.userId());
                startActivity(intent);
                finish();
            }
        });
    }
}
