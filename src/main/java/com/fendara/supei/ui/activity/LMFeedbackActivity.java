/*
 * Sends a user question as feedback. The send button posts non-empty text from etQuestion under
 * "content" to the feedback endpoint, with the progress HUD shown from onStart to onCompleted.
 * When onNext arrives, it shows a fixed confirmation toast and finishes without setting a result.
 */
package com.fendara.supei.ui.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class LMFeedbackActivity extends LMCallActivity {

    @BindView(R.id.etQuestion)
    EditText mQuestion;

    @OnClick(R.id.sendBtn)
    protected void submitQuestion(){
        // Empty text is skipped silently.
        if(mQuestion.getText().toString().length() > 0){
            addFeedback(mQuestion.getText().toString());
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_feedback;
    }

    private void addFeedback(final String content){
        Map<String,Object> params = new HashMap<>(1);
        params.put("content",content);

        LMNetworkHelper.post(this, LMNetworkConstants.API_FEEDBACK_NEW , params, new LMRxCallback<Object>() {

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
                // The toast uses the application context rather than this activity, which finish()
                // closes on the next line.
                Toasty.normal(LMApplication.getContext(), "你的问题已经提交，请耐心等待客服人员处理").show();
                finish();
            }
        });
    }

}
