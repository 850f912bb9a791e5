// Stand-in for ShareSDK's (Mob) cn.sharesdk.onekeyshare.OnekeyShare: show() lists the platforms;
// the chosen one gets the share parameters (after the customize callback) and reports completion
// to the callback.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.evernote.Evernote;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * In this stub, setNotification ignores the icon, and its title only heads a plain dialog listing
 * five fixed platforms; ShareSDK's own share page shows a notification while sharing. The chosen
 * platform's share always ends in onComplete, since the stub Platform calls nothing else.
 */
public class OnekeyShare {
  private static final String[] PLATFORMS = {
      SinaWeibo.NAME, QZone.NAME, Wechat.NAME, WechatMoments.NAME, Evernote.NAME };
  private static final String[] LABELS = { "新浪微博", "QQ空间", "微信好友", "微信朋友圈", "印象笔记" };

  private String notificationTitle;
  private String title;
  private String titleUrl;
  private String site;
  private String text;
  private String url;
  private PlatformActionListener callback;
  private ShareContentCustomizeCallback customizeCallback;

  public void setNotification(int icon, String title) {
    this.notificationTitle = title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTitleUrl(String titleUrl) {
    this.titleUrl = titleUrl;
  }

  public void setSite(String site) {
    this.site = site;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setCallback(PlatformActionListener callback) {
    this.callback = callback;
  }

  public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
    this.customizeCallback = callback;
  }

  public void show(final Context context) {
    new AlertDialog.Builder(context)
        .setTitle(notificationTitle)
        .setItems(LABELS, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            share(createPlatform(context, PLATFORMS[which]));
          }
        })
        .show();
  }

  private static Platform createPlatform(Context context, String name) {
    if (SinaWeibo.NAME.equals(name)) {
      return new SinaWeibo(context);
    } else if (QZone.NAME.equals(name)) {
      return new QZone(context);
    } else if (Wechat.NAME.equals(name)) {
      return new Wechat(context);
    } else if (WechatMoments.NAME.equals(name)) {
      return new WechatMoments(context);
    }
    return new Evernote(context);
  }

  private void share(Platform platform) {
    ShareParams params = new ShareParams();
    params.setTitle(title);
    params.setTitleUrl(titleUrl);
    params.setSite(site);
    params.setText(text);
    params.setUrl(url);
    if (customizeCallback != null) {
      customizeCallback.onShare(platform, params);
    }
    platform.setPlatformActionListener(callback);
    platform.share(params);
  }
}
