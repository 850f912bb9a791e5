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
import com.rennerix.api.ApiResponse2;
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
    Store dataManager;
    DataRepository apiClient;

    static void saveSession(LoginHistory profile) {
        AppSession.getInstance().getMember().setMemberId(profile.getMemberId());
        AppSession.getInstance().getMember().setLanguage(profile.getName());
        AppSession.getInstance().getMember().label = profile.getMobile();

        AppSession.getInstance().getRepository().setUserId(
                profile.getMemberId());
        AppSession.getInstance().getRepository().setName(profile.getName());

        boolean hasUserData = !TextUtils.isEmpty(AppSession.getInstance().getRepository().getNickname());
        boolean login = !TextUtils.isEmpty(AppSession.getInstance().getRepository().getUserId());
        if (hasUserData & login) {
            AppSession.getInstance().getRepository().syncAll();
        }
    }

    @Override
    public final void onReq(BaseReq request) {
    }

    @Override
    public final void onResp(BaseResp response) {
        if (response.errCode == 0) {
            if (response instanceof SendAuth.Resp) {
                // The task runs once: a later response, as through onNewIntent, is left alone.
                if (loadTask.getStatus() != AsyncTask.Status.PENDING) {
                    return;
                }
                loadTask.execute(new SendAuth.Resp[]{(SendAuth.Resp) response});
            } else {
               finish();
            }
        } else {
            finish();
        }
    }

    private AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        this.dataManager = new WeixinAuthClient(this, new GreenDaoDataStore(this));
        this.apiClient = new DataManagerImpl(this, new MemberApiImpl(ServerAddress.resolve("http://203.0.113.10/hop/service")), new GreenDaoDataStore(this));
        this.loadTask = new AsyncTask<SendAuth.Resp, Void, Long>() {
            @Override
            protected final Long doInBackground(SendAuth.Resp[] params) {
                Long member = -1L;
                SendAuth.Resp wxResp = params[0];

                if (!TextUtils.isEmpty(wxResp.code)) {
                    ApiResponse2<WeixinToken> token2 = dataManager.open(wxResp.code);
                    if (token2.isSuccess()) {
                        WeixinToken token = token2.getResult();
                        ApiResponse2<WechatUser> member2 = dataManager.openWithKey(token
                                .getAccessToken(), token.getOpenId());
                        if (member2.isSuccess()) {
                            WechatUser user = member2.getResult();
                            // 声明，refreshToken用remark代替了
                            user.setAccessToken(token.getAccessToken());
                            user.setRemark(token.getRefreshToken());
                            // exprationDate放在grade里面了
                            user.setGrade(token.getExpiresIn());
                            dataManager.save(user);

                            int loginType = 0;
                            if (user.getSex().equalsIgnoreCase("1")) {
                                loginType = 1;
                            } else if (!user.getSex().equalsIgnoreCase("2")) {
                                loginType = 2; // 未知的用2代替
                            }

                            ApiResponse<MemberLoginResult> apiResp = apiClient.getPagedByName(
                                    user.getUnionid(), 1, loginType, user.getNickname(), user.getAvatarUrl()
                            );
                            if (apiResp.isFlagged()) {
                                LoginHistory profile = new LoginHistory();
                                profile.setMemberId(apiResp.getData().getMemberId());
                                profile.setName(apiResp.getData().getSessionId());
                                profile.setLoginType(1);
                                profile.setLoginTime(new Date());
                                profile.setAvatar(WechatMoments.NAME);
                                apiClient.saveProfile( profile);
                                apiClient.setToken(WechatMoments.NAME);

                                saveSession(profile);
                            }
                            member = user.getId();
                        }
                    }
                } else {
                    member = -2L;
                }

                return member;
            }

            @Override
            protected final void onPostExecute(Long result) {
                super.onPostExecute(result);
                AppSession.getInstance().wechatLoginResult = result;

                finish();
            }
        };
        this.wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }
}
