/*
 * Edits the user's height as free text and saves it. onCreate prefills the field from the height
 * stored in the application's user model. The save button sends the field's text as "height". Once
 * the response arrives, the text goes back to the caller under the "sign" extra with result code
 * 1, and the screen finishes.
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

import java.util.HashMap;
import java.util.Map;

/**
 * 调整身高界面
 */

public class LMChangeHeightActivity extends LMCallActivity {

    @BindView(R.id.etSign)
    EditText mHeight;

    @Override
    protected int getResourceId() {
        return R.layout.activity_changeheight;
    }

    @OnClick(R.id.btnSave)
    protected void submitQuestion() {
        // The text is read at click time and passed to save, so the posted value is what the field
        // held when the button was pressed.
        save(mHeight.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String input = LMApplication.getInstance().mUserModel.heigh;
        mHeight.setText(input);
    }

    private void save(final String height) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("height", height);
        LMNetworkHelper.post(this, LMNetworkConstants.API_CHANGE_HEIGH, params, new LMRxCallback<Object>() {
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
                Intent intent = new Intent();
                // Reads the field again when the response arrives, rather than using the height
                // argument that was posted.
                intent.putExtra("sign", mHeight.getText().toString());
                setResult(1, intent);
                finish();
            }
        });

    }
}
