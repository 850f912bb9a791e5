package com.rennerix.fragment.question;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.data.generated.ImageInfo;
import com.rennerix.data.model.SyncState;
import com.rennerix.fragment.ContentType;
import com.rennerix.fragment.LoadingFragment;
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
 * Edits a question's text and up to three options, switching between a content layout and a search
 * layout. State lives in toaster.syncState, which must be non-null once data is loaded.
 */
public class QuestionEditFragment extends LoadingFragment implements
		View.OnClickListener {

	TextView hintText;
	/**
	 * The question must be 1 to 140 characters. The hint text measures against getPageSize(),
	 * which is 16, not against this limit.
	 */
	@NotEmpty(messageId = R.string.err_question_empty, order = 1)
	@MinLength(value = 1, messageId = R.string.err_question_length, order = 1)
	@MaxLength(value = 140, messageId = R.string.err_question_length, order = 1)
	EditText questionInput;
	EditText searchInput;
	private View searchLayout;
	private View contentLayout;
	TextView option1Text;
	TextView option2Text;
	TextView option3Text;
	View clearButton;
	private boolean searchMode;
	AsyncTask loadTask3;
	View confirmButton;

	@Override
	public int getDefaultIconRes() {
		return ContentType.DEFAULT;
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

	private View.OnClickListener leftClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (searchMode) {
				refreshOnce(false);
			}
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

	private View.OnClickListener rightClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	@Override
	public View.OnClickListener getRightClickListener() {
		return rightClickListener;
	}

	@Override
	protected void cancelLoad() {
		if (loadTask3 != null && loadTask3.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask3.cancel(true);
		}
		super.cancelLoad();
	}

	@Override
	protected void onDataLoaded() {
		questionInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// With a page size of 16 and 10 characters typed, count is 6 and the hint asks for
				// 6 more. At 16 characters or more, count is 0 or less and the too-long hint is
				// shown.
				int count = getPageSize() - s.length();
				if (count <= 0) {
					hintText.setText("你已经输入太多文字，少于" + getPageSize() + "字的问题"
							+ "可以更快地获得回答。");
				} else {
					int rest = count;
					hintText.setText("再输入" + rest + "个文字，就是少于" + getPageSize()
							+ "字的问题了。");
				}
			}
		});
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				return false;
			}
		});
		// The watcher is registered before this setText, so the hint already reflects the loaded
		// content.
		questionInput.setText(toaster.syncState.getContent());
		refreshOptions();
		questionInput.requestFocus();
		// Puts the cursor at the end of the loaded text.
		questionInput.setSelection(questionInput.getText().length());
		// Runs on the UI thread 500 ms later, after focus has been requested above.
		questionInput.postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.getInputMethodManager().showSoftInput(questionInput, 0);
			}
		}, 500);
	}

	/**
	 * Does nothing when already in the requested mode, so repeated calls do not move focus again.
	 * searchMode changes only after the layouts have been swapped.
	 */
	final void refreshOnce(boolean search) {
		if (this.searchMode != search) {
			if (search) {
				searchLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				searchInput.requestFocus();
			} else {
				searchLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				questionInput.requestFocus();
			}
			searchMode = search;
		}
	}

	@Override
	public int getPageSize() {
		// Here 16 is the character threshold used by the hint text.
		return 16;
	}

	@Override
	public boolean supportsRefresh() {
		return true;
	}

	@Override
	public int requestData() {
		// A fresh SyncState is created only when no load is in progress. When offline, this
		// returns -1 without calling super.
		if (!isLoading()) {
			toaster.syncState = new SyncState();
		}
		return !isNetworkAvailable() ? -1 : super.requestData();
	}

	@Override
	public void onRefreshRequested() {
		// Dropping the state means it must be recreated before onDataLoaded or refreshOptions
		// dereference it.
		toaster.syncState = null;
		super.onRefreshRequested();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_question_edit, container,
				false);
	}

	@Override
	protected void onActivityBound(Activity a) {
		setBottomEnabled(false);
		questionInput = (EditText) a.findViewById(R.id.question_edit_input);
		hintText = (TextView) a.findViewById(R.id.question_edit_hint_text);
		searchInput = (EditText) a.findViewById(R.id.question_edit_search);
		contentLayout = a.findViewById(R.id.question_edit_content);
		searchLayout = a.findViewById(R.id.question_edit_search_layout);

		clearButton = a.findViewById(R.id.question_edit_search_clear);
		clearButton.setOnClickListener(this);

		confirmButton = a.findViewById(R.id.question_edit_confirm);
		confirmButton.setOnClickListener(this);

		option1Text = (TextView) a.findViewById(R.id.question_edit_option1);
		option2Text = (TextView) a.findViewById(R.id.question_edit_option2);
		option3Text = (TextView) a.findViewById(R.id.question_edit_option3);
		option1Text.setOnClickListener(this);
		option2Text.setOnClickListener(this);
		option3Text.setOnClickListener(this);

		// The title bar's left text also routes here, and onClick uses it to leave search mode.
		a.findViewById(R.id.title_bar_left_text).setOnClickListener(this);
	}

	/*
	 * 按已有选项显示选项文字，满三个时隐藏清除按钮
	 */
	final void refreshOptions() {
		// Options 1 and 2 are hidden but keep their space, while option 3 collapses. The clear
		// button stays visible until three options exist.
		option1Text.setVisibility(View.INVISIBLE);
		option2Text.setVisibility(View.INVISIBLE);
		option3Text.setVisibility(View.GONE);
		clearButton.setVisibility(View.VISIBLE);

		// With an empty list, no option is shown. Entries beyond the third are ignored. Each entry
		// must be a CharSequence, or the casts below throw.
		for (int index = 1; index <= toaster.syncState.options.size(); index++) {
			switch (index) {
			case 1:
				option1Text.setVisibility(View.VISIBLE);
				option1Text.setText((CharSequence) toaster.syncState.options.get(0));
				break;
			case 2:
				option2Text.setVisibility(View.VISIBLE);
				option2Text.setText((CharSequence) toaster.syncState.options.get(1));
				break;
			case 3:
				option3Text.setVisibility(View.VISIBLE);
				option3Text.setText((CharSequence) toaster.syncState.options.get(2));
				clearButton.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * -1 means no option is selected. Values 0 to 2 index the tapped option.
	 */
	int selectedIndex = -1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.question_edit_confirm: {
			// For edited state, existing images whose ids are in the removed list are skipped. New
			// URIs are decoded at toaster.imageSize in both dimensions.
			if (toaster.syncState.isEdited()) {
				toaster.imageItems = new ArrayList<ImageItem>();
				toaster.removedImageIds = (ArrayList) toaster.syncState
						.getRemovedImageIds();
				List<ImageInfo> images = toaster.syncState.getImages();
				if (images != null) {
					for (ImageInfo image : images) {
						if (!toaster.removedImageIds.contains(image.getImageId())) {
							ImageItem item = new ImageItem();
							item.imageUrl = image.getImageUrl();
							item.imageId = image.getImageId();
							toaster.imageItems.add(item);
						}
					}
				}
				List<Uri> uris = toaster.syncState.getImageUris();
				if (uris != null) {
					for (Uri uri : uris) {
						try {
							ContentResolver resolver = getActivity()
									.getContentResolver();
							int size = toaster.imageSize;
							Bitmap bitmap = BitmapUtils.decodeBitmap(resolver,
									uri, size, size, ScaleMode.DEFAULT);
							ImageItem item = new ImageItem();
							item.uri = uri;
							item.bitmap = bitmap;
							toaster.imageItems.add(item);
						} catch (Exception e) {
							// 无法读取的图片直接跳过
						}
					}
				}
				// The text is stored trimmed, so leading and trailing whitespace is never saved.
				toaster.syncState.setContent(questionInput.getText().toString()
						.trim());
				listener.switchFragment(3002);
				break;
			}
			// For unedited state, every existing image is kept, the removed list is empty, and no
			// URIs are decoded.
			toaster.imageItems = new ArrayList<ImageItem>();
			toaster.removedImageIds = new ArrayList();
			List<ImageInfo> images = toaster.syncState.getImages();
			if (images != null) {
				for (ImageInfo image : images) {
					ImageItem item = new ImageItem();
					item.imageUrl = image.getImageUrl();
					item.imageId = image.getImageId();
					toaster.imageItems.add(item);
				}
			}
			toaster.syncState.setContent(questionInput.getText().toString()
					.trim());
			listener.switchFragment(3002);
			break;
		}
		case R.id.title_bar_left_text: {
			refreshOnce(false);
			break;
		}
		// Tapping an option enters search mode prefilled with that option's text and records its
		// index.
		case R.id.question_edit_option1: {
			refreshOnce(true);
			selectedIndex = 0;
			searchInput.setText(option1Text.getText());
			break;
		}
		case R.id.question_edit_option2: {
			refreshOnce(true);
			selectedIndex = 1;
			searchInput.setText(option2Text.getText());
			break;
		}
		case R.id.question_edit_option3: {
			refreshOnce(true);
			selectedIndex = 2;
			searchInput.setText(option3Text.getText());
			break;
		}
		// Clear enters search mode with empty text and no selected index.
		case R.id.question_edit_search_clear: {
			refreshOnce(true);
			selectedIndex = -1;
			searchInput.setText("");
			break;
		}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same title string is passed to onPageEnd in onPause, so the analytics start and end
		// calls pair up.
		MobclickAgent.onPageStart(getString(R.string.title_question_edit));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getString(R.string.title_question_edit));
	}

}
