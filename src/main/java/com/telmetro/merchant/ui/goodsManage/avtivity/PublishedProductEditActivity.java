/*
 * Edits a stored product: initViewsAndEvents calls initMedia first, then fills the form from the
 * extra and loads the product's class path asynchronously into three class fields. Taps on level
 * two or three fetch the children of the level above and may reset deeper levels, so those fields
 * are the shared state that onReleaseClicked reads when it takes the deepest chosen level. The
 * inherited grid and videoUrl supply the attachments. onReleaseClicked checks the form in a fixed
 * order, stops at the first failing check with a toast, and otherwise builds a PublishProductRqt
 * for save, which closes the screen on success.
 */
package com.telmetro.merchant.ui.goodsManage.avtivity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telmetro.merchant.R;
import com.telmetro.merchant.ui.certification.OnSelectClassTypeListener;
import com.telmetro.merchant.ui.certification.SelectClassTypeDialog;
import com.telmetro.merchant.ui.goodPublish.BaseMediaActivity;
import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.model.merchant.compose.RxSchedulers;
import com.telmetro.model.merchant.compose.WrapSubscribe;
import com.telmetro.model.merchant.dao.ClassCatalogueDto;
import com.telmetro.model.merchant.domain.GoodsDto;
import com.telmetro.model.merchant.domain.PublishProductRqt;
import com.lzy.imagepicker.bean.ImageItem;
import com.ray.common.lang.Strings;
import com.ray.common.util.CollectionVerify;
import com.tomtaw.image_loader.ImageLoaders;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Edits one of my published products (the GoodsDto under "goodsDtos"): the form starts from the
 * product (description, prices, stock, class levels, tag, images and video) and 发布 saves it
 * through GoodReleasedManager.updateGood. Level one of the class stays; levels two and three can
 * be chosen again. The discount price and the video are for VIP merchants only, as when
 * publishing.
 */
public class PublishedProductEditActivity extends BaseMediaActivity {

    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.et_referencePrice)
    EditText etReferencePrice;
    @BindView(R.id.et_goodsNum)
    EditText etGoodsNum;
    @BindView(R.id.et_discountPrice)
    EditText etDiscountPrice;
    @BindView(R.id.cb_discount_prices)
    CheckBox cbDiscountPrices;
    @BindView(R.id.tv_classify_one)
    TextView tvClassifyOne;
    @BindView(R.id.tv_classify_two)
    TextView tvClassifyTwo;
    @BindView(R.id.tv_classify_three)
    TextView tvClassifyThree;
    @BindView(R.id.rb_new)
    RadioButton rbNew;
    @BindView(R.id.rb_hot)
    RadioButton rbHot;
    @BindView(R.id.rb_clean)
    RadioButton rbClean;
    @BindView(R.id.llc_discount_prices)
    LinearLayoutCompat llcDiscountPrices;
    @BindView(R.id.ll_video)
    ConstraintLayout llVideo;
    @BindView(R.id.tv_numCount)
    TextView tv_numCount;
    @BindView(R.id.rv_picture)
    RecyclerView rvPics;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.iv_select_video)
    ImageView ivAddVideo;
    @BindView(R.id.iv_videoDel)
    ImageView iv_videoDel;

    /**
     * Read from the "goodsDtos" extra before the views are set up; the form, the class lookup and
     * the update id all come from it.
     */
    private GoodsDto goodsDto;

    /**
     * classCatalogueOne is set only by initClassType; the other two are also changed by
     * chooseChildClass. Null means that level is not chosen or does not exist.
     */
    private ClassCatalogueDto classCatalogueOne;
    private ClassCatalogueDto classCatalogueTwo;
    private ClassCatalogueDto classCatalogueThree;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        goodsDto = extras.getParcelable("goodsDtos");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_published_product_edit;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("编辑商品");
        // Must run before initView and initClassType, which use the adapter and the manager it
        // creates.
        initMedia(rvPics, ivAddVideo, mNiceVideoPlayer, iv_videoDel);
        boolean vip = ServerMerchant.I.isVip();
        // Only hidden for a merchant who is not VIP; onReleaseClicked checks VIP again, so a
        // discount already stored is sent as "0" for such a merchant.
        llcDiscountPrices.setVisibility(vip ? View.VISIBLE : View.GONE);
        llVideo.setVisibility(vip ? View.VISIBLE : View.GONE);
        initView();
        initClassType();
    }

    /**
     * Fills the form from the product; its files are images, and an ".mp4" entry is its video.
     */
    private void initView() {
        etDetail.setText(goodsDto.getDetail());
        etReferencePrice.setText(goodsDto.getReferencePrice());
        etGoodsNum.setText(goodsDto.getRemainNum());
        String discount = goodsDto.getDiscountPrice();
        // A discount of "0" or "0.00" leaves the box unchecked and the field empty, so saving
        // sends "0" unless the box is ticked again.
        if (!Strings.isBlank(discount) && Double.parseDouble(discount) > 0) {
            etDiscountPrice.setText(discount);
            cbDiscountPrices.setChecked(true);
        }
        // Boolean.TRUE.equals treats a null flag as false instead of failing on unboxing.
        rbNew.setChecked(Boolean.TRUE.equals(goodsDto.getIsNew()));
        rbHot.setChecked(Boolean.TRUE.equals(goodsDto.getIsHot()));
        rbClean.setChecked(Boolean.TRUE.equals(goodsDto.getIsClean()));

        List<ImageItem> images = new ArrayList<>();
        if (!Strings.isBlank(goodsDto.getFiles())) {
            // Example: "a.jpg,b.jpg,v.mp4," gives images a.jpg and b.jpg and videoUrl "v.mp4"; the
            // empty piece after the last comma is skipped, and with several ".mp4" entries the
            // last one wins.
            for (String file : goodsDto.getFiles().split(",")) {
                if (file.contains(".mp4")) {
                    videoUrl = file;
                } else if (!Strings.isBlank(file)) {
                    ImageItem item = new ImageItem();
                    item.path = file;
                    images.add(item);
                }
            }
        }
        // Replaces the grid's contents, so the form starts with exactly the product's images.
        mImageListAdapter.setData(images);
        if (!Strings.isBlank(videoUrl)) {
            TxVideoPlayerController controller = newVideoController(videoUrl);
            // The still comes from the product's stored cover, with a placeholder, whereas a new
            // upload takes its still from the local file.
            ImageLoaders.getGlide().with(mContext).display(controller.imageView(), goodsDto.getVideoCover(),
                    R.mipmap.ic_video_degalt);
            mNiceVideoPlayer.setController(controller);
            showVideo(true);
        }
    }

    /**
     * Shows the product's class path (root first) from its deepest level.
     */
    private void initClassType() {
        // With no stored type, all three class fields stay null, so the level-two tap shows the
        // level-one message and saving stops at the class check.
        if (Strings.isBlank(goodsDto.getStoreGoodsType())) {
            return;
        }
        Subscription subscription = manager.requestGoodsTypeByids(goodsDto.getStoreGoodsType())
                .compose(RxSchedulers.<List<ClassCatalogueDto>>applyObservableAsync())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ClassCatalogueDto> classList) {
                        // Index 0, 1 and 2 map to levels one, two and three; a shorter list leaves
                        // the deeper fields null and their labels unchanged.
                        classCatalogueOne = classList.get(0);
                        tvClassifyOne.setText(classCatalogueOne.getName());
                        if (classList.size() > 1) {
                            classCatalogueTwo = classList.get(1);
                            tvClassifyTwo.setText(classCatalogueTwo.getName());
                        }
                        if (classList.size() > 2) {
                            classCatalogueThree = classList.get(2);
                            tvClassifyThree.setText(classCatalogueThree.getName());
                        }
                    }
                });
        mSubs.add(subscription);
    }

    @OnTextChanged(value = R.id.et_detail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChangedSearch(Editable s) {
        // Whitespace-only text counts as 0, as in the publish form.
        tv_numCount.setText((Strings.isBlank(s) ? 0 : s.toString().length()) + "/50");
    }

    @OnClick(R.id.tv_classify_two)
    void onClassifyTwoClick() {
        // Level two lists the children of level one, and level three those of level two.
        chooseChildClass(classCatalogueOne, "一级分类不能为空！", 2);
    }

    @OnClick(R.id.tv_classify_three)
    void onClassifyThreeClick() {
        chooseChildClass(classCatalogueTwo, "二级分类不能为空！", 3);
    }

    /**
     * Offers the children of parent for class level 2 or 3; where there are none, that level and
     * any below need no choice.
     */
    private void chooseChildClass(ClassCatalogueDto parent, String noParentMsg, final int level) {
        // Null or an id-less parent means the level above was not chosen, so nothing is fetched.
        if (parent == null || Strings.isBlank(parent.getId())) {
            showMsg(noParentMsg);
            return;
        }
        Subscription subscription = manager.getStoreGoodsTypeChildList(parent.getId())
                .compose(RxSchedulers.<List<ClassCatalogueDto>>applyObservableAsync())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ClassCatalogueDto> response) {
                        // No children: for level 2, both two and three are cleared; for level 3,
                        // only three is. onReleaseClicked then falls back to the deepest level
                        // that is still set.
                        if (!CollectionVerify.isEffective(response)) {
                            showMsg("没有更多分类了");
                            if (level == 2) {
                                classCatalogueTwo = null;
                                tvClassifyTwo.setText("无需选择");
                            }
                            classCatalogueThree = null;
                            tvClassifyThree.setText("无需选择");
                            return;
                        }
                        SelectClassTypeDialog dialog = new SelectClassTypeDialog(mContext, false, new OnSelectClassTypeListener() {
                            @Override
                            public void onSelect(ClassCatalogueDto selected) {
                                // A third-level pick ends the chain; the second level and its
                                // reset are left alone.
                                if (level == 3) {
                                    classCatalogueThree = selected;
                                    tvClassifyThree.setText(selected.getName());
                                    return;
                                }
                                classCatalogueTwo = selected;
                                tvClassifyTwo.setText(selected.getName());
                                // A new second level resets the third, whose list opens next.
                                classCatalogueThree = null;
                                tvClassifyThree.setText("三级分类");
                                onClassifyThreeClick();
                            }
                        });
                        // The dialog is told which level it offers, since the same dialog serves
                        // both.
                        dialog.setClassListData(response, level);
                        dialog.show();
                    }
                });
        mSubs.add(subscription);
    }

    @OnClick(R.id.iv_select_video)
    void onClickAddVideo() {
        pickVideo();
    }

    /**
     * Saves the product with the form's values, under its own id (an update).
     */
    @OnClick(R.id.tv_pulish)
    void onReleaseClicked() {
        // The description is sent as both detail and title.
        String detail = etDetail.getText().toString();
        if (Strings.isBlank(detail)) {
            showMsg("请输入恰当的描述");
            return;
        }
        String remainNum = etGoodsNum.getText().toString();
        // Only an empty field is refused; text such as "  " passes this check.
        if (TextUtils.isEmpty(remainNum)) {
            showMsg("请输入库存数量！");
            return;
        }
        // The deepest chosen level is the product's class.
        String typeId = null;
        // Example: when level three was cleared as "无需选择" and level two is set, level two's id is
        // sent.
        if (classCatalogueThree != null) {
            typeId = classCatalogueThree.getId();
        } else if (classCatalogueTwo != null) {
            typeId = classCatalogueTwo.getId();
        } else if (classCatalogueOne != null) {
            typeId = classCatalogueOne.getId();
        }
        if (Strings.isBlank(typeId)) {
            showMsg("请选择商品分类");
            return;
        }
        // Example: images "a" and "b" plus video "v" give "a,b,v"; a video with no image is
        // refused just below.
        String attachments = imageUrls();
        if (!Strings.isBlank(videoUrl)) {
            // A video goes only with at least one image, as when publishing.
            if (Strings.isBlank(attachments)) {
                showMsg("发布视频时，必须要选择图片");
                return;
            }
            attachments += videoUrl;
        }
        // Reached when there is neither an image nor a video.
        if (Strings.isBlank(attachments)) {
            showMsg("请添加商品图片或者视频");
            return;
        }
        // Every value is sent (the field map refuses null): a discount only for a VIP with the box
        // ticked, "0" otherwise.
        PublishProductRqt rqt = new PublishProductRqt();
        // The product's own id is what makes the server update it instead of adding a new one.
        rqt.setId(goodsDto.getId());
        rqt.setDetail(detail);
        rqt.setTitle(detail);
        rqt.setReferencePrice(etReferencePrice.getText().toString());
        rqt.setDiscountPrice(ServerMerchant.I.isVip() && cbDiscountPrices.isChecked()
                ? etDiscountPrice.getText().toString() : String.valueOf(0));
        rqt.setRemainNum(remainNum);
        rqt.setIsNew(rbNew.isChecked());
        rqt.setIsHot(rbHot.isChecked());
        rqt.setIsClean(rbClean.isChecked());
        rqt.setStoreGoodsType(typeId);
        rqt.setStoreGoodsAttachments(attachments);
        // The store user and token come from the signed-in merchant, not from the form.
        rqt.setStoreUserId(ServerMerchant.I.getId());
        rqt.setToken(ServerMerchant.I.getToken());
        rqt.setPageNo("1");
        rqt.setPageSize("10");
        // save shows "发布中...", toasts "修改成功" and closes the screen on success, or toasts the
        // error.
        save(manager.updateGood(rqt), "修改成功");
    }
}
