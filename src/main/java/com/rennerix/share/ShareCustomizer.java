/*
 * Adjusts share content for each share platform before it is sent, based on the platform's name.
 * Sina Weibo and Evernote get the link appended to the text. WeChat, WeChat Moments and QZone
 * switch to share type 4, and Moments also gets the shared icon from AppSession.
 */
package com.rennerix.share;

import android.text.TextUtils;

import cn.sharesdk.evernote.Evernote;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rennerix.fragment.AppSession;

public final class ShareCustomizer implements ShareContentCustomizeCallback {
    @Override
	public final void onShare(Platform platform, ShareParams paramsToShare) {
        if (SinaWeibo.NAME.equals(platform.getName()) && paramsToShare.getUrl() != null) {
            paramsToShare.setText(String.format("%s %s", paramsToShare.getText(), paramsToShare.getUrl()));
        }
        if (Wechat.NAME.equals(platform.getName())
                || WechatMoments.NAME.equals(platform.getName())
                || QZone.NAME.equals(platform.getName())) {
            // This applies to all three platforms in this branch, not only Moments.
            paramsToShare.setShareType(4);
            if (WechatMoments.NAME.equals(platform.getName())) {
            	// Moments alone takes its title from the text. The image path is replaced only
            	// when shareIconPath is non-empty; otherwise the existing path is kept.
            	paramsToShare.setTitle(paramsToShare.getText());
            	if (!TextUtils.isEmpty(AppSession.getInstance().shareIconPath)) {
            		paramsToShare.setImagePath(AppSession.getInstance().shareIconPath);
            	}
            }
        }
        // Same text-and-link join as for Sina Weibo.
        if (Evernote.NAME.equals(platform.getName()) && paramsToShare.getUrl() != null) {
            paramsToShare.setText(String.format("%s %s", paramsToShare.getText(), paramsToShare.getUrl()));
        }
    }

}
