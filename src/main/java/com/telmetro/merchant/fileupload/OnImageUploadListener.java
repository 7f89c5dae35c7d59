package com.telmetro.merchant.fileupload;

import com.tomtaw.model.base.response.base.ApiDataResult;

import java.util.List;

public interface OnImageUploadListener {
    void onUploadImagePrepare();
    void onUploadImagePosition(int position);
    void onUploadingImageFail(int position);
    void onUploadImageError();
    void onUploadImageSuss(List<ApiDataResult<String>> imageGuids);
}
