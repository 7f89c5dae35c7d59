package com.telmetro.merchant.ui.goodsManage.avtivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telmetro.merchant.R;
import com.telmetro.merchant.fileupload.FileUpload;
import com.telmetro.merchant.fileupload.OnUploadMediaListener;
import com.telmetro.merchant.ui.certification.OnSelectClassTypeListener;
import com.telmetro.merchant.ui.certification.SelectClassTypeDialog;
import com.telmetro.merchant.ui.goodsManage.adapter.ImageListAdapter;
import com.telmetro.merchant.utils.CustomPopWindow;
import com.telmetro.merchant.utils.UriFileUtils;
import com.telmetro.merchant.utils.video.NiceVideoPlayerUtils;
import com.telmetro.model.merchant.GoodReleasedManager;
import com.telmetro.model.merchant.GoodReleasedSource;
import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.model.merchant.compose.RxSchedulers;
import com.telmetro.model.merchant.compose.WrapSubscribe;
import com.telmetro.model.merchant.dao.ClassCatalogueDto;
import com.telmetro.model.merchant.domain.GoodsDto;
import com.telmetro.model.merchant.domain.PublishProductRqt;
import com.hyphenate.util.DensityUtil;
import com.image.picker.GlideImageLoader;
import com.liji.imagezoom.util.ImageZoom;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.ray.common.lang.Strings;
import com.ray.common.ui.activity.BaseActivity;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
import com.ray.common.util.CollectionVerify;
import com.tomtaw.image_loader.ImageLoaders;
import com.tomtaw.model.base.response.base.ApiDataResult;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;

/**
 * Edits one of my published products (the GoodsDto under "goodsDtos"): the form starts from the
 * product (description, prices, stock, class levels, tag, images and video) and 发布 saves it
 * through GoodReleasedManager.updateGood. Level one of the class stays; levels two and three can
 * be chosen again. The discount price and the video are for VIP merchants only, as when
 * publishing.
 */
public class PublishedProductEditActivity extends BaseActivity {

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_SELECT_VIDEO = 102;
    protected static final int RECORD_SYSTEM_VIDEO = 1;
    protected static final int OPEN_RECORD_VIDEO = 2;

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

    private GoodsDto goodsDto;
    private GoodReleasedManager manager;
    private ImageListAdapter mImageListAdapter;
    private int mMaxImgCount = 9;
    private FileUpload uploading;
    private String videoUrl;
    /**
     * Where the camera writes the video being recorded.
     */
    private File recordFile;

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
        manager = new GoodReleasedManager(mContext, new GoodReleasedSource());
        boolean vip = ServerMerchant.I.isVip();
        llcDiscountPrices.setVisibility(vip ? View.VISIBLE : View.GONE);
        llVideo.setVisibility(vip ? View.VISIBLE : View.GONE);
        initImagePicker();
        initRvPicList();
        initView();
        initClassType();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(mMaxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    }

    private void initRvPicList() {
        mImageListAdapter = new ImageListAdapter(mContext);
        mImageListAdapter.setRecyclerView(rvPics);
        rvPics.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvPics.setHasFixedSize(true);
        rvPics.setAdapter(mImageListAdapter);
        mImageListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An image opens the viewer; the cell past the images is the add tile.
                if (position < mImageListAdapter.getData().size()) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (ImageItem item : mImageListAdapter.getData()) {
                        urls.add(item.path);
                    }
                    ImageZoom.show(mContext, position, urls);
                } else {
                    ImagePicker.getInstance().setSelectLimit(mMaxImgCount - mImageListAdapter.getData().size());
                    startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_CODE_SELECT);
                }
            }
        });
    }

    /**
     * Fills the form from the product; its files are images, and an ".mp4" entry is its video.
     */
    private void initView() {
        etDetail.setText(goodsDto.getDetail());
        etReferencePrice.setText(goodsDto.getReferencePrice());
        etGoodsNum.setText(goodsDto.getRemainNum());
        String discount = goodsDto.getDiscountPrice();
        if (!Strings.isBlank(discount) && Double.parseDouble(discount) > 0) {
            etDiscountPrice.setText(discount);
            cbDiscountPrices.setChecked(true);
        }
        rbNew.setChecked(Boolean.TRUE.equals(goodsDto.getIsNew()));
        rbHot.setChecked(Boolean.TRUE.equals(goodsDto.getIsHot()));
        rbClean.setChecked(Boolean.TRUE.equals(goodsDto.getIsClean()));

        List<ImageItem> images = new ArrayList<>();
        if (!Strings.isBlank(goodsDto.getFiles())) {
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
        mImageListAdapter.setData(images);
        if (!Strings.isBlank(videoUrl)) {
            mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            mNiceVideoPlayer.setUp(videoUrl, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
            controller.setTitle("");
            controller.setLenght(20 * 1000);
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
        if (classCatalogueOne == null || Strings.isBlank(classCatalogueOne.getId())) {
            showMsg("一级分类不能为空！");
            return;
        }
        Subscription subscription = manager.getStoreGoodsTypeChildList(classCatalogueOne.getId())
                .compose(RxSchedulers.<List<ClassCatalogueDto>>applyObservableAsync())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ClassCatalogueDto> response) {
                        if (!CollectionVerify.isEffective(response)) {
                            showMsg("没有更多分类了");
                            classCatalogueTwo = null;
                            tvClassifyTwo.setText("无需选择");
                            classCatalogueThree = null;
                            tvClassifyThree.setText("无需选择");
                            return;
                        }
                        SelectClassTypeDialog dialog = new SelectClassTypeDialog(mContext, false, new OnSelectClassTypeListener() {
                            @Override
                            public void onSelect(ClassCatalogueDto selected) {
                                classCatalogueTwo = selected;
                                tvClassifyTwo.setText(selected.getName());
                                // A new second level resets the third, whose list opens next.
                                classCatalogueThree = null;
                                tvClassifyThree.setText("三级分类");
                                onClassifyThreeClick();
                            }
                        });
                        dialog.setClassListData(response, 2);
                        dialog.show();
                    }
                });
        mSubs.add(subscription);
    }

    @OnClick(R.id.tv_classify_three)
    void onClassifyThreeClick() {
        if (classCatalogueTwo == null || Strings.isBlank(classCatalogueTwo.getId())) {
            showMsg("二级分类不能为空！");
            return;
        }
        Subscription subscription = manager.getStoreGoodsTypeChildList(classCatalogueTwo.getId())
                .compose(RxSchedulers.<List<ClassCatalogueDto>>applyObservableAsync())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ClassCatalogueDto> response) {
                        if (!CollectionVerify.isEffective(response)) {
                            showMsg("没有更多分类了");
                            classCatalogueThree = null;
                            tvClassifyThree.setText("无需选择");
                            return;
                        }
                        SelectClassTypeDialog dialog = new SelectClassTypeDialog(mContext, false, new OnSelectClassTypeListener() {
                            @Override
                            public void onSelect(ClassCatalogueDto selected) {
                                classCatalogueThree = selected;
                                tvClassifyThree.setText(selected.getName());
                            }
                        });
                        dialog.setClassListData(response, 3);
                        dialog.show();
                    }
                });
        mSubs.add(subscription);
    }

    @OnClick(R.id.iv_select_video)
    void onClickAddVideo() {
        if (!ServerMerchant.I.isVip()) {
            showMsg("普通用户无法发布视频！");
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.popwindows_video, null);
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // tv_batch_deletion picks a video from the gallery, tv_recycle_bin records one.
        contentView.findViewById(R.id.tv_batch_deletion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                        REQUEST_CODE_SELECT_VIDEO);
            }
        });
        contentView.findViewById(R.id.tv_recycle_bin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
                recordIntent();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
    }

    /**
     * Records at once when the camera may be used, otherwise asks for it first.
     */
    protected void recordIntent() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, OPEN_RECORD_VIDEO);
        } else {
            videoRecord();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == OPEN_RECORD_VIDEO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            videoRecord();
        }
    }

    /**
     * Lets the system camera record at most 20 s into a new file under Movies.
     */
    protected void videoRecord() {
        recordFile = getOutputMediaFile();
        if (recordFile == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            fileUri = FileProvider.getUriForFile(mContext, "com.telmetro.merchant.fileProvider", recordFile);
        } else {
            fileUri = Uri.fromFile(recordFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
        startActivityForResult(intent, RECORD_SYSTEM_VIDEO);
    }

    /**
     * A new "VID_yyyyMMdd_HHmmss.mp4" under Movies; null when external storage is not mounted.
     */
    protected File getOutputMediaFile() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showMsg("请检查SDCard！");
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(dir, "VID_" + timeStamp + ".mp4");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_CODE_SELECT && data != null) {
            ArrayList<ImageItem> images = data.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            uploadImg(images);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_VIDEO && data != null) {
            String path = UriFileUtils.getVideoPath(mContext, data.getData());
            if (path != null) {
                uploadVideo(path);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == RECORD_SYSTEM_VIDEO && recordFile != null) {
            uploadVideo(recordFile.getPath());
        }
    }

    /**
     * Uploads the picked images; their server URLs join the grid.
     */
    private void uploadImg(ArrayList<ImageItem> images) {
        showLoading(true, "图片上传中...");
        uploading = FileUpload.build(images, null).setUploadListener(new OnUploadMediaListener() {
            @Override
            public void onUploadMediaError() {
                dismissLoading();
                showMsg("上传失败");
            }

            @Override
            public void onUploadMediaSuss(List<ApiDataResult<String>> list, ApiDataResult<String> content) {
                dismissLoading();
                showMsg("上传成功");
                List<ImageItem> uploaded = new ArrayList<>();
                for (ApiDataResult<String> result : list) {
                    ImageItem item = new ImageItem();
                    item.path = result.getData();
                    uploaded.add(item);
                }
                mImageListAdapter.addData(uploaded);
            }

            @Override
            public void showMessage(String message) {
            }
        }).uploading();
    }

    /**
     * Uploads the video (commonApi/upload/video, its URL comes back in msg) and shows it.
     */
    private void uploadVideo(final String videoPath) {
        showLoading(true, "视频上传中...");
        File file = new File(videoPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "This is a description");
        Subscription subscription = manager.uploadFile(description, part)
                .compose(RxSchedulers.<ApiDataResult<String>>applyObservableAsync())
                .subscribe(new Subscriber<ApiDataResult<String>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showMsg("上传失败");
                    }

                    @Override
                    public void onNext(ApiDataResult<String> result) {
                        if (result.getCode() != 0) {
                            showMsg(result.getMsg());
                            return;
                        }
                        videoUrl = result.getMsg();
                        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
                        mNiceVideoPlayer.setUp(videoUrl, null);
                        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
                        controller.setTitle("");
                        controller.setLenght(20 * 1000);
                        Bitmap bitmap = NiceVideoPlayerUtils.getVideoThumbnail(videoPath,
                                DensityUtil.dip2px(mContext, 228),
                                DensityUtil.dip2px(mContext, 140),
                                MediaStore.Video.Thumbnails.MICRO_KIND);
                        controller.imageView().setImageBitmap(bitmap);
                        mNiceVideoPlayer.setController(controller);
                        showVideo(true);
                    }
                });
        mSubs.add(subscription);
    }

    private void showVideo(boolean show) {
        ivAddVideo.setVisibility(show ? View.GONE : View.VISIBLE);
        mNiceVideoPlayer.setVisibility(show ? View.VISIBLE : View.GONE);
        iv_videoDel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_videoDel)
    void onClickVideoClean() {
        videoUrl = "";
        showVideo(false);
    }

    /**
     * Saves the product with the form's values, under its own id (an update).
     */
    @OnClick(R.id.tv_pulish)
    void onReleaseClicked() {
        String detail = etDetail.getText().toString();
        if (Strings.isBlank(detail)) {
            showMsg("请输入恰当的描述");
            return;
        }
        String remainNum = etGoodsNum.getText().toString();
        if (TextUtils.isEmpty(remainNum)) {
            showMsg("请输入库存数量！");
            return;
        }
        // The deepest chosen level is the product's class.
        String typeId = null;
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
        String attachments = "";
        for (ImageItem item : mImageListAdapter.getData()) {
            attachments += item.path + ",";
        }
        if (!Strings.isBlank(videoUrl)) {
            // A video goes only with at least one image, as when publishing.
            if (Strings.isBlank(attachments)) {
                showMsg("发布视频时，必须要选择图片");
                return;
            }
            attachments += videoUrl;
        }
        if (Strings.isBlank(attachments)) {
            showMsg("请添加商品图片或者视频");
            return;
        }
        // Every value is sent (the field map refuses null): a discount only for a VIP with the box
        // ticked, "0" otherwise.
        PublishProductRqt rqt = new PublishProductRqt();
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
        rqt.setStoreUserId(ServerMerchant.I.getId());
        rqt.setToken(ServerMerchant.I.getToken());
        rqt.setPageNo("1");
        rqt.setPageSize("10");
        Subscription subscription = manager.updateGood(rqt)
                .compose(RxSchedulers.<GoodsDto>applyObservableAsync())
                .subscribe(new WrapSubscribe<GoodsDto>() {
                    @Override
                    public void onStart() {
                        showLoading(true, "发布中...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(GoodsDto saved) {
                        dismissLoading();
                        showMsg("修改成功");
                        finish();
                    }
                });
        mSubs.add(subscription);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploading != null) {
            uploading.cancelAll();
        }
    }
}
