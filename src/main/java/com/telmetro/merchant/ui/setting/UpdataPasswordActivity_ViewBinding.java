package com.telmetro.merchant.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetro.merchant.R;

/**
 * Binds the two password fields of UpdataPasswordActivity and wires tv_finish to onFinishClick.
 */
public class UpdataPasswordActivity_ViewBinding implements Unbinder {
  private UpdataPasswordActivity target;

  private View finishView;

  @UiThread
  public UpdataPasswordActivity_ViewBinding(UpdataPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataPasswordActivity_ViewBinding(final UpdataPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etStorepwd = Utils.findRequiredViewAsType(source, R.id.et_storepwd, "field 'etStorepwd'", AppCompatEditText.class);
    target.etStorepwdcheck = Utils.findRequiredViewAsType(source, R.id.et_storepwdcheck, "field 'etStorepwdcheck'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onFinishClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStorepwd = null;
    target.etStorepwdcheck = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
