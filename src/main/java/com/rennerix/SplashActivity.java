/*
 * Runs the app's start-up sequence and then hands off to MainActivity, using the AppSession
 * singleton as the shared store for everything it sets up. onCreate either does the one-time
 * set-up on the main thread and starts a background task, or, when AppSession already reports
 * initialized, goes straight to the hand-off. The background task decides how to restore the
 * previous login from the last LoginHistory. It then loads the first news page, the follow feed,
 * the followed topics and the profile into AppSession. Its completion, like the fast path, sends
 * message 1 to handler, which is the only place that sets initialized, opens MainActivity and
 * finishes this activity.
 */
package com.rennerix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.baidu.android.pushservice.PushManager;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.comment.NewsList;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.model.MemberInfo;
import com.rennerix.data.model.TopicList;
import com.rennerix.data.session.SessionState;
import com.rennerix.fragment.AppSession;
import com.rennerix.fragment.FragmentFactory;
import com.rennerix.push.PushConfig;
import com.rennerix.util.DeviceIds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * Entry screen. On the first launch in a process it initialises push, sharing, the image loader
 * and screen metrics, then restores the session in the background before opening MainActivity.
 * Once AppSession.initialized is true, later launches skip all of that and go straight to
 * MainActivity.
 */
public class SplashActivity extends Activity {

    private long startTime;

    /**
     * Created on the main thread as a field of the activity, so the no-argument Handler uses that
     * thread's Looper and handleMessage runs there. Only what == 1 is acted on; any other message
     * is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Case 1 does not navigate directly but posts a Runnable to the same handler,
                    // so the switch to MainActivity runs on a later pass of the main loop.
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            // initialized becomes true only here, so until the first background
                            // load has finished and this runs, a new SplashActivity still takes
                            // the full set-up branch.
                            AppSession.getInstance().initialized = true;
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // finish removes the splash screen from the back stack, so Back from
                            // MainActivity does not return to it.
                            finish();
                        }
                    });
                    break;
            }
        }
    };

    // Copies the app icon into internal storage so it can be attached to shares.
    private static void saveShareIcon(Activity activity) {
        String path;
        try {
            // The path is published to AppSession before the file is written; the catch below
            // resets it to null, so any failure leaves shareIconPath null rather than pointing at
            // a file that may not hold the icon.
            path = new File(activity.getApplication().getFilesDir(), "appqalogo_share.png").getAbsolutePath();
            AppSession.getInstance().shareIconPath = path;
            File file = new File(path);
            // An existing file is reused as it is, so the icon is encoded only on the first run
            // that reaches this point.
            if (!file.exists()) {
                file.createNewFile();
                Bitmap finalBmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
                FileOutputStream output = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                finalBmp.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.flush();
                output.close();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AppSession.getInstance().shareIconPath = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The full initialisation runs only while initialized is false, which is once per process
        // unless something else resets it.
        if (!AppSession.getInstance().initialized) {
            // Push is started with the value PushConfig.getMetaValue returns for the "api_key"
            // key, using the application object rather than this activity as context.
            PushManager.startWork(MainApplication.getInstance(), 0, PushConfig.getMetaValue(this, "api_key"));
            ShareSDK.initSDK(this);
            startTime = System.currentTimeMillis();
            getApplicationContext();
            // Builds the configuration for the process-wide ImageLoader singleton: one memory copy
            // per image, MD5-based disk file names, FIFO task order, a weakly held memory cache,
            // and a stub drawable shown while an image loads.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MainApplication.getInstance())
                            .denyCacheImageMultipleSizesInMemory()
                            .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                            .tasksProcessingOrder(QueueProcessingType.FIFO)
                            .defaultDisplayImageOptions(new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).cacheInMemory(true).build())
                            .writeDebugLogs()
                            .memoryCache(new WeakMemoryCache())
                            .build();
            ImageLoader.getInstance().init(config);
            // Converts 71 dp to pixels, rounded to nearest by adding 0.5 before the int cast: at
            // density 1.5, 71 × 1.5 = 106.5, plus 0.5 gives 107; at density 2.0, 142.5 truncates
            // to 142.
            AppSession.getInstance().thumbnailSize = (int) (0.5F + 71.0F * getResources().getDisplayMetrics().density);
            Display display = getWindowManager().getDefaultDisplay();
            // screenHeight holds the display height and screenWidth the width, both in pixels.
            AppSession.getInstance().screenHeight = display.getHeight();
            AppSession.getInstance().screenWidth = display.getWidth();
            DeviceIds.init(this);
            FragmentFactory.registerAll();
            // The raw AsyncTask runs loadData off the main thread and signals completion through
            // handler; execute gets an empty array because doInBackground ignores its parameters.
            new AsyncTask() {
                final AppSession session = AppSession.getInstance();

                // First decides how to restore identity from the last LoginHistory, then loads
                // feed and profile data; it returns null in every case because the result is never
                // used.
                private Void loadData() {
                    // The WeChat store is reloaded before the login decision, which may query it
                    // through hasRecentUser.
                    this.session.getWechatStore().reloadUser();
                    LoginHistory history = this.session.getRepository().getLastLogin();

                    // With no history, or login type 0, the server is asked for a member id for
                    // this device. On success a LoginHistory of type -1 named "Owner" is stored
                    // with the current time; on failure nothing is stored.
                    if (history == null
                            || (history.getLoginType() == 0)) {
                        ApiResponse apiResponse = this.session.getRepository().fetchDeviceMemberId();
                        if (apiResponse.isSuccess()) {
                            LoginHistory loginHistoryEntity = new LoginHistory();
                            loginHistoryEntity.setMemberId(((MemberInfo) apiResponse.getData()).getMemberId());
                            loginHistoryEntity.setLoginType(-1);
                            loginHistoryEntity.setLoginTime(new Date());
                            loginHistoryEntity.setPlatformName("Owner");
                            this.session.getRepository().saveLoginHistory(loginHistoryEntity);
                        } else {
                            apiResponse.getErrorMessage();
                        }
                    } else if (history.getLoginType() == -1) {
                        this.session.getRepository().setMemberId(history.getMemberId());
                    } else if (history.getPlatformName().equals("Owner")) {
                        restoreSession(history);
                    } else {
                        // third-party login: only restore while the platform's stored authorization is still valid
                        String platformName = this.session.getRepository().getLoginPlatform();
                        Platform platform;
                        // The stored platform name is matched against platform names ignoring case. An
                        // unrecognised name leaves platform null, which means no restore.
                        if (QZone.NAME.equalsIgnoreCase(platformName)) {
                            platform = new QZone(SplashActivity.this);
                        } else if (SinaWeibo.NAME.equalsIgnoreCase(platformName)) {
                            platform = new SinaWeibo(SplashActivity.this);
                        } else {
                            platform = null;
                            String.format("未知的第三方登录平台:%s", platformName);
                        }


                        // QZone and SinaWeibo are restored only while getDb().isValid() is true.
                        // WeChat gets no Platform object: its session is restored when the name
                        // matches WechatMoments ignoring case or Wechat exactly, and the WeChat
                        // store has a recent user. Any other name restores nothing.
                        if (platform != null) {
                            if (platform.getDb().isValid()) {
                                restoreSession(history);
                            }
                        } else if ((WechatMoments.NAME.equalsIgnoreCase(platformName) || Wechat.NAME.equals(platformName)) && this.session.getWechatStore().hasRecentUser()) {
                            restoreSession(history);
                        }
                    }

                    // Every step in this block shares one catch that discards the exception. A
                    // failure therefore stops the remaining loads, including saveShareIcon, while
                    // keeping what was already set; onPostExecute still runs and navigation
                    // proceeds.
                    try {
                        SessionState startState = this.session.getRepository().fetchNews(this.session.newsFeed, 1, 20);
                        if (startState.getResponse() != null) {
                            // getResponse is cast to NewsList and only its new flag is kept; the
                            // profile step below may overwrite it.
                            this.session.getMember().setNewFlag(((NewsList) startState.getResponse()).getNewFlag());
                        }
                        // The follow feed, followed topics and profile are loaded only when the
                        // member has an id, which restoreSession sets.
                        if (this.session.getMember().getMemberId() != null) {
                            this.session.getRepository().fetchFollowFeed(this.session.followFeed, 1);
                            // followedTopics becomes null when fetchTopics returns no response.
                            this.session.followedTopics = (TopicList) this.session.getRepository().fetchTopics().getResponse();
                            MemberProfile profile = (MemberProfile) this.session.getRepository().fetchProfile(null).getResponse();
                            // The profile's fields are copied onto the member and saved only when
                            // a profile came back; otherwise the member keeps its earlier values
                            // and is not saved here.
                            if (profile != null) {
                                this.session.getMember().setAvatarUrl(profile.getAvatarUrl());
                                this.session.getMember().setMemberIntroduction(profile.getMemberIntroduction());
                                this.session.getMember().setSex(profile.getSex());
                                this.session.getMember().setNickName(profile.getNickName());
                                this.session.getMember().setPushStatus(profile.getPushStatus());
                                this.session.getMember().setNewFlag(profile.getNewFlag());
                                this.session.getMember().setAskNum(profile.getAskNum());
                                this.session.getMember().setAnswerNum(profile.getAnswerNum());
                                this.session.getMember().setFollowQuestionNum(profile.getFollowQuestionNum());
                                this.session.getMember().setFollowTopicNum(profile.getFollowTopicNum());
                                this.session.getMember().setSupportNum(profile.getSupportNum());
                                this.session.getMember().save();
                            }
                        }
                        saveShareIcon(SplashActivity.this);
                    } catch (Exception e) {
                    }
                    return null;
                }

                // Copies the member id, session id and phone number from the history into the
                // member, gives the repository the same member and session ids, then binds push.
                private void restoreSession(LoginHistory loginHistory) {
                    this.session.getMember().setMemberId(Long.valueOf(loginHistory.getMemberId()));
                    this.session.getMember().setSessionId(loginHistory.getSessionId());
                    this.session.getMember().phoneNumber = loginHistory.getPhoneNumber();
                    this.session.getRepository().setMemberId(loginHistory.getMemberId());
                    this.session.getRepository().setSessionId(loginHistory.getSessionId());
                    // Despite its name, hasNickname records whether the push channel id is
                    // non-empty; hasUserId records the same for the push user id.
                    boolean hasNickname;
                    boolean hasUserId;
                    if (!TextUtils.isEmpty(this.session.getRepository().getPushChannelId())) {
                        hasNickname = true;
                    } else {
                        hasNickname = false;
                    }
                    if (!TextUtils.isEmpty(this.session.getRepository().getPushUserId())) {
                        hasUserId = true;
                    } else {
                        hasUserId = false;
                    }
                    // bindBaiduPush runs only when both push ids are non-empty; the
                    // non-short-circuit & gives the same result as && here because both values are
                    // already computed.
                    if ((hasNickname & hasUserId)) {
                        this.session.getRepository().bindBaiduPush();
                    }
                }

                @Override
                protected final Object doInBackground(Object[] params) {
                    return loadData();
                }

                @Override
                protected final void onPostExecute(Object result) {
                    // The result is ignored; completion alone triggers the hand-off.
                    handler.sendEmptyMessage(1);
                }
            }.execute(new Void[0]);
        } else {
            // Already initialized: nothing is reloaded and the hand-off is triggered at once.
            handler.sendEmptyMessage(1);
        }
    }
}
