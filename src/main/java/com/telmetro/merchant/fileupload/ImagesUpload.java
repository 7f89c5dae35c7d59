package com.telmetro.merchant.fileupload;

import android.graphics.Bitmap;
import android.os.Environment;

import com.telmetro.model.merchant.ServerMerchant;
import com.telmetro.model.merchant.repository.IHttpService;
import com.telmetro.model.merchant.trans.UITransformer;
import com.lzy.imagepicker.bean.ImageItem;
import com.tomtaw.model.base.response.base.ApiDataResult;
import com.tomtaw.model.base.utils.bitmap.BitmapCompressUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ImagesUpload {

    private List<String> mImages;
    private List<ApiDataResult<String>> mImageGuids;

    private UploadCenter mUploadCenter;

    private IHttpService iHttpService;

    private int mCurrentLoad;
    private int mErrorCount;

    private OnImageUploadListener mListener;

    public ImagesUpload() {
        mImages = new ArrayList<>();
        mImageGuids = new ArrayList<>();
        mUploadCenter = new UploadCenter();

        mCurrentLoad = 0;
        mErrorCount = 0;
    }


    public void initImages(OnImageUploadListener listener) {
        mListener = listener;
        iHttpService = ServerMerchant.I.getHttpService();
    }

    public void upload(List<ImageItem> images) {
        if (images == null || images.size() == 0)
            return;
        compressImage(images);
    }

    private void compressImage(List<ImageItem> images) {
        if (mListener != null)
            mListener.onUploadImagePrepare();
        Observable.from(images)
                .map(new Func1<ImageItem, String>() {
                    @Override
                    public String call(ImageItem imageItem) {
                        File file = new File(imageItem.path);
                        Bitmap bitmap = BitmapCompressUtils.decodeSampledBitmapFromResource(imageItem.path, 1080);
                        String parFilePath = Environment.getExternalStorageDirectory().getPath() + "/TelmetroMerchant";
                        File parFile = new File(parFilePath);
                        if (!parFile.exists()) {
                            parFile.mkdir();
                        }
                        // the hash of the whole path keeps same-named pictures from different folders apart
                        File compressFile = new File(parFile, Integer.toHexString(imageItem.path.hashCode()) + "_" + file.getName());
                        if (BitmapCompressUtils.compressBmpToFile(bitmap, compressFile)) {
                            return compressFile.getPath();
                        } else {
                            return null;
                        }
                    }
                }).compose(new UITransformer<String>())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        uploadImage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null)
                            mListener.onUploadImageError();
                    }

                    @Override
                    public void onNext(String s) {
                        if (s != null)
                            mImages.add(s);
                    }
                });
    }

    private void uploadImage() {
        if (mErrorCount > 2) {
            if (mListener != null)
                mListener.onUploadImageError();
            return;
        }
        if (mCurrentLoad >= mImages.size()) {
            uploadComplete(mImageGuids);
            return;
        }
        if (mListener != null)
            mListener.onUploadImagePosition(mCurrentLoad + 1);
        mUploadCenter.upload(iHttpService, mImages.get(mCurrentLoad), new Subscriber<ApiDataResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mErrorCount++;
                onLoadingError(mCurrentLoad + 1);
                uploadImage();
            }

            @Override
            public void onNext(ApiDataResult<String> rspImage) {
                if (rspImage.getCode() == 0) {
                    mImageGuids.add(rspImage);
                    mErrorCount = 0;
                    mCurrentLoad++;
                } else {
                    mErrorCount++;
                    onLoadingError(mCurrentLoad + 1);
                }
                uploadImage();
            }
        });
    }

    private void uploadComplete(List<ApiDataResult<String>> imageGuids) {
        if (mListener != null)
            mListener.onUploadImageSuss(imageGuids);
    }

    private void onLoadingError(int position) {
        if (mListener != null)
            mListener.onUploadingImageFail(position);
    }

    public void cancel() {
        if (mUploadCenter != null) {
            mUploadCenter.cancel();
        }
    }
}
