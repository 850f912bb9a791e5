package com.rennerix.fragment.question;

import android.text.TextUtils;
import android.view.View;

/**
 * Discard button of the question editor.
 */
final class QuestionEditFragment$1 implements View.OnClickListener {
    final QuestionEditFragment fragment;

    QuestionEditFragment$1(QuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        // Whitespace-only input counts as empty and leaves without asking.
        if (TextUtils.getTrimmedLength(this.fragment.questionInput.getText()) > 0) {
            this.fragment.listener.showConfirmDialog("你确定要放弃编辑吗？", new QuestionEditFragment$1$1(this));
        } else {
            this.fragment.retryLoad();
        }
    }
}
