/*
 * Runs the screen for publishing a goods item: a description, up to nine uploaded images or, for
 * VIP merchants, one uploaded video, and a class chosen on up to three levels. Picked images and
 * videos are uploaded as soon as they come back through onActivityResult, and the server addresses
 * returned are what the screen keeps; a successful image upload clears the video and a successful
 * video upload empties the image list. Choosing a class level resets the deeper levels and loads
 * the next one, and onNextClick sends the deepest chosen id. mSubs carries class loads and
 * publishing and is cleared by a level-one tap; mDestroySubs carries the video upload.
 */
package com.telmetro.merchant.ui.goodPublish.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.telmetro.model.merchant.compose.UITransformer;
import com.telmetro.model.merchant.compose.WrapSubscribe;
import com.telmetro.model.merchant.dao.ClassCatalogueDto;
import com.telmetro.model.merchant.domain.GoodRealese;
import com.hyphenate.util.DensityUtil;
import com.image.picker.GlideImageLoader;
import com.liji.imagezoom.util.ImageZoom;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.ray.common.lang.Strings;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
import com.ray.common.ui.fragment.BaseFragment;
import com.ray.common.util.CollectionVerify;
import com.tomtaw.model.base.response.base.ApiDataResult;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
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

/**
 * 类型二发布
 */
public class TypeTwoPulishFragment extends BaseFragment {
    /**
     * Request codes for startActivityForResult: 100 opens the image grid and 102 picks a video
     * from the gallery. onActivityResult tells them apart from RECORD_SYSTEM_VIDEO (1) and
     * OPEN_RECORD_VIDEO (2).
     */
    public final static int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_SELECT_VIDEO = 102;

    /**
     * Level values passed to SelectClassTypeDialog.setClassListData along with each list of
     * classes.
     */
    public static final int CLASSIFY_ONE = 1;
    public static final int CLASSIFY_TWO = 2;

    @BindView(R.id.rv_picture)
    RecyclerView rvPics;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.tv_classify_one)
    TextView tvClassifyOne;
    @BindView(R.id.tv_classify_two)
    TextView tvClassifyTwo;
    /**
     * onNextClick reads this view's text only as a non-blank check; the id it sends comes from the
     * ClassCatalogueDto fields.
     */
    @BindView(R.id.tv_classify_three)
    TextView tvClassifyThree;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.cl_video)
    ConstraintLayout clVideo;
    /**
     * select
     */
    @BindView(R.id.iv_select_video)
    ImageView ivAddVideo;
    /**
     * play
     */
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    /**
     * delete
     */
    @BindView(R.id.iv_videoDel)
    ImageView ivVideoDel;


    /**
     * Holds the uploaded images; each ImageItem path is the address returned by the upload, not a
     * local file, and onNextClick joins these paths into the published source.
     */
    private ImageListAdapter mImageListAdapter;
    private GoodReleasedManager manager;

    /**
     * Total image cap; before each picker opens, the picker's limit is lowered to the slots still
     * free.
     */
    private int mMaxImgCount = 9;
    /**
     * Chosen classes, one per level. Whenever a shallower level changes, the deeper ones are set
     * back to null, and onNextClick uses the deepest one that is not null.
     */
    private ClassCatalogueDto classCatalogueOne;
    private ClassCatalogueDto classCatalogueTwo;
    private ClassCatalogueDto classCatalogueThree;
    /**
     * Holds the class-list loads and the publish request; onClickClassifyOne and onDestroy clear
     * it, which cancels whatever is still running in it.
     */
    private CompositeSubscription mSubs = new CompositeSubscription();
    /** The video upload: only leaving the page cancels it, not a class pick. */
    private CompositeSubscription mDestroySubs = new CompositeSubscription();
    /**
     * The latest image upload batch, kept so onDestroy can cancel it.
     */
    private FileUpload uploadFile;
    /**
     * Server address of the uploaded video. It is null at start and "" after the video is removed
     * or images are uploaded; onNextClick appends it to the source only when it is not blank.
     */
    private String videoUrl = null;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static TypeTwoPulishFragment newInstance() {
        TypeTwoPulishFragment fragment = new TypeTwoPulishFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        // The manager must exist before initClassType runs, because that request is made through
        // it.
        manager = new GoodReleasedManager(mActivity, new GoodReleasedSource());
        initImagePicker();
        initRvPicList();
        boolean vip = ServerMerchant.I.isVip();
        // The video section is shown only to VIP merchants; onVideoClicked checks VIP status again
        // when tapped.
        clVideo.setVisibility(vip ? View.VISIBLE : View.GONE);
        initClassType();
    }

    //1. 请求一级.二级分类
    private void initClassType() {
        // Loads the preset parent classes and hands them to displayClassType; the subscription
        // goes into mSubs, so a level-one tap before it returns cancels it.
        Subscription sub = manager.requestParentGoodsType()
                .compose(new UITransformer<List<ClassCatalogueDto>>())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {
                    @Override
                    public void onNext(List<ClassCatalogueDto> classCatalogueDtos) {
                        displayClassType(classCatalogueDtos);
                    }
                });
        mSubs.add(sub);
    }

    /**
     * 刚进入时，用已确定的上级分类初始化一级、二级分类
     */
    void displayClassType(List<ClassCatalogueDto> classCatalogueDtos) {
        // A list of two fixes levels one and two and turns off taps on both, leaving only level
        // three to pick; a list of one fixes level one only. Any other size, or an empty list,
        // changes nothing. Example: [A, B] gives classCatalogueOne = A and classCatalogueTwo = B.
        if (!CollectionVerify.isEffective(classCatalogueDtos)) return;
        if (classCatalogueDtos.size() == 2) {
            classCatalogueOne = classCatalogueDtos.get(0);
            tvClassifyOne.setText(classCatalogueDtos.get(0).getName());
            tvClassifyOne.setClickable(false);
            classCatalogueTwo = classCatalogueDtos.get(1);
            tvClassifyTwo.setText(classCatalogueDtos.get(1).getName());
            tvClassifyTwo.setClickable(false);
        } else if (classCatalogueDtos.size() == 1) {
            classCatalogueOne = classCatalogueDtos.get(0);
            tvClassifyOne.setText(classCatalogueDtos.get(0).getName());
            tvClassifyOne.setClickable(false);
        }
    }


    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings stay on the shared instance: multi-select
        // with a camera button, no cropping, and a limit that starts at mMaxImgCount.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(false);//不裁剪
        imagePicker.setMultiMode(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(mMaxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
    }

    void initRvPicList() {
        mImageListAdapter = new ImageListAdapter(mActivity);
        mImageListAdapter.setRecyclerView(rvPics);
        // Four images per row; the adapter also gets the RecyclerView itself.
        rvPics.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvPics.setHasFixedSize(true);
        rvPics.setAdapter(mImageListAdapter);
        mImageListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //当前位置小于list的长度，跳转到查看大图
                if (position < mImageListAdapter.getData().size()) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (ImageItem item : mImageListAdapter.getData()) {
                        strings.add(item.path);
                    }
                    // The viewer gets every image path plus the tapped index, so it opens on that
                    // image.
                    ImageZoom.show(mActivity, position, strings);
                } else {
                    //点击加号后执行
                    ImagePicker.getInstance().setSelectLimit(mMaxImgCount - mImageListAdapter.getData().size());
                    Intent intent = new Intent(mActivity, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        });

    }

    //添加视频
    @OnClick(R.id.iv_select_video)
    public void onVideoClicked() {
        // VIP status is read again at tap time rather than trusting the visibility set in
        // initViewsAndEvents.
        boolean vip = ServerMerchant.I.isVip();
        if (!vip) {
            showMsg("普通用户无法发布视频！");
            return;
        }
        selectMorePopwindow();
    }

    private void selectMorePopwindow() {
        // Popup at the bottom of the screen with three choices: the first text picks a video from
        // the gallery, the second records one, the third cancels. The background dims to alpha 0.4
        // while it shows.
        View contentView = getLayoutInflater().inflate(R.layout.popwindows_video, null);
        // The popup needs a view in this screen's window as its anchor.
        View rootView = mActivity.getWindow().getDecorView();
        // The created window is kept in a final local so each click listener below can dismiss it
        // before acting.
        final CustomPopWindow windowBuilder = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.4f) //控制亮度
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                }).create()
                .showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        TextView tvBatchDeletion = (TextView) contentView.findViewById(R.id.tv_batch_deletion);
        TextView tvRecycleBin = (TextView) contentView.findViewById(R.id.tv_recycle_bin);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tvBatchDeletion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before starting the gallery so the popup does not remain over the
                // screen on return.
                windowBuilder.dissmiss();
                selectVideo();//相册
            }
        });
        tvRecycleBin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowBuilder.dissmiss();
                recordIntent();//录制
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMsg("取消");
                windowBuilder.dissmiss();
            }
        });
    }

    private void selectVideo() {
        // ACTION_PICK on the external video collection; onActivityResult turns the returned
        // content uri into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
    }

    /**
     * Request codes for the camera activity result (1) and the camera permission request (2); both
     * must differ from 100 and 102.
     */
    protected static final int RECORD_SYSTEM_VIDEO = 1;
    protected static final int OPEN_RECORD_VIDEO = 2;
    /** The file the camera records into (handed to it as EXTRA_OUTPUT). */
    private File recordFile;

    /**
     * A denied request, or one cancelled with an empty grantResults, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Recording starts once the camera is allowed.
        if (requestCode == OPEN_RECORD_VIDEO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            videoRecord();
        }
    }

    protected void recordIntent() {
        // From API 23 the camera permission is checked at run time; if it is missing the request
        // is made and recording resumes in onRequestPermissionsResult. Below API 23 recording
        // starts at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int rc = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA);
            if (rc != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, OPEN_RECORD_VIDEO);
                return;
            } else {
                videoRecord();
            }
        } else {
            videoRecord();
        }
    }

    protected void videoRecord() {
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        // recordFile is assigned before the camera starts so onActivityResult can read the
        // recorded path; a null file, when storage is not mounted, aborts recording.
        recordFile = getOutputMediaFile();
        if (recordFile == null) {
            return;
        }
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileUri = FileProvider.getUriForFile(mActivity, "com.telmetro.merchant.fileProvider", recordFile);
        } else {
            fileUri = Uri.fromFile(recordFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // Limits recording to 20 seconds, the same length initVideoPlayer gives the player
        // controller.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
        startActivityForResult(intent, RECORD_SYSTEM_VIDEO);
    }

    protected File getOutputMediaFile() {
        // Returns null, after showing a message, when external storage is not mounted; otherwise
        // names the file "VID_" plus the time formatted as yyyyMMdd_HHmmss plus ".mp4" in the
        // public Movies folder, creating that folder if needed.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showMsg("请检查SDCard！");
            return null;
        }
        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                + "");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(fileDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
    }

    //content
    @OnClick(R.id.tv_next)
    public void onNextClick() {
        // The description is sent both as the content and as the title.
        String dynamicContent = etDescription.getText().toString();
        if (Strings.isBlank(dynamicContent)) {
            showMsg("请输入内容");
            return;
        }
        String title = dynamicContent;

        String classId = tvClassifyThree.getText().toString().trim();
        if (Strings.isBlank(classId)) {
            showMsg("请选择商品分类！");
            showLoading(false, "发布中...");
            return;
        }
        // The view text only passed the guard above; the id is taken from the class objects
        // instead.
        classId = null;
        //只需要用最末级的分类(三级栏目存在三个，二级存在两个，一级只有一个)
        if (classCatalogueThree != null) {
            classId = classCatalogueThree.getId();
        } else if (classCatalogueTwo != null) {
            classId = classCatalogueTwo.getId();
        } else if (classCatalogueOne != null) {
            classId = classCatalogueOne.getId();
        }
        if (Strings.isBlank(classId)) {
            showMsg("请选择商品分类");
            showLoading(false, "发布中...");
            return;
        }

        //source
        String source = "";
        // Each uploaded path is followed by a comma. Example: images u1 and u2 with video v give
        // "u1,u2,v"; without a video the trailing comma stays, as in "u1,u2,".
        List<ImageItem> data = mImageListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            source += data.get(i).path + ",";
        }
        // Entries whose upload gave no path are dropped and the others kept, so
        // "a.jpg,null,b.jpg," becomes "a.jpg,b.jpg,".
        while (source.lastIndexOf("null,") > -1) {
            source = source.replace("null,", "");
        }

        //video
        if (!Strings.isBlank(videoUrl)) {
            source += videoUrl;
        }
        // An empty source means neither an image nor a video is present; the message names video
        // only for VIP merchants.
        if (TextUtils.isEmpty(source)) {
            showMsg(ServerMerchant.I.isVip() ? "请添加图片或视频！" : "请添加图片!");
            return;
        }
        // onStart shows the loading dialog before the request runs. On success the activity
        // finishes 500 ms later so the success message can be seen; on error the exception message
        // is shown.
        Subscription s = manager.requestPublishtypeTwoNewDynamic(dynamicContent, source, title, classId)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new WrapSubscribe<GoodRealese>() {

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
                    public void onNext(GoodRealese goodRealese) {
                        dismissLoading();
                        showMsg("发布成功！");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.finish();
                            }
                        }, 500);

                    }
                });
        // Added to mSubs, so tapping level one while publishing cancels this request.
        mSubs.add(s);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image-grid results are handled first; the video checks below run on every result
        // independently.
        onImageResult(requestCode, resultCode, data);
        // Only successful recordings (in the file handed to the camera) and gallery picks that
        // carry data are processed. The request codes 1, 2, 100 and 102 must stay distinct for
        // this dispatch.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == RECORD_SYSTEM_VIDEO ? recordFile != null
                : requestCode == REQUEST_CODE_SELECT_VIDEO && data != null)) {
            // A recording is read from the file handed to the camera; a gallery pick is resolved
            // from its uri by UriFileUtils. A null path stops before any view changes.
            String videoPath = requestCode == RECORD_SYSTEM_VIDEO ? recordFile.getPath()
                    : UriFileUtils.getVideoPath(mActivity, data.getData());
            if (videoPath == null) {
                return;
            }

            // The player and delete button are shown before the upload starts; uploadVideo sets
            // the same visibility again.
            ivAddVideo.setVisibility(View.GONE);
            mNiceVideoPlayer.setVisibility(View.VISIBLE);
            ivVideoDel.setVisibility(View.VISIBLE);

            uploadVideo(videoPath);

        }
        // Reports through PackageManager whether the app holds the camera permission when a result
        // with this code arrives.
        if (requestCode == OPEN_RECORD_VIDEO) {
            PackageManager pkgManager = mActivity.getPackageManager();
            // 检查相机权限
            boolean cameraGranted =
                    pkgManager.checkPermission(Manifest.permission.CAMERA, mActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (cameraGranted) {
                showMsg("有这个权限");
            } else {
                showMsg("木有这个权限");
            }
        }

    }

    /**
     * Sends the file as a multipart part named "file" with the file's own name, plus a text
     * description part. The subscription goes into mDestroySubs, so picking a class does not
     * cancel it. The address is read from the result's message field, and success empties the
     * image list so images and video stay exclusive.
     */
    private void uploadVideo(final String videoPath) {
        mNiceVideoPlayer.setVisibility(View.VISIBLE);
        ivVideoDel.setVisibility(View.VISIBLE);
        ivAddVideo.setVisibility(View.GONE);

        showLoading(true, "视频上传中...");

        File file = new File(videoPath);
        // The whole file becomes the body, typed multipart/form-data.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);


        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), "This is a description");

        mDestroySubs.add(manager.uploadFile(description, part)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Subscriber<ApiDataResult<String>>() {
                    @Override
                    public void onCompleted() {
                        // Loading is dismissed here and in onError, not in onNext.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showMsg("上传失败");
                        // A failed upload puts the video section back to its empty state and
                        // blanks videoUrl.
                        onClickVideoClean();
                    }

                    @Override
                    public void onNext(ApiDataResult<String> result) {
                        videoUrl = result.getMsg();
                        initVideoPlayer(videoPath, videoUrl);
                        mImageListAdapter.setData(new ArrayList<ImageItem>());
                    }
                }));
    }

    private void initVideoPlayer(String videoPath, String videoUrl) {
        // Plays the trimmed server address, while the thumbnail is cut from the local file at 228
        // by 140 dp in micro size.
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK); // or NiceVideoPlayer.TYPE_NATIVE
        // Keeps the text up to and including ".mp4", so "x.mp4?t=1" becomes "x.mp4"; an address
        // without ".mp4" is kept whole.
        String videoUrlSub = videoUrl.indexOf(".mp4") < 0 ? videoUrl : videoUrl.substring(0, videoUrl.indexOf(".mp4") + 4);
        mNiceVideoPlayer.setUp(videoUrlSub, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(mActivity);
        controller.setTitle("");
        // 20 seconds, the same as the recording limit passed to the camera.
        controller.setLenght(20 * 1000);
        Bitmap bitmap = NiceVideoPlayerUtils.getVideoThumbnail(videoPath,
                DensityUtil.dip2px(mActivity, 228),
                DensityUtil.dip2px(mActivity, 140),
                MediaStore.Video.Thumbnails.MICRO_KIND);
        controller.imageView().setImageBitmap(bitmap);
        mNiceVideoPlayer.setController(controller);
    }

    /**
     * Uploads the picked batch through FileUpload; uploadFile keeps the batch so onDestroy can
     * cancel it. On failure nothing is added to the list.
     */
    void uploadImg(ArrayList<ImageItem> images) {
        showLoading(true, "图片上传中...");
        uploadFile = FileUpload.build(images, null).setUploadListener(new OnUploadMediaListener() {
            @Override
            public void onUploadMediaError() {
                dismissLoading();
                showMsg("上传失败");
            }

            @Override
            public void onUploadMediaSuss(List<ApiDataResult<String>> list, ApiDataResult<String> content) {
                dismissLoading();
                showMsg("上传成功");
                ArrayList<ImageItem> uploaded = new ArrayList<>();
                // Each upload result's data becomes the path of a new ImageItem. Example: results
                // carrying "u1" and "u2" add two items; these are appended after the images
                // already in the adapter.
                for (int i = 0; i < list.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = list.get(i).getData();
                    uploaded.add(imageItem);
                }
                mImageListAdapter.addData(uploaded);
                // Image success removes any video: the address is blanked and the add-video button
                // comes back.
                videoUrl = "";
                ivAddVideo.setVisibility(View.VISIBLE);
                mNiceVideoPlayer.setVisibility(View.GONE);
                ivVideoDel.setVisibility(View.GONE);

            }

            @Override
            public void showMessage(String message) {

            }
        }).uploading();
    }

    /**
     * Runs on every activity result but acts only on the image-grid code together with
     * ImagePicker.RESULT_CODE_ITEMS, the picker's own result code rather than RESULT_OK.
     */
    private void onImageResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            rvPics.setVisibility(View.VISIBLE);
            ArrayList<ImageItem> images = data.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            uploadImg(images);
        }
    }

    /**
     * Queries the DATA column for the uri and returns its first row, or null when there is no
     * cursor or no row; the cursor is closed on both paths.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String result;
        Cursor cursor = mActivity.getContentResolver().query(contentUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            cursor.close();
        } else {
            result = null;
            if (cursor != null) cursor.close();
        }
        return result;
    }

    @OnClick(R.id.iv_videoDel)
    public void onClickVideoClean() {
        videoUrl = "";
        ivAddVideo.setVisibility(View.VISIBLE);
        mNiceVideoPlayer.setVisibility(View.GONE);
        ivVideoDel.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels image uploads, then clears mSubs, which can still take new work; mDestroySubs is
        // unsubscribed, and in RxJava 1 anything added to it afterwards is unsubscribed at once.
        if (uploadFile != null) {
            uploadFile.cancelAll();
        }
        if (mSubs != null) {
            mSubs.clear();
        }
        mDestroySubs.unsubscribe();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_two_publish;
    }


    //----------------选择一级分类-----------------------
    @OnClick(R.id.tv_classify_one)
    public void onClickClassifyOne() {
        // Clearing first cancels any class load still pending and any publish request under way
        // before the level-one list loads.
        mSubs.clear();
        Subscription sub = manager.getStoreGoodsTypeList()
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {

                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ClassCatalogueDto> classCatalogueDtos) {
                        showClassTypeOne(classCatalogueDtos);
                    }
                });
        mSubs.add(sub);
    }

    /**
     * Picking a level-one class resets levels two and three to their placeholder texts and goes
     * straight on to load level two; a null pick is ignored.
     */
    void showClassTypeOne(List<ClassCatalogueDto> data) {
        if (!CollectionVerify.isEffective(data)) return;
        SelectClassTypeDialog dialog = new SelectClassTypeDialog(mActivity, false, new OnSelectClassTypeListener() {
            @Override
            public void onSelect(ClassCatalogueDto selectData) {
                if (selectData == null) return;
                classCatalogueOne = selectData;
                tvClassifyOne.setText(selectData.getName());

                classCatalogueTwo = null;
                tvClassifyTwo.setText("二级分类");
                classCatalogueThree = null;
                tvClassifyThree.setText("三级分类");

                onClickClassifyTwo();
            }
        });
        dialog.setClassListData(data, CLASSIFY_ONE);
        dialog.show();
    }

    //----------------选择二级分类-----------------------
    @OnClick(R.id.tv_classify_two)
    public void onClickClassifyTwo() {
        // Level two can only load under a chosen level-one id; a missing or blank id stops with a
        // message.
        String pid = classCatalogueOne == null ? null : classCatalogueOne.getId();
        if (pid == null || Strings.isBlank(pid)) {
            showMsg("一级分类不能为空！");
            return;
        }
        Subscription sub = manager.getStoreGoodsTypeChildList(pid)
                .compose(new UITransformer<List<ClassCatalogueDto>>())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ClassCatalogueDto> classCatalogueDtos) {
                        // An empty child list means level one is the deepest: levels two and three
                        // become null and show that no choice is needed, so onNextClick sends the
                        // level-one id.
                        if (CollectionVerify.isEffective(classCatalogueDtos)) {
                            showClassTypeTwo(classCatalogueDtos);
                        } else {
                            showMsg("没有更多分类了");
                            classCatalogueTwo = null;
                            tvClassifyTwo.setText("无需选择");
                            classCatalogueThree = null;
                            tvClassifyThree.setText("无需选择");
                        }
                    }
                });
        mSubs.add(sub);
    }

    /**
     * Picking a level-two class resets level three and goes straight on to load it.
     */
    void showClassTypeTwo(List<ClassCatalogueDto> data) {
        if (!CollectionVerify.isEffective(data)) return;
        SelectClassTypeDialog dialog = new SelectClassTypeDialog(mActivity, false, new OnSelectClassTypeListener() {
            @Override
            public void onSelect(ClassCatalogueDto selectData) {
                if (selectData == null) return;
                classCatalogueTwo = selectData;
                tvClassifyTwo.setText(selectData.getName());

                classCatalogueThree = null;
                tvClassifyThree.setText("三级分类");
                onClickClassifyThree();
            }
        });
        dialog.setClassListData(data, CLASSIFY_TWO);
        dialog.show();
    }

    //----------------选择三级分类-----------------------
    @OnClick(R.id.tv_classify_three)
    public void onClickClassifyThree() {
        // Level three can only load under a chosen level-two id.
        String pid = classCatalogueTwo == null ? null : classCatalogueTwo.getId();
        if (pid == null || Strings.isBlank(pid)) {
            showMsg("二级分类不能为空！");
            return;
        }
        mSubs.add(manager.getStoreGoodsTypeChildList(pid)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new WrapSubscribe<List<ClassCatalogueDto>>() {
                    @Override
                    public void onError(Throwable e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ClassCatalogueDto> classCatalogueDtos) {
                        // An empty child list leaves level three null, so onNextClick sends the
                        // level-two id.
                        if (CollectionVerify.isEffective(classCatalogueDtos)) {
                            showClassTypeThree(classCatalogueDtos);
                        } else {
                            showMsg("没有更多分类了");
                            classCatalogueThree = null;
                            tvClassifyThree.setText("无需选择");
                        }
                    }
                }));
    }

    /**
     * Picking here sets the deepest level; nothing further loads, and onNextClick sends this id.
     */
    public void showClassTypeThree(List<ClassCatalogueDto> data) {
        if (!CollectionVerify.isEffective(data)) return;
        SelectClassTypeDialog dialog = new SelectClassTypeDialog(mActivity, false, new OnSelectClassTypeListener() {
            @Override
            public void onSelect(ClassCatalogueDto selectData) {
                if (selectData == null) return;
                classCatalogueThree = selectData;
                tvClassifyThree.setText(selectData.getName());
            }
        });
        dialog.setClassListData(data, CLASSIFY_ONE);
        dialog.show();
    }

}
