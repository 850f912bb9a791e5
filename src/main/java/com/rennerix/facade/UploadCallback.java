package com.rennerix.facade;

import com.rennerix.data.model.ApiResult;

/**
 * Per-item outcome: onImageUploaded for each non-final item, onAllUploaded after the last one.
 */
public interface UploadCallback {

    void onAllUploaded(ApiResult result);

    void onImageUploaded(ApiResult result);

    void onFailure(int index, Exception e);
}
