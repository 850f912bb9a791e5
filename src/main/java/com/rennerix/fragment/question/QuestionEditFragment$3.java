package com.rennerix.fragment.question;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Updates the overflow hint as the question text changes.
 */
final class QuestionEditFragment$3 implements TextWatcher {
    final QuestionEditFragment fragment;

    QuestionEditFragment$3(QuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        // Questions are limited to 140 characters
        int diff = TextUtils.getTrimmedLength(s) - 140;
        // E.g. 145 trimmed characters give diff 5 and show 5 in red; exactly 140 clears the hint.
        if (diff > 0) {
            this.fragment.hintText.setText(Html.fromHtml("超出 <font color=#d33232>" + diff + "</font> 个字"));
            QuestionEditFragment.access$5600(this.fragment);
        } else {
            this.fragment.hintText.setText("");
            if (TextUtils.getTrimmedLength(s) > 0) {
                // access$1400 runs only for non-empty text within the limit.
                QuestionEditFragment.access$1400(this.fragment);
            }
        }
        // access$3400 runs on every change.
        QuestionEditFragment.access$3400(this.fragment);
    }

    public final void afterTextChanged(Editable s) {

    }
}
