/*
 * Resolves the activity's views from a root view and attaches click listeners, then undoes both in
 * unbind. The one-argument constructor uses the window's decor view as that root. Unbind may run
 * once, and it clears the activity's fields before detaching the listeners it kept.
 */
package com.telmetro.merchant.ui.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetro.merchant.R;

/**
 * Binds ForgetPasswordActivity's phone and code fields, the send-code button and the prompt
 * string, and wires tv_sendCode and tv_next to their handlers through debouncing listeners.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewTvSendCode;

  /**
   * tv_next is bound to a handler only, with no activity field, so this is the binding's sole
   * reference for removing its listener.
   */
  private View viewTvNext;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout has no tv_sendCode; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClickSendVerfyCode'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    // The debouncing listener drops repeat taps that arrive before the main thread has moved on,
    // so a quick double tap sends one SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendVerfyCode();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNextClicked'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once at bind time from the source view's resources.
    target.pleaseInpoutPhone = res.getString(R.string.please_inpout_phone);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendCode = null;
    target.etPhone = null;
    target.etCode = null;

    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
