/*
 * Edits an existing answer's text and photos, building on the photo picker base page. requestData
 * builds a TopicPost draft from session.selectedAnswer, or reuses session.answerDraft when coming
 * back, and seeds session.imageItems with the answer's current images. onDataLoaded shows the
 * question and answer text and keeps the draft title in step with the edit box. Submit sends the
 * text, removed image ids and new photo URIs through updateAnswer and uploads the photos with the
 * returned token and keys. It then writes the new text into the shared answer, clears the news
 * feed and goes back; onLeave drops the answer, draft and removed-id state from the session.
 */
package com.rennerix.fragment.answer;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.Answer;
import com.rennerix.data.generated.AnswerImage;
import com.rennerix.data.model.ApiResult;
import com.rennerix.data.model.DefaultUploadTokenResult;
import com.rennerix.data.model.TopicPost;
import com.rennerix.facade.UploadCallback;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.DialogCallback;
import com.rennerix.fragment.common.PhotoPickerFragment;
import com.rennerix.widgets.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class EditAnswerFragment extends PhotoPickerFragment {

    /**
     * Full question text, shown or hidden by toggleListener.
     */
    TextView questionView;

    EditText contentEdit;

    /**
     * false at the start, so the first tap on the title shows questionView.
     */
    boolean expanded = false;

    private OnClickListener toggleListener = new OnClickListener() {
        @Override
        public final void onClick(View view) {
            // The centre of the title bar toggles the full question text in questionView. The icon
            // state and the visibility are both driven from the same flag.
            expanded = !expanded;
            setIconSelected(expanded);
            questionView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.TextMixText;
    }

    @Override
    public final OnClickListener getCenterClickListener() {
        return toggleListener;
    }

    private OnClickListener discardListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Leaves without asking only when the text is blank and photos holds at most one item;
            // otherwise the user must confirm, and cancelling puts the focus back in the edit box.
            if (contentEdit.getText().toString().trim().length() <= 0 && photos.size() <= 1) {
                goBack();
            } else {
                listener.showDialog("你确定要放弃编辑吗？", new DialogCallback() {
                    @Override
                    public final void onConfirm() {
                        goBack();
                    }

                    @Override
                    public final void onCancel() {
                        contentEdit.requestFocus();
                    }
                });
            }

        }
    };

    @Override
    public final OnClickListener getLeftClickListener() {
        return discardListener;
    }

    @Override
    public final int getRightTextRes() {
        return R.string.submit;
    }

    @Override
    protected final void onDataLoaded() {
        super.onDataLoaded();

        // The question topic, kept as the draft's content, becomes the page title and the
        // questionView text; the answer text is kept as the draft's title.
        setTitle(draft.getContent());
        setRightEnabled(true);

        questionView.setText(draft.getContent());

        // The watcher is added before the setText below, so loading the saved text runs it once:
        // the submit button then follows the enable rule, overriding the setRightEnabled(true)
        // above, and the same text is written back to the draft.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // The bottom action stays enabled while there is non-blank text or at least one
                // photo. This is the same rule as in updateSubmitState.
                if (TextUtils.getTrimmedLength(s) > 0 || photos.size() > 0) {
                    setRightEnabled(true);
                } else {
                    setRightEnabled(false);
                }
                // Each change is saved to the draft that session.answerDraft shares, and
                // requestData reuses that draft on return, so typed text survives a trip to
                // another page.
                draft.setTitle(s.toString());
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });
        contentEdit.setText(draft.getTitle());
        // Puts the cursor after the loaded text.
        contentEdit.setSelection(contentEdit.getText().length());
        // On first entry the box gets focus and the keyboard is requested after 500 ms; on return
        // the text is restored but no keyboard is requested.
        if (!isReturning()) {
            contentEdit.requestFocus();
            contentEdit.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(contentEdit, 0);
                }
            }, 500);
        }
    }

    AsyncTask submitTask;

    private OnClickListener submitListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Nothing happens if validateForm fails. While submitting, the loading view shows and
            // the title bar buttons, photo grid, hint and edit box are disabled; both failure
            // branches enable them all again.
            if (validateForm()) {
                listener.hideKeyboard();
                submitTask = new AsyncTask() {
                    @Override
                    protected final void onPreExecute() {
                        showLoading();
                        setRightEnabled(false);
                        setLeftEnabled(false);
                        setTitleEnabled(false);
                        photoGrid.setEnabled(false);
                        hintView.setEnabled(false);
                        contentEdit.setEnabled(false);
                    }

                    @Override
                    protected final Object doInBackground(Object... params) {
                        // The removed image ids collected in session.removedImageIds go with the
                        // update.
                        draft.setDeletedImageIds(session.removedImageIds);
                        // A submit retried after a failure starts from no new photos, so none
                        // is sent twice.
                        draft.clearImages();
                        // Only items with a local uri count as new photos; items built in
                        // requestData from existing images carry only url and imageId and are
                        // skipped.
                        for (ImageItem i : photos) {
                            if (i.uri != null) {
                                draft.addImage(i.uri);
                            }
                        }
                        // The ApiResponse goes to onPostExecute, which on success reads its data
                        // as a DefaultUploadTokenResult holding the upload token and the keys
                        // passed to uploadImages.
                        return repository.updateAnswer(draft);
                    }

                    @Override
                    protected final void onPostExecute(Object result) {
                        ApiResponse r = (ApiResponse) result;
                        if (r.isSuccess()) {
                            // When draft.getImageUris() is not null, the page finishes only after
                            // uploadImages reports all uploaded; otherwise it finishes at once.
                            // Both success paths run the same steps.
                            if (draft.getImageUris() != null) {

                                String uploadToken = ((DefaultUploadTokenResult) r.getData()).getUploadToken();
                                List keys = ((DefaultUploadTokenResult) r.getData()).getKeys();

                                repository.uploadImages(draft.getImageUris(), keys, uploadToken, 1280, new UploadCallback() {
                                    @Override
                                    public final void onFailure(int statusCode, Exception error) {
                                        hideLoading();
                                        listener.showTip("图片上传失败，请重试");
                                        setRightEnabled(true);
                                        setLeftEnabled(true);
                                        setTitleEnabled(true);
                                        photoGrid.setEnabled(true);
                                        hintView.setEnabled(true);
                                        contentEdit.setEnabled(true);
                                    }

                                    @Override
                                    public final void onAllUploaded(ApiResult rr) {
                                        if (!isCancelled()) {
                                            // This is the same Answer object the detail page
                                            // holds, because that page put its PostDetail into
                                            // session.selectedAnswer, so it shows the new text on
                                            // return.
                                            session.selectedAnswer.getAnswer().setAnswerContent(draft.getTitle());
                                            hideLoading();
                                            session.selectedAnswer = null;
                                            session.newsFeed.clear();
                                            goBack();
                                        }
                                    }

                                    @Override
                                    public void onImageUploaded(ApiResult result) {

                                    }
                                });
                            } else {
                                if (!isCancelled()) {
                                    session.selectedAnswer.getAnswer().setAnswerContent(draft.getTitle());
                                    hideLoading();
                                    session.selectedAnswer = null;
                                    session.newsFeed.clear();
                                    goBack();
                                }
                            }
                        } else if (!isCancelled()) {
                            // A failed update shows the server's message and enables the form
                            // again; a cancelled task leaves it as it is.
                            hideLoading();
                            listener.showTip(r.getErrorMessage());
                            setRightEnabled(true);
                            setLeftEnabled(true);
                            setTitleEnabled(true);
                            photoGrid.setEnabled(true);
                            hintView.setEnabled(true);
                            contentEdit.setEnabled(true);
                        }
                    }
                };
                submitTask.execute();
            }
        }
    };

    @Override
    public final OnClickListener getRightClickListener() {
        return submitListener;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.topic_edit, container, false);
    }

    @Override
    protected final void onActivityBound(Activity a) {
        super.onActivityBound(a);

        questionView = (TextView) a.findViewById(R.id.topic_edit_title);
        contentEdit = (EditText) a.findViewById(R.id.topic_edit_content);
    }

    /**
     * Shared with session.answerDraft: question id, answer id, question topic as content and
     * answer text as title, plus image URIs and deleted ids filled at submit.
     */
    TopicPost draft;

    @Override
    public final int requestData() {
        // A fresh draft is built on first entry or when none is saved, which requires
        // session.selectedAnswer to be set. On return with a saved draft, the draft and both
        // session image lists are kept as they are, so typed text and picked photos are not lost.
        if (!isReturning() || session.answerDraft == null) {
            // Both session image lists are replaced with new empty lists. imageItems is then
            // filled from the answer's existing images, keeping url and imageId.
            session.imageItems = new ArrayList<>();
            session.removedImageIds = new ArrayList<>();
            List aimgs = session.selectedAnswer.getImages();
            if (aimgs != null) {
                for (AnswerImage m : (List<AnswerImage>) aimgs) {
                    ImageItem i = new ImageItem();
                    i.url = m.getImageUrl();
                    i.imageId = m.getImageId();
                    session.imageItems.add(i);
                }
            }
            // prepare answer
            draft = new TopicPost();
            final Answer answer = session.selectedAnswer.getAnswer();
            draft.setQuestionId(answer.getQuestionId());
            draft.setContent(answer.getQuestionTopic());
            draft.setAnswerId(answer.getAnswerId());
            draft.setTitle(answer.getAnswerContent());
            session.answerDraft = draft;
        } else {
            draft = session.answerDraft;
        }
        return super.requestData();
    }

    @Override
    public final void onLeave() {
        // clear all answer info
        session.selectedAnswer = null;
        session.removedImageIds = null;

        session.answerDraft = null;
        super.onLeave();
    }

    @Override
    protected final void cancelLoad() {
        // Cancels a running submit before the base cancel; cancel(true) also interrupts its
        // background thread.
        if (submitTask != null && submitTask.getStatus() == AsyncTask.Status.RUNNING) {
            submitTask.cancel(true);
        }
        super.cancelLoad();
    }

    @Override
    protected final void updateSubmitState() {
        if (TextUtils.getTrimmedLength(contentEdit.getText()) > 0 || photos.size() > 0) {
            setRightEnabled(true);
        } else {
            setRightEnabled(false);
        }
    }

}
