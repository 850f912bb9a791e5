package com.rennerix.fragment.question;

import com.rennerix.data.model.Topic;
import com.rennerix.facade.UploadCallback;

/**
 * Upload result for a submitted question.
 */
final class QuestionEditFragment$2$1$1 implements UploadCallback {
    final QuestionEditFragment$2$1 outer;

    QuestionEditFragment$2$1$1(QuestionEditFragment$2$1 outer) {
        this.outer = outer;
    }

    /**
     * Progress per chunk is ignored.
     */
    public final void onChunkUploaded(Topic topic) {

    }

    /**
     * Same cleanup as a successful submit without images.
     */
    public final void onAllUploaded(Topic topic) {
        this.outer.outer.fragment.hideLoading();
        this.outer.outer.fragment.toaster.selectedPhotos.clear();
        this.outer.outer.fragment.toaster.getQuestionFeed().refresh();
        this.outer.outer.fragment.retryLoad();
    }

    /**
     * The code and exception are not shown; a fixed message is, and access$3100 gets true as on a
     * failed submit.
     */
    public final void onFailure(int code, Exception e) {
        this.outer.outer.fragment.hideLoading();
        this.outer.outer.fragment.listener.showToast("图片上传失败，请重试");
        QuestionEditFragment.access$3100(this.outer.outer.fragment, true);
    }
}
