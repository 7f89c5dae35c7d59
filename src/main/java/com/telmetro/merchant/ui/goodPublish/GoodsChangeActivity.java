package com.telmetro.merchant.ui.goodPublish;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmetro.merchant.R;
import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.model.merchant.domain.GoodsDto;
import com.ray.common.lang.Strings;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Publishes a dynamic post about one of my products (the GoodsDto under "goodsDtos"): a text with
 * up to nine images or, for a VIP merchant, one video, tied to the product. As in the type-two
 * form, images and a video exclude each other.
 */
public class GoodsChangeActivity extends BaseMediaActivity {

    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.rv_picture)
    RecyclerView rvPics;
    @BindView(R.id.cl_video)
    ConstraintLayout clVideo;
    @BindView(R.id.iv_select_video)
    ImageView ivAddVideo;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.iv_videoDel)
    ImageView ivVideoDel;

    private GoodsDto goodsDto;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        goodsDto = extras.getParcelable("goodsDtos");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_goods_change;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("发布动态");
        initMedia(rvPics, ivAddVideo, mNiceVideoPlayer, ivVideoDel);
        tvGoods.setText("商品：" + goodsDto.getDetail());
        // The video section is shown only to VIP merchants; the click handler checks again.
        clVideo.setVisibility(ServerMerchant.I.isVip() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean imagesOrVideo() {
        return true;
    }

    @OnClick(R.id.iv_select_video)
    public void onVideoClicked() {
        pickVideo();
    }

    /**
     * Posts the text with the images ("u1,u2,") or the video URL, tied to the product.
     */
    @OnClick(R.id.tv_next)
    public void onNextClick() {
        String content = etDescription.getText().toString();
        if (Strings.isBlank(content)) {
            showMsg("请输入内容");
            return;
        }
        String attachments = imageUrls();
        if (!Strings.isBlank(videoUrl)) {
            attachments += videoUrl;
        }
        if (attachments.isEmpty()) {
            showMsg(ServerMerchant.I.isVip() ? "请添加图片或视频！" : "请添加图片!");
            return;
        }
        save(manager.requestPublishtypeOneNewDynamic(goodsDto.getId(), content, attachments, content), "发布成功！");
    }
}
