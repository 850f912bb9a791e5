/*
 * Lets the user write or edit a question's description alongside photos picked through the base
 * photo picker, and keeps the session's question draft in step with what is typed. In create mode
 * the save button is enabled only while the trimmed text or the photo list is non-empty; in edit
 * mode it stays enabled. Saving rebuilds the draft's images and description and marks the draft
 * dirty. Discarding restores or clears the description, drops the draft's images and clears the
 * dirty flag, asking for confirmation first when there is text or a photo to lose. Both actions
 * then go back to the previous page.
 */
package com.rennerix.fragment.question;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.DialogCallback;
import com.rennerix.fragment.common.PhotoPickerFragment;
import com.rennerix.validations.form.annotations.NotEmpty;
import com.rennerix.widgets.ImageItem;

public class QuestionDescriptionFragment extends PhotoPickerFragment {
    /**
     * Set at construction: true edits an existing question and false creates one. It selects the
     * title and decides whether the save button is gated.
     */
    final boolean editMode;

    /**
     * Marked for form validation as non-empty at order 1, with err_description_empty as its
     * message.
     */
    @NotEmpty(order = 1, messageId = R.string.err_description_empty)
    EditText descriptionEdit;

    public QuestionDescriptionFragment(Boolean edit) {
        this.editMode = edit;
    }

    @Override
    protected final void onDataLoaded() {
        super.onDataLoaded();
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed length ignores surrounding whitespace, so text made only of spaces
                // counts as empty; with no photos as well, save is disabled.
                int len = TextUtils.getTrimmedLength(s);
                if (!editMode) {
                    if (len <= 0 && photos.size() <= 0) {
                        setRightEnabled(false);
                    } else {
                        setRightEnabled(true);
                    }
                }
                // Every change is copied into the draft, so the latest untrimmed text is kept
                // there until save or discard overwrites it.
                session.questionDraft.setDescription(s.toString());
            }

            @Override
            public final void afterTextChanged(Editable editable) {

            }
        });
        // Setting the restored text after the watcher is attached fires onTextChanged once, which
        // sets the save button state from that text.
        descriptionEdit.setText(session.questionDraft.getDescription());
        descriptionEdit.setSelection(descriptionEdit.getText().length());
        // Focus and the delayed keyboard are requested only on a first visit, not when returning
        // to the page.
        if (!isReturning()) {
            descriptionEdit.requestFocus();

            // Show the keyboard once the view has settled
            descriptionEdit.postDelayed(new Runnable() {
                public final void run() {
                    ((InputMethodManager) descriptionEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(descriptionEdit, 0);
                }
            }, 500);
        }
        // The watcher never touches the button in edit mode, so it is enabled here once.
        if (editMode)
            setRightEnabled(true);
    }

    @Override
    public final int requestData() {
        // Returns -1 without loading when no network is available.
        return !isNetworkAvailable() ? -1 : super.requestData();
    }

    @Override
    protected final void updateSubmitState() {
        // Applies the same rule as the text watcher to the field's current text; for example,
        // empty text with one photo enables save.
        if (!editMode) {
            int len = TextUtils.getTrimmedLength(descriptionEdit.getText());
            if (len <= 0 && photos.size() <= 0) {
                setRightEnabled(false);
            } else {
                setRightEnabled(true);
            }
        }
    }

    @Override
    public final View createView(LayoutInflater i, ViewGroup container) {
        return i.inflate(R.layout.fragment_add_question_detail, container, false);
    }

    @Override
    public final int getTitleRes() {
        return editMode ? 2131230804 : 2131230803;
    }

    @Override
    protected final void onActivityBound(Activity a) {
        super.onActivityBound(a);

        // onDataLoaded and both click listeners dereference this field, so it has to be found here
        // before they run.
        descriptionEdit = (EditText) a.findViewById(R.id.question_description);
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.TextTitleText;
    }

    @Override
    public final void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getString(getTitleRes()));
    }

    @Override
    public final void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(getString(getTitleRes()));
    }

    /**
     * With no trimmed text and no photos it goes back at once. Otherwise a confirmation dialog
     * guards the discard, and cancelling only returns focus to the field.
     */
    private View.OnClickListener discardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int len = TextUtils.getTrimmedLength(descriptionEdit.getText());
            if (len > 0 || photos.size() > 0) {
                listener.showDialog("你确定要放弃编辑吗？",
                        new DialogCallback() {
                            public final void onConfirm() {
                                // Edit mode resets the draft to the description of the question
                                // being edited, dropping the unsaved changes; create mode clears
                                // the description to null.
                                if (editMode) {
                                    session.questionDraft.setDescription(session.editingQuestion.getQuestion().getDescription());
                                } else {
                                    session.questionDraft.setDescription(null);
                                }
                                session.questionDraft.clearImages();
                                session.questionDraft.setDeletedImageIds(null);
                                session.questionDraft.setDirty(false);

                                // Confirming leaves the page through goBack.
                                goBack();
                            }

                            public final void onCancel() {
                                descriptionEdit.requestFocus();
                            }
                        }
                );
            } else {
                goBack();
            }
        }
    };

    @Override
    public final View.OnClickListener getLeftClickListener() {
        return discardListener;
    }

    @Override
    public final int getRightTextRes() {
        return R.string.save_text_title;
    }

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Images are rebuilt each save: the ids of removed server images first, then picked
            // photos, skipping entries whose uri is null.
            session.questionDraft.clearImages();
            session.questionDraft.setDeletedImageIds(session.removedImageIds);
            for (ImageItem item : photos) {
                if (item.uri != null) {
                    session.questionDraft.addImage(item.uri);
                }
            }
            // Unlike the per-keystroke copy, the saved description is trimmed, so " hi " is stored
            // as "hi".
            session.questionDraft.setDescription(descriptionEdit.getText().toString().trim());
            // Marks the draft as holding saved changes; discarding sets this back to false.
            session.questionDraft.setDirty(true);

            goBack();
        }
    };

    @Override
    public final View.OnClickListener getRightClickListener() {
        return submitListener;
    }
}
