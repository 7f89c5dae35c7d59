/*
 * Replaces only setup and the save step of the parent screen. save sends the store phone and both
 * entries to updatePwd asynchronously, shows loading while it runs, and closes with a success
 * message on any emitted result. The subscription is kept so onDestroy can stop it.
 */
package com.telmetro.merchant.ui.setting;

import android.os.Bundle;

import com.telmetro.merchant.ui.login.SettingPasswordActivity;
import com.telmetro.model.merchant.LoginRegisterManager;
import com.telmetro.model.merchant.LoginRegisterSource;
import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.model.merchant.compose.RxSchedulers;
import com.telmetro.model.merchant.compose.WrapSubscribe;

import rx.Subscription;

/**
 * Change-password screen opened from the settings: SettingPasswordActivity's screen and checks
 * (the new password twice), saved through LoginRegisterManager.updatePwd for the logged-in store's
 * phone number.
 */
public class UpdataPasswordActivity extends SettingPasswordActivity {

    private LoginRegisterManager loginRegisterManager;
    private Subscription subscription;

    /**
     * Overrides the parent's setup without calling super, so only the title and this class's
     * manager are set up here.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("修改密码");
        loginRegisterManager = new LoginRegisterManager(getApplicationContext(), new LoginRegisterSource());
    }

    @Override
    protected void save(String password, String password2) {
        // Arguments go as phone, password2, then password, in that order; the phone comes from
        // ServerMerchant.I rather than from this screen.
        subscription = loginRegisterManager.updatePwd(ServerMerchant.I.getStorePhone(), password2, password)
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until save has run; unsubscribing stops callbacks from reaching a destroyed screen.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
