/*
 * Shows one answer with its author, images, text, date and net vote count, and lets the viewer
 * share, vote, report or, as the author, edit or delete it. requestData picks the PostDetail from
 * the session or the repository. onDataLoaded then fills the views found in onActivityBound and
 * sets the vote fields voteState, baseCount and displayCount. Vote, report and delete each start
 * an AsyncTask after calling cancelLoad, which cancels any of the three still running. onLeave
 * copies the shown vote count into the matching news feed item and clears the answer, selection
 * and image state kept in the session.
 */
package com.rennerix.fragment.answer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.evernote.Evernote;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.comment.PostDetail;
import com.rennerix.data.generated.Answer;
import com.rennerix.data.generated.AnswerImage;
import com.rennerix.data.generated.NewsAction;
import com.rennerix.data.model.AnswerStat;
import com.rennerix.data.session.LoadState;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.fragment.PageIds;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.ChoiceDialogFragment;
import com.rennerix.fragment.common.DialogCallback;
import com.rennerix.share.ShareCustomizer;
import com.rennerix.util.CountFormatter;
import com.rennerix.util.DateFormatter;
import com.rennerix.widgets.ImageItem;
import com.rennerix.widgets.TagsGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnswerDetailFragment extends LoadingFragment implements OnClickListener, OnItemClickListener {

    private TextView introView;

    private ImageView avatarView;

    private TextView nicknameView;

    private TagsGridView imageGrid;

    /**
     * Shared list: imageAdapter reads this same instance, onDataLoaded fills it, and onItemClick
     * hands it to the image viewer through session.imageItems, so clearing session.imageItems in
     * onLeave empties it here too.
     */
    private ArrayList images = new ArrayList<ImageItem>();

    private TextView contentView;

    private View editButton;

    private View deleteButton;

    TextView reportButton;

    private TextView dateView;

    private View upvoteView;

    private View downvoteView;

    private TextView voteCountView;

    /**
     * Built in onActivityBound over images and attached to imageGrid in onDataLoaded; it keeps the
     * list by reference, so items added to images later reach it.
     */
    private AnswerImageAdapter imageAdapter;

    @Override
    public final int getTitleRes() {
        return R.string.answer_detail;
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.ImageTitleImage;
    }

    @Override
    public final int getRightIconRes() {
        return R.drawable.share_setting_answer_background;
    }

    /**
     * The share button shares the answer's share URL with the question topic as its text; answer
     * must already be loaded, since the click reads it directly.
     */
    @Override
    public final View.OnClickListener getRightClickListener() {
        return new OnClickListener() {
            @Override
            public final void onClick(View v) {
                OnekeyShare os = new OnekeyShare();
                os.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
                os.setTitle(getString(R.string.app_name));
                os.setTitleUrl(answer.getAnswer().getShareUrl());
                os.setSite(getString(R.string.app_name));
                os.setText(answer.getAnswer().getQuestionTopic());
                os.setUrl(answer.getAnswer().getShareUrl());
                os.setCallback(new PlatformActionListener() {
                    @Override
                    public final void onError(Platform platform, int action, Throwable t) {

                    }

                    @Override
                    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                        // After a successful share the platform name is mapped to a code:
                        // SinaWeibo 0, both WeChat targets 1, Evernote 2, QZone 3, any other -1.
                        // For example, a share to WechatMoments saves platform 1 with type 1 and
                        // the answer id.
                        AnswerStat stat = new AnswerStat();
                        stat.setObjectId(answer.getAnswer().getAnswerId());
                        int type = -1;
                        if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName())) {
                            type = 0;
                        } else if (QZone.NAME.equalsIgnoreCase(platform.getName())) {
                            type = 3;
                        } else if (WechatMoments.NAME.equalsIgnoreCase(platform.getName())
                                || Wechat.NAME.equalsIgnoreCase(platform.getName())) {
                            type = 1;
                        } else if (Evernote.NAME.equalsIgnoreCase(platform.getName())) {
                            type = 2;
                        }
                        stat.setPlatform(type);
                        stat.setType(1);
                        repository.saveMemberShare(stat);
                    }

                    @Override
                    public final void onCancel(Platform platform, int action) {

                    }
                });
                os.setShareContentCustomizeCallback(new ShareCustomizer());
                os.show(getActivity());
            }
        };
    }

    AsyncTask reportTask;

    AsyncTask deleteTask;

    AsyncTask voteTask;

    PostDetail answer;

    @Override
    public void onClick(View v) {
        // Handles taps from every view this fragment registers itself on; onDataLoaded attaches it
        // to edit and delete only for the author and to report only for others, so those cases
        // fire only for those viewers.
        switch (v.getId()) {
        // Here the header_back view opens the author's profile; the member id is pushed onto the
        // session first, so it is in place when the profile page opens.
        case R.id.header_back:
            session.pushMember(answer.getAnswer().getMemberId());
            listener.showPage(PageIds.MEMBER_PROFILE);
            break;
        case R.id.answer_edit:
            // The edit page works on this same PostDetail and writes the new text into its Answer
            // on success; requestData reuses session.selectedAnswer when this page is shown again.
            session.selectedAnswer = answer;
            listener.showPage(PageIds.EDIT_ANSWER);
            break;
        case R.id.answer_delete:
            // Only the author gets this listener. After confirming, the answer is deleted and the
            // page is left; a failure keeps the page and shows a tip.
            listener.showDialog("你确定要删除该回答吗？", new DialogCallback() {
                @Override
                public void onConfirm() {
                    // Cancelling first also stops a running vote or report task, so none of them
                    // finishes after the page is left.
                    cancelLoad();
                    deleteTask = new AsyncTask() {
                        @Override
                        protected final Object doInBackground(Object... params) {
                            final ApiResponse r = repository.deleteAnswer(answer.getAnswer().getAnswerId());
                            // The question page shown on going back reads its cached copy, so
                            // that copy is fetched again without the deleted answer.
                            if (r.isSuccess() && answer.getAnswer().getQuestionId() != null) {
                                repository.fetchQuestion(answer.getAnswer().getQuestionId(), false);
                            }
                            // null means success; any other result is the tip text that
                            // onPostExecute shows.
                            return r.isSuccess() ? null : "删除失败，请重试";
                        }

                        @Override
                        protected final void onPostExecute(Object result) {
                            String er = (String) result;
                            if (!isCancelled()) {
                                if (er == null) {
                                    // As after a delete in the member's answer list: drop the
                                    // cached list and lower the member's answer count.
                                    session.myAnswers.clear();
                                    session.getMember().decreaseAnswerNum();
                                    goBack();
                                } else {
                                    listener.showTip(er);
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
            break;
        case R.id.answer_report:
            // A null member id means no one is logged in, so the choice dialog is shown instead of
            // sending anything; both vote cases use the same check.
            if (session.getMember().getMemberId() == null) {
                ChoiceDialogFragment.showChoice(getFragmentManager(), listener);
            } else {
                // The button is relabelled and disabled before the request is sent; onPostExecute
                // on an error, or onCancelled, puts back the original label and enables it.
                reportButton.setText("已举报");
                reportButton.setEnabled(false);
                // Also cancels an earlier vote or delete task that is still running.
                cancelLoad();
                reportTask = new AsyncTask() {
                    @Override
                    protected final Object doInBackground(Object... params) {
                        final ApiResponse r = repository.reportAnswer(answer.getAnswer().getAnswerId());
                        // Returns null on success, otherwise the server's error message, which
                        // onPostExecute shows as a tip.
                        return r.isSuccess() ? null : r.getErrorMessage();
                    }

                    @Override
                    protected final void onPostExecute(Object result) {
                        String er = (String) result;
                        if (!isCancelled() && er != null) {
                            listener.showTip(er);
                            reportButton.setText("举报");
                            reportButton.setEnabled(true);
                        }
                    }

                    // A report cancelled by a vote or by leaving may not have reached the server,
                    // so the button is offered again.
                    @Override
                    protected final void onCancelled() {
                        reportButton.setText("举报");
                        reportButton.setEnabled(true);
                    }
                };
                reportTask.execute();
            }
            break;
        case R.id.answer_item_upvote:
            if (session.getMember().getMemberId() == null) {
                ChoiceDialogFragment.showChoice(getFragmentManager(), listener);
            } else {
                vote(true);
            }
            break;
        case R.id.answer_item_downvote:
            if (session.getMember().getMemberId() == null) {
                ChoiceDialogFragment.showChoice(getFragmentManager(), listener);
            } else {
                vote(false);
            }
            break;
        }
    }

    /**
     * Updates the highlight and the shown count at once, then sends the tap in the background; a
     * failed request only shows a tip and keeps the new display. displayCount is always worked out
     * from baseCount and the stored flag, never from its previous value, so repeated taps cannot
     * drift.
     */
    private synchronized void vote(final boolean clickUp) {
        Answer a = answer.getAnswer();
        // A missing stored vote counts as none, as in onDataLoaded.
        final int storedFlag = a.getSupportFlag() == null ? 0 : a.getSupportFlag();
        // Tapping the active direction again clears the vote (1 or 2 becomes 0); tapping the other
        // direction switches to it.
        if (clickUp) {
            if (voteState == 1) {
                voteState = 0;
            } else {
                voteState = 1;
            }
        } else {
            if (voteState == 2) {
                voteState = 0;
            } else {
                voteState = 2;
            }
        }
        // up count
        if (voteState == 1) {
            if (storedFlag == 2) {
                displayCount = baseCount + 2;
            } else if (storedFlag == 1) {
                displayCount = baseCount;
            } else {
                displayCount = baseCount + 1;
            }
            upvoteView.setSelected(true);
            downvoteView.setSelected(false);
        } else if (voteState == 2) {
            // A down vote takes two off a stored up vote (5 gives 3, 1 clamps to 0) and keeps the
            // count for a stored down vote. Otherwise it takes one off, unless the count is
            // already 0 or less, in which case it stays.
            if (storedFlag == 1) {
                displayCount = baseCount - 2;
                if (displayCount < 0) {
                    displayCount = 0;
                }
            } else if (storedFlag == 2 || baseCount <= 0) {
                displayCount = baseCount;
            } else {
                displayCount = baseCount - 1;
            }
            downvoteView.setSelected(true);
            upvoteView.setSelected(false);
        } else {
            // Clearing undoes only the stored vote: with baseCount 5, a stored up vote shows 4
            // (never below 0), a stored down vote shows 6 and no stored vote shows 5.
            if (storedFlag == 1) {
                displayCount = baseCount - 1;
                if (displayCount < 0) {
                    displayCount = 0;
                }
            } else if (storedFlag == 2) {
                displayCount = baseCount + 1;
            } else {
                displayCount = baseCount;
            }
            downvoteView.setSelected(false);
            upvoteView.setSelected(false);
        }
        voteCountView.setText(CountFormatter.formatCount(displayCount));
        // Cancels a previous vote, report or delete task still running, so quick repeated taps
        // leave only the latest request running.
        cancelLoad();
        voteTask = new AsyncTask() {

            @Override
            protected final Object doInBackground(Object... params) {
                // clickUp, not voteState, is sent, so the request carries the arrow that was
                // tapped even when the tap cleared the vote.
                ApiResponse r = repository.supportAnswer(answer.getAnswer().getAnswerId(), clickUp);
                return r.isSuccess() ? null : r.getErrorMessage();
            }

            @Override
            protected final void onPostExecute(Object result) {
                String er = (String) result;
                if (!isCancelled() && er != null) {
                    listener.showTip(er);
                }
            }
        };
        voteTask.execute();
    }

    private int voteState;// 1, up, 2, down, 0, none

    /**
     * Net count as loaded, including the viewer's stored vote; vote derives every shown count from
     * it.
     */
    private int baseCount;

    /**
     * Count currently shown; onLeave copies it into the matching news feed item.
     */
    private int displayCount;

    @Override
    public final boolean hidesTabbar() {
        return true;
    }

    /**
     * Returns 1 once answer is set and -1 when nothing could be loaded. When returning with
     * session.selectedAnswer set, that in-memory object is reused so changes written into it stay
     * visible. Otherwise the entry from session.peekAnswer() is fetched; onLeave pops it again.
     */
    @Override
    public final int requestData() {
        if (isReturning() && session.selectedAnswer != null) {
            answer = session.selectedAnswer;
            return 1;
        } else {
            SessionState r = repository.fetchAnswer(session.peekAnswer(), isReturning());
            switch (r.getState()) {
            case LoadState.SUCCESS:
                answer = (PostDetail) r.getResponse();
                return 1;
            // A cached result counts as loaded only when it holds a response; servedFromCache then
            // marks the page as showing cached data.
            case LoadState.CACHED:
                answer = (PostDetail) r.getResponse();
                if (answer == null) {
                    return -1;
                }
                servedFromCache = true;
                return 1;
            default:
                return -1;
            }
        }
    }

    @Override
    protected final void onDataLoaded() {
        // The local name hides the field: below, answer is the Answer record and this.answer the
        // PostDetail.
        final Answer answer = this.answer.getAnswer();
        final List imgs = this.answer.getImages();
        // prepare tags
        if (imgs != null) {
            // Each image adds one ImageItem carrying only its URL to the shared images list, which
            // the adapter shows.
            for (AnswerImage m : (List<AnswerImage>) imgs) {
                ImageItem i = new ImageItem();
                i.url = m.getImageUrl();
                images.add(i);
            }
        }
        // avatar
        if (!TextUtils.isEmpty(answer.getAvatarUrl())) {
            // Caches the avatar in memory and on disk, shows the default avatar while loading and
            // decodes as RGB_565, which uses half the memory of ARGB_8888.
            final DisplayImageOptions o = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().resetViewBeforeLoading().showImageOnLoading(R.drawable.icon_default_avatar)
                    .bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
            ImageLoader.getInstance().displayImage(answer.getAvatarUrl(), avatarView, o);
        } else {
            avatarView.setImageResource(R.drawable.icon_default_avatar);
        }
        // titles
        nicknameView.setText(answer.getNickName());
        introView.setText(answer.getMemberIntroduction());
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this);
        // content
        contentView.setText(answer.getAnswerContent());

        // The viewer counts as the author only when the answer's member id is not null and equals
        // the session's, so a logged-out viewer (null id) always gets the report branch.
        if (answer.getMemberId() != null && answer.getMemberId().equals(session.getMember().getMemberId())) {
            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            reportButton.setVisibility(View.GONE);
        } else {
            // A warningFlag of 1 shows the button as already reported and disabled, with no click
            // listener attached.
            if (answer.getWarningFlag() != null && answer.getWarningFlag() == 1) {
                reportButton.setText("已举报");
                reportButton.setEnabled(false);
            } else {
                reportButton.setOnClickListener(this);
            }
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
        dateView.setText(DateFormatter.format(answer.getCreateTime(), "yyyy-MM-dd"));

        upvoteView.setOnClickListener(this);
        downvoteView.setOnClickListener(this);

        // A null supportFlag is treated as no vote, and a null supportNum as zero. Both are the
        // starting point for vote.
        voteState = answer.getSupportFlag() == null ? 0 : answer.getSupportFlag();
        // Only the stored vote's arrow is selected here; neither view is cleared.
        if (voteState == 1) {
            upvoteView.setSelected(true);
        } else if (voteState == 2) {
            downvoteView.setSelected(true);
        }
        // E.g. supportNum 12 with supportFlag 1 gives voteState 1, baseCount and displayCount 12,
        // and the up arrow selected.
        baseCount = answer.getSupportNum() != null ? answer.getSupportNum() : 0;
        displayCount = baseCount;
        voteCountView.setText(CountFormatter.formatCount(baseCount));
    }

    @Override
    protected final void cancelLoad() {
        super.cancelLoad();
        if (voteTask != null && voteTask.getStatus() == AsyncTask.Status.RUNNING) {
            voteTask.cancel(true);
        }
        if (reportTask != null && reportTask.getStatus() == AsyncTask.Status.RUNNING) {
            reportTask.cancel(true);
        }
        if (deleteTask != null && deleteTask.getStatus() == AsyncTask.Status.RUNNING) {
            deleteTask.cancel(true);
        }
    }

    @Override
    protected final void onActivityBound(Activity a) {
        View back = a.findViewById(R.id.header_back);
        back.setOnClickListener(this);
        avatarView = (ImageView) a.findViewById(R.id.answer_item_avatar);
        nicknameView = (TextView) a.findViewById(R.id.answer_item_title);
        imageGrid = (TagsGridView) a.findViewById(R.id.publish_images);
        contentView = (TextView) a.findViewById(R.id.answer_item_content);
        editButton = a.findViewById(R.id.answer_edit);
        deleteButton = a.findViewById(R.id.answer_delete);
        reportButton = (TextView) a.findViewById(R.id.answer_report);
        dateView = (TextView) a.findViewById(R.id.answer_item_publish_date);
        upvoteView = a.findViewById(R.id.answer_item_upvote);
        downvoteView = a.findViewById(R.id.answer_item_downvote);
        voteCountView = (TextView) a.findViewById(R.id.answer_item_vote_num);
        introView = (TextView) a.findViewById(R.id.answer_item_author);
        // adapter
        imageAdapter = new AnswerImageAdapter(a, images, session.thumbnailSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // set source display index
        for (Object i : images) {
            ((ImageItem) i).selected = false;
        }
        ((ImageItem) images.get(position)).selected = true;
        // set source image set
        session.imageItems = images;
        listener.showPage(PageIds.VIEW_IMAGE);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.answer_detail, container, false);
    }

    /**
     * Starts analytics page tracking under the page title; onPause ends it under the same name, so
     * the two calls pair up.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.answer_detail));
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.answer_detail));
    }

    @Override
    public final void onLeave() {
        session.popAnswer();
        if (answer != null) {
            for (NewsAction i : (Iterable<NewsAction>) session.newsFeed) {
                if (i.getAnswerId() != null && i.getAnswerId().equals(answer.getAnswer().getAnswerId())) {
                    i.setSupportNum(displayCount);
                    break;
                }
            }
            // invalidate loaded data
            answer = null;
        }
        session.selectedAnswer = null;
        // clear image
        if (session.imageItems != null) {
            session.imageItems.clear();
            session.imageItems = null;
        }
        super.onLeave();
    }

}
