/*
 * Lets the user write an answer to a question and post it. requestData either reuses the draft
 * saved in the session when the page is returned to, or fetches the question and starts a new
 * TopicPost draft. onDataLoaded fills the views and keeps the draft's title in step with the edit
 * box. The post button is enabled only while there is non-blank text or photos. Submitting fills
 * the draft in a background task and calls createAnswer; if the draft has image URIs, they are
 * uploaded with the token and keys from that response before the member's answer count is raised
 * and the page goes back. Leaving pops the question and drops the draft from the session.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.comment.QuestionDetail;
import com.rennerix.data.model.ApiResult;
import com.rennerix.data.model.DefaultUploadTokenResult;
import com.rennerix.data.model.PostDraft;
import com.rennerix.data.model.TopicPost;
import com.rennerix.data.session.SessionState;
import static com.rennerix.data.session.LoadState.*;
import com.rennerix.facade.UploadCallback;
import com.rennerix.fragment.PageTransition;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.DialogCallback;
import com.rennerix.fragment.common.PhotoPickerFragment;
import com.rennerix.widgets.ImageItem;

import java.util.List;

/**
 * Composes an answer to the current question. The draft lives in session.answerDraft. The answer
 * text and picked photos are posted, and any images are then uploaded with the returned token and
 * keys.
 */
public class AddAnswerFragment extends PhotoPickerFragment {

    EditText contentEdit;
    TextView questionView;
    /**
     * Once requestData succeeds, this is the same object as session.answerDraft, so edits made
     * through it are kept in the session.
     */
    PostDraft draft;

    /**
     * Kept so that cancelLoad can stop a submit that is still running.
     */
    AsyncTask submitTask;

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();

        // The draft content holds the question topic and the draft title holds the typed answer.
        // Note that contentEdit is bound to R.id.title and questionView to R.id.content.
        setTitle(draft.getContent());

        questionView.setText(draft.getContent());

        // Registered before the setText below, so restoring the saved title also runs the enable
        // check once.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of whitespace has a trimmed length of zero, so it counts as empty
                // here.
                if (TextUtils.getTrimmedLength(s) <= 0 && photos.size() <= 0) {
                    setRightEnabled(false);
                } else {
                    setRightEnabled(true);
                }
                // Each change is written straight to the draft, so the text survives a reload
                // through session.answerDraft.
                draft.setTitle(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Fires onTextChanged above, which writes the same text back to the title and sets the
        // post button state.
        contentEdit.setText(draft.getTitle());
        // The keyboard is raised only on first entry; a page being returned to is left as it is.
        if (!isReturning()) {
            contentEdit.requestFocus();
            // Shows the soft keyboard 500 ms after the focus request rather than right away.
            contentEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) contentEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.showSoftInput(contentEdit, 0);
                }
            }, 500);
        }
    }

    @Override
    public int requestData() {
        // On return with a saved draft, the question is not fetched again, so the typed text and
        // state are kept.
        if (isReturning() && session.answerDraft != null) {
            draft = session.answerDraft;
            return super.requestData();
        }
        // peekQuestion reads the current question without removing it; onLeave pops it.
        SessionState result = repository.fetchQuestion(session.peekQuestion(), isReturning());
        // Only SUCCESS builds a draft; every other state falls through to the -1 below.
        switch (result.getState())
        {
            case SUCCESS:
            {
                // The session result wraps the generated QuestionDetail, which holds the id and
                // topic copied into the draft.
                QuestionDetail questionDetail = (QuestionDetail)result.getResponse();
                com.rennerix.data.generated.QuestionDetail question = questionDetail.getQuestion();
                draft = new TopicPost();
                draft.setQuestionId(question.getQuestionId());
                draft.setContent(question.getQuestionTopic());
                // The cast is needed because the field is typed as PostDraft while the session
                // holds a TopicPost.
                session.answerDraft = (TopicPost)draft;
                // A new answer starts without photos.
                session.imageItems = null;
                return super.requestData();
            }
        }
        return -1;
    }

    @Override
    public void onLeave() {
        // Pops the question peeked in requestData and clears the draft, so the next visit fetches
        // and starts fresh.
        session.popQuestion();
        session.answerDraft = null;
        super.onLeave();
    }

    @Override
    protected void cancelLoad() {
        // Only a task in the RUNNING state is cancelled; the cancelled flag is then checked in the
        // result handlers below.
        if (submitTask != null && submitTask.getStatus() == AsyncTask.Status.RUNNING) {
            submitTask.cancel(true);
        }
        super.cancelLoad();
    }

    @Override
    protected void updateSubmitState() {
        // Same rule as onTextChanged, so the button agrees with the content whichever path updates
        // it.
        if (TextUtils.getTrimmedLength(contentEdit.getText()) <= 0 && photos.size() <= 0) {
            setRightEnabled(false);
        } else {
            setRightEnabled(true);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.add_answer_layout, container, false);
    }

    @Override
    protected final void onActivityBound(Activity activity) {
        super.onActivityBound(activity);
        questionView = (TextView)activity.findViewById(R.id.content);
        contentEdit = (EditText)activity.findViewById(R.id.title);
    }

    @Override
    public int getTransition() {
        return PageTransition.SLIDE_UP;
    }

    @Override
    public TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.TextMixText;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AddAnswer");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddAnswer");
    }

    @Override
    public View.OnClickListener getLeftClickListener() {
        return backListener;
    }

    @Override
    public int getRightTextRes() {
        return R.string.postAnswer;
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        return submitListener;
    }

    @Override
    public View.OnClickListener getCenterClickListener() {
        return previewToggleListener;
    }

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Asks before discarding when there is non-blank text or more than one photo entry;
            // otherwise leaves at once through goBack.
            if (contentEdit.getText().toString().trim().length() > 0 || photos.size() > 1) {
                listener.showDialog("你确定要放弃编辑吗？", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        goBack();
                    }

                    @Override
                    public void onCancel() {
                        contentEdit.requestFocus();
                    }
                });
            } else {
                goBack();
            }
        }
    };

    /**
     * Starts false; each tap of the center button flips it, sets the icon's selected state, and
     * shows or hides the question.
     */
    boolean previewVisible = false;
    private View.OnClickListener previewToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            previewVisible = !previewVisible;
            setIconSelected(previewVisible);
            questionView.setVisibility(previewVisible ? View.VISIBLE : View.GONE);
        }
    };

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!validateForm()) {
                return;
            }
            listener.hideKeyboard();

            submitTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    // Copies the latest text into the title before posting.
                    draft.setTitle(contentEdit.getText().toString());
                    // A submit retried after a failure starts from no photos, so none is sent
                    // twice.
                    draft.clearImages();
                    // Entries with a null uri are skipped.
                    for (ImageItem item : photos) {
                        if (item.uri != null) {
                            draft.addImage(item.uri);
                        }
                    }
                    return repository.createAnswer(draft);
                }

                @Override
                protected void onPreExecute() {
                    // All inputs stay disabled while posting, so the draft and photos cannot
                    // change mid-submit.
                    showLoading();
                    setRightEnabled(false);
                    setLeftEnabled(false);
                    setTitleEnabled(false);
                    photoGrid.setEnabled(false);
                    hintView.setEnabled(false);
                    contentEdit.setEnabled(false);
                }

                @Override
                protected void onPostExecute(Object result2) {
                    ApiResponse r = (ApiResponse)result2;
                    if (r.isSuccess()) {
                        // A non-null URI list means the answer had images; the response data holds
                        // the upload token and one key list for them.
                        if (draft.getImageUris() != null) {
                            String token = ((DefaultUploadTokenResult)r.getData()).getUploadToken();
                            List<String> keys = ((DefaultUploadTokenResult)r.getData()).getKeys();
                            repository.uploadImages(draft.getImageUris(), keys, token, 1280, new UploadCallback() {
                                @Override
                                public void onImageUploaded(ApiResult apiResult) {

                                }

                                @Override
                                public void onAllUploaded(ApiResult response) {
                                    // Success is acted on only if the task was not cancelled.
                                    // Session photos are cleared and the member's answer count
                                    // goes up by one before leaving.
                                    if (!isCancelled()) {
                                        hideLoading();
                                        session.imageItems = null;
                                        session.getMember().increaseAnswerNum();
                                        goBack();
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, Exception e) {
                                    // Re-enables every control so the user can submit again.
                                    hideLoading();
                                    listener.showTip("图片上传失败，请重试");
                                    setRightEnabled(true);
                                    setLeftEnabled(true);
                                    setTitleEnabled(true);
                                    photoGrid.setEnabled(true);
                                    hintView.setEnabled(true);
                                    contentEdit.setEnabled(true);
                                }
                            });
                        } else {
                            // With no images, the post alone finishes the submit.
                            if (!isCancelled()) {
                                hideLoading();
                                session.imageItems = null;
                                session.getMember().increaseAnswerNum();
                                goBack();
                            }
                        }
                    } else {
                        // A failed post shows the server's message and re-enables every control.
                        if (!isCancelled()) {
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
                }
            };
            submitTask.execute();
        }
    };
}
