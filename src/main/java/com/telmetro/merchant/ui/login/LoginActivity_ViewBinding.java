/*
 * Connects LoginActivity's two input fields and four tappable views when the activity is bound,
 * and disconnects them in unbind. Input views are only assigned to fields. The tappable ones get
 * click listeners and are kept here so those listeners can be removed later. The one-argument
 * constructor binds against the window's decor view.
 */
package com.telmetro.merchant.ui.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetro.merchant.R;

/**
 * Binds the phone and password fields and the prompt string, and wires tv_login, tv_register,
 * tv_forget_password and tv_wechat to their handlers through debouncing listeners.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four views below are held only for unbind; the activity has no fields for them.
   */
  private View viewTvLogin;

  private View viewTvRegister;

  private View viewTvForgetPassword;

  private View viewTvWechat;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not
    // an AppCompatEditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etStorepwd = Utils.findRequiredViewAsType(source, R.id.et_storepwd, "field 'etStorepwd'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickLogin'");
    viewTvLogin = view;
    // Each listener reaches its handler through the debouncer, so a burst of taps at the same
    // moment triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClickForgetPassword'");
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClickWechartLogin'");
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWechartLogin();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved from the source view's context once, at bind time.
    target.pleaseInpoutPhone = res.getString(R.string.please_inpout_phone);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etStorepwd = null;

    // Listeners are detached after the fields are cleared, so tapped views no longer reach the
    // activity.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
  }
}
