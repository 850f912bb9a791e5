/*
 * Settings page that shows the member's avatar, a push-message toggle and the image disk-cache
 * size, with rows to edit the profile, clear the cache, send feedback and log out. requestData
 * measures the cache and, while isReturning() is true, refreshes the stored member from the
 * repository. onDataLoaded then fills the views from that state. Each action that changes state
 * runs in its own AsyncTask, and cancelLoad stops any such task still running before a new one
 * starts. Logging out clears the member and the shared session lists, then shows the news feed.
 */
package com.rennerix.fragment.settings;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.rennerix.R;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.session.SessionState;
import static com.rennerix.data.session.LoadState.*;
import com.rennerix.fragment.LoadingFragment;
import com.rennerix.fragment.TitleBarStyle;
import com.rennerix.fragment.common.DialogCallback;
import com.rennerix.fragment.PageIds;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;

public class SettingsFragment extends LoadingFragment implements View.OnClickListener {
    private ImageView avatarView;
    TextView cacheSizeText;
    /**
     * Created and synced in createView. The feedback row's click uses it.
     */
    FeedbackAgent feedbackAgent;

    private AsyncTask toggleTask;
    private AsyncTask clearCacheTask;

    AsyncTask logoutTask;

    View toggleView;
    /**
     * Mirrors the member's push status. requestData sets it, and it flips after a successful
     * toggle.
     */
    boolean pushEnabled;
    /**
     * Formatted in requestData and shown in onDataLoaded.
     */
    private String cacheSize;

    /**
     * Any exception while reading the cache directory leaves size at 0, which shows as 0M.
     */
    private String formatCacheSize() {
        long size = 0;
        try {
            size = computeDirSize(ImageLoader.getInstance().getDiskCache().getDirectory());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sizes step in powers of 1000: 512 bytes returns 512 with no unit, 2500 returns 2.5K, and
        // 3,400,000 returns 3.4M.
        if (size <= 0) {
            return "0M";
        } else if (size < 1000) {
            return String.valueOf(size);
        } else if (size < 1000 * 1000) {
            DecimalFormat df = new DecimalFormat("#.0K");
            return df.format((float) size / 1000);
        } else {
            DecimalFormat df = new DecimalFormat("#.0M");
            return df.format(size / 1000000.0);
        }

    }

    /**
     * Adds up file lengths, recursing into each subdirectory.
     */
    private long computeDirSize(File dir) {
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += computeDirSize(files[i]);
            } else {
                dirSize += files[i].length();
            }
        }
        return dirSize;
    }

    @Override
    protected final void onDataLoaded() {
        // An empty avatar URL shows the default image. Otherwise the image loader fetches the URL,
        // showing the same default while loading and caching it in memory and on disk.
        if (TextUtils.isEmpty(session.getMember().getAvatarUrl())) {
            avatarView.setImageResource(2130837710);
        } else {
            DisplayImageOptions options = new Builder().cacheInMemory()
                    .cacheOnDisc()
                    .resetViewBeforeLoading()
                    .showStubImage(2130837710)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();

            ImageLoader.getInstance()
                    .displayImage(session.getMember().getAvatarUrl(), avatarView, options);
        }

        toggleView.setSelected(pushEnabled);
        cacheSizeText.setText(cacheSize);
    }

    /**
     * Returns -1 only when the profile load fails, and 1 otherwise. The cache size is measured
     * again on every call, but the profile is fetched only while isReturning() is true.
     */
    @Override
    public final int requestData() {
        cacheSize = formatCacheSize();
        if (isReturning()) {
            SessionState result = repository.fetchProfile((Long) null);
            switch (result.getState()) {
                case FAILED:
                    return -1;
                case LOADED: {
                    // Copies each profile field onto the session member, then saves the member.
                    final MemberProfile profile = (MemberProfile) result.getResponse();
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
                    session.getMember().save();
                    break;
                }
                case CACHED:
                    // Cached profile data leaves the stored user unchanged and only sets
                    // servedFromCache.
                    this.servedFromCache = true;
                    break;
                default:
                    break;
            }
        }

        // Read after any refresh, so pushEnabled matches the stored member. Only status 1 counts
        // as enabled; null and 0 do not.
        Integer status = session.getMember().getPushStatus();
        this.pushEnabled = status != null && status.intValue() == 1;

        return 1;
    }

    @Override
    protected final void cancelLoad() {
        // Stops whichever of the three tasks is still running, then the base load.
        if (logoutTask != null && logoutTask.getStatus() == AsyncTask.Status.RUNNING)
            logoutTask.cancel(true);

        if (clearCacheTask != null && clearCacheTask.getStatus() == AsyncTask.Status.RUNNING) {
            clearCacheTask.cancel(true);
        }

        if (toggleTask != null && toggleTask.getStatus() == AsyncTask.Status.RUNNING) {
            toggleTask.cancel(true);
        }

        super.cancelLoad();
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A new agent is created each time the view is created and synced at once.
        feedbackAgent = new FeedbackAgent(this.getActivity());
        feedbackAgent.sync();
        return layoutInflater.inflate(2130968605, viewGroup, false);
    }

    @Override
    public final int getTitleRes() {
        return 2131230800;
    }

    @Override
    protected final void onActivityBound(Activity activity) {
        activity.findViewById(R.id.editProfile).setOnClickListener(this);
        this.avatarView = (ImageView) activity.findViewById(R.id.avatar);
        this.toggleView = activity.findViewById(R.id.messageToggle);
        activity.findViewById(R.id.messageToggleRow).setOnClickListener(this);

        this.cacheSizeText = (TextView) activity.findViewById(R.id.cacheSize);
        activity.findViewById(R.id.clearCacheRow).setOnClickListener(this);

        activity.findViewById(R.id.feedbackRow).setOnClickListener(this);
        activity.findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    public final TitleBarStyle getTitleBarStyle() {
        return TitleBarStyle.ImageTitleNone;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(2131230800));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.editProfile:
                listener.showPage(PageIds.EDIT_PROFILE);
                return;
            case R.id.messageToggleRow:
                // Cancels running work first, so an earlier toggle's result is dropped by its
                // isCancelled check.
                cancelLoad();
                toggleTask = new AsyncTask() {
                    protected final Object doInBackground(Object[] params) {
                        // The current state is sent; the local flag flips only on success.
                        ApiResponse response = repository.updatePushStatus(pushEnabled);
                        if (response.isSuccess()) {
                            return null;
                        }
                        return response.getErrorMessage();
                    }

                    protected final void onPostExecute(Object result) {
                        String error = (String) result;
                        if (isCancelled()) {
                            return;
                        }

                        if (error == null) {
                            pushEnabled = !pushEnabled;
                            toggleView.setSelected(pushEnabled);
                            // Example: with pushEnabled true the request sends true, and on
                            // success pushEnabled becomes false and the member status 0.
                            session.getMember().setPushStatus(!pushEnabled ? Integer.valueOf(0) : Integer.valueOf(1));
                        } else {
                            listener.showTip(error);
                        }
                    }
                };
                this.toggleTask.execute(new Void[0]);
                return;
            case R.id.clearCacheRow:
                cancelLoad();
                clearCacheTask = new AsyncTask() {
                    protected final Object doInBackground(Object[] objects) {
                        // Clears the image loader's memory and disk caches and the repository
                        // cache on a background thread. Afterwards the shown size is set to 0M
                        // without measuring again.
                        ImageLoader.getInstance().clearMemoryCache();
                        ImageLoader.getInstance().clearDiskCache();
                        repository.clearCache();
                        return null;
                    }

                    protected final void onPostExecute(Object result) {
                        if (isCancelled()) {
                            return;
                        }
                        hideLoading();
                        cacheSizeText.setText("0M");
                        listener.showTip("缓存已清空");
                    }

                    protected final void onPreExecute() {
                        showLoading();
                    }
                };
                clearCacheTask.execute(new Void[0]);
                return;
            case R.id.feedbackRow:
                feedbackAgent.startFeedbackActivity();
                return;
            case R.id.logout:
                // The logout task starts only after the dialog is confirmed. Cancelling the dialog
                // does nothing.
                listener.showDialog("你确定要退出登录？", new DialogCallback() {
                    public final void onConfirm() {
                        cancelLoad();
                        logoutTask = new AsyncTask() {
                            protected final Object doInBackground(Object[] params) {
                                // Logs out, clears the stored user and records a login-history
                                // entry in the background. It returns null, so onPostExecute takes
                                // the success path unless the task was cancelled.
                                repository.logout();
                                session.getWechatStore().clearUser();

                                LoginHistory history = new LoginHistory();
                                history.setLoginType(0);
                                history.setLoginTime(new Date());
                                history.setPlatformName("Owner");
                                repository.saveLoginHistory(history);
                                return null;
                            }

                            // Hides the loading view that onPreExecute showed.
                            protected final void onCancelled() {
                                hideLoading();
                            }

                            protected final void onPostExecute(Object result) {
                                String error = (String) result;
                                if (isCancelled()) {
                                    return;
                                }

                                hideLoading();
                                if (error == null) {
                                    // Resets the member and empties the news feed, followed-topics
                                    // and notification lists, setting each one's page counter to
                                    // 0, then shows the news feed page.
                                    session.getMember().reset();
                                    session.newsFeed.clear();
                                    session.newsFeed.setPage(0);
                                    session.followedTopics.clear();
                                    session.followedTopics.setPageIndex(0);
                                    session.notifications.clear();
                                    session.notifications.setPage(0);
                                    listener.showPage(PageIds.NEWS_FEED);
                                } else {
                                    listener.showTip(error);
                                }
                            }

                            protected final void onPreExecute() {
                                showLoading();
                            }
                        };
                        logoutTask.execute(new Void[0]);
                    }

                    public final void onCancel() {
                    }
                });
                return;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(2131230800));
    }

    @Override
    public final boolean hidesTabbar() {
        return true;
    }
}
