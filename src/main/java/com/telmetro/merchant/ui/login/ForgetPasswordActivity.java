/*
 * Runs the password-reset steps for one phone number. A tap on tv_sendCode checks the entry's
 * length and asks for a reset-type SMS code, then starts a countdown on the button once the server
 * reports 0. A tap on tv_next sends the phone and code for checking and, when that succeeds, opens
 * SettingPasswordActivity for a result. Both requests run through
 * RxSchedulers.applyObservableAsync, and their subscriptions go into mSubs. The screen finishes
 * only when that activity returns RESULT_OK, and onDestroy stops any running countdown.
 */
package com.telmetro.merchant.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.telmetro.merchant.R;
import com.telmetro.merchant.utils.CountDownTimerUtils;
import com.telmetro.model.merchant.LoginRegisterManager;
import com.telmetro.model.merchant.LoginRegisterSource;
import com.telmetro.model.merchant.compose.RxSchedulers;
import com.telmetro.model.merchant.compose.WrapSubscribe;
import com.ray.common.lang.Strings;
import com.ray.common.ui.activity.BaseActivity;

/**
 * Forgotten password: a registered phone gets an SMS code (sendVCodeBeforeCheckPhone), the code is
 * checked (checkVCode), then SettingPasswordActivity (type 1) resets the password and this screen
 * closes back to login.
 */
public class ForgetPasswordActivity extends BaseActivity {

    /** Code type sent with a password reset's SMS code (registration uses 1). */
    private static final int CODE_TYPE_RESET = 2;
    /** Request code of SettingPasswordActivity. */
    private static final int REQUEST_RESET = 1;

    /**
     * Prompt shown when the phone entry fails the length check; the binding class fills it from
     * resources.
     */
    @BindString(R.string.please_inpout_phone)
    String pleaseInpoutPhone;

    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;

    /**
     * Set only after a code is sent, and held so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    private LoginRegisterManager loginRegisterManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("忘记密码");
        loginRegisterManager = new LoginRegisterManager(getApplicationContext(), new LoginRegisterSource());
    }

    @OnClick(R.id.tv_sendCode)
    public void onClickSendVerfyCode() {
        // Only the character count is checked, without trimming: "138 0013 8000" (13 characters)
        // is refused, while any 11 characters, digits or not, are sent on.
        if (etPhone.getText().toString().length() != 11) {
            showMsg(pleaseInpoutPhone);
            return;
        }
        // The same CODE_TYPE_RESET later goes to checkVCode as a string, so both requests name the
        // same code type.
        mSubs.add(loginRegisterManager.sendVCodeBeforeCheckPhone(etPhone.getText().toString(), CODE_TYPE_RESET)
                .compose(RxSchedulers.<Integer>applyObservableAsync())
                .subscribe(new WrapSubscribe<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(true, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoading(false, false);
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(Integer result) {
                        // The loading indicator is hidden before either branch, so it is cleared
                        // whether or not a code was sent.
                        showLoading(false, false);
                        // -1: the phone has no account, so no code was sent.
                        if (result != 0) {
                            showMsg("该手机号未注册");
                            return;
                        }
                        showMsg("发送成功请查收短信");
                        // The countdown runs 60000 ms in 1000 ms steps on tvSendCode; start()
                        // hands back the timer, which is kept for cancelling.
                        countDownTimer = new CountDownTimerUtils(tvSendCode, 60000, 1000, "s后重新发送", R.color.white).start();
                    }
                }));
    }

    @OnClick(R.id.tv_next)
    public void onNextClicked() {
        // Final because the anonymous subscriber reads it to pass on to the next screen.
        final String phone = etPhone.getText().toString();
        String vcode = etCode.getText().toString();
        // Neither value is trimmed or length-checked here, and checkVCode decides whether they
        // match.
        if (Strings.isBlank(phone) || Strings.isBlank(vcode)) {
            showMsg("请输入手机号和验证码");
            return;
        }
        mSubs.add(loginRegisterManager.checkVCode(phone, String.valueOf(CODE_TYPE_RESET), vcode)
                .compose(RxSchedulers.<String>applyObservableAsync())
                .subscribe(new WrapSubscribe<String>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        // The phone travels with the type so the next screen knows whose password
                        // to set.
                        bundle.putString("phone", phone);
                        readyGoForResult(SettingPasswordActivity.class, REQUEST_RESET, bundle);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password was reset: back to login.
        if (requestCode == REQUEST_RESET && resultCode == RESULT_OK) {
            // Any other result, such as the user backing out, keeps this screen open with its
            // fields for another try.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent; cancelling keeps the timer from updating tvSendCode
        // after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
