/*
 * Receives WeChat SDK callbacks. On a successful authorization it runs a one-shot background task
 * that trades the code for a token, fetches and stores the WeChat user, logs in to the app's
 * server as a third-party member, saves a login history and copies the session into AppSession.
 * The task's result, a user id or a negative code, is written to AppSession.wechatLoginResult
 * before the activity finishes. Any other or failed response finishes the activity at once.
 * authTask is built in onCreate before handleIntent dispatches to onResp, which uses it.
 */
package com.rennerix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.rennerix.api.ApiResponse;
import com.rennerix.api.WeixinResponse;
import com.rennerix.api.MemberApiImpl;
import com.rennerix.api.ServerAddress;
import com.rennerix.api.Store;
import com.rennerix.api.WeixinAuthClient;
import com.rennerix.data.GreenDaoDataStore;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.generated.WechatUser;
import com.rennerix.data.model.MemberLoginResult;
import com.rennerix.data.model.WeixinToken;
import com.rennerix.fragment.AppSession;
import com.rennerix.facade.DataManagerImpl;
import com.rennerix.facade.DataRepository;

import java.util.Date;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    Store weixinClient;
    DataRepository apiClient;

    /**
     * Called from doInBackground, so these AppSession writes happen off the main thread. Push
     * binding happens only when both the push channel id and the push user id are non-empty.
     */
    static void saveSession(LoginHistory history) {
        AppSession.getInstance().getMember().setMemberId(history.getMemberId());
        AppSession.getInstance().getMember().setSessionId(history.getSessionId());
        AppSession.getInstance().getMember().phoneNumber = history.getPhoneNumber();

        AppSession.getInstance().getRepository().setMemberId(
                history.getMemberId());
        AppSession.getInstance().getRepository().setSessionId(history.getSessionId());

        boolean hasUserData = !TextUtils.isEmpty(AppSession.getInstance().getRepository().getPushChannelId());
        boolean login = !TextUtils.isEmpty(AppSession.getInstance().getRepository().getPushUserId());
        if (hasUserData & login) {
            AppSession.getInstance().getRepository().bindBaiduPush();
        }
    }

    @Override
    public final void onReq(BaseReq request) {
    }

    @Override
    public final void onResp(BaseResp response) {
        // An errCode of 0 is the SDK's success code. Errors and cancellations finish the activity
        // without setting a login result.
        if (response.errCode == 0) {
            if (response instanceof SendAuth.Resp) {
                // The task runs once: a later response, as through onNewIntent, is left alone.
                if (authTask.getStatus() != AsyncTask.Status.PENDING) {
                    return;
                }
                authTask.execute(new SendAuth.Resp[]{(SendAuth.Resp) response});
            } else {
               finish();
            }
        } else {
            finish();
        }
    }

    /**
     * An AsyncTask can be executed only once, and a second execute throws, which is why onResp
     * checks for PENDING.
     */
    private AsyncTask authTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        this.weixinClient = new WeixinAuthClient(this, new GreenDaoDataStore(this));
        this.apiClient = new DataManagerImpl(this, new MemberApiImpl(ServerAddress.resolve("http://203.0.113.10/hop/service")), new GreenDaoDataStore(this));
        this.authTask = new AsyncTask<SendAuth.Resp, Void, Long>() {
            @Override
            protected final Long doInBackground(SendAuth.Resp[] params) {
                // Stays -1 when the token or user-info request fails. An empty code gives -2
                // instead.
                Long wechatUserId = -1L;
                SendAuth.Resp wxResp = params[0];

                if (!TextUtils.isEmpty(wxResp.code)) {
                    WeixinResponse<WeixinToken> tokenResponse = weixinClient.fetchAccessToken(wxResp.code);
                    if (tokenResponse.isSuccess()) {
                        WeixinToken token = tokenResponse.getResult();
                        WeixinResponse<WechatUser> userResponse = weixinClient.fetchUserInfo(token
                                .getAccessToken(), token.getOpenId());
                        if (userResponse.isSuccess()) {
                            WechatUser user = userResponse.getResult();
                            // The token fields are copied onto the user before saveUser so that
                            // the stored record carries them.
                            user.setAccessToken(token.getAccessToken());
                            user.setRefreshToken(token.getRefreshToken());
                            user.setExpiresIn(token.getExpiresIn());
                            weixinClient.saveUser(user);

                            // Maps sex "1" to 1, "2" to 0, and anything else to 2.
                            int gender = 0;
                            if (user.getSex().equalsIgnoreCase("1")) {
                                gender = 1;
                            } else if (!user.getSex().equalsIgnoreCase("2")) {
                                gender = 2; // 未知的用2代替
                            }

                            // The constant 1 passed here is the same value stored below as the
                            // history's login type.
                            ApiResponse<MemberLoginResult> apiResp = apiClient.thirdPartyLogin(
                                    user.getUnionid(), 1, gender, user.getNickname(), user.getAvatarUrl()
                            );
                            // When the server login fails, no history or session is saved, yet the
                            // WeChat user id is still returned.
                            if (apiResp.isSuccess()) {
                                LoginHistory history = new LoginHistory();
                                history.setMemberId(apiResp.getData().getMemberId());
                                history.setSessionId(apiResp.getData().getSessionId());
                                history.setLoginType(1);
                                history.setLoginTime(new Date());
                                history.setPlatformName(WechatMoments.NAME);
                                apiClient.saveLoginHistory( history);
                                apiClient.setLoginPlatform(WechatMoments.NAME);

                                saveSession(history);
                            }
                            wechatUserId = user.getId();
                        }
                    }
                } else {
                    wechatUserId = -2L;
                }

                return wechatUserId;
            }

            @Override
            protected final void onPostExecute(Long result) {
                super.onPostExecute(result);
                // onPostExecute runs on the main thread, so the result is published there just
                // before finishing.
                AppSession.getInstance().wechatLoginResult = result;

                finish();
            }
        };
        this.wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, and it is passed to the SDK in the
        // same way as in onCreate.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }
}
