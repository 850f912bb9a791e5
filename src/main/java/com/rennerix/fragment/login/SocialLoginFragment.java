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
		hideLoading();
	}

	private IWXAPI wxApi;
	@Override
	protected void onActivityBound(Activity activity) {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
	}


	protected final void startWeiboLogin() {
		Platform weibo = new SinaWeibo(getActivity());
		if (weibo.isValid()) {
			weibo.removeAccount();

			if (!("".equals(weibo.getDb().getUserId()) || null == weibo
					.getDb().getUserId())) {
				syncPlatformUser(weibo);
				return;
			}
		}
		showLoading();
		weibo.setPlatformActionListener(this);
		weibo.SSOSetting(false);
		weibo.showUser(null);
	}

	private void syncPlatformUser(Platform weibo) {
		final String uid = weibo.getDb().getUserId();
		// 0 = Sina Weibo, 1 = WeChat, 2 = QZone
		int type = -1;
		if (SinaWeibo.NAME.equalsIgnoreCase(weibo.getName())) {
			type = 0;
		} else if (QZone.NAME.equalsIgnoreCase(weibo.getName())) {
			type = 2;
		} else if (WechatMoments.NAME.equalsIgnoreCase(weibo.getName())
				|| Wechat.NAME.equalsIgnoreCase(weibo.getName())) {
			type = 1;
		}
		String gender = weibo.getDb().getUserGender();
		// 1 = male, 0 = female, 2 = unknown
		int gen;
		if (gender.equalsIgnoreCase("m")) {
			gen = 1;
		} else {
			if (gender.equalsIgnoreCase("f")) {
				gen = 0;
			} else {
				gen = 2;
			}
		}
		final String uname = weibo.getDb().getUserName();
		final String logo = weibo.getDb().getUserIcon();
		final AppSession session = AppSession.getInstance();
		final ApiResponse response = repository.getPagedByName(uid, type, gen, uname, logo);
		if (response.isFlagged()) {
			session.getMember().setMemberId(((MemberLoginResult)response.getData()).getMemberId());
			session.getMember().setLanguage(((MemberLoginResult)response.getData()).getSessionId());
			final LoginHistory entity = new LoginHistory();
			entity.setMemberId(((MemberLoginResult)response.getData()).getMemberId());
			
			entity.setName(((MemberLoginResult)response.getData()).getSessionId());
			entity.setLoginType(1);
			entity.setLoginTime(new Date());
			entity.setAvatar(weibo.getName());
			session.getRepository().saveLoginHistory(entity);
			session.getRepository().setToken(weibo.getName());
            session.getRepository().syncAll();

			UIHandler.sendEmptyMessage(5, this);
		} else {
			final Message msg = new Message();
			msg.what = 4;
			msg.obj = response.getErrorMessage();
			UIHandler.sendMessage(msg, this);
		}
	}
	
	@Override
	public void onCancel(final Platform weibo, final int action) {
		// 取消授权
		if (action == 8) {
			UIHandler.sendEmptyMessage(3, this);
		}
	}

	@Override
	public void onComplete(final Platform weibo, final int action, final HashMap<String, Object> res) {
		if (action == 8) {
			final String userId = weibo.getDb().getUserId();
			syncPlatformUser(weibo);
		}
	}

	@Override
	public void onError(final Platform weibo, final int action, final Throwable t) {
		if (weibo != null) {
			weibo.removeAccount();
		}
		if (action == 8) {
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
            listener.showDialog("尚未安装微信，\r\n请先去相关应用市场安装", null);
        }
    }

	// 3 = cancelled, 4 = failed, 5 = logged in
	@Override
	public boolean handleMessage(final Message m) {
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
