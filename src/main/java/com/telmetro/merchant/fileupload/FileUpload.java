package com.telmetro.merchant.fileupload;

import android.text.TextUtils;

import com.lzy.imagepicker.bean.ImageItem;
import com.ray.common.ui.activity.ActivityManager;
import com.ray.common.util.Toasts;
import com.tomtaw.model.base.response.base.ApiDataResult;

import java.util.ArrayList;
import java.util.List;

public class FileUpload implements OnImageUploadListener, OnAudioUploadListener {

    private ImagesUpload mImUpload;

    private AudioUpload mAuUpload;

    private List<ImageItem> mImages;

    private List<ApiDataResult<String>> mImageRsps = new ArrayList<>();
    private ApiDataResult<String> mAudioRsps;

    private String mAudio;
    private OnUploadMediaListener mListener;


    public FileUpload(ArrayList<ImageItem> images, String audio) {
        if (images != null) {
            mImages = new ArrayList<>(images);
        }
        mAudio = audio;

        mImUpload = new ImagesUpload();
        mAuUpload = new AudioUpload();
    }

    public static FileUpload build(ArrayList<ImageItem> images, String audio) {
        return new FileUpload(images, audio);
    }

    public void cancelAll() {
        if (mImUpload != null) {
            mImUpload.cancel();
        }
        if (mAuUpload != null) {
            mAuUpload.cancel();
        }
    }

    public FileUpload setUploadListener(OnUploadMediaListener listener) {
        mListener = listener;
        return this;
    }

    public FileUpload uploading() {
        uploadingImages();
        return this;
    }

    private void uploadingImages() {
        if (mImages != null && mImages.size() > 0) {
            mImUpload.initImages(this);
            mImUpload.upload(mImages);
        } else {
            uploadingAudio();
        }
    }

    private void uploadingAudio() {
        if (!TextUtils.isEmpty(mAudio)) {
            mAuUpload.init(this);
            mAuUpload.uploadAudio(mAudio);
        } else {
            onUploadComplete();
        }
    }

    @Override
    public void onUploadImagePrepare() {
        if (mListener != null) {
            mListener.showMessage(null);
        }
    }

    @Override
    public void onUploadImagePosition(int position) {
        if (mListener != null) {
            String message = "正在上传第" + position + "张图片...";
            mListener.showMessage(message);
        }
    }

    @Override
    public void onUploadingImageFail(int position) {
        Toasts.show(ActivityManager.getInstance().getCurrentActivity(), "图片" + position + "上传失败，正在重试上传");
    }

    @Override
    public void onUploadImageError() {
        onUploadError();
    }

    @Override
    public void onUploadImageSuss(List<ApiDataResult<String>> imageRsps) {
        if (imageRsps != null && imageRsps.size() > 0) {
            mImageRsps.addAll(imageRsps);
        }
        uploadingAudio();
    }

    @Override
    public void onAudioUploading() {
        if (mListener != null) {
            mListener.showMessage("语音上传中...");
        }
    }

    @Override
    public void onAudioUploadFail() {
        onUploadError();
    }

    @Override
    public void onAudioUploadSuss(ApiDataResult<String> audioRsps) {
        mAudioRsps = audioRsps;
        onUploadComplete();
    }

    private void onUploadError() {
        if (mListener != null) {
            mListener.onUploadMediaError();
        }
    }

    private void onUploadComplete() {
        if (mListener != null) {
            mListener.onUploadMediaSuss(mImageRsps, mAudioRsps);
        }
    }
}
