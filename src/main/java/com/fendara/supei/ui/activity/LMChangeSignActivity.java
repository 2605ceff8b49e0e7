/*
 * Edits the user's sign text. onCreate prefills the field from the application's user model. The
 * save button posts the field's text to the sign endpoint, with the progress HUD shown from
 * onStart to onCompleted. When onNext arrives, the activity returns the text under the "sign"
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

public class LMChangeSignActivity extends LMCallActivity {

    @BindView(R.id.etSign)
    EditText mSign;

    @OnClick(R.id.btnSave)
    protected void submitQuestion(){
        // There is no length check here, unlike the nickname screen, so an empty field is posted
        // as an empty sign.
        save(mSign.getText().toString());
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_changesign;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String sign = LMApplication.getInstance().mUserModel.sign;
        if(!StringUtils.isEmpty(sign)){
            mSign.setText(sign);
        }
    }

    private void save(final String sign){
        Map<String,Object> params = new HashMap<>(1);
        params.put("sign",sign);

        LMNetworkHelper.post(this, LMNetworkConstants.API_CHANGE_SIGN , params, new LMRxCallback<Object>() {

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
                // The result reuses the field's current text rather than the sign argument passed
                // to save.
                intent.putExtra("sign",mSign.getText().toString());
                setResult(1, intent);
                finish();
            }
        });
    }

}
