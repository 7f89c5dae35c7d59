/*
 * Fills GoodsChangeActivity's seven view fields from the source view, each found by id and cast,
 * and a missing or wrongly typed view raises an error naming the field. Three views also get click
 * listeners that forward to onVideoClicked, onClickVideoClean and onNextClick. Those three views
 * are kept only so that unbind can detach the listeners, and the target reference serves as the
 * flag showing the binding is live.
 */
package com.telmetro.merchant.ui.goodPublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetro.merchant.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Binds GoodsChangeActivity's fields and click handlers (ButterKnife 8 form); unbind() undoes it
 * once.
 */
public class GoodsChangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a second unbind then throws.
   */
  private GoodsChangeActivity target;

  private View ivAddVideoView;
  private View ivVideoDelView;
  private View tvNextView;

  @UiThread
  public GoodsChangeActivity_ViewBinding(GoodsChangeActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsChangeActivity_ViewBinding(final GoodsChangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPics'", RecyclerView.class);
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'clVideo'", ConstraintLayout.class);
    // Found as a plain View first because the same view serves both the field and the click
    // listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_select_video, "field 'ivAddVideo' and method 'onVideoClicked'");
    target.ivAddVideo = Utils.castView(view, R.id.iv_select_video, "field 'ivAddVideo'", ImageView.class);
    ivAddVideoView = view;
    // DebouncingOnClickListener drops a repeat tap that comes right after the first, so a double
    // tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClicked();
      }
    });
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.iv_videoDel, "field 'ivVideoDel' and method 'onClickVideoClean'");
    target.ivVideoDel = Utils.castView(view, R.id.iv_videoDel, "field 'ivVideoDel'", ImageView.class);
    ivVideoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoClean();
      }
    });
    // tv_next has no field, only the onNextClick handler, so it is kept just to remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNextClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsChangeActivity target = this.target;
    // Reading target into a local and then clearing the field makes a second call fail at once
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoods = null;
    target.etDescription = null;
    target.rvPics = null;
    target.clVideo = null;
    target.ivAddVideo = null;
    target.mNiceVideoPlayer = null;
    target.ivVideoDel = null;

    // Listeners are removed so the views no longer hold the activity through the handlers.
    ivAddVideoView.setOnClickListener(null);
    ivAddVideoView = null;
    ivVideoDelView.setOnClickListener(null);
    ivVideoDelView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
