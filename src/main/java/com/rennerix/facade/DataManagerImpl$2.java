package com.rennerix.facade;

import com.b.a.d;
import com.b.c.b_2;
import com.rennerix.data.model.ApiResult;

import org.json.JSONObject;

/**
 * Listens for the result of a single upload. The client is closed on both the error and the
 * success path before the outcome is reported.
 */
final class DataManagerImpl$2 extends d {
    final DataManagerImpl uploader;
    final b_2 client;
    final UploadCallback callback;
    final int index;
    final int total;
    final String key;

    DataManagerImpl$2(DataManagerImpl uploader, b_2 client, UploadCallback callback, int index, int total, String key) {
        this.uploader = uploader;
        this.client = client;
        this.callback = callback;
        this.index = index;
        this.total = total;
        this.key = key;
    }

    @Override
    public void a(long uploaded, long limit) {

    }

    @Override
    public void a(Exception e) {
        client.close();
        String.format("doUploadImageFile with key:%s failed", this.key);
        callback.onFailure(index, e);
    }

    @Override
    public void a(JSONObject object) {
        client.close();
        ApiResult result = new ApiResult();
        // An unparseable response fails with this item's index. A parsed response counts as final
        // only when index equals total - 1.
        if (result.parse(object)) {
            if (callback == null)
                return;
            else if (index != total - 1)
                callback.onChunkUploaded(result);
            else
                callback.onAllUploaded(result);
        } else {
            String.format("Failed to parse the response from qiniu. \nThe raw content is:%s", object.toString());
            callback.onFailure(this.index, new RuntimeException("解析七牛返回的对象失败"));
        }
    }
}
