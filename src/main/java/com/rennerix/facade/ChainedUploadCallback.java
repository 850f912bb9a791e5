/*
 * Continues a multi-image upload one image at a time. When an image is reported done, its key is
 * looked up in keys, and DataManagerImpl.uploadImages is asked to go on from the next position,
 * with this object passed again as the callback. The end of the batch and any failures go on to
 * the wrapped callback when there is one.
 */
package com.rennerix.facade;

import com.rennerix.data.model.ApiResult;

import java.util.List;

final class ChainedUploadCallback implements UploadCallback {
    final DataManagerImpl uploader;
    final List keys;
    final UploadCallback callback;
    final List uris;
    final String upToken;
    final List extras;
    final int size;

    ChainedUploadCallback(DataManagerImpl dataManager, List keys, UploadCallback callback, List uris, String upToken, int size) {
        uploader = dataManager;
        this.keys = keys;
        this.callback = callback;
        this.uris = uris;
        this.upToken = upToken;
        this.extras = null;
        this.size = size;

    }

    @Override
    public void onAllUploaded(ApiResult result) {
        if (callback != null) {
            this.callback.onAllUploaded(result);
        }
    }

    @Override
    public void onImageUploaded(ApiResult result) {
        // Case-insensitive linear search: keys [a, b, c] and reply key "B" give i = 1, so the next
        // upload starts at 2. A key not in the list runs i up to keys.size(), and i becomes -1.
        int i = 0;
        while (true) {
            if (i >= keys.size()) {
                i = -1;
            } else if (((String) keys.get(i)).equalsIgnoreCase(result.getKey())) {
                // i keeps the position of the matching key
            } else {
                i += 1;
                continue;
            }
            if (i == -1) {
                String.format("Failed to parse the response from qiniu. \nThe raw content is:%s", result.getKey());
                this.callback.onFailure(-1, new RuntimeException(String.format("服务端返回的key：[%s]不正确", result.getKey())));
                return;
            }
            uploader.uploadImages(this.uris, this.keys, this.upToken, this.extras, i + 1, this.uris.size(), this.size, this);
            return;
        }
    }

    @Override
    public void onFailure(int failedIndex, Exception e) {
        if (callback != null) {
            callback.onFailure(failedIndex, e);
        }
    }
}
