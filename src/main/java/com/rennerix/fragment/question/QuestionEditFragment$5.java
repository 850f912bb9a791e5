package com.rennerix.fragment.question;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the keyboard for the question input; flag 0 requests it with no extra show flags.
 */
final class QuestionEditFragment$5 implements Runnable {
    final QuestionEditFragment fragment;

    QuestionEditFragment$5(QuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        ((InputMethodManager) this.fragment.questionInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.fragment.questionInput, 0);
    }
}
