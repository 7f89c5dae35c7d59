package com.telmetro.merchant.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmetro.merchant.R;
import com.telmetro.model.merchant.LoginRegisterManager;
import com.telmetro.model.merchant.LoginRegisterSource;
import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.model.merchant.compose.RxSchedulers;
import com.telmetro.model.merchant.compose.WrapSubscribe;
import com.ray.common.lang.Strings;
import com.ray.common.ui.activity.BaseActivity;

import rx.Subscription;

/**
 * Change-password screen opened from the settings: the new password twice, saved for the
 * logged-in store's phone number.
 */
public class UpdataPasswordActivity extends BaseActivity {

    @BindView(R.id.et_storepwd)
    AppCompatEditText etStorepwd;
    @BindView(R.id.et_storepwdcheck)
    AppCompatEditText etStorepwdcheck;

    private LoginRegisterManager loginRegisterManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_updata_password;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("修改密码");
        loginRegisterManager = new LoginRegisterManager(getApplicationContext(), new LoginRegisterSource());
    }

    @OnClick(R.id.tv_finish)
    public void onFinishClick() {
        String password = etStorepwd.getText().toString();
        String password2 = etStorepwdcheck.getText().toString();
        // Same checks, in the same order, as SettingPasswordActivity.
        if (Strings.isBlank(password) || Strings.isBlank(password2)) {
            showMsg("密码不能为空");
            return;
        }
        if (!password.equals(password2)) {
            showMsg("密码输入不一致！");
            return;
        }
        if (password.length() < 8 || password2.length() < 8) {
            showMsg("密码(不少于8位)");
            return;
        }
        updatePwd(password, password2);
    }

    private void updatePwd(String password, String password2) {
        Subscription subscription = loginRegisterManager.updatePwd(ServerMerchant.I.getStorePhone(), password2, password)
                .compose(RxSchedulers.<Boolean>applyObservableAsync())
                .subscribe(new WrapSubscribe<Boolean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                        showLoading(false);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        showLoading(false);
                        showMsg("修改成功");
                        finish();
                    }
                });
        mSubs.add(subscription);
    }
}
