package com.rennerix.fragment.question;

import android.view.View;

/**
 * Submit button of the question editor.
 */
final class QuestionEditFragment$2 implements View.OnClickListener {
    final QuestionEditFragment fragment;

    QuestionEditFragment$2(QuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        // Nothing happens unless validation passes.
        if (this.fragment.validateForm()) {
            QuestionEditFragment.access$3400(this.fragment);
            this.fragment.listener.hideSoftInput();
            // The task is kept in loadTask3 before it runs.
            this.fragment.loadTask3 = new QuestionEditFragment$2$1(this);
            this.fragment.loadTask3.execute(new Void[0]);
        }
    }
}
