/*
 * Runs the media half of a goods form: picked images go through onActivityResult to an upload
 * whose server URLs fill the grid, and a video from the album or a camera recording goes through
 * onActivityResult to its own multipart upload, after which the player shows it. A subclass must
 * call initMedia before anything else here, because the manager, the adapter and the four views it
 * stores are used by every later step. The grid's paths and videoUrl are the state that subclasses
 * read back, through imageUrls and the field, when they build the request they pass to save. The
 * video upload and the save subscriptions go into mSubs, while the image upload is held in
 * uploadFile so that onDestroy can cancel it.
 */
package com.telmetro.merchant.ui.goodPublish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.telmetro.merchant.R;
import com.telmetro.merchant.fileupload.FileUpload;
import com.telmetro.merchant.fileupload.OnUploadMediaListener;
import com.telmetro.merchant.ui.goodsManage.adapter.ImageListAdapter;
import com.telmetro.merchant.utils.CustomPopWindow;
import com.telmetro.merchant.utils.UriFileUtils;
import com.telmetro.merchant.utils.video.NiceVideoPlayerUtils;
import com.telmetro.model.merchant.GoodReleasedManager;
import com.telmetro.model.merchant.GoodReleasedSource;
import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.model.merchant.compose.RxSchedulers;
import com.telmetro.model.merchant.compose.WrapSubscribe;
import com.hyphenate.util.DensityUtil;
import com.image.picker.GlideImageLoader;
import com.liji.imagezoom.util.ImageZoom;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.ray.common.ui.activity.BaseActivity;
import com.ray.common.ui.adapter.OnRecyclerItemClickListener;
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

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Base of the screens that attach up to nine images and, for a VIP merchant, one video
 * (GoodsChangeActivity, PublishedProductEditActivity): the picture grid, the video chooser (album or
 * camera), recording, both uploads and the player. Each screen keeps the view fields its own
 * _ViewBinding sets and hands them over through initMedia.
 */
public abstract class BaseMediaActivity extends BaseActivity {

    /**
     * Request codes: the first three come back through onActivityResult, OPEN_RECORD_VIDEO only
     * through onRequestPermissionsResult, so RECORD_SYSTEM_VIDEO and OPEN_RECORD_VIDEO are never
     * compared in the same callback.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_SELECT_VIDEO = 102;
    protected static final int RECORD_SYSTEM_VIDEO = 1;
    protected static final int OPEN_RECORD_VIDEO = 2;

    /**
     * Null until initMedia runs; the video upload uses it here and subclasses use it for their
     * class lookups and save requests.
     */
    protected GoodReleasedManager manager;
    protected ImageListAdapter mImageListAdapter;
    /**
     * URL of the video shown; null or "" when there is none.
     */
    protected String videoUrl;
    /**
     * Upper bound of the grid; the picker's limit is reset to what is left before each pick, so
     * with 5 images in the grid the picker allows 4 more.
     */
    private int mMaxImgCount = 9;
    /**
     * Each uploadImg call replaces this, and onDestroy cancels the upload it holds at that time.
     */
    private FileUpload uploadFile;
    /**
     * Where the camera writes the video being recorded.
     */
    private File recordFile;

    /**
     * Set only by initMedia; showVideo, newVideoController and uploadVideo use them, so they need
     * initMedia to have run first.
     */
    private RecyclerView rvPictures;
    private ImageView addVideoView;
    private NiceVideoPlayer videoPlayer;
    private ImageView videoDelView;

    /**
     * True where images and a video exclude each other: an upload of one drops the other.
     */
    protected boolean imagesOrVideo() {
        // With false, images and a video are kept side by side; GoodsChangeActivity returns true
        // instead.
        return false;
    }

    /**
     * Makes the manager and sets up the image picker and the picture grid; the views are those the
     * screen's binding set. Called first from initViewsAndEvents.
     */
    protected void initMedia(RecyclerView rvPics, ImageView ivAddVideo, NiceVideoPlayer niceVideoPlayer,
                             ImageView ivVideoDel) {
        // Built here rather than in the subclasses so that it exists before initView or a click
        // handler needs it.
        manager = new GoodReleasedManager(mContext, new GoodReleasedSource());
        rvPictures = rvPics;
        addVideoView = ivAddVideo;
        videoPlayer = niceVideoPlayer;
        videoDelView = ivVideoDel;
        initImagePicker();
        initRvPicList();
    }

    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings are applied again each time a
        // screen calls initMedia: multi-select with a camera tile and no cropping.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(true);
        imagePicker.setSaveRectangle(true);
        // Starts at the full 9; the add-tile handler below lowers it to the remaining room before
        // opening the picker.
        imagePicker.setSelectLimit(mMaxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    }

    private void initRvPicList() {
        mImageListAdapter = new ImageListAdapter(mContext);
        mImageListAdapter.setRecyclerView(rvPictures);
        // Four cells per row; the adapter supplies the extra add cell that the click handler tells
        // apart by position.
        rvPictures.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvPictures.setHasFixedSize(true);
        rvPictures.setAdapter(mImageListAdapter);
        mImageListAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An image opens the viewer; the cell past the images is the add tile.
                if (position < mImageListAdapter.getData().size()) {
                    // The viewer is given every path so it can swipe through the images, starting
                    // at the tapped position.
                    ArrayList<String> urls = new ArrayList<>();
                    for (ImageItem item : mImageListAdapter.getData()) {
                        urls.add(item.path);
                    }
                    ImageZoom.show(mContext, position, urls);
                } else {
                    // Example: with 3 images already in the grid, the limit becomes 9 - 3 = 6, so
                    // the grid cannot pass nine through one pick.
                    ImagePicker.getInstance().setSelectLimit(mMaxImgCount - mImageListAdapter.getData().size());
                    startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_CODE_SELECT);
                }
            }
        });
    }

    /**
     * The grid's image URLs, each followed by a comma ("u1,u2,"); "" when there are none.
     */
    protected String imageUrls() {
        // Example: paths "a" and "b" give "a,b,"; subclasses append videoUrl after the trailing
        // comma, which gives "a,b,v".
        String urls = "";
        for (ImageItem item : mImageListAdapter.getData()) {
            urls += item.path + ",";
        }
        return urls;
    }

    /**
     * The add-video tap: a merchant who is not VIP is refused, others choose the album or the camera.
     */
    protected void pickVideo() {
        // Checked here even where the subclass hides the video section, so the tap itself also
        // refuses a merchant who is not VIP.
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
                // Each choice dismisses the popup before it acts, so the popup does not stay open
                // behind the next screen.
                popWindow.dissmiss();
                // Picks from the external video store; the returned content URI is turned into a
                // file path in onActivityResult.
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
            // The answer arrives in onRequestPermissionsResult under OPEN_RECORD_VIDEO, which
            // records only if the camera was granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, OPEN_RECORD_VIDEO);
        } else {
            videoRecord();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single permission was requested, so only the first result is checked; a denial does
        // nothing further.
        if (requestCode == OPEN_RECORD_VIDEO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            videoRecord();
        }
    }

    /**
     * Lets the system camera record at most 20 s into a new file under Movies.
     */
    protected void videoRecord() {
        // Stored in a field because the camera writes into this file instead of returning it;
        // onActivityResult uploads its path when RECORD_SYSTEM_VIDEO comes back OK.
        recordFile = getOutputMediaFile();
        // Null means no mounted external storage; getOutputMediaFile has already shown a message,
        // so nothing is launched.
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
        // The limit is in seconds, so the camera stops at 20 s, which matches the 20 * 1000 ms
        // length set on the player controller.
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
            // Creates the public Movies folder when it is absent, so the camera has a folder to
            // write the new file into.
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(dir, "VID_" + timeStamp + ".mp4");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker reports with its own RESULT_CODE_ITEMS, not RESULT_OK, so the image
        // branch tests that code instead.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == REQUEST_CODE_SELECT && data != null) {
            ArrayList<ImageItem> images = data.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            uploadImg(images);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_VIDEO && data != null) {
            // A URI that cannot be resolved gives null, and then no upload starts and no message
            // is shown.
            String path = UriFileUtils.getVideoPath(mContext, data.getData());
            if (path != null) {
                uploadVideo(path);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == RECORD_SYSTEM_VIDEO && recordFile != null) {
            uploadVideo(recordFile.getPath());
        }
    }

    /**
     * Uploads the picked images; their server URLs join the grid (and drop the video where
     * imagesOrVideo).
     */
    private void uploadImg(ArrayList<ImageItem> images) {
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
                // Each result's data, the server URL, becomes the item's path, so imageUrls later
                // sends server URLs and not local files.
                List<ImageItem> uploaded = new ArrayList<>();
                for (ApiDataResult<String> result : list) {
                    ImageItem item = new ImageItem();
                    item.path = result.getData();
                    uploaded.add(item);
                }
                // Appends to the images already in the grid instead of replacing them.
                mImageListAdapter.addData(uploaded);
                // In exclusive mode, new images clear the video.
                if (imagesOrVideo()) {
                    onClickVideoClean();
                }
            }

            @Override
            public void showMessage(String message) {
            }
        }).uploading();
    }

    /**
     * Uploads the video (commonApi/upload/video, its URL comes back in msg) and shows it, its still
     * taken from the local file (it replaces the images where imagesOrVideo).
     */
    private void uploadVideo(final String videoPath) {
        showLoading(true, "视频上传中...");
        File file = new File(videoPath);
        // The file goes as a multipart part named "file" with its own file name, beside a second
        // text part.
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
                        // A non-zero code is a failure reported by the server, whose message is
                        // shown; the loading dialog is still closed by onCompleted.
                        if (result.getCode() != 0) {
                            showMsg(result.getMsg());
                            return;
                        }
                        videoUrl = result.getMsg();
                        TxVideoPlayerController controller = newVideoController(videoUrl);
                        // The still is cut from the local file, so nothing is downloaded; 228 by
                        // 140 dp are turned into pixels for the screen's density.
                        Bitmap bitmap = NiceVideoPlayerUtils.getVideoThumbnail(videoPath,
                                DensityUtil.dip2px(mContext, 228),
                                DensityUtil.dip2px(mContext, 140),
                                MediaStore.Video.Thumbnails.MICRO_KIND);
                        controller.imageView().setImageBitmap(bitmap);
                        videoPlayer.setController(controller);
                        if (imagesOrVideo()) {
                            // In exclusive mode, an uploaded video empties the grid, so the
                            // request carries the video alone.
                            mImageListAdapter.setData(new ArrayList<ImageItem>());
                        }
                        showVideo(true);
                    }
                });
        // Added to mSubs, the same holder that save and the subclasses use for their requests.
        mSubs.add(subscription);
    }

    /**
     * Gives the player the video at url and returns a new controller for it (no title, 20 s); the
     * caller sets its still and then hands it to the player.
     */
    protected TxVideoPlayerController newVideoController(String url) {
        // Chooses the IJK engine and points the player at url before a controller is attached.
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        videoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        controller.setTitle("");
        controller.setLenght(20 * 1000);
        return controller;
    }

    /**
     * Shows the player and its delete icon in place of the add-video tile, or the other way round.
     */
    protected void showVideo(boolean show) {
        addVideoView.setVisibility(show ? View.GONE : View.VISIBLE);
        videoPlayer.setVisibility(show ? View.VISIBLE : View.GONE);
        videoDelView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_videoDel)
    public void onClickVideoClean() {
        // Set to "" rather than null; both subclasses test it with Strings.isBlank, so either
        // means no video.
        videoUrl = "";
        showVideo(false);
    }

    /**
     * Sends what the screen saves with "发布中..." showing; success toasts doneMsg and closes the
     * screen, failure toasts the error.
     */
    protected <T> void save(Observable<T> request, final String doneMsg) {
        // Generic over T so each screen can pass its own publish or update request; T is not read,
        // since any onNext counts as success.
        Subscription subscription = request
                .compose(RxSchedulers.<T>applyObservableAsync())
                .subscribe(new WrapSubscribe<T>() {
                    @Override
                    public void onStart() {
                        // onStart runs when the subscription begins, so the dialog shows before
                        // the request goes out.
                        showLoading(true, "发布中...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // The exception's own message is what the user sees.
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onNext(T saved) {
                        dismissLoading();
                        showMsg(doneMsg);
                        // Closing the screen after the toast ends the edit.
                        finish();
                    }
                });
        mSubs.add(subscription);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops and frees the player whenever the screen leaves the foreground, so the video does
        // not keep playing in the background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadFile != null) {
            // uploadFile stays null until the first image upload, hence the check.
            uploadFile.cancelAll();
        }
    }
}
