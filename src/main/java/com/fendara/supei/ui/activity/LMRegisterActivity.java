/*
 * Signs a user in with a phone number and an SMS code. Each EditText pushes its full text into a
 * PublishSubject through EditTextMonitor. eventBind combines those streams so the code-request
 * button is enabled once the phone number is valid, and the login button once the phone number is
 * valid and the code has four characters. Clicking the code button posts the phone number to
 * request a code. Clicking login posts the phone number and code; a successful reply saves the
 * token, stores the user info, connects IM and replaces this screen with the main screen.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.model.LMRegisterModel;
import com.fendara.supei.model.LMSmsCodeModel;
import com.fendara.supei.model.LMTokenModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.IMConnect;
import com.fendara.supei.utils.LMAppDataManager;
import com.fendara.supei.utils.LMVerifyTools;
import com.white.countdownbutton.CountDownButton;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class LMRegisterActivity extends LMCallActivity {

    @BindView(R.id.cd_btn)
    CountDownButton mCountDownButton;

    @BindView(R.id.login_phone_text)
    EditText mPhoneText;
    @BindView(R.id.login_passwd_text)
    EditText mSmSCodeText;

    @BindView(R.id.loginBtn)
    Button mLoginBtn;

    /**
     * These receive the whole text of the phone and code fields on every edit. A PublishSubject
     * replays nothing to late subscribers, so button states change only after the user's next
     * edit.
     */
    private PublishSubject<String> mPhoneSubject;
    private PublishSubject<String> mSmsCodeSubject;

    /**
     * Holds both button-state observers so they can be disposed of together.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Opens LMRegisterHomeActivity on top of this screen without finishing it, so Back returns
     * here.
     */
    @OnClick(R.id.txt_right_title)
    protected void registerBtnOnClick() {
        Intent intent = new Intent(this, LMRegisterHomeActivity.class);
        startActivity(intent);
    }

    /**
     * Finishes this screen without signing in.
     */
    @OnClick(R.id.account_tip)
    void nextTime() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buttons start disabled because neither stream has emitted yet, and they stay
        // disabled until the user types.
        mCountDownButton.setEnabled(false);
        mLoginBtn.setEnabled(false);
        // Reads the bound view fields, so it has to stay after super.onCreate.
        eventBind();
        LMAppDataManager.clearData();
    }

    private void eventBind() {
        mPhoneSubject = PublishSubject.create();
        mSmsCodeSubject = PublishSubject.create();
        mPhoneText.addTextChangedListener(new EditTextMonitor(mPhoneSubject));
        mSmSCodeText.addTextChangedListener(new EditTextMonitor(mSmsCodeSubject));

        // Only the phone number decides whether a code can be requested
        Observable<Boolean> isCountDownObservable = Observable.combineLatest(
                mPhoneSubject, mPhoneSubject, new BiFunction<String, String, Boolean>() {
                    @Override
                    public Boolean apply(String phone, String phone1) throws Exception {
                        // A 10-digit string fails the length check, and because && short-circuits,
                        // phoneValid is not called for it.
                        return phone.length() == 11 && LMVerifyTools.phoneValid(phone);
                    }
                });

        // combineLatest emits only after both subjects have emitted at least once. The login
        // button therefore stays disabled until both fields have been edited, and after that it is
        // re-evaluated on every edit of either field.
        Observable<Boolean> loginBtnObservable = Observable.combineLatest(mPhoneSubject,
                mSmsCodeSubject, new BiFunction<String, String, Boolean>() {
                    @Override
                    public Boolean apply(String phone, String smsCode) throws Exception {
                        int phoneLength = phone.length();
                        int smsCodeLength = smsCode.length();
                        // Example: an 11-digit number accepted by phoneValid with the code "1234"
                        // enables login, while "123" or "12345" disables it. Only the code's
                        // length is checked, not its characters.
                        return phoneLength == 11 && LMVerifyTools.phoneValid(phone)
                                && smsCodeLength == 4;
                    }
                });

        // Mirrors the phone number's validity onto the code-request button.
        DisposableObserver<Boolean> codeDisposableObservable = new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean valid) {
                mCountDownButton.setEnabled(valid);
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {
            }
        };

        DisposableObserver<Boolean> loginBtnDisposableObservable = new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean valid) {
                mLoginBtn.setEnabled(valid);
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        };

        // Once subscribed, every keystroke in either field re-enables or disables the matching
        // button.
        loginBtnObservable.subscribe(loginBtnDisposableObservable);
        isCountDownObservable.subscribe(codeDisposableObservable);

        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(loginBtnDisposableObservable);
        mCompositeDisposable.add(codeDisposableObservable);
    }

    @OnClick(R.id.cd_btn)
    void getVerifyCode() {
        fetchSmsCode();
    }

    @OnClick(R.id.loginBtn)
    void loginBtnOnClick() {
        fetchLogin();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_register;
    }

    /**
     * Posts only the phone number and does not read the reply's data. The progress HUD is shown
     * from onStart until onCompleted.
     */
    private void fetchSmsCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhoneText.getText().toString());
        LMNetworkHelper.post(this, LMNetworkConstants.API_GET_SMSCODE, params,
                new LMRxCallback<LMSmsCodeModel>() {
            @Override
            public void onStart(Object tag) {
                LMRegisterActivity.this.showProgressHud();
            }
            @Override
            public void onCompleted(Object tag) {
                LMRegisterActivity.this.dismissProgressHud();
            }
            @Override
            public void onNext(Object tag, int state, String result, LMSmsCodeModel data) {
            }
        });
    }

    /**
     * Posts the phone number, the SMS code and a fixed "p" value to the first registration step.
     * On success it stores the session the same way fetchLogin does, but continues to
     * LMAvatarActivity instead of the main screen.
     */
    private void fetchRegister() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhoneText.getText().toString());
        params.put("vNum", mSmSCodeText.getText().toString());
        params.put("p", "123456");
        LMNetworkHelper.post(this, LMNetworkConstants.API_REGISTER_STEP1, params,
                new LMRxCallback<LMRegisterModel>() {
            @Override
            public void onStart(Object tag) {
                LMRegisterActivity.this.showProgressHud();
            }
            @Override
            public void onCompleted(Object tag) {
                LMRegisterActivity.this.dismissProgressHud();
            }
            @Override
            public void onNext(Object tag, int state, String result, LMRegisterModel data) {
                // Assumes the reply carries non-null data and userView; the token is saved under
                // that user id.
                LMTokenModel.saveToken(data.token, data.userView.userId, LMRegisterActivity.this);
                LMApplication.getInstance().setUserInfo(data.userView);
                IMConnect.connectIMServer();
                Intent intent = new Intent(LMRegisterActivity.this, LMAvatarActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sends both fields as typed. Their validity is enforced only through the login button's
     * enabled state.
     */
    private void fetchLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhoneText.getText().toString());
        params.put("vNum", mSmSCodeText.getText().toString());
        LMNetworkHelper.post(this, LMNetworkConstants.API_PHONE_LOGIN, params,
                new LMRxCallback<LMRegisterModel>() {
            @Override
            public void onStart(Object tag) {
                LMRegisterActivity.this.showProgressHud();
            }
            @Override
            public void onCompleted(Object tag) {
                LMRegisterActivity.this.dismissProgressHud();
            }
            @Override
            public void onNext(Object tag, int state, String result, LMRegisterModel data) {
                // Token, user info and the IM connection are all set up before navigation, so the
                // main screen opens with the session already stored.
                LMTokenModel.saveToken(data.token, data.userView.userId, LMRegisterActivity.this);
                LMApplication.getInstance().setUserInfo(data.userView);
                IMConnect.connectIMServer();
                Intent intent = new Intent(LMRegisterActivity.this, LMMainActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so Back from the main screen does not return to
                // it.
                finish();
            }
        });
    }

    /**
     * Bridges a TextWatcher to a PublishSubject. Each finished edit pushes the field's whole
     * current text, not just the changed range.
     */
    private class EditTextMonitor implements TextWatcher {

        private PublishSubject<String> mPublishSubject;

        EditTextMonitor(PublishSubject<String> publishSubject) {
            mPublishSubject = publishSubject;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            // Sends a String copy, so subscribers get a snapshot instead of the live Editable.
            mPublishSubject.onNext(editable.toString());
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    }
}
