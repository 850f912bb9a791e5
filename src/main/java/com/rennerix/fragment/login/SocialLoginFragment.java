/*
 * Runs third-party login from a fragment, using ShareSDK's user-info request for Weibo and an
 * authorization request for WeChat. ShareSDK callbacks and the sync step post codes 3 (cancelled),
 * 4 (failed) or 5 (logged in) through UIHandler. handleMessage then hides loading and either goes
 * back or shows a tip. A successful sync stores the returned member and session IDs in the shared
 * AppSession and saves a login history entry.
 */
package com.rennerix.fragment.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.rennerix.api.ApiResponse;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.model.MemberLoginResult;
import com.rennerix.fragment.AppSession;
import com.rennerix.fragment.LoadingFragment;

import java.util.Date;
import java.util.HashMap;

public abstract class SocialLoginFragment extends LoadingFragment implements Handler.Callback, PlatformActionListener {

	@Override
	public final void onResume() {
		super.onResume();
		// Keeps a loading view shown before the fragment was left from staying on screen after it
		// resumes.
		hideLoading();
	}

	private IWXAPI wxApi;
	@Override
	protected void onActivityBound(Activity activity) {
        // wxApi is created only here, so startWeChatLogin relies on this having run first.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
	}


	protected final void startWeiboLogin() {
		Platform weibo = new SinaWeibo(getActivity());
		if (weibo.isValid()) {
			weibo.removeAccount();

			// When the stored user ID is non-empty, the user is synced directly; otherwise the
			// code falls through to request user info.
			if (!("".equals(weibo.getDb().getUserId()) || null == weibo
					.getDb().getUserId())) {
				syncPlatformUser(weibo);
				return;
			}
		}
		showLoading();
		weibo.setPlatformActionListener(this);
		// With SSO disabled, showUser(null) asks for the current user's info, and the result
		// arrives in onComplete, onError or onCancel with ACTION_USER_INFOR.
		weibo.SSOSetting(false);
		weibo.showUser(null);
	}

	private void syncPlatformUser(Platform platform) {
		final String uid = platform.getDb().getUserId();
		// 0 = Sina Weibo, 1 = WeChat, 2 = QZone
		int type = -1;
		// Names are compared case-insensitively, both WeChat variants map to 1, and an unmatched
		// name leaves type at -1.
		if (SinaWeibo.NAME.equalsIgnoreCase(platform.getName())) {
			type = 0;
		} else if (QZone.NAME.equalsIgnoreCase(platform.getName())) {
			type = 2;
		} else if (WechatMoments.NAME.equalsIgnoreCase(platform.getName())
				|| Wechat.NAME.equalsIgnoreCase(platform.getName())) {
			type = 1;
		}
		String gender = platform.getDb().getUserGender();
		// 1 = male, 0 = female, 2 = unknown
		int gen;
		// For example, "M" gives 1, "f" gives 0, and any other text gives 2.
		if (gender.equalsIgnoreCase("m")) {
			gen = 1;
		} else {
			if (gender.equalsIgnoreCase("f")) {
				gen = 0;
			} else {
				gen = 2;
			}
		}
		final String uname = platform.getDb().getUserName();
		final String logo = platform.getDb().getUserIcon();
		final AppSession session = AppSession.getInstance();
		final ApiResponse response = repository.thirdPartyLogin(uid, type, gen, uname, logo);
		// On success the IDs go into the session, a type-1 history row is saved, the platform is
		// recorded, push binding runs and code 5 is posted; on failure code 4 carries the error
		// message.
		if (response.isSuccess()) {
			session.getMember().setMemberId(((MemberLoginResult)response.getData()).getMemberId());
			session.getMember().setSessionId(((MemberLoginResult)response.getData()).getSessionId());
			final LoginHistory entity = new LoginHistory();
			entity.setMemberId(((MemberLoginResult)response.getData()).getMemberId());
			
			entity.setSessionId(((MemberLoginResult)response.getData()).getSessionId());
			entity.setLoginType(1);
			entity.setLoginTime(new Date());
			entity.setPlatformName(platform.getName());
			session.getRepository().saveLoginHistory(entity);
			session.getRepository().setLoginPlatform(platform.getName());
            session.getRepository().bindBaiduPush();

			UIHandler.sendEmptyMessage(5, this);
		} else {
			final Message msg = new Message();
			msg.what = 4;
			msg.obj = response.getErrorMessage();
			UIHandler.sendMessage(msg, this);
		}
	}
	
	@Override
	public void onCancel(final Platform platform, final int action) {
		// 取消授权
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, this);
		}
	}

	@Override
	public void onComplete(final Platform platform, final int action, final HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			final String userId = platform.getDb().getUserId();
			syncPlatformUser(platform);
		}
	}

	@Override
	public void onError(final Platform platform, final int action, final Throwable t) {
		if (platform != null) {
			// Clearing the stored account on any error keeps the next startWeiboLogin from reusing
			// it.
			platform.removeAccount();
		}
		if (action == Platform.ACTION_USER_INFOR) {
			// No message object is attached, so handleMessage hides loading but shows no tip.
			UIHandler.sendEmptyMessage(4, this);
		}
	}

    protected final void startWeChatLogin() {
        if (wxApi.isWXAppInstalled()) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            showLoading();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "example_state";
            wxApi.sendReq(req);
        } else {
            // Without WeChat installed, a dialog asks the user to install it from an app market.
            listener.showDialog("尚未安装微信，\r\n请先去相关应用市场安装", null);
        }
    }

	// 3 = cancelled, 4 = failed, 5 = logged in
	@Override
	public boolean handleMessage(final Message m) {
		// Every handled code hides loading, 5 also calls goBack, and other codes are ignored.
		switch (m.what) {
		case 5:
			hideLoading();
			goBack();
			break;

		case 3:
			hideLoading();
			break;

		case 4:
			hideLoading();
			if (m.obj != null) {
				listener.showTip((String) m.obj);
			}
			break;
		}
		return false;
	}
}
