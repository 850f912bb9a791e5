package com.rennerix.fragment.profile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.rennerix.R;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.pagekey.Gender;
import com.rennerix.data.session.SessionState;
import static com.rennerix.data.session.LoadState.*;
import com.rennerix.fragment.PageTransition;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.PageIds;

/**
 * Profile page for either the signed-in member (isSelf) or another member. isSelf is fixed at
 * construction and decides the title-bar icons and listeners, refresh support and cache use.
 */
public class ProfileHomeFragment extends LoadingFragment implements View.OnClickListener {
    private MemberProfile profile;
    private final boolean isSelf;
    /**
     * Title-bar listeners, handed out only when isSelf is true; each calls pushShownMember before
     * opening its page.
     */
    private View.OnClickListener notificationClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            pushShownMember();
            listener.showPage(PageIds.MY_NOTIFICATION);
        }
    }, settingsClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            pushShownMember();
            listener.showPage(PageIds.SETTINGS);
        }
    };

    /**
     * On another member's profile, writes this fragment's userId back into session before each
     * page opens, so session holds the shown member's id. On the own profile it does nothing.
     */
    final void pushShownMember() {
        if (!isSelf) {
            session.pushMember(userId);
        }
    }

    /**
     * Takes a Boolean, so a null argument throws on unboxing here.
     */
    public ProfileHomeFragment(final Boolean isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * The avatar view.
     */
    private ImageView avatarView;
    /**
     * The nick name view.
     */
    private TextView nameView;
    /**
     * The gender view.
     */
    private ImageView genderView;
    /**
     * The support count view.
     */
    private TextView supportNumView;
    /**
     * The introduction view.
     */
    private TextView signatureView;
    /**
     * The asks (askNum) click area.
     */
    private View askRow;
    /**
     * The answers (answerNum) click area.
     */
    private View answerRow;
    /**
     * The questions (followQuestionNum) click area.
     */
    private View followQuestionRow;
    /**
     * The topics (followTopicNum) click area.
     */
    private View followTopicRow;
    /**
     * The asks (askNum) count view.
     */
    private TextView askNumView;
    /**
     * The answers (answerNum) count view.
     */
    private TextView answerNumView;
    /**
     * The questions (followQuestionNum) count view.
     */
    private TextView followQuestionNumView;
    /**
     * The topics (followTopicNum) count view.
     */
    private TextView followTopicNumView;
    /**
     * Copied from session in requestData. It stays null when the own profile is served from the
     * cached current user.
     */
    private Long userId;

    @Override
    public final int getLeftIconRes() {
        // Reads profile, so this is valid only after requestData has set it. A null or
        // non-positive newFlag gives the second icon.
        if (isSelf) {
            return (profile.getNewFlag() != null
                    && profile.getNewFlag() > 0 ? 2130837571 : 2130837570);
        } else {
            return super.getLeftIconRes();
        }
    }

    /**
     * Binds the loaded profile to the views.
     */
    @Override
    protected final void onDataLoaded() {
        // Nothing is bound while profile is null.
        if (profile != null) {
            if (!isSelf) {
                setTitle(profile.getNickName());
            }

            // Uses the cached current user, not profile, so the badge reflects the signed-in
            // member even on another member's page.
            listener.setNewFlagVisible(session.getMember().getNewFlag() != null && session.getMember().getNewFlag() > 0);
            // A null or empty URL shows the placeholder directly, without starting an image
            // request.
            if (TextUtils.isEmpty(profile.getAvatarUrl())) {
                avatarView.setImageResource(2130837710);
            } else {
                // The loader gets the same placeholder resource, and RGB_565 bitmaps at 2 bytes
                // per pixel instead of 4.
                DisplayImageOptions options = new Builder().cacheInMemory().cacheOnDisc().resetViewBeforeLoading().showStubImage(2130837710).bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
                ImageLoader.getInstance().displayImage(profile.getAvatarUrl(), avatarView, options);
            }

            nameView.setText(profile.getNickName());
            // Any gender other than FEMALE, including null, gets the second icon.
            if (profile.getGenderType() == Gender.FEMALE) {
                genderView.setImageResource(2130837582);
            } else {
                genderView.setImageResource(2130837583);
            }
            supportNumView.setText(String.valueOf(profile.getSupportNum()));
            signatureView.setText(profile.getMemberIntroduction());
            // Listeners are attached only for counts above zero; a rebind with a count of zero
            // removes the one set earlier.
            askNumView.setText(String.valueOf(profile.getAskNum()));
            askRow.setOnClickListener(null);
            if (profile.getAskNum() > 0) {
                askRow.setOnClickListener(this);
            }
            answerNumView.setText(String.valueOf(profile.getAnswerNum()));
            answerRow.setOnClickListener(null);
            if (profile.getAnswerNum() > 0) {
                answerRow.setOnClickListener(this);
            }
            followQuestionNumView.setText(String.valueOf(profile.getFollowQuestionNum()));
            followQuestionRow.setOnClickListener(null);
            if (profile.getFollowQuestionNum() > 0) {
                followQuestionRow.setOnClickListener(this);
            }
            followTopicNumView.setText(String.valueOf(profile.getFollowTopicNum()));
            followTopicRow.setOnClickListener(null);
            if (profile.getFollowTopicNum() > 0) {
                followTopicRow.setOnClickListener(this);
            }
        }
    }

    /**
     * Either load from cache or from server.
     */
    @Override
    public final int requestData() {
        // Use cached own profile if it is at most 5 minutes old.
        if (!isSelf || session.getMember().getMinutesSinceActive() > 5) {
            // Reached for any other member, or for the own profile once its cache is more than 5
            // minutes idle. At exactly 5 minutes the cache is still used.
            userId = session.peekMember();
            // The returned state decides between binding, binding with a refresh, or failing with
            // -1.
            SessionState state = repository.fetchProfile(userId);
            switch (state.getState()) {
                case LOADED:
                    profile = (MemberProfile) state.getResponse();
                    // Update the cached user if the loaded member is the current user.
                    if (isSelf || userId.equals(session.getMember().getMemberId())) {
                        session.getMember().setAvatarUrl(profile.getAvatarUrl());
                        session.getMember().setMemberIntroduction(profile.getMemberIntroduction());
                        session.getMember().setSex(profile.getSex());
                        session.getMember().setNickName(profile.getNickName());
                        session.getMember().setPushStatus(profile.getPushStatus());
                        session.getMember().setNewFlag(profile.getNewFlag());
                        session.getMember().setAskNum(profile.getAskNum());
                        session.getMember().setAnswerNum(profile.getAnswerNum());
                        session.getMember().setFollowQuestionNum(profile.getFollowQuestionNum());
                        session.getMember().setFollowTopicNum(profile.getFollowTopicNum());
                        session.getMember().setSupportNum(profile.getSupportNum());
                        session.getMember().markActive();
                    }
                    break;
                // CACHED with a response still binds that response and sets servedFromCache. CACHED
                // without a response fails like any other state.
                case CACHED:
                    profile = (MemberProfile) state.getResponse();
                    if (profile == null) {
                        return -1;
                    }
                    servedFromCache = true;
                    break;
                // Any other state returns -1 without calling super, leaving profile unchanged.
                default:
                    return -1;
            }
        } else {
            // Use cached data.
            profile = session.getMember();
        }
        // Only reached with profile assigned; the base class result is returned as is.
        return super.requestData();
    }

    @Override
    public final void onLeave() {
        // Only another member's profile invalidates session before refreshing. The own profile
        // relies on the 5-minute check in requestData.
        if (!isSelf) {
            session.popMember();
        }
        super.onLeave();
    }

    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(2130968598, container, false);
    }

    @Override
    public final int getTitleRes() {
        return 2131230787;
    }

    @Override
    protected final void onActivityBound(final Activity activity) {
        // Views are looked up on the activity, not on the inflated view, so the layout must
        // already be attached when this runs.
        avatarView = (ImageView) activity.findViewById(R.id.avatarView);
        nameView = (TextView) activity.findViewById(R.id.nameView);
        genderView = (ImageView) activity.findViewById(R.id.genderView);
        supportNumView = (TextView) activity.findViewById(R.id.followerCountView);
        signatureView = (TextView) activity.findViewById(R.id.signatureView);
        askNumView = (TextView) activity.findViewById(R.id.followingCountView);
        askRow = activity.findViewById(R.id.followingClickArea);
        answerNumView = (TextView) activity.findViewById(R.id.fansCountView);
        followQuestionNumView = (TextView) activity.findViewById(R.id.answerCountView);
        followTopicNumView = (TextView) activity.findViewById(R.id.collectionCountView);
        answerRow = activity.findViewById(R.id.fansClickArea);
        followQuestionRow = activity.findViewById(R.id.answerClickArea);
        followTopicRow = activity.findViewById(R.id.collectionClickArea);
        // Only the own profile opens the profile editor from the avatar row. It is a top-level
        // page, so member ids still stacked by pages left without Back are dropped: the own
        // lists read an empty stack as the signed-in member.
        if (isSelf) {
            activity.findViewById(R.id.avatarClickArea).setOnClickListener(this);
            while (session.popMember() != null) {
            }
        }
    }

    @Override
    public final int getTransition() {
        return isSelf ? PageTransition.SLIDE_LEFT : super.getTransition();
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return isSelf ? TitleBarStyle.ImageTitleImage : TitleBarStyle.ImageTitleNone;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The page name comes from the same resource as getTitleRes. It must stay paired
        // with onPageEnd in onPause.
        MobclickAgent.onPageStart(getString(2131230787));
    }

    @Override
    public void onClick(final View v) {
        // Every handled area calls pushShownMember before opening its page. Views with other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.avatarClickArea:
                pushShownMember();
                listener.showPage(PageIds.EDIT_PROFILE);
                break;
            case R.id.followingClickArea:
                pushShownMember();
                listener.showPage(PageIds.PROFILE_QUESTIONS);
                break;
            case R.id.fansClickArea:
                pushShownMember();
                listener.showPage(PageIds.PROFILE_ANSWERS);
                break;
            case R.id.answerClickArea:
                pushShownMember();
                listener.showPage(PageIds.PROFILE_FOLLOWED_QUESTIONS);
                break;
            case R.id.collectionClickArea:
                pushShownMember();
                listener.showPage(PageIds.PROFILE_FOLLOWED_TOPICS);
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(2131230787));
    }

    @Override
    public final boolean hidesTabbar() {
        // Another member's profile can always refresh; the own profile defers to the base class.
        return !isSelf || super.hidesTabbar();
    }

    @Override
    public final View.OnClickListener getLeftClickListener() {
        return (isSelf) ? notificationClickListener : super.getLeftClickListener();
    }

    @Override
    public final int getRightIconRes() {
        return (isSelf) ? 2130837580 : super.getRightIconRes();
    }

    @Override
    public final View.OnClickListener getRightClickListener() {
        return (isSelf) ? settingsClickListener : super.getRightClickListener();
    }
}
