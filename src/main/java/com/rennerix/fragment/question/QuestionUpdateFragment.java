/*
 * Edits an existing question's content and up to three topics, with session.questionDraft as the
 * draft shared with the description page and SaveClickListener. requestData builds that draft from
 * session.editingQuestion, or reuses it on return, and onActivityBound then onDataLoaded wire the
 * views and fill the form from it. Topic edits go straight into session.questionDraft.tags through
 * a separate input panel toggled by setTopicMode, and refreshTopics redraws the three slots after
 * each change. Tapping the description label fills session.imageItems and session.removedImageIds
 * before opening the description page, and onLeave clears those session fields.
 */
package com.rennerix.fragment.question;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.data.comment.QuestionDetail;
import com.rennerix.data.generated.ImageInfo;
import com.rennerix.data.model.SyncState;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.fragment.PageIds;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.util.BitmapUtils;
import com.rennerix.util.ScaleMode;
import com.rennerix.validations.form.annotations.MaxLength;
import com.rennerix.validations.form.annotations.MinLength;
import com.rennerix.validations.form.annotations.NotEmpty;
import com.rennerix.widgets.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit screen for an existing question: content of up to 140 trimmed characters plus up to three
 * topics, edited in a separate input panel. The description and images are handed to page 3002
 * through session.
 */
public class QuestionUpdateFragment extends LoadingFragment implements android.view.View.OnClickListener {
	/**
	 * Same object as session.questionDraft once requestData has run; SaveClickListener sends it to
	 * the repository.
	 */
	SyncState draft;
	View addTopicView;
	private View topicPanel;
	TextView overLimitHint;
	TextView topic1View;
	TextView topic2View;
	TextView topic3View;
	TextView descriptionLabel;

	private View contentPanel;
	@NotEmpty(messageId = R.string.v_contentrequired, order = 1)
	@MinLength(value = 1, messageId = 2131230828, order = 1)
	@MaxLength(value = 140, messageId = 2131230828, order = 1)
	EditText contentInput;
	/**
	 * Starts false, so setTopicMode(false) does nothing until the topic panel has been opened
	 * once.
	 */
	private boolean topicMode;
	private android.view.View.OnClickListener discardListener = new DiscardClickListener(this);
	/**
	 * Assigned by SaveClickListener and cancelled in cancelLoad if still running.
	 */
	AsyncTask saveTask;
	/**
	 * -1 means the topic panel adds a new topic; 0 to 2 is the index in questionDraft.tags being
	 * edited.
	 */
	int selectedTopicIndex = -1;
	EditText topicInput;
	private android.view.View.OnClickListener saveListener = new SaveClickListener(this);

	/**
	 * Resets every slot, then shows one per tag in order; e.g. two tags fill topic1View and
	 * topic2View and keep addTopicView visible, while a third tag also hides addTopicView. Tags
	 * past the third are not shown.
	 */
	void refreshTopics() {
		topic1View.setVisibility(View.INVISIBLE);
		topic2View.setVisibility(View.INVISIBLE);
		topic3View.setVisibility(View.GONE);
		addTopicView.setVisibility(View.VISIBLE);
		for (int i = 1; i <= session.questionDraft.tags.size(); i++) {
			switch (i) {
				case 1:
					topic1View.setVisibility(View.VISIBLE);
					topic1View.setText(session.questionDraft.tags.get(0));
					break;
				case 2:
					topic2View.setVisibility(View.VISIBLE);
					topic2View.setText(session.questionDraft.tags.get(1));
					break;
				case 3:
					topic3View.setVisibility(View.VISIBLE);
					topic3View.setText(session.questionDraft.tags.get(2));
					addTopicView.setVisibility(View.GONE);
					break;
			}
		}
	}

	// Switches between the topic input panel (true) and the content panel (false).
	void setTopicMode(boolean on) {
		// Skipping equal states avoids moving focus again on repeated calls, such as one per
		// keystroke from the content watcher.
		if (topicMode != on) {
			if (on) {
				topicPanel.setVisibility(View.VISIBLE);
				contentPanel.setVisibility(View.GONE);
				topicInput.requestFocus();
			} else {
				topicPanel.setVisibility(View.GONE);
				contentPanel.setVisibility(View.VISIBLE);
				contentInput.requestFocus();
			}
			topicMode = on;
		}
	}

	@Override
	public int getSoftInputMode() {
		// Resizes the window for the soft keyboard so the panels are not covered by it.
		return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
	}

	@Override
	protected void onDataLoaded() {
		contentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Counts characters past 140 after trimming; e.g. 150 trimmed characters give 10,
				// shown in the hint, and the save button is disabled.
				int len = TextUtils.getTrimmedLength(s) - 140;
				if (len > 0) {
					overLimitHint.setText(Html.fromHtml("超出 " + "<font color=#d33232>" + len + "</font> 个字"));
					setRightEnabled(false);
				}
				else {
					// At 140 or fewer the hint is cleared; whitespace-only text leaves the save
					// button in whatever state it already had.
					overLimitHint.setText("");
					if (TextUtils.getTrimmedLength(s) > 0) {
						setRightEnabled(true);
					}
				}

				// Typing in the content field closes any open topic panel.
				setTopicMode(false);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		contentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					setTopicMode(false);
				}
			}
		});

		topicInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				StringBuilder sb = new StringBuilder();
				sb.append(actionId).append(",").append(event);
				// Handles the Done action or an Enter key event; anything else returns false so
				// the default editor handling runs.
				if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String value = topicInput.getText().toString().trim();
					if (value.length() > 0) {
						// A new topic is appended with no count check; the three-topic cap comes
						// from refreshTopics hiding addTopicView. A duplicate returns before
						// setTopicMode, so the panel stays open for correction.
						if (selectedTopicIndex < 0) {
							if (session.questionDraft.tags.contains(value)) {
								listener.showTip("该话题已存在");
								return true;
							}
							session.questionDraft.tags.add(value);
						}
						else if (session.questionDraft.tags.size() >= selectedTopicIndex) {
							// The edited topic is removed first so that keeping its text unchanged
							// is not counted as a duplicate of itself; on a real duplicate the old
							// text goes back at the same index.
							String oldOption = session.questionDraft.tags.remove(selectedTopicIndex);
							if (session.questionDraft.tags.contains(value)) {
								listener.showTip("该话题已存在");
								session.questionDraft.tags.add(selectedTopicIndex, oldOption);
								return true;
							}
							session.questionDraft.tags.add(selectedTopicIndex, value);

						}
						refreshTopics();
					}
					else {
						// Clearing an existing topic deletes it and later topics shift up, e.g.
						// emptying the first of three moves the other two into slots one and two;
						// empty text in add mode changes nothing.
						if (selectedTopicIndex >= 0 && session.questionDraft.tags.size() > selectedTopicIndex)
							session.questionDraft.tags.remove(selectedTopicIndex);
					}
					setTopicMode(false);
					refreshTopics();

					return true;
				}

				return false;
			}
		});

		// Fills the field from the draft title and puts the cursor at the end.
		contentInput.setText(session.questionDraft.getTitle());
		contentInput.setSelection(contentInput.getText().length());
		refreshTopics();

		contentInput.requestFocus();
		// Shows the soft keyboard 500 ms after the focus request above rather than at once.
		contentInput.postDelayed(new Runnable() {

			public void run() {
				InputMethodManager m = (InputMethodManager) contentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				m.showSoftInput(contentInput, 0);

			}
		}, 500);
	}

	@Override
	public int requestData() {
		// Without a question detail, returns 0 and loads nothing. While loading, the shared draft
		// is kept as is. Otherwise a fresh draft is built from the server question and replaces
		// session.questionDraft.
		QuestionDetail detail = session.editingQuestion;
		if (detail == null)
			return 0;
		if (isReturning())
			draft = session.questionDraft;
		else {
			draft = new SyncState();
			draft.setQuestionId(detail.getQuestion().getQuestionId());
			draft.setTitle(detail.getQuestion().getQuestionTopic());
			draft.setDescription(detail.getQuestion().getDescription());
			// The deleted image list starts empty for a freshly built draft.
			draft.setDeletedImageIds(new ArrayList());
			draft.setTopics(detail.getTopics());
			draft.setSavedImages(detail.getImages());
			session.questionDraft = draft;
		}
		return super.requestData();
	}

	@Override
	public void onLeave() {
		// Clears the session state shared with the description page and the save task.
		session.questionDraft = null;
		session.imageItems = null;
		session.removedImageIds = null;
		super.onLeave();
	}

	@Override
	protected void cancelLoad() {
		// A cancelled task makes onPostExecute's isCancelled checks skip their screen updates.
		if (saveTask != null && saveTask.getStatus() == AsyncTask.Status.RUNNING)
			saveTask.cancel(true);
		super.cancelLoad();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.question_add_v2, container, false);
	}

	@Override
	public int getTitleRes() {
		return R.string.t_question;
	}

	@Override
	protected void onActivityBound(Activity activity) {
		contentInput = (EditText) activity.findViewById(R.id.contentInput);
		overLimitHint = (TextView) activity.findViewById(R.id.overLimitHint);
		// The topic field; browsePanel holds the content and inputPanel the topic editor, which
		// setTopicMode switches between.
		topicInput = (EditText) activity.findViewById(R.id.optionInput);
		contentPanel = activity.findViewById(R.id.browsePanel);
		topicPanel = activity.findViewById(R.id.inputPanel);

		addTopicView = activity.findViewById(R.id.addOptionView);
		addTopicView.setOnClickListener(this);

		descriptionLabel = (TextView) activity.findViewById(R.id.descriptionLabel);
		descriptionLabel.setText("编辑描述");
		descriptionLabel.setOnClickListener(this);

		topic1View = (TextView) activity.findViewById(R.id.firstOptionView);
		topic2View = (TextView) activity.findViewById(R.id.secondOptionView);
		topic3View = (TextView) activity.findViewById(R.id.thirdOptionView);
		topic1View.setOnClickListener(this);
		topic2View.setOnClickListener(this);
		topic3View.setOnClickListener(this);

		// A tap on this view closes the topic panel through onClick.
		activity.findViewById(R.id.popupHint).setOnClickListener(this);
	}

	@Override
	public TitleBarStyle getTitleBarStyle() {
		return TitleBarStyle.TextTitleText;
	}

	@Override
	public int getLeftTextRes() {
		return R.string.lt_back;
	}

	@Override
	public android.view.View.OnClickListener getLeftClickListener() {
		return discardListener;
	}

	@Override
	public int getRightTextRes() {
		return R.string.rt_save;
	}

	@Override
	public android.view.View.OnClickListener getRightClickListener() {
		return saveListener;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the analytics page record; onPause ends it with the same title string.
		MobclickAgent.onPageStart(getString(R.string.t_question));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.descriptionLabel:
				// Dirty draft: server images whose id is already in removedImageIds are left out, and
				// local URIs are added as thumbnails cropped to thumbnailSize. A URI that fails to
				// load is skipped. Either branch stores the trimmed content before opening page
				// 3002.
				if (draft.isDirty()) {
					session.imageItems = new ArrayList<>();
					session.removedImageIds = (ArrayList<String>) draft.getDeletedImageIds();
					List<ImageInfo> imageInfos = draft.getSavedImages();
					if (imageInfos != null) {
						for (ImageInfo i : imageInfos) {
							// Server images already marked for deletion are not offered again.
							if (!session.removedImageIds.contains(i.getImageId())) {
								ImageItem item = new ImageItem();
								item.url = i.getImageUrl();
								item.imageId = i.getImageId();
								session.imageItems.add(item);
							}
						}
					}

					List<Uri> uris = session.questionDraft.getImages();
					if (uris != null) {
						for (Uri uri : uris) {
							// Each local image is loaded as a square bitmap of
							// session.thumbnailSize on each side.
							try {
								ContentResolver resolver = getActivity().getContentResolver();
								int size = session.thumbnailSize;
								Bitmap bitmap = BitmapUtils.loadBitmap(resolver, uri, size, size,
										ScaleMode.CROP);
								ImageItem item = new ImageItem();
								item.uri = uri;
								item.bitmap = bitmap;
								session.imageItems.add(item);
							} catch (Exception e) {
							}

						}
					}
					session.questionDraft.setTitle(contentInput.getText().toString().trim());
					listener.showPage(PageIds.EDIT_QUESTION_DESCRIPTION);
				}
				else {
					// Clean draft: every server image is listed and removedImageIds starts empty.
					session.imageItems = new ArrayList<>();
					session.removedImageIds = new ArrayList<>();
					List<ImageInfo> imageInfos = draft.getSavedImages();
					if (imageInfos != null) {
						for (ImageInfo i : imageInfos) {
							ImageItem item = new ImageItem();
							item.url = i.getImageUrl();
							item.imageId = i.getImageId();
							session.imageItems.add(item);
						}
					}

					session.questionDraft.setTitle(contentInput.getText().toString().trim());
					listener.showPage(PageIds.EDIT_QUESTION_DESCRIPTION);
				}

				break;
			case R.id.firstOptionView:
				setTopicMode(true);
				// The index matches the topic's position in questionDraft.tags.
				selectedTopicIndex = 0;
				topicInput.setText(topic1View.getText());
				break;
			case R.id.secondOptionView:
				setTopicMode(true);
				selectedTopicIndex = 1;
				topicInput.setText(topic2View.getText());
				break;
			case R.id.thirdOptionView:
				setTopicMode(true);
				selectedTopicIndex = 2;
				topicInput.setText(topic3View.getText());
				break;

			case R.id.addOptionView:
				setTopicMode(true);
				// Add mode: no slot selected and an empty input.
				selectedTopicIndex = -1;
				topicInput.setText("");
				break;
			case R.id.popupHint:
				setTopicMode(false);
				break;
		}

	}

	@Override
	public boolean hidesTabbar() {
		// The tab bar stays hidden while this screen is shown.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getString(R.string.t_question));
	}
}
