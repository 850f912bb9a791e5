/*
 * Collects a question's title and topics into session.questionDraft, then either submits the draft
 * or hands it to the description page with its images gathered into session.imageItems.
 * onActivityBound looks up the views. requestData creates a fresh draft except when the page is
 * being returned to. onDataLoaded fills the inputs from the draft and attaches the text watcher
 * and the topic editor. The topic editor changes draft.tags and calls refreshTopics to redraw the
 * three option views, while setTopicMode swaps the content and topic panels. Confirm runs
 * SubmitTask, which creates the question and, when the draft has images, passes them to
 * uploadImages with the returned token so that UploadResult finishes or reports failure.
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
import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.ImageInfo;
import com.rennerix.data.model.ApiResult;
import com.rennerix.data.model.DefaultUploadTokenResult;
import com.rennerix.data.model.SyncState;
import com.rennerix.facade.UploadCallback;
import com.rennerix.fragment.PageIds;
import com.rennerix.fragment.PageTransition;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.DialogCallback;
import com.rennerix.util.BitmapUtils;
import com.rennerix.util.ScaleMode;
import com.rennerix.validations.form.annotations.MaxLength;
import com.rennerix.validations.form.annotations.MinLength;
import com.rennerix.validations.form.annotations.NotEmpty;
import com.rennerix.widgets.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks a new question (page ASK_QUESTION): its text and up to three topics, switching between a
 * content layout and a topic layout. State lives in session.questionDraft, which must be non-null
 * once data is loaded.
 */
public class AskQuestionFragment extends LoadingFragment implements
		View.OnClickListener {

	/**
	 * Shows how far the trimmed question runs past 140 characters; HintWatcher writes it and
	 * empties it once the text is back within the limit.
	 */
	TextView overflowHint;
	/**
	 * The question must be 1 to 140 characters.
	 */
	@NotEmpty(messageId = R.string.err_question_empty, order = 1)
	@MinLength(value = 1, messageId = R.string.err_question_length, order = 1)
	@MaxLength(value = 140, messageId = R.string.err_question_length, order = 1)
	EditText questionInput;
	/**
	 * Topic editor in the topic panel; TagEditorListener reads its trimmed text when the done
	 * action or the enter key fires.
	 */
	EditText topicInput;
	/**
	 * setTopicMode always sets this panel and contentPanel to opposite visibilities, so only one
	 * of them shows at a time.
	 */
	private View topicPanel;
	private View contentPanel;
	/**
	 * These three views show draft.tags at positions 0, 1 and 2; onClick maps each one back to
	 * selectedTopicIndex.
	 */
	TextView topic1View;
	TextView topic2View;
	TextView topic3View;
	/**
	 * Opens the topic panel to add a new topic; refreshTopics hides it once three tags exist.
	 */
	View addTopicButton;
	/**
	 * True while the topic panel is showing; the cancel listener and HintWatcher use it to return
	 * to the content panel.
	 */
	private boolean topicMode;
	/**
	 * Kept so that cancelLoad can cancel a submit that is still running.
	 */
	AsyncTask submitTask;
	/**
	 * Opens the description page through the question_edit_confirm case of onClick.
	 */
	View descriptionButton;

	@Override
	public int getTransition() {
		return PageTransition.DEFAULT;
	}

	@Override
	public int getTitleRes() {
		return R.string.title_question_edit;
	}

	@Override
	public TitleBarStyle getTitleBarStyle() {
		return TitleBarStyle.TextTitleText;
	}

	@Override
	public int getLeftTextRes() {
		return R.string.cancel;
	}

	/**
	 * Cancel first closes an open topic panel; only a press with the panel closed reaches
	 * DiscardListener, which may ask before leaving.
	 */
	private View.OnClickListener leftClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (topicMode) {
				setTopicMode(false);
				return;
			}
			new DiscardListener(AskQuestionFragment.this).onClick(v);
		}
	};

	@Override
	public View.OnClickListener getLeftClickListener() {
		return leftClickListener;
	}

	@Override
	public int getRightTextRes() {
		return R.string.confirm;
	}

	/**
	 * Each tap builds a new SubmitListener, which validates the annotated questionInput before it
	 * starts SubmitTask.
	 */
	private View.OnClickListener rightClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new SubmitListener(AskQuestionFragment.this).onClick(v);
		}
	};

	@Override
	public View.OnClickListener getRightClickListener() {
		return rightClickListener;
	}

	@Override
	protected void cancelLoad() {
		// Only a task in the RUNNING state is cancelled; a pending or finished task is left alone.
		// The base class then cancels its own loading.
		if (submitTask != null && submitTask.getStatus() == AsyncTask.Status.RUNNING) {
			submitTask.cancel(true);
		}
		super.cancelLoad();
	}

	@Override
	protected void onDataLoaded() {
		// The watcher is attached before setText, so restoring a saved title runs HintWatcher and
		// enables publish when that title is non-empty and within the limit.
		questionInput.addTextChangedListener(new HintWatcher(this));
		topicInput.setOnEditorActionListener(new TagEditorListener(this));
		// Publish starts off (setTitleBarStyle has just enabled it); the watcher enables it for text.
		setRightEnabled(false);
		questionInput.setText(session.questionDraft.getTitle());
		refreshTopics();
		questionInput.requestFocus();
		// Moves the cursor to the end of the restored title.
		questionInput.setSelection(questionInput.getText().length());
		// ShowKeyboard opens the soft keyboard half a second later, after focus has been requested
		// above.
		questionInput.postDelayed(new ShowKeyboard(this), 500);
	}

	/**
	 * Does nothing when already in the requested mode, so repeated calls do not move focus again.
	 * topicMode changes only after the layouts have been swapped.
	 */
	final void setTopicMode(boolean on) {
		if (this.topicMode != on) {
			if (on) {
				topicPanel.setVisibility(View.VISIBLE);
				contentPanel.setVisibility(View.GONE);
				topicInput.requestFocus();
			} else {
				topicPanel.setVisibility(View.GONE);
				contentPanel.setVisibility(View.VISIBLE);
				questionInput.requestFocus();
			}
			topicMode = on;
		}
	}

	@Override
	public int getSoftInputMode() {
		return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
	}

	@Override
	public boolean hidesTabbar() {
		return true;
	}

	@Override
	public int requestData() {
		// On a first visit the draft starts empty; on return the existing draft keeps its title,
		// tags and images.
		if (!isReturning()) {
			session.questionDraft = new SyncState();
		}
		// Without a network this returns -1 and skips the base class load.
		return !isNetworkAvailable() ? -1 : super.requestData();
	}

	@Override
	public void onLeave() {
		// Dropping the state means it must be recreated before onDataLoaded or refreshTopics
		// dereference it.
		session.questionDraft = null;
		super.onLeave();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_question_edit, container,
				false);
	}

	@Override
	protected void onActivityBound(Activity a) {
		// Publish stays disabled until HintWatcher sees valid text.
		setRightEnabled(false);
		questionInput = (EditText) a.findViewById(R.id.question_edit_input);
		overflowHint = (TextView) a.findViewById(R.id.question_edit_hint_text);
		topicInput = (EditText) a.findViewById(R.id.question_edit_search);
		contentPanel = a.findViewById(R.id.question_edit_content);
		topicPanel = a.findViewById(R.id.question_edit_search_layout);

		addTopicButton = a.findViewById(R.id.question_edit_search_clear);
		addTopicButton.setOnClickListener(this);

		descriptionButton = a.findViewById(R.id.question_edit_confirm);
		descriptionButton.setOnClickListener(this);

		topic1View = (TextView) a.findViewById(R.id.question_edit_option1);
		topic2View = (TextView) a.findViewById(R.id.question_edit_option2);
		topic3View = (TextView) a.findViewById(R.id.question_edit_option3);
		topic1View.setOnClickListener(this);
		topic2View.setOnClickListener(this);
		topic3View.setOnClickListener(this);

		// The title bar's left text also routes here, and onClick uses it to leave topic mode.
		a.findViewById(R.id.btn_left).setOnClickListener(this);
	}

	/*
	 * 按已有选项显示选项文字，满三个时隐藏清除按钮
	 */
	final void refreshTopics() {
		// Options 1 and 2 are hidden but keep their space, while option 3 collapses. The add
		// button stays visible until three options exist.
		topic1View.setVisibility(View.INVISIBLE);
		topic2View.setVisibility(View.INVISIBLE);
		topic3View.setVisibility(View.GONE);
		addTopicButton.setVisibility(View.VISIBLE);

		// With an empty list, no option is shown. Entries beyond the third are ignored. Each entry
		// fills the topic view of its position.
		for (int index = 1; index <= session.questionDraft.tags.size(); index++) {
			// Example: tags [a, b] run index 1 and 2, so option 1 shows a and option 2 shows b,
			// while option 3 stays gone and the add button stays visible.
			switch (index) {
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
				addTopicButton.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * The position in draft.tags being edited, or -1 when a new topic is being added. onClick sets
	 * it and TagEditorListener reads it.
	 */
	int selectedTopicIndex = -1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.question_edit_confirm: {
			// For edited state, existing images whose ids are in the removed list are skipped. New
			// URIs are decoded at session.thumbnailSize in both dimensions.
			if (session.questionDraft.isDirty()) {
				// The image list is rebuilt from scratch on every tap, so going back and tapping
				// again does not duplicate items.
				session.imageItems = new ArrayList<ImageItem>();
				session.removedImageIds = (ArrayList) session.questionDraft
						.getDeletedImageIds();
				List<ImageInfo> images = session.questionDraft.getSavedImages();
				if (images != null) {
					for (ImageInfo image : images) {
						if (!session.removedImageIds.contains(image.getImageId())) {
							ImageItem item = new ImageItem();
							item.url = image.getImageUrl();
							item.imageId = image.getImageId();
							session.imageItems.add(item);
						}
					}
				}
				List<Uri> uris = session.questionDraft.getImages();
				if (uris != null) {
					for (Uri uri : uris) {
						try {
							ContentResolver resolver = getActivity()
									.getContentResolver();
							// Thumbnails are square, session.thumbnailSize on each side, and
							// cropped to fill.
							int size = session.thumbnailSize;
							Bitmap bitmap = BitmapUtils.loadBitmap(resolver,
									uri, size, size, ScaleMode.CROP);
							ImageItem item = new ImageItem();
							item.uri = uri;
							item.bitmap = bitmap;
							session.imageItems.add(item);
						} catch (Exception e) {
							// 无法读取的图片直接跳过
						}
					}
				}
				// The trimmed title is stored before the page switch, so the description page and
				// a later submit both see it.
				session.questionDraft.setTitle(questionInput.getText().toString()
						.trim());
				listener.showPage(PageIds.ADD_QUESTION_DESCRIPTION);
				break;
			}
			// When the draft is not dirty, every saved image is listed and the removed-id list is
			// reset to empty.
			session.imageItems = new ArrayList<ImageItem>();
			session.removedImageIds = new ArrayList();
			List<ImageInfo> images = session.questionDraft.getSavedImages();
			if (images != null) {
				for (ImageInfo image : images) {
					ImageItem item = new ImageItem();
					item.url = image.getImageUrl();
					item.imageId = image.getImageId();
					session.imageItems.add(item);
				}
			}
			session.questionDraft.setTitle(questionInput.getText().toString()
					.trim());
			listener.showPage(PageIds.ADD_QUESTION_DESCRIPTION);
			break;
		}
		// This case is reached from the title bar's left button, which is registered in
		// onActivityBound, and it only leaves topic mode.
		case R.id.btn_left: {
			setTopicMode(false);
			break;
		}
		// Tapping an option enters topic mode prefilled with that option's text and records its
		// index.
		case R.id.question_edit_option1: {
			setTopicMode(true);
			selectedTopicIndex = 0;
			topicInput.setText(topic1View.getText());
			break;
		}
		case R.id.question_edit_option2: {
			setTopicMode(true);
			selectedTopicIndex = 1;
			topicInput.setText(topic2View.getText());
			break;
		}
		case R.id.question_edit_option3: {
			setTopicMode(true);
			selectedTopicIndex = 2;
			topicInput.setText(topic3View.getText());
			break;
		}
		// Add enters topic mode with empty text and no selected index.
		case R.id.question_edit_search_clear: {
			setTopicMode(true);
			selectedTopicIndex = -1;
			topicInput.setText("");
			break;
		}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page timing starts here and is ended in onPause under the same title.
		MobclickAgent.onPageStart(getString(R.string.title_question_edit));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getString(R.string.title_question_edit));
	}

	/**
	 * Leaves at once when the question is blank or only whitespace; otherwise a confirmation
	 * dialog is shown first.
	 */
	static final class DiscardListener implements View.OnClickListener {
		final AskQuestionFragment fragment;

		DiscardListener(AskQuestionFragment fragment) {
			this.fragment = fragment;
		}

		public final void onClick(View v) {
			if (TextUtils.getTrimmedLength(this.fragment.questionInput.getText()) > 0) {
				this.fragment.listener.showDialog("你确定要放弃编辑吗？", new DiscardCallback(this));
			} else {
				this.fragment.goBack();
			}
		}
	}

	/**
	 * Confirm leaves the page, while cancel gives focus back to the question input.
	 */
	static final class DiscardCallback implements DialogCallback {
		final DiscardListener outer;

		DiscardCallback(DiscardListener outer) {
			this.outer = outer;
		}

		public final void onConfirm() {
			this.outer.fragment.goBack();
		}

		public final void onCancel() {
			this.outer.fragment.questionInput.requestFocus();
		}
	}

	/**
	 * Does nothing when validation fails; otherwise it closes the topic panel and the keyboard
	 * before starting the task.
	 */
	static final class SubmitListener implements View.OnClickListener {
		final AskQuestionFragment fragment;

		SubmitListener(AskQuestionFragment fragment) {
			this.fragment = fragment;
		}

		public final void onClick(View v) {
			if (this.fragment.validateForm()) {
				this.fragment.setTopicMode(false);
				this.fragment.listener.hideKeyboard();
				// The task is kept in submitTask before it runs.
				this.fragment.submitTask = new SubmitTask(this);
				this.fragment.submitTask.execute(new Void[0]);
			}
		}
	}

	/**
	 * Enables or disables the title bar buttons and every input while a submit runs.
	 */
	private void setInputsEnabled(boolean enabled) {
		setRightEnabled(enabled);
		setLeftEnabled(enabled);
		questionInput.setEnabled(enabled);
		topic1View.setEnabled(enabled);
		topic2View.setEnabled(enabled);
		topic3View.setEnabled(enabled);
		addTopicButton.setEnabled(enabled);
		descriptionButton.setEnabled(enabled);
	}

	/**
	 * onPreExecute, on the UI thread, writes the title and tags into the draft and disables the
	 * inputs. doInBackground calls createQuestion, and onPostExecute branches on success and on
	 * whether the draft has images.
	 */
	static final class SubmitTask extends AsyncTask {
		final SubmitListener outer;

		SubmitTask(SubmitListener outer) {
			this.outer = outer;
		}

		protected final Object doInBackground(Object[] params) {
			// Runs off the UI thread and reads the draft that onPreExecute has just filled.
			return this.outer.fragment.repository.createQuestion(this.outer.fragment.session.questionDraft);
		}

		protected final void onPostExecute(Object o) {
			ApiResponse res = (ApiResponse) o;
			if (res.isSuccess()) {
				// Images still have to be uploaded with the returned token
				if (this.outer.fragment.session.questionDraft.getImages() != null) {
					// On success with images, the response data is cast to
					// DefaultUploadTokenResult, and its token and keys are passed to uploadImages.
					String uploadToken = ((DefaultUploadTokenResult) res.getData()).getUploadToken();
					List keys = ((DefaultUploadTokenResult) res.getData()).getKeys();
					this.outer.fragment.repository.uploadImages(this.outer.fragment.session.questionDraft.getImages(), keys, uploadToken, 1280, new UploadResult(this));
				} else if (!this.isCancelled()) {
					this.outer.fragment.hideLoading();
					this.outer.fragment.session.imageItems = null;
					this.outer.fragment.session.newsFeed.clear();
					this.outer.fragment.goBack();
				}
			} else if (!this.isCancelled()) {
				this.outer.fragment.hideLoading();
				this.outer.fragment.listener.showTip(res.getErrorMessage());
				// setInputsEnabled gets true on every failure path, and false when the submit starts.
				this.outer.fragment.setInputsEnabled(true);
			}
		}

		protected final void onPreExecute() {
			// The title and the joined tags are written here, before doInBackground sends the
			// draft.
			this.outer.fragment.showLoading();
			this.outer.fragment.session.questionDraft.setTitle(this.outer.fragment.questionInput.getText().toString().trim());
			this.outer.fragment.session.questionDraft.joinTags();
			this.outer.fragment.setInputsEnabled(false);
		}
	}

	/**
	 * Completion takes the same steps as the no-image success path; the per-image callback does
	 * nothing.
	 */
	static final class UploadResult implements UploadCallback {
		final SubmitTask outer;

		UploadResult(SubmitTask outer) {
			this.outer = outer;
		}

		public final void onImageUploaded(ApiResult topic) {

		}

		public final void onAllUploaded(ApiResult topic) {
			this.outer.outer.fragment.hideLoading();
			this.outer.outer.fragment.session.imageItems = null;
			this.outer.outer.fragment.session.newsFeed.clear();
			this.outer.outer.fragment.goBack();
		}

		/**
		 * The code and exception are not shown; a fixed message is, and setInputsEnabled gets true as
		 * on a failed submit.
		 */
		public final void onFailure(int code, Exception e) {
			this.outer.outer.fragment.hideLoading();
			this.outer.outer.fragment.listener.showTip("图片上传失败，请重试");
			this.outer.outer.fragment.setInputsEnabled(true);
		}
	}

	static final class HintWatcher implements TextWatcher {
		final AskQuestionFragment fragment;

		HintWatcher(AskQuestionFragment fragment) {
			this.fragment = fragment;
		}

		public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public final void onTextChanged(CharSequence s, int start, int before, int count) {

			// Questions are limited to 140 characters
			int diff = TextUtils.getTrimmedLength(s) - 140;
			// Example: 150 trimmed characters give a diff of 10, which shows 10 in red and
			// disables publish. Empty text gives -140, which clears the hint and leaves publish as
			// it was.
			if (diff > 0) {
				this.fragment.overflowHint.setText(Html.fromHtml("超出 <font color=#d33232>" + diff + "</font> 个字"));
				this.fragment.setRightEnabled(false);
			} else {
				this.fragment.overflowHint.setText("");
				if (TextUtils.getTrimmedLength(s) > 0) {
					// The submit button is enabled only for non-empty text within the limit.
					this.fragment.setRightEnabled(true);
				}
			}
			// Typing in the question closes the topic panel.
			this.fragment.setTopicMode(false);
		}

		public final void afterTextChanged(Editable s) {

		}
	}

	static final class TagEditorListener implements TextView.OnEditorActionListener {
		final AskQuestionFragment fragment;

		TagEditorListener(AskQuestionFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Acts only on IME done or an enter key event; any other action returns false so that the
		 * system can handle it.
		 */
		public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			(new StringBuilder()).append(actionId).append(",").append(event);
			boolean handled = false;
			if (actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
				handled = false;
			} else {
				String tag;
				String prev;
				tag = this.fragment.topicInput.getText().toString().trim();
				if (tag.length() > 0) {
					// A negative index adds a new topic, otherwise the selected one is replaced
					if (this.fragment.selectedTopicIndex < 0) {
						// A new topic that is already in the list is refused with a tip, and the
						// panel stays open.
						if (this.fragment.session.questionDraft.tags.contains(tag)) {
							this.fragment.listener.showTip("该话题已存在");
							return true;
						}
						this.fragment.session.questionDraft.tags.add(tag);
					} else if (this.fragment.session.questionDraft.tags.size() > fragment.selectedTopicIndex) {
						// The old topic is removed before the duplicate check, so keeping a topic
						// unchanged is not treated as a duplicate. Example: for tags [a, b] with
						// index 1 and input a, b is removed, a is found, and b is put back at
						// index 1.
						prev = fragment.session.questionDraft.tags.remove(this.fragment.selectedTopicIndex);
						if (this.fragment.session.questionDraft.tags.contains(tag)) {
							fragment.listener.showTip("该话题已存在");
							this.fragment.session.questionDraft.tags.add(this.fragment.selectedTopicIndex, prev);
							return true;
						}
						this.fragment.session.questionDraft.tags.add(this.fragment.selectedTopicIndex, tag);
					}
				} else {
					// Empty text deletes the selected topic. Example: for [a, b, c] with index 0,
					// the list becomes [b, c], and refreshTopics shows the add button again.
					if (fragment.selectedTopicIndex >= 0 && fragment.session.questionDraft.tags.size() > fragment.selectedTopicIndex) {
						this.fragment.session.questionDraft.tags.remove(fragment.selectedTopicIndex);
					}
				}
				// Every accepted entry closes the panel and redraws the options; only the
				// duplicate cases return early.
				this.fragment.setTopicMode(false);
				fragment.refreshTopics();
				handled = true;
			}
			return handled;
		}
	}

	static final class ShowKeyboard implements Runnable {
		final AskQuestionFragment fragment;

		ShowKeyboard(AskQuestionFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Asks the input method manager to show the keyboard for questionInput with no flags.
		 */
		public final void run() {
			((InputMethodManager) this.fragment.questionInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.fragment.questionInput, 0);
		}
	}

}
