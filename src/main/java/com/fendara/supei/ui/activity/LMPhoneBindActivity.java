/*
 * Screen that binds a phone number to the account using an SMS code. Each EditText pushes its text
 * into a PublishSubject through EditTextMonitor. combineLatest streams turn those texts into
 * enabled flags for the countdown button and the login button. The clicks, wired by
 * LMPhoneBindActivity_ViewBinding, request a code (fetchSmsCode), submit the phone and code
 * (fetchBind), or close the screen. eventBind runs after super.onCreate, where the bound views are
 * first used.
 */
package com.fendara.supei.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.bean.VipBean;
import com.fendara.supei.model.LMSmsCodeModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.LMVerifyTools;
import com.white.countdownbutton.CountDownButton;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class LMPhoneBindActivity extends LMCallActivity {


    @BindView(R.id.cd_btn)
    CountDownButton mCountDownButton;
    @BindView(R.id.login_phone_text)
    EditText mPhoneText;
    @BindView(R.id.login_passwd_text)
    EditText mSmSCodeText;
    @BindView(R.id.loginBtn)
    Button mLoginBtn;
    @BindView(R.id.account_tip)
    TextView mAccountTip;


    /**
     * Receives the phone field's full text on every edit. PublishSubject keeps no last value, so
     * subscribers see only edits made after eventBind.
     */
    private PublishSubject<String> mPhoneSubject;
    private PublishSubject<String> mSmsCodeSubject;
    /**
     * Holds both button observers so they can be disposed together.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected int getResourceId() {
        return R.layout.activity_phone_bind;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buttons start disabled because no text has been emitted yet, and combineLatest
        // stays silent until each source has a value.
        mCountDownButton.setEnabled(false);
        mLoginBtn.setEnabled(false);
        eventBind();
    }

    private void eventBind() {
        mPhoneSubject = PublishSubject.create();
        mSmsCodeSubject = PublishSubject.create();

        mPhoneText.addTextChangedListener(new EditTextMonitor(mPhoneSubject));
        mSmSCodeText.addTextChangedListener(new EditTextMonitor(mSmsCodeSubject));


        // The result depends only on the phone text: it is true for exactly 11 characters that
        // also pass LMVerifyTools.phoneValid. A 10-character entry keeps the code button disabled.
        Observable<Boolean> smsCodeBtnObservable = Observable.combineLatest(mPhoneSubject, mPhoneSubject, new BiFunction<String, String, Boolean>() {
            @Override
            public Boolean apply(String phone, String smsCode) throws Exception {
                int phone_length = phone.length();
                return (phone_length == 11 && LMVerifyTools.phoneValid(phone));
            }
        });

        // combineLatest waits until both fields have been edited at least once, then re-evaluates
        // on every edit of either. An 11-character valid phone with code "1234" gives true; the
        // same phone with "123" gives false.
        Observable<Boolean> loginBtnObservable = Observable.combineLatest(mPhoneSubject, mSmsCodeSubject, new BiFunction<String, String, Boolean>() {
            @Override
            public Boolean apply(String phone, String smsCode) throws Exception {
                int phone_length = phone.length();
                int passwd_length = smsCode.length();
                return (phone_length == 11 && LMVerifyTools.phoneValid(phone) && passwd_length == 4);
            }
        });

        DisposableObserver<Boolean> smsBtnObserver = new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean isValid) {
                // onNext runs on every edit, so the button follows the latest result instead of
                // staying enabled once it turns on.
                mCountDownButton.setEnabled(isValid);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        DisposableObserver<Boolean> loginBtnObserver = new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean isValid) {
                mLoginBtn.setEnabled(isValid);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        // Subscribing starts both chains. No scheduler is involved, so the subjects emit
        // synchronously from afterTextChanged and onNext runs on the thread that edits the text.
        loginBtnObservable.subscribe(loginBtnObserver);
        smsCodeBtnObservable.subscribe(smsBtnObserver);

        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(loginBtnObserver);
        mCompositeDisposable.add(smsBtnObserver);

    }


    /**
     * Bridges a TextWatcher to a subject by pushing the whole field text after each change; the
     * other two callbacks do nothing.
     */
    private class EditTextMonitor implements TextWatcher {

        private PublishSubject<String> mPublishSubject;

        EditTextMonitor(PublishSubject<String> publishSubject) {
            mPublishSubject = publishSubject;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sends the complete current text, not the changed span, so the validators always see
            // the full value.
            mPublishSubject.onNext(s.toString());
        }
    }


    @OnClick(R.id.cd_btn)
    void getVerifyCode() {
        fetchSmsCode();
    }


    @OnClick(R.id.account_tip)
    void nextTime() {
        // Leaves the screen without binding anything.
        finish();//暂不提示
    }


    @OnClick(R.id.loginBtn)
    void loginBtnOnClick() {
        fetchBind();
    }


    private void fetchSmsCode() {
        // Only the phone is sent. The response body is ignored, and the progress HUD covers the
        // request from onStart to onCompleted.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mPhoneText.getText().toString());
        LMNetworkHelper.post(this, LMNetworkConstants.API_GET_SMSCODE, map, new LMRxCallback<LMSmsCodeModel>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int statusCode, String message, LMSmsCodeModel responseObject) {
            }
        });
    }

    private void fetchBind() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mPhoneText.getText().toString());
        // The code goes under the key vNum, alongside the phone number.
        map.put("vNum", mSmSCodeText.getText().toString());
        LMNetworkHelper.post(this, LMNetworkConstants.API_PHONE_BIND, map, new LMRxCallback<VipBean>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int statusCode, String message, final VipBean responseObject) {
                // A null response counts as failure; otherwise the vip field alone decides the
                // outcome.
                final boolean bound = responseObject != null && "".equals(responseObject.vip);
                // The toast is posted through the inherited handler instead of being shown inline.
                // finish() is called only after a success.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LMPhoneBindActivity.this, bound ? "恭喜，验证成功!" : "抱歉，请检查手机号或验证码是否输入正确!", Toast.LENGTH_SHORT).show();
                    }
                });
                if (bound) {
                    finish();
                }
            }
        });
    }
}
