package com.telmetro.merchant.ui.login;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;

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

/**
 * Login screen: phone and password through LoginRegisterManager.login, then the push and chat
 * logins and the home screen. A start without a session and every logout path land here.
 */
public class LoginActivity extends BaseActivity {

    @BindString(R.string.please_inpout_phone)
    String pleaseInpoutPhone;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_storepwd)
    AppCompatEditText etStorepwd;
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
        String phone = etPhone.getText().toString().trim();
        String password = etStorepwd.getText().toString();
        if (Strings.isBlank(phone)) {
            showMsg(pleaseInpoutPhone);
            return;
        }
        if (Strings.isBlank(password)) {
            showMsg("请输入密码");
            return;
        }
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
                        showLoading(false, false);
                        PushManager.login(mContext);
                        HuanxinManager.login();
                        readyGo(MainActivity.class);
                        finish();
                    }
                }));
    }
}
