/*
 * Signs a store in and hands off to the home screen. The password path checks that a trimmed phone
 * and a password are present, calls login, and on success goes through goHome. The WeChat path
 * asks the share SDK for the profile, then calls requestLoginByWechart with its unionid and also
 * ends in goHome. goHome does the push and chat logins before opening MainActivity and closing
 * this screen. The share API is released in onDestroy.
 */
package com.telmetro.merchant.ui.login;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.telmetro.merchant.R;
import com.telmetro.merchant.huanxin.HuanxinManager;
import com.telmetro.merchant.jpush.PushManager;
import com.telmetro.merchant.ui.MainActivity;
import com.telmetro.model.merchant.LoginRegisterManager;
import com.telmetro.model.merchant.LoginRegisterSource;
import com.telmetro.model.merchant.compose.RxSchedulers;
import com.telmetro.model.merchant.compose.WrapSubscribe;
import com.telmetro.model.merchant.domain.login.UserInfoDto;
import com.ray.common.lang.Strings;
import com.ray.common.ui.activity.BaseActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Login screen: phone and password through LoginRegisterManager.login (or WeChat through the share
 * SDK and requestLoginByWechart), then the push and chat logins and the home screen. Links open
 * registration and the forgotten-password screen. A start without a session and every logout path
 * land here.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Filled by the binding class from R.string.please_inpout_phone.
     */
    @BindString(R.string.please_inpout_phone)
    String pleaseInpoutPhone;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_storepwd)
    AppCompatEditText etStorepwd;
    /**
     * Built in initViewsAndEvents, which the click handlers rely on having run.
     */
    private LoginRegisterManager loginRegisterManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean showBackBtn() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        loginRegisterManager = new LoginRegisterManager(getApplicationContext(), new LoginRegisterSource());
    }

    @OnClick(R.id.tv_login)
    public void onClickLogin() {
        // The phone is trimmed but the password is not, so spaces typed in a password are sent as
        // part of it.
        String phone = etPhone.getText().toString().trim();
        String password = etStorepwd.getText().toString();
        // The phone is checked before the password, so with both empty only the phone prompt
        // shows.
        if (Strings.isBlank(phone)) {
            showMsg(pleaseInpoutPhone);
            return;
        }
        if (Strings.isBlank(password)) {
            showMsg("请输入密码");
            return;
        }
        // Only this path shows a loading indicator; the WeChat login runs without one.
        mSubs.add(loginRegisterManager.login(phone, password)
                .compose(RxSchedulers.<UserInfoDto>applyObservableAsync())
                .subscribe(new WrapSubscribe<UserInfoDto>() {
                    @Override
                    public void onStart() {
                        showLoading(true, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoading(false, false);
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(UserInfoDto userInfoDto) {
                        // The returned user info is not read here; reaching onNext is the success
                        // signal.
                        showLoading(false, false);
                        goHome();
                    }
                }));
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister() {
        readyGo(RegisterActivity.class);
    }

    @OnClick(R.id.tv_forget_password)
    public void onClickForgetPassword() {
        readyGo(ForgetPasswordActivity.class);
    }

    @OnClick(R.id.tv_wechat)
    public void onClickWechartLogin() {
        // The result comes back through authListener, and onDestroy releases the share API this
        // call uses.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Logs in with the WeChat profile's unionid, as RegisterActivity does; a first WeChat login
     * creates the account with the initial password told here.
     */
    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The toast appears as soon as the profile arrives, before the login request and
            // whatever its result.
            Toast.makeText(mContext, "您的初始密码为12345678，登陆后请尽快修改密码！", Toast.LENGTH_LONG).show();
            // If the profile map has no unionid key, get returns null and that null is what is
            // sent.
            mSubs.add(loginRegisterManager.requestLoginByWechart(data.get("unionid"))
                    .compose(RxSchedulers.<UserInfoDto>applyObservableAsync())
                    .subscribe(new WrapSubscribe<UserInfoDto>() {
                        @Override
                        public void onError(Throwable e) {
                            showMsg(e.getMessage());
                        }

                        @Override
                        public void onNext(UserInfoDto userInfoDto) {
                            goHome();
                        }
                    }));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // When t.getMessage() is null, string concatenation makes the message end in "null".
            showMsg("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showMsg("取消了");
        }
    };

    /** After a login: the push and chat logins, then the home screen in place of this one. */
    private void goHome() {
        // The push and chat logins come before navigation, and finish() after readyGo takes login
        // off the back stack, so Back from home does not return here.
        PushManager.login(mContext);
        HuanxinManager.login();
        readyGo(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the share API holds for this activity, matching the get(this) calls above.
        UMShareAPI.get(this).release();
    }
}
