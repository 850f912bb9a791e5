package com.rennerix.fragment.question;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Adds, replaces or removes a topic tag of the draft from the tag input.
 */
final class QuestionEditFragment$4 implements TextView.OnEditorActionListener {
    final QuestionEditFragment fragment;

    QuestionEditFragment$4(QuestionEditFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        (new StringBuilder()).append(actionId).append(",").append(event);
        boolean handled = false;
        // Reacts to Done or the Enter key; event can be null for IME actions, so it is checked
        // before reading the key code. Other actions return false for default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            handled = false;
        } else {
            String tag;
            String prev;
            tag = this.fragment.searchInput.getText().toString().trim();
            // A duplicate tag shows a toast and returns true without refreshing the options.
            if (tag.length() > 0) {
                // A negative index adds a new topic, otherwise the selected one is replaced
                if (this.fragment.selectedIndex < 0) {
                    if (this.fragment.toaster.draft.tags.contains(tag)) {
                        this.fragment.listener.showToast("该话题已存在");
                        return true;
                    }
                    this.fragment.toaster.draft.tags.add(tag);
                } else if (this.fragment.toaster.draft.tags.size() >= fragment.selectedIndex) {
                    // The old tag is removed first so the duplicate check can't match the tag
                    // being replaced; a duplicate puts it back at the same index.
                    prev = (String) fragment.toaster.draft.tags.remove(this.fragment.selectedIndex);
                    if (this.fragment.toaster.draft.tags.contains(tag)) {
                        fragment.listener.showToast("该话题已存在");
                        this.fragment.toaster.draft.tags.add(this.fragment.selectedIndex, prev);
                        return true;
                    }
                    this.fragment.toaster.draft.tags.add(this.fragment.selectedIndex, tag);
                }
            } else {
                // Empty input deletes the selected tag when the index is in range.
                if (fragment.selectedIndex >= 0 && fragment.toaster.draft.tags.size() > fragment.selectedIndex) {
                    this.fragment.toaster.draft.tags.remove(fragment.selectedIndex);
                }
            }
            QuestionEditFragment.access$3400(this.fragment);
            fragment.refreshOptions();
            // The action is consumed.
            handled = true;
        }
        return handled;
    }
}
