package com.rennerix.fragment.question;

import android.os.AsyncTask;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.model.ContentDraft;
import com.rennerix.data.model.DefaultUploadTokenResult;

import java.util.List;

/**
 * Submits the draft, then uploads its images, if any, with the token and keys from the response.
 */
final class QuestionEditFragment$2$1 extends AsyncTask {
    final QuestionEditFragment$2 outer;

    QuestionEditFragment$2$1(QuestionEditFragment$2 outer) {
        this.outer = outer;
    }

    /**
     * Runs off the UI thread.
     */
    protected final Object doInBackground(Object[] params) {
        return this.outer.fragment.settings.submitQuestion((ContentDraft) this.outer.fragment.toaster.draft);
    }

    protected final void onPostExecute(Object o) {
        ApiResponse res = (ApiResponse) o;
        // A flagged response goes on to success handling; any other shows its error message.
        if (res.isFlagged()) {
            // Images still have to be uploaded with the returned token
            if (this.outer.fragment.toaster.draft.getImages() != null) {
                String uploadToken = ((DefaultUploadTokenResult) res.getData()).getUploadToken();
                List keys = ((DefaultUploadTokenResult) res.getData()).getKeys();
                // With images, the success cleanup waits for the upload callback.
                this.outer.fragment.settings.uploadImages(this.outer.fragment.toaster.draft.getImages(), keys, uploadToken, 1280, new QuestionEditFragment$2$1$1(this));
            } else if (!this.isCancelled()) {
                this.outer.fragment.hideLoading();
                this.outer.fragment.toaster.selectedPhotos.clear();
                this.outer.fragment.toaster.getQuestionFeed().refresh();
                this.outer.fragment.retryLoad();
            }
        } else if (!this.isCancelled()) {
            this.outer.fragment.hideLoading();
            this.outer.fragment.listener.showToast(res.getErrorMessage());
            // access$3100 gets true on every failure path, and false when the submit starts.
            QuestionEditFragment.access$3100(this.outer.fragment, true);
        }
    }

    /**
     * Runs on the UI thread before doInBackground, so the trimmed title and joined tags are in the
     * draft when it is sent.
     */
    protected final void onPreExecute() {
        this.outer.fragment.showLoading();
        this.outer.fragment.toaster.draft.setTitle(this.outer.fragment.questionInput.getText().toString().trim());
        this.outer.fragment.toaster.draft.joinTags();
        QuestionEditFragment.access$3100(this.outer.fragment, false);
    }
}
