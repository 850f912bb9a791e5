package com.rennerix.fragment.question;

import com.rennerix.fragment.common.DialogCallback;

/**
 * Answer to the discard dialog.
 */
final class QuestionEditFragment$1$1 implements DialogCallback {
    final QuestionEditFragment$1 outer;

    QuestionEditFragment$1$1(QuestionEditFragment$1 outer) {
        this.outer = outer;
    }

    public final void onConfirm() {
        // Confirm leaves the page.
        this.outer.fragment.retryLoad();
    }

    public final void onCancel() {
        // Cancel returns focus to the question input so editing can go on.
        this.outer.fragment.questionInput.requestFocus();
    }
}
