/*
 * Attaches SettingActivity to its layout. For each of ten ids it finds the view, stores it in the
 * matching activity field with a type check, keeps its own reference, and sets a debounced click
 * listener that passes the tapped view to onViewClicked. unbind reverses this, nulling the
 * activity fields and then removing every listener. The six atv_ ids must be AppCompatTextView and
 * the four llc_ ids LinearLayoutCompat, or binding fails.
 */
package com.telmetro.merchant.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetro.merchant.R;

/**
 * Binds SettingActivity's ten rows and routes a click on any of them to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each of the ten view fields duplicates an activity field, so the listener can still be removed
   * after the activity's copy is nulled.
   */
  private View atvAboutTelmetroView;

  private View atvCacheSizeView;

  private View atvFeedbackView;

  private View atvLogoutView;

  private View atvUpdataPwdView;

  private View atvVersionView;

  private View llcOneView;

  private View llcTwoView;

  private View llcClearView;

  private View llcVersionView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.atv_about_telmetro, "field 'atvAboutTelmetro' and method 'onViewClicked'");
    // castView checks the found view against AppCompatTextView and throws, naming the field, on a
    // mismatch.
    target.atvAboutTelmetro = Utils.castView(view, R.id.atv_about_telmetro, "field 'atvAboutTelmetro'", AppCompatTextView.class);
    atvAboutTelmetroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same handler with the tapped view, so that handler must tell
        // the rows apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // The cache-size row follows the same pattern: it is required, cast to AppCompatTextView,
    // kept, and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.atv_cache_size, "field 'atvCacheSize' and method 'onViewClicked'");
    target.atvCacheSize = Utils.castView(view, R.id.atv_cache_size, "field 'atvCacheSize'", AppCompatTextView.class);
    atvCacheSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_feedback, "field 'atvFeedback' and method 'onViewClicked'");
    target.atvFeedback = Utils.castView(view, R.id.atv_feedback, "field 'atvFeedback'", AppCompatTextView.class);
    atvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout row is wired like the rest; nothing in this binding treats it differently.
    view = Utils.findRequiredView(source, R.id.atv_logout, "field 'atvLogout' and method 'onViewClicked'");
    target.atvLogout = Utils.castView(view, R.id.atv_logout, "field 'atvLogout'", AppCompatTextView.class);
    atvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_updata_pwd, "field 'atvUpdataPwd' and method 'onViewClicked'");
    target.atvUpdataPwd = Utils.castView(view, R.id.atv_updata_pwd, "field 'atvUpdataPwd'", AppCompatTextView.class);
    atvUpdataPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atv_version, "field 'atvVersion' and method 'onViewClicked'");
    target.atvVersion = Utils.castView(view, R.id.atv_version, "field 'atvVersion'", AppCompatTextView.class);
    atvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The llc_ rows differ only in type: castView expects LinearLayoutCompat for these four.
    view = Utils.findRequiredView(source, R.id.llc_one, "field 'llcOne' and method 'onViewClicked'");
    target.llcOne = Utils.castView(view, R.id.llc_one, "field 'llcOne'", LinearLayoutCompat.class);
    llcOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llc_two, "field 'llcTwo' and method 'onViewClicked'");
    target.llcTwo = Utils.castView(view, R.id.llc_two, "field 'llcTwo'", LinearLayoutCompat.class);
    llcTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llc_clear, "field 'llcClear' and method 'onViewClicked'");
    target.llcClear = Utils.castView(view, R.id.llc_clear, "field 'llcClear'", LinearLayoutCompat.class);
    llcClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the ten rows; unlike the login bindings, no string is bound here, so no resources
    // are read.
    view = Utils.findRequiredView(source, R.id.llc_version, "field 'llcVersion' and method 'onViewClicked'");
    target.llcVersion = Utils.castView(view, R.id.llc_version, "field 'llcVersion'", LinearLayoutCompat.class);
    llcVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws if called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first and the listeners removed after, each group in binding
    // order.
    target.atvAboutTelmetro = null;
    target.atvCacheSize = null;
    target.atvFeedback = null;
    target.atvLogout = null;
    target.atvUpdataPwd = null;
    target.atvVersion = null;
    target.llcOne = null;
    target.llcTwo = null;
    target.llcClear = null;
    target.llcVersion = null;

    // Setting a null listener also drops the old listener's hold on the activity through its
    // captured target.
    atvAboutTelmetroView.setOnClickListener(null);
    atvAboutTelmetroView = null;
    atvCacheSizeView.setOnClickListener(null);
    atvCacheSizeView = null;
    atvFeedbackView.setOnClickListener(null);
    atvFeedbackView = null;
    atvLogoutView.setOnClickListener(null);
    atvLogoutView = null;
    atvUpdataPwdView.setOnClickListener(null);
    atvUpdataPwdView = null;
    atvVersionView.setOnClickListener(null);
    atvVersionView = null;
    llcOneView.setOnClickListener(null);
    llcOneView = null;
    llcTwoView.setOnClickListener(null);
    llcTwoView = null;
    llcClearView.setOnClickListener(null);
    llcClearView = null;
    // Each pair clears the listener before dropping the held view reference.
    llcVersionView.setOnClickListener(null);
    llcVersionView = null;
  }
}
