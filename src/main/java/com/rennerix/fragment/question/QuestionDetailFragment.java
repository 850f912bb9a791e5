/*
 * Shows one question with its topics, description, images and paged answer list, and handles each
 * action on that screen. requestData loads the question whose id is on top of the session's
 * question stack and fills newItems with its first answers. onDataLoaded then fills the header
 * views that onActivityBound found and hid, and fetchData pulls further answer pages. Clicks from
 * the header, the thumbnail grid and the answer rows (through AnswerListAdapter's view tags) all
 * land here, and most push an id onto the session before asking the listener to show another page.
 * Follow and report requests run on AsyncTasks and update the question object and the views in
 * place.
 */
package com.rennerix.fragment.question;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.share.ShareCustomizer;
import com.rennerix.data.generated.AnswerAuthor;
import com.rennerix.data.generated.ImageInfo;
import com.rennerix.data.generated.QuestionDetail;
import com.rennerix.data.generated.TopicInfo;
import com.rennerix.data.model.AnswerStat;
import com.rennerix.data.session.SessionState;
import static com.rennerix.data.session.LoadState.*;
import com.rennerix.fragment.PageIds;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.ChoiceDialogFragment;
import com.rennerix.fragment.common.RefreshListFragment;
import com.rennerix.util.CountFormatter;
import com.rennerix.widgets.EllipsizingTextView;
import com.rennerix.widgets.ImageItem;
import com.rennerix.widgets.EllipsizeListener;
import com.rennerix.widgets.TagsGridView;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.evernote.Evernote;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * Acts as the click listener for header views and answer rows, the item listener for the thumbnail
 * grid, and the ellipsize listener for the description.
 */
public class QuestionDetailFragment extends RefreshListFragment implements View.OnClickListener,
		android.widget.AdapterView.OnItemClickListener, EllipsizeListener {
	private EllipsizingTextView descriptionView;
	private TextView expandLabel;
	private View expandArrow;
	private TagsGridView imageGrid;
	private QuestionImageAdapter thumbAdapter;
	/**
	 * Same list object as the grid adapter's items and, after a thumb click, session.imageItems,
	 * so clearing any of them empties the others.
	 */
	private ArrayList thumbs = new ArrayList();
	private TextView tag2View;
	private TextView tag3View;
	private TextView titleView;
	private View descriptionContainer;
	private View tagsContainer;
	private TextView tag1View;
	private TextView commentCountView;
	private View commentContainer;
	private View editView;
	Button followButton;
	/**
	 * Holds the latest follow request so cancelLoad can stop it; each follow click replaces it.
	 */
	private AsyncTask followTask;
	/**
	 * Taken from followLoadingView's background on first use and reused by later follow tasks.
	 */
	AnimationDrawable followLoadingAnimation;
	View followLoadingView;
	private View ownAnswerView;
	private View writeAnswerView;
	/**
	 * True while the description is shown in full; each click on the description container flips
	 * it, and expandArrow's selected state mirrors it.
	 */
	private boolean descriptionExpanded = false;
	private TextView reportLabel;
	/**
	 * The full response for the question, set in requestData and dropped again in onLeave.
	 */
	com.rennerix.data.comment.QuestionDetail questionData;
	/**
	 * Topics of the question; onClick indexes into it for the three tag views, so it must be set
	 * by onDataLoaded before a tag can be tapped.
	 */
	private List tags;
	/**
	 * The question part of questionData, read by the follow, report and description handlers.
	 */
	QuestionDetail question;

	/**
	 * Last answer page requested; fetchData moves it forward, and requestData recomputes it from
	 * the answers already received.
	 */
	private int answerPage;

	public QuestionDetailFragment() {
		super(new ArrayList(), new ArrayList());
	}

	@Override
	protected final int getInitialDelay() {
		return 500;
	}

	@Override
	protected final void onDataLoaded() {
		// Reads questionData, which requestData has set.
		tags = questionData.getTopics();
		List<ImageInfo> list = questionData.getImages();
		if (list != null) {
			// Images are appended to thumbs, the list thumbAdapter already wraps, so the grid
			// shows them once setAdapter runs below.
			for (ImageInfo item : list) {
				ImageItem image = new ImageItem();
				image.url = item.getImageUrl();
				thumbs.add(image);
			}
		}

		question = questionData.getQuestion();
		// The title shows the total answer count; for example, 7 gives "7 个答案".
		setTitle(question.getTotalAnswerNum() + " 个答案");
		if ((tags == null) || (tags.size() == 0)) {
			tagsContainer.setVisibility(View.GONE);
		} else {
			tagsContainer.setVisibility(View.VISIBLE);
			// A tag slot is filled only if that many topics exist; with two topics, tag3View
			// becomes invisible and gets no listener.
			if (tags.size() > 2) {
				tag3View.setText(((TopicInfo) tags.get(2)).getTopicName());
				tag3View.setOnClickListener(this);
			} else {
				tag3View.setVisibility(View.INVISIBLE);
			}

			if (tags.size() > 1) {
				tag2View.setText(((TopicInfo) tags.get(1)).getTopicName());
				tag2View.setOnClickListener(this);
			} else {
				tag2View.setVisibility(View.INVISIBLE);
			}

			if (tags.size() > 0) {
				// The view ids run opposite to the indices: tag1View is qa_tag_3 and shows
				// tags[0], tag3View is qa_tag_1 and shows tags[2]. onClick uses the same
				// pairing.
				tag1View.setText(((TopicInfo) tags.get(0)).getTopicName());
				tag1View.setOnClickListener(this);
			} else {
				tag1View.setVisibility(View.INVISIBLE);
			}
		}

		titleView.setText(this.question.getQuestionTopic());

		imageGrid.setAdapter(thumbAdapter);
		imageGrid.setOnItemClickListener(this);
		// The container is shown whenever there are images, even if the description text is empty.
		if (thumbs.size() > 0) {
			descriptionContainer.setVisibility(View.VISIBLE);
		} else {
			descriptionContainer.setVisibility(View.GONE);
		}
		descriptionView.addListener(this);
		String description = question.getDescription();
		// With no text but at least one image, a placeholder keeps the collapsed description from
		// being blank; with neither, the view is hidden below.
		if (TextUtils.isEmpty(description) && thumbs.size() > 0) {
			description = "[图片]";
			descriptionContainer.setVisibility(View.VISIBLE);
		}

		descriptionView.setText(description);
		// The test reads the view's text, not description, so the placeholder case keeps the view
		// shown.
		if (descriptionView.getText().toString().length() == 0) {
			descriptionView.setVisibility(View.GONE);
		}
		descriptionContainer.setOnClickListener(this);

		// For example, a comment number of 5 is formatted by CountFormatter and followed by "条评论".
		commentCountView.setText(CountFormatter.formatCount(question
				.getCommentNum().intValue()) + "条评论");
		commentContainer.setVisibility(View.VISIBLE);
		commentContainer.setOnClickListener(this);

		// A followed flag of 1 means the question is followed, and null counts as not followed;
		// the follow task uses the same test to pick its request.
		if (question.getFollowedFlag() != null
				&& question.getFollowedFlag().shortValue() == 1) {
			followButton.setSelected(true);
			followButton.setText("已关注 "
					+ CountFormatter.formatCount(question.getFollowedNum()
							.intValue()));
		} else {
			followButton.setSelected(false);
			followButton.setText("关注 "
					+ CountFormatter.formatCount(question.getFollowedNum()
							.intValue()));
		}
		followButton.setVisibility(View.VISIBLE);
		followButton.setOnClickListener(this);

		// The question's author sees the edit entry and no report label; everyone else sees the
		// report label, which is disabled once the warning flag is 1.
		if (question.getMemberId() != null
				&& question.getMemberId().equals(
						session.getMember().getMemberId())) {
			reportLabel.setVisibility(View.GONE);
			editView.setVisibility(View.VISIBLE);
			editView.setOnClickListener(this);
		} else {
			editView.setVisibility(View.GONE);
			reportLabel.setVisibility(View.VISIBLE);
			if (question.getWarningFlag() != null
					&& question.getWarningFlag().shortValue() == 1) {
				reportLabel.setText("已举报");
				reportLabel.setEnabled(false);
			} else {
				reportLabel.setText("举报");
				reportLabel.setOnClickListener(this);
			}
		}

		// A flag of 1 shows ownAnswerView, which opens the user's own answer (page 1005). Otherwise
		// writeAnswerView opens page 1002 for this question.
		if (question.getMemberAnswerFlag() != null
				&& question.getMemberAnswerFlag().intValue() == 1) {
			writeAnswerView.setVisibility(View.GONE);
			ownAnswerView.setVisibility(View.VISIBLE);
			ownAnswerView.setOnClickListener(this);
		} else {
			ownAnswerView.setVisibility(View.GONE);
			writeAnswerView.setVisibility(View.VISIBLE);
			writeAnswerView.setOnClickListener(this);
		}
		// Called last, so the base class handles the finished load only after every header view is
		// filled.
		handleLoadResult(true, null);
	}

	@Override
	public final int requestData() {
		// Reads the current question id without removing it; onLeave pops it.
		long id = session.peekQuestion();
		SessionState state = repository.fetchQuestion(id, isReturning());
		// FAILED, and CACHED with no response, return -1; SUCCESS and CACHED go on to copy the
		// answers; any other state keeps whatever questionData already holds.
		switch (state.getState()) {
		case FAILED:
			return -1;

		case SUCCESS:
			questionData = (com.rennerix.data.comment.QuestionDetail) state
					.getResponse();
			break;
		case CACHED:
			servedFromCache = true;
			questionData = (com.rennerix.data.comment.QuestionDetail) state
					.getResponse();
			if (questionData == null) {
				return -1;
			}
			break;
		default:
			break;
		}

		// newItems is cleared first so it holds only this response's answers.
		newItems.clear();
		newItems.addAll(questionData.getAnswers());

		// answerPage becomes the number of ten-answer pages already held, rounded up: 25 answers
		// give (25 + 9) / 10 = 3, so the next fetchData(false) asks for page 4. No answers count
		// as page 1.
		if (newItems.size() == 0) {
			answerPage = 1;
		} else {
			answerPage = (newItems.size() + 9) / 10;
		}
		return 1;
	}

	@Override
	public final void onLeave() {
		// Pops the id that requestData peeked, then drops the data and the shared image list.
		session.popQuestion();
		questionData = null;
		// session.imageItems is set only by a thumbnail click, so it is null if no image was
		// opened.
		if (session.imageItems != null) {
			session.imageItems.clear();
			session.imageItems = null;
		}
		super.onLeave();
	}

	@Override
	protected final void cancelLoad() {
		// Only a running follow task is cancelled; one still pending or already finished is left
		// alone.
		if (followTask != null
				&& followTask.getStatus() == AsyncTask.Status.RUNNING) {
			followTask.cancel(true);
		}
		super.cancelLoad();
	}

	/**
	 * Only inflates the layout; onActivityBound later looks up the views through the activity.
	 */
	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_question, container, false);
	}

	@Override
	public final int getTitleRes() {
		return 2131230782;
	}

	/**
	 * Looks up the header views and hides most of them until onDataLoaded fills them; this has to
	 * run before onDataLoaded, which uses every view found here.
	 */
	@Override
	protected final void onActivityBound(Activity activity) {
		tagsContainer = activity.findViewById(R.id.qa_tags_container);
		tagsContainer.setVisibility(View.GONE);

		tag3View = (TextView) activity.findViewById(R.id.qa_tag_1);
		tag2View = (TextView) activity.findViewById(R.id.qa_tag_2);
		tag1View = (TextView) activity.findViewById(R.id.qa_tag_3);

		titleView = (TextView) activity.findViewById(R.id.qa_title);

		expandLabel = (TextView) activity.findViewById(R.id.qa_expand_label);
		expandArrow = activity.findViewById(R.id.qa_expand_arrow);
		descriptionContainer = activity
				.findViewById(R.id.qa_description_container);
		descriptionView = (EllipsizingTextView) activity
				.findViewById(R.id.qa_description);
		imageGrid = (TagsGridView) activity.findViewById(R.id.qa_thumbs);
		imageGrid.setVisibility(View.GONE);

		// The adapter keeps the thumbs list itself, so images added to it later show in the grid.
		thumbAdapter = new QuestionImageAdapter(activity, thumbs,
				session.thumbnailSize);

		commentCountView = (TextView) activity
				.findViewById(R.id.qa_comment_count);
		commentContainer = activity.findViewById(R.id.qa_footer_comment);
		commentContainer.setVisibility(View.INVISIBLE);
		reportLabel = (TextView) activity
				.findViewById(R.id.qa_reported_label);
		reportLabel.setVisibility(View.GONE);

		editView = activity.findViewById(R.id.qa_delete_button);
		editView.setVisibility(View.GONE);

		followButton = (Button) activity.findViewById(R.id.qa_follow_button);
		followButton.setVisibility(View.INVISIBLE);
		followLoadingView = activity.findViewById(R.id.qa_loading);

		ownAnswerView = activity.findViewById(R.id.qa_unreport_container);
		ownAnswerView.setVisibility(View.GONE);

		writeAnswerView = activity.findViewById(R.id.qa_report_container);
		writeAnswerView.setVisibility(View.GONE);

		// Answer rows are bound from the base class's items list, and their clicks come back to
		// this fragment's onClick.
		adapter = new AnswerListAdapter(this, activity, items);
		setupListView(activity, adapter);
	}

	@Override
	public final TitleBarStyle getTitleBarStyle() {
		return TitleBarStyle.ImageTitleImage;
	}

	@Override
	protected final SessionState fetchData(boolean refresh) {
		// A refresh restarts at page 1; otherwise the page after the last one requested is
		// fetched.
		if (refresh) {
			answerPage = 1;
		} else {
			answerPage++;
		}

		// Needs questionData from an earlier successful requestData; the repository receives it
		// together with the question id and the page.
		return repository.fetchAnswers(questionData, questionData.getQuestion()
				.getQuestionId().longValue(), answerPage);
	}

	@Override
	public final void setDescriptionVisible(boolean visible) {
		// Called by descriptionView as its EllipsizeListener; the listener removes itself on the
		// first call, so this runs once per addListener in onDataLoaded.
		descriptionContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
		descriptionView.removeListener(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("查看提问");
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.qa_tag_3:
			// Each topic click pushes that topic's id onto the session before the topic page is
			// shown.
			session.pushTopic(((TopicInfo) tags.get(0)).getTopicId());
			listener.showPage(PageIds.TOPIC_DETAIL);
			break;
		case R.id.qa_tag_2:
			session.pushTopic(((TopicInfo) tags.get(1)).getTopicId());
			listener.showPage(PageIds.TOPIC_DETAIL);
			break;
		case R.id.qa_tag_1:
			session.pushTopic(((TopicInfo) tags.get(2)).getTopicId());
			listener.showPage(PageIds.TOPIC_DETAIL);
			break;
		case R.id.qa_follow_button:
			// With no member id, no request is sent and a choice dialog appears instead.
			if (session.getMember().getMemberId() == null) {
				ChoiceDialogFragment.showChoice(
						getFragmentManager(), listener);
			} else {
				// Cancels a follow task that is still running, and the base class's loading,
				// before a new task starts, so two follow requests do not overlap.
				cancelLoad();
				followTask = new AsyncTask() {
					@Override
					protected final Object doInBackground(Object[] params) {
						ApiResponse response;
						// The current flag picks the call: followed (1) sends an unfollow,
						// anything else sends a follow. The task returns null on success, or else
						// the server's error message.
						if (question.getFollowedFlag() != null
								&& question.getFollowedFlag().shortValue() == 1) {
							response = repository.unfollowQuestion(question
									.getQuestionId().longValue());
						} else {
							response = repository.followQuestion(question
									.getQuestionId().longValue());
						}

						if (response.isSuccess()) {
							return null;
						}

						return response.getErrorMessage();

					}

					@Override
					protected final void onPostExecute(Object a) {
						String errorMessage = (String) a;
						// A cancelled task skips all of this; onCancelled stops the spinner
						// instead.
						if (!isCancelled()) {
							followLoadingAnimation.stop();
							followLoadingView.setAnimation(null);
							followLoadingView.setVisibility(View.GONE);
							followButton.setEnabled(true);
							if (errorMessage == null) {
								session.myFollowedQuestions.clear();
								// The flag is flipped only after the server agreed: a followed
								// question with 12 followers becomes flag 0 and count 11, the
								// button shows the unfollowed label with 11, and the member's own
								// follow count drops by one.
								if (question.getFollowedFlag() != null
										&& question.getFollowedFlag()
												.shortValue() == 1) {
									question
											.setFollowedFlag(Short
													.valueOf((short) 0));
									question
											.setFollowedNum((Integer
													.valueOf(question
															.getFollowedNum()
															.intValue() - 1)));
									followButton.setSelected(false);
									followButton.setText("关注 "
											+ CountFormatter
													.formatCount(question
															.getFollowedNum()
															.intValue()));
									session
											.getMember()
											.decreaseFollowQuestionNum();
								} else {
									question
											.setFollowedFlag(Short
													.valueOf((short) 1));
									question
											.setFollowedNum((Integer
													.valueOf(question
															.getFollowedNum()
															.intValue() + 1)));
									followButton.setSelected(true);
									followButton.setText("已关注 "
											+ CountFormatter
													.formatCount(question
															.getFollowedNum()
															.intValue()));
									session
											.getMember()
											.increaseFollowQuestionNum();
								}

							} else {
								// On failure nothing is flipped; the button text, blanked in
								// onPreExecute, is rebuilt from the unchanged flag and count.
								listener
										.showTip(errorMessage);

								if (question.getFollowedFlag() != null
										&& question.getFollowedFlag()
												.shortValue() == 1) {
									followButton.setText("已关注 "
											+ CountFormatter
													.formatCount(question
															.getFollowedNum()
															.intValue()));
								} else {
									followButton.setText("关注 "
											+ CountFormatter
													.formatCount(question
															.getFollowedNum()
															.intValue()));
								}
							}
						}
					}

					@Override
					protected final void onPreExecute() {
						// The button is disabled and blanked while the spinner runs, so repeated
						// taps cannot start another request.
						followButton.setEnabled(false);
						followButton.setText("");
						followLoadingView.setVisibility(View.VISIBLE);
						if (followLoadingAnimation == null) {
							followLoadingAnimation = (AnimationDrawable) followLoadingView
									.getBackground();
						}
						followLoadingAnimation.start();
					}

					@Override
					protected final void onCancelled() {
						// Runs instead of onPostExecute when cancelLoad cancels the task, so the
						// spinner is stopped here.
						followLoadingAnimation.stop();
						followLoadingView.setAnimation(null);
						followLoadingView.setVisibility(View.GONE);
					}
				};
				followTask.execute(new Void[0]);
			}

			break;
		case R.id.qa_delete_button:
			// Hands the whole response to the edit page through the session.
			session.editingQuestion = this.questionData;
			listener.showPage(PageIds.EDIT_QUESTION);
			break;
		case R.id.qa_report_container:
			if (session.getMember().getMemberId() == null) {
				ChoiceDialogFragment.showChoice(
						getFragmentManager(), listener);
			} else {
				// Pushes the question id for the add-answer page.
				session.pushQuestion(this.questionData.getQuestion().getQuestionId());
				listener.showPage(PageIds.ADD_ANSWER);
			}
			break;
		case R.id.qa_reported_label:
			if (session.getMember().getMemberId() == null) {
				ChoiceDialogFragment.showChoice(
						getFragmentManager(), listener);
			} else {
				// The label is marked as reported and the flag is set before the request is sent;
				// the request's result is not read, so the screen stays reported either way.
				reportLabel.setText("已举报");
				reportLabel.setEnabled(false);
				question.setWarningFlag(Short.valueOf((short) 1));
				AsyncTask task = new AsyncTask() {
					@Override
					protected final Object doInBackground(Object[] params) {
						repository.reportQuestion(question
								.getQuestionId().longValue());
						return null;

					}
				};
				task.execute(new Void[0]);
			}

			break;
		case R.id.qa_description_container:
			String description = question.getDescription();
			// Collapsing goes back to three lines and hides the grid, restoring the placeholder
			// when there is no text; expanding lifts the line limit, shows the grid and hides the
			// text view if the description is empty.
			if (descriptionExpanded) {
				descriptionView.setMaxLines(3);
				descriptionView.invalidate();
				imageGrid.setVisibility(View.GONE);
				descriptionView.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(description)) {
					descriptionView.setText("[图片]");
				}
				expandLabel.setText("展开全部描述");
			} else {
				descriptionView.setMaxLines(2147483646);
				descriptionView.invalidate();
				imageGrid.setVisibility(View.VISIBLE);
				expandLabel.setText("收起全部描述");
				if (TextUtils.isEmpty(description)) {
					descriptionView.setVisibility(View.GONE);
				}
			}
			// The flag flips after the views change, so it names the state just entered.
			descriptionExpanded = descriptionExpanded ? false : true;
			expandArrow.setSelected(descriptionExpanded);
			break;
		case R.id.qa_unreport_container:
			// Opens the user's own answer by the answer id that the question carries.
			session.pushAnswer(question.getMemberAnswerId());
			listener.showPage(PageIds.ANSWER_DETAIL);
			break;
		case R.id.qa_footer_comment:
			session.pushQuestion(questionData.getQuestion().getQuestionId());
			listener.showPage(PageIds.COMMENT_LIST);
			break;
		case R.id.al_report_layout:
			// the row position is stored under a separate tag key
			int position = ((Integer) view.getTag(2131361942));
			// The position tag was set by AnswerListAdapter.getView, which binds from this same
			// items list, so the index points at the tapped row.
			AnswerAuthor answer = ((AnswerAuthor) items.get(position));
			session.pushMember(answer.getMemberId());
			listener.showPage(PageIds.MEMBER_PROFILE);
			break;
		case R.id.al_like_button:
			// Read with the same key that AnswerListAdapter used when binding the answer view.
			int row = ((Integer) view.getTag(R.id.al_like_button));
			AnswerAuthor answer2 = (AnswerAuthor) items.get(row);
			session.pushAnswer(answer2.getAnswerId());
			listener.showPage(PageIds.ANSWER_DETAIL);

		}
	}

	@Override
	public void onItemClick(AdapterView parent, View itemView, int position,
			long id) {
		// Only the tapped image ends up selected before the list is handed to the session; it is
		// the same list object, which onLeave later clears.
		for (Object element : thumbs) {
			((ImageItem) element).selected = false;
		}
		ImageItem image = ((ImageItem) thumbs.get(position));
		image.selected = true;
		session.imageItems = thumbs;
		listener.showPage(PageIds.VIEW_IMAGE);
	}

	@Override
	public final void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("查看提问");
	}

	@Override
	public final boolean hidesTabbar() {
		return true;
	}

	@Override
	public final int getRightIconRes() {
		return 0x7f020050;
	}

	@Override
	public final View.OnClickListener getRightClickListener() {
		// A new listener is returned on each call; it reads questionData when tapped, so it needs
		// a loaded question.
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OnekeyShare oks = new OnekeyShare();
				oks.setNotification(R.drawable.ic_launcher, getString(0x7f08003e));

				oks.setTitle(getString(0x7f08003e));

				oks.setTitleUrl(questionData.getQuestion().getShareUrl());

				oks.setSite(getString(0x7f08003e));

				oks.setText(questionData.getQuestion().getQuestionTopic());

				oks.setUrl(questionData.getQuestion().getShareUrl());

				oks.setCallback(new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i,
							HashMap hashMap) {
						// Records a completed share with a platform code: Sina Weibo 0, WeChat or
						// Moments 1, Evernote 2, QZone 3, and -1 for any other platform. The type
						// is always 0.
						AnswerStat stat = new AnswerStat();
						stat.setObjectId(questionData.getQuestion()
								.getQuestionId());

						int count = -1;
						if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName()))
							count = 0;

						if (QZone.NAME.equalsIgnoreCase(platform.getName()))
							count = 3;
						if (WechatMoments.NAME.equalsIgnoreCase(platform
								.getName())
								|| Wechat.NAME.equalsIgnoreCase(platform
										.getName()))
							count = 1;
						if (Evernote.NAME.equalsIgnoreCase(platform.getName()))
							count = 2;
						stat.setPlatform(count);
						stat.setType(0);
						repository
								.saveMemberShare(stat);
					}

					// Failed and cancelled shares are not recorded.
					@Override
					public void onError(Platform platform, int i,
							Throwable throwable) {

					}

					@Override
					public void onCancel(Platform platform, int i) {

					}
				});

				oks.setShareContentCustomizeCallback(new ShareCustomizer());

				oks.show(getActivity());

			}
		};
	}
}
