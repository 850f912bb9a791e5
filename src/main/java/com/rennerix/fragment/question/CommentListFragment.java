/*
 * Shows the comments on the question at the top of the session's question stack and lets a member
 * post comments and delete their own. requestData builds a request for that question and either
 * loads page 1 or, on return with cached comments, reuses them. fetchData resets or advances the
 * page and passes the shared CommentList to the repository. Posting and deleting each run an
 * AsyncTask after calling cancelLoad; a successful post refreshes the list, while a delete removes
 * the row locally. onLeave pops the question id that requestData peeked.
 */
package com.rennerix.fragment.question;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.comment.CommentList;
import com.rennerix.data.generated.Comment;
import com.rennerix.data.model.IdAndTypeItem;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.PageIds;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.ChoiceDialogFragment;
import com.rennerix.fragment.common.DialogCallback;
import com.rennerix.fragment.common.RefreshListFragment;
import com.rennerix.validations.form.annotations.MinLength;
import com.rennerix.validations.form.annotations.NotEmpty;

import java.util.ArrayList;

/**
 * Lists comments on the current question. Logged-in members can post comments and delete their own.
 */
public class CommentListFragment extends RefreshListFragment implements
		View.OnClickListener {

	@NotEmpty(order = 1, messageId = R.string.err_comment_empty)
	@MinLength(value = 1, order = 1, messageId = R.string.err_comment_short)
	EditText commentInput;
	View submitButton;

	/**
	 * Holds the fetched comments across pages and is reused when the page is returned to; its
	 * count feeds the title.
	 */
	CommentList comments = new CommentList();
	/**
	 * Holds the question id and the current page; requestData rebuilds it and fetchData changes
	 * its page.
	 */
	IdAndTypeItem commentRequest;
	/**
	 * Kept, together with deleteTask, so that cancelLoad can stop a running post or delete.
	 */
	private AsyncTask postTask;
	AsyncTask deleteTask;

	public CommentListFragment() {
		super(new ArrayList<Comment>(), new ArrayList<Comment>());
	}

	@Override
	protected void onActivityBound(Activity a) {
		commentInput = (EditText) a.findViewById(R.id.comment_input);
		submitButton = a.findViewById(R.id.comment_btn_submit);
		adapter = new CommentAdapter(this, a, items);
		setupListView(a, adapter);
	}

	@Override
	protected void onLoadFinished(boolean isRefresh, Integer selection) {
		// The title is the count reported by the CommentList followed by a fixed suffix.
		setTitle(comments.getCount() + "条评论");
	}

	@Override
	public int getTitleRes() {
		return R.string.title_comment;
	}

	@Override
	public TitleBarStyle getTitleBarStyle() {
		return TitleBarStyle.ImageTitleNone;
	}

	@Override
	protected void onDataLoaded() {
		submitButton.setOnClickListener(this);
		handleLoadResult(true, null);
	}

	@Override
	public int getSoftInputMode() {
		return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
	}

	@Override
	protected int resolveTotal(int pageSize) {
		return 1;
	}

	@Override
	public boolean hidesTabbar() {
		return true;
	}

	@Override
	public int requestData() {
		commentRequest = new IdAndTypeItem();
		// peekQuestion leaves the id on the stack; onLeave pops it.
		commentRequest.setId(session.peekQuestion().longValue());
		commentRequest.setPage(1);
		int count = 0;
		if (isReturning()) {
			// On return with cached comments, no request is made: the cache is copied into
			// newItems and its size is returned as the count.
			if (comments.size() == 0) {
				count = loadPage(true);
			} else {
				newItems.clear();
				newItems.addAll(comments);
				count = newItems.size();
			}
		} else {
			count = loadPage(true);
		}
		return count;
	}

	@Override
	public void onLeave() {
		session.popQuestion();
		super.onLeave();
	}

	@Override
	protected void cancelLoad() {
		if (deleteTask != null && deleteTask.getStatus() == AsyncTask.Status.RUNNING) {
			deleteTask.cancel(true);
		}
		if (postTask != null && postTask.getStatus() == AsyncTask.Status.RUNNING) {
			postTask.cancel(true);
		}
		super.cancelLoad();
	}

	@Override
	protected SessionState fetchData(boolean refresh) {
		// Example: after pages 1 and 2, loading more requests page 3, while a refresh goes back to
		// page 1.
		if (refresh) {
			commentRequest.setPage(1);
		} else {
			commentRequest.setPage(commentRequest.getPage() + 1);
		}
		return repository.fetchComments(commentRequest, comments);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater
				.inflate(R.layout.fragment_comment, container, false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.comment_btn_submit: {

			// A session without a member id gets the choice dialog instead of a post.
			if (session.getMember().getMemberId() == null) {
				ChoiceDialogFragment.showChoice(getFragmentManager(), this.listener);
			} else {
				if (validateForm()) {
					// Stops any running load, post or delete before the new post starts.
					cancelLoad();
					postTask = new AsyncTask() {
						// Filled on the UI thread in onPreExecute and then read by doInBackground.
						private final Comment comment = new Comment();

						@Override
						protected void onPreExecute() {
							showLoading();
							commentInput.clearFocus();
							listener.hideKeyboard();
							submitButton.setEnabled(false);
							String content = commentInput.getText().toString()
									.trim();
							comment.setContent(content);
							comment.setQuestionId(commentRequest.getId());
							comment.setMemberId(session.getMember().getMemberId());
							comment.setNickName(session.getMember().getNickName());
						}

						@Override
						protected Object doInBackground(Object[] params) {
							ApiResponse run = repository.createComment(comment);
							// Returns null on success or a fixed error string, which onPostExecute
							// shows as a tip.
							if (run.isSuccess()) {
								return null;
							} else {
								return "发布失败，请重新发布";
							}
						}

						@Override
						protected void onCancelled() {
							hideLoading();
						}

						@Override
						protected void onPostExecute(Object result) {
							String err = (String) result;
							// A cancelled task skips all of this; its onCancelled only hides the
							// loading indicator.
							if (!isCancelled()) {
								hideLoading();
								// On success the list reloads and the input is emptied.
								if (err == null) {
									onRefresh();
									commentInput.setText("");
								} else {
									listener.showTip(err);
								}
								submitButton.setEnabled(true);
							}
						}
					};
					postTask.execute();
				}
			}
			break;
		}
		case R.id.comment_content_avatar: {
			Integer position = (Integer) view
					.getTag(R.id.comment_content_avatar);
			// The position comes from the tag that CommentAdapter sets; a position past the end of
			// the list is ignored.
			if (position < items.size()) {
				Long personId = ((Comment) items.get(position)).getMemberId();
				// Pushes the commenter's id onto the session before the profile page is shown.
				session.pushMember(personId);
				listener.showPage(PageIds.MEMBER_PROFILE);
			}
			break;
		}
		case R.id.comment_content_name: {
			Integer position = (Integer) view
					.getTag(R.id.comment_content_name);
			if (position < items.size()) {
				Long personId = ((Comment) items.get(position)).getMemberId();
				session.pushMember(personId);
				listener.showPage(PageIds.MEMBER_PROFILE);
			}
			break;
		}
		case R.id.comment_content_delete: {
			final Integer position = (Integer) view
					.getTag(R.id.comment_content_delete);
			// The position picks the comment that the confirm callback and the task use.
			if (position < items.size()) {
				// Taken now, on the UI thread, so a refresh before the confirm can't change it.
				final Comment target = (Comment) items.get(position);
				listener.showDialog("你确定要删除该条评论吗？",
						new DialogCallback() {
							@Override
							public void onConfirm() {
								cancelLoad();
								deleteTask = new AsyncTask() {
									@Override
									protected void onPreExecute() {
										showLoading();
										listener.hideKeyboard();
									}

									@Override
									protected Object doInBackground(
											Object[] params) {
										// The id comes from the comment captured when delete was
										// tapped, not from the current position.
										long commentId = target.getCommentId();
										ApiResponse res = repository.deleteComment(
												commentRequest.getId(),
												commentId, comments);
										if (res.isSuccess()) {
											return null;
										} else {
											return res.getErrorMessage();
										}
									}

									@Override
									protected void onCancelled() {
										hideLoading();
									}

									@Override
									protected void onPostExecute(
											Object result) {
										String err = (String) result;
										if (!isCancelled()) {
											hideLoading();
											if (err == null) {
												// Removed by id, wherever a refresh has put it.
												for (int i = 0; i < items.size(); i++) {
													// Ids are compared with equals, because they are
													// Long objects.
													if (target.getCommentId().equals(((Comment) items.get(i)).getCommentId())) {
														items.remove(i);
														break;
													}
												}
												// The title is rebuilt from the number of rows left
												// after the removal.
												setTitle(items.size() + "条评论");
												adapter.notifyDataSetChanged();
											} else {
												listener.showTip(err);
											}
										}
									}
								};
								deleteTask.execute();
							}

							@Override
							public void onCancel() {
							}
						});
			}
			break;

		}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page timing starts here and is ended in onPause under the same label.
		MobclickAgent.onPageStart("评论");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("评论");
	}
}
