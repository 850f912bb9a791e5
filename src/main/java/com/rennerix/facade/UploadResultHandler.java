/*
 * Turns the upload library's completion of one image into an UploadCallback call, choosing between
 * per-image progress and batch completion by this item's position.
 */
package com.rennerix.facade;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.rennerix.data.model.ApiResult;

import org.json.JSONObject;

/**
 * Listens for the result of a single upload. A failed request is reported with this item's index;
 * a reply is then parsed before the outcome is reported.
 */
final class UploadResultHandler implements UpCompletionHandler {
    final DataManagerImpl uploader;
    final byte[] imageData;
    final UploadCallback callback;
    final int index;
    final int total;
    final String key;

    UploadResultHandler(DataManagerImpl uploader, byte[] imageData, UploadCallback callback, int index, int total, String key) {
        this.uploader = uploader;
        this.imageData = imageData;
        this.callback = callback;
        // Zero-based position in a batch of total images; with total 3, indexes 0 and 1 report
        // onImageUploaded and index 2 reports onAllUploaded.
        this.index = index;
        this.total = total;
        this.key = key;
    }

    @Override
    public void complete(String uploadedKey, ResponseInfo info, JSONObject object) {
        if (!info.isOK()) {
            String.format("doUploadImageFile with key:%s failed", this.key);
            callback.onFailure(index, new Exception(info.error));
            return;
        }
        ApiResult result = new ApiResult();
        // ApiResult.check decides whether the reply JSON is usable; when it returns false, the
        // upload itself succeeded but is still reported as a failure at this index.
        if (result.check(object)) {
            // With no callback, a good result is dropped.
            if (callback == null)
                return;
            else if (index != total - 1)
                callback.onImageUploaded(result);
            else
                callback.onAllUploaded(result);
        } else {
            String.format("Failed to parse the response from qiniu. \nThe raw content is:%s", object.toString());
            callback.onFailure(this.index, new RuntimeException("解析七牛返回的对象失败"));
        }
    }
}
