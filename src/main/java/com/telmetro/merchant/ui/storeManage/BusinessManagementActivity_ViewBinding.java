/*
 * Wires the activity's tab layout field from a view tree and clears it again. The one-argument
 * constructor searches the window's decor view, the other any given root, and unbind nulls both
 * the field and the stored target.
 */
package com.telmetro.merchant.ui.storeManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetro.merchant.R;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Binds the BusinessManagementActivity tab layout by id and clears it on unbind.
 */
public class BusinessManagementActivity_ViewBinding implements Unbinder {
  private BusinessManagementActivity target;

  @UiThread
  public BusinessManagementActivity_ViewBinding(BusinessManagementActivity target) {
    // An activity's whole content lies under its decor view, so tl_1 is found from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessManagementActivity_ViewBinding(BusinessManagementActivity target, View source) {
    this.target = target;

    // Throws if no view with id tl_1 exists or it is not a SegmentTabLayout; the field name goes
    // into the message.
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessManagementActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl1 = null;
  }
}
