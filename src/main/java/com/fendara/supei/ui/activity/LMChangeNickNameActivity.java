/*
 * Edits the user's nickname. onCreate prefills the field from the application's user model. The
 * save button posts a non-empty value to the nickname endpoint, with the progress HUD shown from
 * onStart to onCompleted. When onNext arrives, the activity returns the text under the "nickname"
 * extra with result code 1 and finishes.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LMChangeNickNameActivity extends LMCallActivity {

    @BindView(R.id.etNickName)
    EditText mNickName;

    @OnClick(R.id.btnSave)
    protected void submitQuestion(){
        // Empty input is ignored without a message; text made only of spaces still counts as
        // non-empty and is sent.
        if(mNickName.getText().toString().length() > 0){
            saveNickName(mNickName.getText().toString());
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_changenickname;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String nickName = LMApplication.getInstance().mUserModel.nickname;
        if(!StringUtils.isEmpty(nickName)){
            mNickName.setText(nickName);
        }
    }

    private void saveNickName(final String nickName){
        Map<String,Object> params = new HashMap<>(1);
        params.put("nickname",nickName);

        LMNetworkHelper.post(this, LMNetworkConstants.API_CHANGE_NICKNAME , params, new LMRxCallback<Object>() {

            @Override
            public void onStart(Object originalData) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object originalData) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object originalData, int errCode, String msg, Object model) {
                Intent intent = new Intent();
                // The field is read again here instead of using the nickName argument, so the
                // result holds whatever the field contains when the response arrives.
                intent.putExtra("nickname",mNickName.getText().toString());
                setResult(1, intent);
                finish();
            }
        });
    }

}
