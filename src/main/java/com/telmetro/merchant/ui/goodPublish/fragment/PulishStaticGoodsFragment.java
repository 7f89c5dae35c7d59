/*
 * Lets a merchant fill in and publish one goods item: a category chosen through up to three
 * chained pickers, images and at most one video uploaded first, then one save request carrying
 * every field. Category lists load through requests kept in mSubs. The video upload and the save
 * request are kept in mDestroySubs, and the image upload is kept in uploading; onDestroy cancels
 * all three. Images and videos come back through onActivityResult, and their server paths end up
 * in the adapter data and in videoUrl. releaseGoods joins those paths with commas and opens
 * SuccessActivity on success. The merchant's VIP status decides whether the flag group, the
 * discount row and the video section are shown, and whether a discount is sent.
 */
package com.telmetro.merchant.ui.goodPublish.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telmetro.merchant.R;
import com.telmetro.merchant.fileupload.FileUpload;
import com.telmetro.merchant.fileupload.OnUploadMediaListener;
import com.telmetro.merchant.ui.certification.OnSelectClassTypeListener;
import com.telmetro.merchant.ui.certification.SelectClassTypeDialog;
import com.telmetro.merchant.ui.goodPublish.SuccessActivity;
import com.telmetro.merchant.ui.goodsManage.adapter.ImageListAdapter;
import com.telmetro.merchant.utils.UriFileUtils;
import com.telmetro.merchant.utils.video.NiceVideoPlayerUtils;
import com.telmetro.model.merchant.GoodReleasedManager;
import com.telmetro.model.merchant.GoodReleasedSource;
import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.model.merchant.compose.RxSchedulers;
import com.telmetro.model.merchant.compose.UITransformer;
import com.telmetro.model.merchant.compose.WrapSubscribe;
import com.telmetro.model.merchant.dao.ClassCatalogueDto;
import com.telmetro.model.merchant.domain.GoodsDto;
import com.hyphenate.util.DensityUtil;
import com.image.picker.GlideImageLoader;
import com.liji.imagezoom.util.ImageZoom;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.ray.common.dialogs.DialogHelp;
import com.ray.common.lang.Strings;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
import com.ray.common.ui.fragment.BaseFragment;
import com.ray.common.util.CollectionVerify;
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
import rx.subscriptions.CompositeSubscription;

public class PulishStaticGoodsFragment extends BaseFragment {

    /**
     * These codes go with the image grid, the image preview and the gallery video pick; camera
     * recording uses the literal 1 and the camera permission uses the literal 2, so all five must
     * stay distinct.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT_VIDEO = 102;

    @BindView(R.id.rv_picture)
    RecyclerView rvPics;

    /**
     * Replaced only when the image preview returns; the adapter's own data, not this list, is what
     * release reads.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Cap on the total number of images; each time the picker opens, its limit is set to this
     * minus the images already held.
     */
    private int mMaxImgCount = 9;   //允许选择图片最大数
    private ImageListAdapter mImageListAdapter;

    @BindView(R.id.tv_classify_one)
    AppCompatTextView tvClassifyOne;
    @BindView(R.id.tv_classify_two)
    AppCompatTextView tvClassifyTwo;
    @BindView(R.id.tv_classify_three)
    AppCompatTextView tvClassifyThree;

    @BindView(R.id.cb_discount_prices)
    CheckBox cbDiscountPrices;
    @BindView(R.id.cb_hot)
    CheckBox cbHot;
    @BindView(R.id.cb_new)
    CheckBox cbNew;
    @BindView(R.id.cb_clean)
    CheckBox cbClean;
    @BindView(R.id.llc_video)
    ConstraintLayout llcVideo;
    @BindView(R.id.iv_videoDel)
    ImageView ivVideoDel;
    @BindView(R.id.rb_group)
    LinearLayout rbGroup;

    /**
     * A second manager built from the same arguments as goodReleasedManager; it serves the
     * category pickers, the video upload and the save, while goodReleasedManager serves only the
     * first parent-category load.
     */
    private GoodReleasedManager manager;

    @BindView(R.id.et_description)
    AppCompatEditText etDescription;
    @BindView(R.id.et_goods_inventory)
    AppCompatEditText etGoodsInventory;
    @BindView(R.id.llc_discount_prices)
    LinearLayoutCompat llcDiscountPrices;
    @BindView(R.id.et_discount)
    AppCompatEditText etDiscount;
    @BindView(R.id.et_goods_price)
    AppCompatEditText etGoodsPrice;

    @BindView(R.id.tv_numCount)
    TextView tvNumCount;

    private FileUpload uploading;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.iv_select_video)
    ImageView ivAddVideo;
    /**
     * Server address of the uploaded video. It is null until an upload succeeds and empty after
     * deletion; release checks it with Strings.isBlank.
     */
    private String videoUrl;

    private GoodReleasedManager goodReleasedManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pulish_static_goods;
    }

    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        // Must exist before initClassType, which uses it straight away.
        goodReleasedManager = new GoodReleasedManager(mActivity, new GoodReleasedSource());

        initClassType();
        // Reads the VIP flag once, at setup; the sections do not change if the status changes
        // later.
        isVip();
        manager = new GoodReleasedManager(mActivity, new GoodReleasedSource());

        initImagePicker();
        initRvPicList();
    }

    /**
     * Holds the category requests; opening the first-level picker clears it and so cancels any of
     * them still running, the first load included.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    /** The video upload and the release: only leaving the page cancels them, not a class pick. */
    private CompositeSubscription mDestroySubs = new CompositeSubscription();

    /**
     * Asks for the merchant's preset parent categories and passes them to displayClassType to fill
     * the first levels in advance.
     */
    void initClassType() {
        Subscription subs = goodReleasedManager.requestParentGoodsType().compose(new UITransformer<List<ClassCatalogueDto>>())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {
                    @Override
                    public void onNext(List<ClassCatalogueDto> response) {
                        displayClassType(response);
                    }
                });
        mSubs.add(subs);
    }

    void displayClassType(List<ClassCatalogueDto> classList) {
        // An empty or missing list leaves both selectors clickable and showing their defaults.
        if (!CollectionVerify.isEffective(classList)) {
            return;
        }
        // Two entries fix level one and level two in that order and lock both labels; one entry
        // fixes only level one; any other count changes nothing.
        if (classList.size() == 2) {
            classCatalogueOne = classList.get(0);
            tvClassifyOne.setText(classList.get(0).getName());
            tvClassifyOne.setClickable(false);
            classCatalogueTwo = classList.get(1);
            tvClassifyTwo.setText(classList.get(1).getName());
            tvClassifyTwo.setClickable(false);
        } else if (classList.size() == 1) {
            classCatalogueOne = classList.get(0);
            tvClassifyOne.setText(classList.get(0).getName());
            tvClassifyOne.setClickable(false);
        }
    }

    void initImagePicker() {
        // ImagePicker is a shared instance, so these settings apply to every picker opened after
        // this call.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);    //显示拍照按钮
        imagePicker.setCrop(false);         //允许裁剪（单选才有效）
        imagePicker.setMultiMode(true);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(mMaxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    }

    void initRvPicList() {
        mImageListAdapter = new ImageListAdapter(mActivity);
        mImageListAdapter.setRecyclerView(rvPics);
        // Four images per grid row.
        rvPics.setLayoutManager(new GridLayoutManager(mActivity, 4));//横向 4 条目
        rvPics.setHasFixedSize(true);
        rvPics.setAdapter(mImageListAdapter);

        mImageListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position inside the data opens a zoom view of all the image paths, starting at
                // the tapped one; any other position opens the picker for more images.
                if (position < mImageListAdapter.getData()
                        .size()) {
                    ArrayList<String> images = new ArrayList<>();
                    for (ImageItem image : mImageListAdapter.getData()) {
                        images.add(image.path);
                    }
                    ImageZoom.show(mActivity, position, images);
                } else {
                    // With 3 images already held, the picker allows 9 - 3 = 6 more.
                    ImagePicker.getInstance()
                            .setSelectLimit(mMaxImgCount - mImageListAdapter.getData()
                                    .size());
                    Intent intent = new Intent(mActivity, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        });
    }

    /**
     * Shows the flag group, the discount row and the video section to VIP merchants and removes
     * them from the layout for others.
     */
    private void isVip() {
        if (ServerMerchant.I.isVip()) {
            rbGroup.setVisibility(View.VISIBLE);
            llcDiscountPrices.setVisibility(View.VISIBLE);
            llcVideo.setVisibility(View.VISIBLE);
        } else {
            rbGroup.setVisibility(View.GONE);
            llcDiscountPrices.setVisibility(View.GONE);
            llcVideo.setVisibility(View.GONE);
        }
    }


    //点击选择视频
    @OnClick(R.id.iv_select_video)
    public void onSelectVideo() {
        selectMorePopwindow();
    }

    //点击删除视频清除
    @OnClick(R.id.iv_videoDel)
    public void onClickVideoClean() {
        // An empty address makes release treat the item as having no video; the player view is
        // hidden here but not released.
        videoUrl = "";
        ivAddVideo.setVisibility(View.VISIBLE);
        mNiceVideoPlayer.setVisibility(View.GONE);
        ivVideoDel.setVisibility(View.GONE);
    }

    @OnTextChanged(value = R.id.et_discount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChangedDisCount(Editable s) {
        // Typing any non-blank discount ticks the discount box, and clearing the field unticks it;
        // release sends the typed value only while the box is ticked.
        if (!Strings.isBlank(s.toString())) {
            cbDiscountPrices.setChecked(true);
        } else {
            cbDiscountPrices.setChecked(false);
        }
    }

    @OnTextChanged(value = R.id.et_goods_inventory, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChangedInventory(Editable s) {
        if (!Strings.isBlank(s.toString())) {
            try {
                // Values above 99 become "99" with the cursor placed after its 2 characters.
                // setText runs this callback again, finds 99 and changes nothing more. Text that
                // does not parse as an int, such as "99999999999", empties the field.
                if (Integer.parseInt(s.toString()) > 99) {
                    etGoodsInventory.setText(String.valueOf(99));
                    etGoodsInventory.setSelection(String.valueOf(99)
                            .length());
                }
            } catch (NumberFormatException e) {
                etGoodsInventory.setText("");
            }
        }
    }

    //从相册选择视频
    private void selectVideo() {
        // Opens a picker over the external video store; the chosen Uri comes back under
        // REQUEST_CODE_SELECT_VIDEO.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);    //开启视频
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
    }

    /**
     * Chosen category at each level, or null when none is chosen; choosing a level clears the
     * levels below it.
     */
    private ClassCatalogueDto classCatalogueOne;
    private ClassCatalogueDto classCatalogueTwo;
    private ClassCatalogueDto classCatalogueThree;

    /**
     * Level passed to SelectClassTypeDialog for the first-level list.
     */
    public static final int CLASSIFY_ONE = 1;

    @OnClick(R.id.tv_classify_one)
    public void onClickClassifyOne() {
        //取消进行中的请求
        mSubs.clear();
        // Loads the top-level categories and opens the first picker with them; an error shows the
        // throwable's message.
        Subscription subs = manager.getStoreGoodsTypeList()
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        showMsg(throwable.getMessage());
                    }

                    @Override
                    public void onNext(List<ClassCatalogueDto> classCatalogueList) {
                        showClassTypeOne(classCatalogueList);
                    }
                });
        mSubs.add(subs);
    }

    /**
     * Opens the first-level dialog. A choice stores level one, resets levels two and three to
     * their placeholder labels and at once loads level two.
     */
    void showClassTypeOne(List<ClassCatalogueDto> classCataList) {
        if (!CollectionVerify.isEffective(classCataList)) {
            return;
        }
        SelectClassTypeDialog dialog = new SelectClassTypeDialog(mActivity, false, new OnSelectClassTypeListener() {
            @Override
            public void onSelect(ClassCatalogueDto selected) {
                if (selected == null) {
                    return;
                }
                classCatalogueOne = selected;
                tvClassifyOne.setText(selected.getName());

                classCatalogueTwo = null;
                tvClassifyTwo.setText("二级分类");
                classCatalogueThree = null;
                tvClassifyThree.setText("三级分类");
                // Chains directly into the second-level load, so picking level one leads straight
                // to the level-two dialog.
                onClickClassifyTwo();
            }
        });
        dialog.setClassListData(classCataList, CLASSIFY_ONE);
        dialog.show();
    }

    public static final int CLASSIFY_TWO = 2;

    @OnClick(R.id.tv_classify_two)
    public void onClickClassifyTwo() {
        // Level two can only load the children of a chosen level one that has an id.
        if (classCatalogueOne == null || Strings.isBlank(classCatalogueOne.getId())) {
            showMsg("一级分类不能为空！");
            return;
        }
        // Asks for the children of the chosen level-one id.
        Subscription subs = manager.getStoreGoodsTypeChildList(classCatalogueOne.getId())
                .compose(new UITransformer<List<ClassCatalogueDto>>()).subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ClassCatalogueDto> response) {
                        // When the list is empty, levels two and three are marked as not needing a
                        // choice, so release falls back to the level-one id.
                        if (CollectionVerify.isEffective(response)) {
                            showClassTypeTwo(response);
                        } else {
                            showMsg("没有更多分类了");
                            classCatalogueTwo = null;
                            tvClassifyTwo.setText("无需选择");
                            classCatalogueThree = null;
                            tvClassifyThree.setText("无需选择");
                        }
                    }
                });
        mSubs.add(subs);
    }

    /**
     * Opens the second-level dialog. A choice stores level two, resets level three and loads level
     * three.
     */
    void showClassTypeTwo(List<ClassCatalogueDto> classCataList) {
        if (!CollectionVerify.isEffective(classCataList)) {
            return;
        }
        SelectClassTypeDialog dialog = new SelectClassTypeDialog(mActivity, false, new OnSelectClassTypeListener() {
            @Override
            public void onSelect(ClassCatalogueDto selected) {
                if (selected == null) {
                    return;
                }
                classCatalogueTwo = selected;
                tvClassifyTwo.setText(selected.getName());

                classCatalogueThree = null;
                tvClassifyThree.setText("三级分类");
                onClickClassifyThree();
            }
        });
        dialog.setClassListData(classCataList, CLASSIFY_TWO);
        dialog.show();
    }

    @OnClick(R.id.tv_classify_three)
    public void onClickClassifyThree() {
        // Level three needs a chosen level two that has an id.
        if (classCatalogueTwo == null || Strings.isBlank(classCatalogueTwo.getId())) {
            showMsg("二级分类不能为空！");
            return;
        }
        // Same pattern as level two, one step deeper; the subscription is added to mSubs without a
        // local variable.
        mSubs.add(manager.getStoreGoodsTypeChildList(classCatalogueTwo.getId()).compose(RxSchedulers.applyObservableAsync())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ClassCatalogueDto> response) {
                        // An empty child list marks level three as not needing a choice, and level
                        // two stays the deepest choice.
                        if (CollectionVerify.isEffective(response)) {
                            showClassTypeThree(response);
                        } else {
                            showMsg("没有更多分类了");
                            classCatalogueThree = null;
                            tvClassifyThree.setText("无需选择");
                        }
                    }
                }));
    }

    /**
     * Opens the third-level dialog; a choice only stores it, since no deeper level exists.
     */
    void showClassTypeThree(List<ClassCatalogueDto> classCataList) {
        if (!CollectionVerify.isEffective(classCataList)) {
            return;
        }
        SelectClassTypeDialog dialog = new SelectClassTypeDialog(mActivity, false, new OnSelectClassTypeListener() {
            @Override
            public void onSelect(ClassCatalogueDto selected) {
                if (selected == null) {
                    return;
                }
                classCatalogueThree = selected;
                tvClassifyThree.setText(selected.getName());
            }
        });
        dialog.setClassListData(classCataList, 1);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onImageResult(requestCode, resultCode, data);
        // The video views switch to the player before the path is resolved. A null path calls
        // onClickVideoClean to switch them back.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_VIDEO) {
            ivAddVideo.setVisibility(View.GONE);
            mNiceVideoPlayer.setVisibility(View.VISIBLE);
            ivVideoDel.setVisibility(View.VISIBLE);
            //定义视频路径 path
            Uri uri = data.getData();
            // Turns the picked content Uri into a file path, or null when it cannot.
            String path = UriFileUtils.getVideoPath(mActivity, uri);
            if (path == null) {
                onClickVideoClean();
                return;
            }
            uploadVideo(path);
        }
        // Request code 1 is the one videoRecord uses for the camera recording, which lies in
        // the file handed to the camera.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // recordFile is set by videoRecord before the camera starts; while it is null there is
            // no recording to upload.
            if (recordFile != null) {
                String videoPath = recordFile.getPath();
                ivAddVideo.setVisibility(View.GONE);
                mNiceVideoPlayer.setVisibility(View.VISIBLE);
                ivVideoDel.setVisibility(View.VISIBLE);
                uploadVideo(videoPath);
            }
        }
        // Shows a message telling whether CAMERA permission is granted, whatever the result code.
        if (requestCode == 2) {
            int permission = mActivity.getPackageManager()
                    .checkPermission(Manifest.permission.CAMERA, mActivity.getPackageName());
            if (permission == PackageManager.PERMISSION_GRANTED) {
                showMsg("有这个权限");
            } else {
                showMsg("木有这个权限");
            }
        }
    }

    /**
     * The image picker answers with its own result codes rather than RESULT_OK. Picked items are
     * uploaded; a return from preview replaces the adapter data with the preview's list.
     */
    private void onImageResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                rvPics.setVisibility(View.VISIBLE);
                ArrayList<ImageItem> images = data.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                uploadImg(images);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                rvPics.setVisibility(View.VISIBLE);
                ArrayList<ImageItem> images = data.getParcelableArrayListExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The list is emptied and refilled, not reassigned, so the same object is handed
                // to the adapter each time.
                selImageList.clear();
                selImageList.addAll(images);
                mImageListAdapter.setData(selImageList);
            }
        }
    }

    /**
     * Sends the file as a multipart part named "file" with the file's own name, plus a fixed
     * description part. The loading indicator stays up until the request completes or fails.
     */
    private void uploadVideo(String path) {
        showLoading(true, "视频上传中...");
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "This is a description");
        mDestroySubs.add(manager.uploadFile(description, body).compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Subscriber<ApiDataResult<String>>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the video section returns to its empty state, so no half-set
                        // video is released.
                        dismissLoading();
                        showMsg("上传失败");
                        onClickVideoClean();
                    }

                    @Override
                    public void onNext(ApiDataResult<String> response) {
                        // The server address is read from the response's message field, not its
                        // data field.
                        videoUrl = response.getMsg();
                        // The local path feeds the thumbnail and the server address feeds
                        // playback.
                        initVideoPlayer(path, videoUrl, mNiceVideoPlayer);
                    }
                }));
    }

    /**
     * 上传图片
     */
    void uploadImg(ArrayList<ImageItem> listPaths) {
        showLoading(true, "图片上传中...");
        uploading = FileUpload.build(listPaths, null)
                .setUploadListener(new OnUploadMediaListener() {
                    @Override
                    public void showMessage(String message) {
                    }

                    @Override
                    public void onUploadMediaError() {
                        dismissLoading();
                        showMsg("上传失败");
                    }

                    @Override
                    public void onUploadMediaSuss(List<ApiDataResult<String>> listOfFileNamePlusQiNiu, ApiDataResult<String> content) {
                        dismissLoading();
                        showMsg("上传成功");
                        // Each result's data becomes the path of a new ImageItem appended after
                        // the images already held. A null data value gives a null path, which
                        // release writes as "null," and then strips.
                        List<ImageItem> uploaded = new ArrayList<>();
                        for (int i = 0; i < listOfFileNamePlusQiNiu.size(); i++) {
                            ImageItem item = new ImageItem();
                            item.path = listOfFileNamePlusQiNiu.get(i).getData();
                            uploaded.add(item);
                        }
                        mImageListAdapter.addData(uploaded);
                    }
                }).uploading();
    }

    @OnTextChanged(value = R.id.et_description, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChangedContent(Editable s) {
        // Shows the description length against 50; "hello" gives "5/50", and a blank text gives
        // "0/50".
        if (Strings.isBlank(s)) {
            tvNumCount.setText("0/50");
        } else {
            tvNumCount.setText(s.toString()
                    .length() + "/50");
        }
    }

    private void selectMorePopwindow() {
        // Builds a bottom sheet-like dialog with three choices: cancel, pick a video from the
        // gallery, or record one.
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.popwindows_video, null, false);
        final AlertDialog alertDialog = DialogHelp.getSelfViewDialog(mActivity, view)
                .create();
        // requestFeature has to run before setContentView below, because Android rejects feature
        // requests once content is added.
        alertDialog.getWindow()
                .requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow()
                .setGravity(Gravity.BOTTOM);
        // Replaces the default dialog background with an empty drawable.
        alertDialog.getWindow()
                .setBackgroundDrawable(new BitmapDrawable());
        alertDialog.getWindow()
                .setWindowAnimations(R.style.AnimBottomOut);
        // The dialog is given the full display width.
        int screenWidth = mActivity.getWindowManager()
                .getDefaultDisplay()
                .getWidth();
        alertDialog.setContentView(view, new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.tv_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                });

        // This row closes the dialog and opens the gallery video picker.
        view.findViewById(R.id.tv_batch_deletion)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        selectVideo();
                    }
                });
        // This row closes the dialog and starts camera recording through the permission check.
        view.findViewById(R.id.tv_recycle_bin)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        recordIntent();
                    }
                });
        alertDialog.show();
    }

    /**
     * 判断是否有录制权限，录制时集成录制时长限制功能
     **/
    protected void recordIntent() {
        // Check for camera permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, CAMERA must be granted at runtime. When it is missing, the request
            // uses code 2, and recording resumes in onRequestPermissionsResult; older versions
            // record at once.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                videoRecord();
            }
        } else {
            videoRecord();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Recording starts once the camera is allowed (request code 2, as recordIntent asks).
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            videoRecord();
        }
    }

    /** The file the camera records into (handed to it as EXTRA_OUTPUT). */
    private File recordFile;

    /**
     * 有权限则调用摄像头。录制时集成录制时长限制功能
     **/
    public void videoRecord() {
        //调用相机intent
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A null file means external storage is not mounted; the message was already shown, so
        // nothing starts.
        File mediaFile = getOutputMediaFile();
        if (mediaFile == null) {
            return;
        }
        // Kept so the request-code-1 result can find the recording, because the camera writes to
        // this file.
        recordFile = mediaFile;
        //创建Uri
        Uri videoUri;
        //android 7.0 开始视频存放目录需要更改
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0, a file Uri passed to another app raises FileUriExposedException,
            // so a FileProvider content Uri is used. Its authority must match the provider
            // declared in the manifest, and the flag lets the camera app use the Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            videoUri = FileProvider.getUriForFile(mActivity, "com.telmetro.merchant.fileProvider", mediaFile);
        } else {
            videoUri = Uri.fromFile(mediaFile);
        }
        //指定视频存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        //设置视频录制的最长时间
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
        //开启摄像机
        startActivityForResult(intent, 1);
    }

    /**
     * 创建视频输出文件
     **/
    protected File getOutputMediaFile() {
        // Places recordings in the shared Movies directory, creating it when absent. The name is
        // "VID_" plus the current time as yyyyMMdd_HHmmss and ".mp4", so two recordings made
        // within the same second get the same name.
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            showMsg("请检查SDCard！");
            return null;
        } else {
            // 获取SDCard指定目录下
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // 获取系统当前时间
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String date = format.format(new Date());
            // 创建视频文件名
            return new File(dir.getPath() + File.separator + "VID_" + date + ".mp4");
        }
    }

    /**
     * 初始化视频播放器
     */
    protected void initVideoPlayer(String path, String videoUrl, NiceVideoPlayer nipVideo) {
        // Sets up the player for an uploaded video: the IJK engine, the trimmed server address,
        // and a controller that shows a thumbnail made from the local file.
        nipVideo.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        // The player gets the address only up to and including the first ".mp4", so anything after
        // it is dropped. For example, "x/v.mp4?t=1" becomes "x/v.mp4"; one without ".mp4" stays whole.
        nipVideo.setUp(videoUrl.indexOf(".mp4") < 0 ? videoUrl : videoUrl.substring(0, videoUrl.indexOf(".mp4") + 4), null);
        TxVideoPlayerController controller = new TxVideoPlayerController(mActivity);
        controller.setTitle("");
        // 1000 * 20 = 20000 ms, that is 20 s; the cast makes the multiplication long arithmetic.
        controller.setLenght((long) 1000 * 20);
        // Thumbnail of 228 x 140 dp converted to pixels, taken from the local file so it shows
        // without a download.
        Bitmap bitmap = NiceVideoPlayerUtils.getVideoThumbnail(path, DensityUtil.dip2px(mActivity, 228), DensityUtil.dip2px(mActivity, 140), MediaStore.Images.Thumbnails.MICRO_KIND);
        controller.imageView()
                .setImageBitmap(bitmap);
        //把控制器设置给播放器
        nipVideo.setController(controller);
    }

    @OnClick(R.id.tv_release)
    public void onClickRelease() {
        // The loading indicator goes up before validation; each failing check in releaseGoods
        // takes it down again.
        showLoading(true, "发布中...");
        releaseGoods();
    }

    /**
     * 编辑商品后进行发布
     */
    public void releaseGoods() {
        // Checks run in this order: description, inventory, category label, category id, then
        // images and video. The first failure shows its message and stops.
        String description = etDescription.getText()
                .toString();
        if (Strings.isBlank(description)) {
            showMsg("请输入恰当的描述");
            showLoading(false, "发布中...");
            return;
        }
        String inventory = etGoodsInventory.getText()
                .toString();
        // Only emptiness is checked here; onTextChangedInventory already keeps the value numeric
        // and at most 99.
        if (TextUtils.isEmpty(inventory)) {
            showMsg("请输入库存数量！");
            showLoading(false, "发布中...");
            return;
        }
        // The click handlers below allow at most one of these three flags at a time.
        Boolean goodsNew = cbNew.isChecked();
        Boolean goodsHot = cbHot.isChecked();
        Boolean goodsClean = cbClean.isChecked();
        // This check reads the level-three label text, which holds a placeholder or a name, rather
        // than the stored selection.
        String classifyThree = tvClassifyThree.getText()
                .toString()
                .trim();
        if (Strings.isBlank(classifyThree)) {
            showMsg("请选择商品分类！");
            showLoading(false, "发布中...");
            return;
        }
        // Sends the deepest level chosen. For example, with level three marked as not needed and
        // level two chosen, the level-two id is sent.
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
            showLoading(false, "发布中...");
            return;
        }
        String price = etGoodsPrice.getText()
                .toString();
        // A VIP with the discount box ticked sends the discount text; every other case sends "0".
        String discount = ServerMerchant.I.isVip() ?
                cbDiscountPrices.isChecked() ?
                        etDiscount.getText()
                                .toString() :
                        String.valueOf(0) :
                String.valueOf(0);
        List<ImageItem> imageItemList = mImageListAdapter.getData();
        String imgUrl = "";

        // Each path is followed by a comma, so images a and b give "a,b,".
        for (int i = 0; i < imageItemList.size(); i++) {
            imgUrl += imageItemList.get(i).path + ",";
        }
        // Entries whose upload gave no path are dropped and the others kept. For example,
        // "a,null,b," becomes "a,b,".
        while (imgUrl.lastIndexOf("null,") > -1) {
            imgUrl = imgUrl.replace("null,", "");
        }

        // A video can only go with at least one image; its address follows the last comma, as in
        // "a,b,v.mp4".
        if (!Strings.isBlank(videoUrl)) {
            if (Strings.isBlank(imgUrl)) {
                showMsg("发布视频时，必须要选择图片");
                showLoading(false, "发布中...");
                return;
            }
            imgUrl += videoUrl;
        }

        // Without a video, at least one image path must remain after the nulls are stripped.
        if (Strings.isBlank(imgUrl)) {
            showMsg("请添加商品图片或者视频");
            showLoading(false, "发布中...");
            return;
        }

        // The description is passed in three argument positions, and two arguments are null.
        // onStart raises the loading indicator again when the request is subscribed.
        mDestroySubs.add(manager.storeGoodsStaticSave(typeId, description, price, discount, goodsNew, goodsHot, goodsClean, inventory, null, null, imgUrl, description, description)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new WrapSubscribe<GoodsDto>() {

                    @Override
                    public void onStart() {
                        showLoading(true, "发布中...");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        showMsg(throwable.getMessage());
                    }

                    // On success, opens the success screen and finishes the host activity, so the
                    // user cannot return to the filled form.
                    @Override
                    public void onNext(GoodsDto goodsDto) {
                        dismissLoading();
                        showMsg("发布成功!");
                        readyGo(SuccessActivity.class, null);
                        mActivity.finish();
                    }
                }));
    }

    /**
     * The three flags act like one radio group. A CheckBox toggles itself before this handler
     * runs, so clicking a ticked box unticks it and leaves no flag set.
     */
    @OnClick(R.id.cb_new)
    public void onClickNew(View v) {
        cbHot.setChecked(false);
        cbClean.setChecked(false);
    }

    @OnClick(R.id.cb_hot)
    public void onClickHot(View v) {
        cbNew.setChecked(false);
        cbClean.setChecked(false);
    }

    @OnClick(R.id.cb_clean)
    public void onClickClean(View v) {
        cbNew.setChecked(false);
        cbHot.setChecked(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the shared video player so playback stops once the page is no longer visible.
        NiceVideoPlayerManager.instance()
                .releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Upload and request callbacks would otherwise arrive after the views are gone.
        if (uploading != null) {
            uploading.cancelAll();
        }
        // unsubscribe, unlike clear, also makes these composites unsubscribe at once any
        // subscription added later.
        mSubs.unsubscribe();
        mDestroySubs.unsubscribe();
    }
}
