// Stand-in for ShareSDK's (Mob) cn.sharesdk.framework.Platform. showUser() "logs in" at
// once with a plain local user (id kept in the platform's PlatformDb); share() reports completion.
// As in the real SDK, the listener is called on a background thread. Like a real account, the user
// keeps its id when it authorises again after removeAccount (only the token is new).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class Platform {
  public static final int ACTION_USER_INFOR = 8;
  public static final int ACTION_SHARE = 9;

  protected final Context context;
  private final PlatformDb db;
  private PlatformActionListener listener;

  protected Platform(Context context) {
    this.context = context.getApplicationContext();
    this.db = new PlatformDb(this.context, getName());
  }

  public abstract String getName();

  public PlatformDb getDb() {
    return db;
  }

  public boolean isValid() {
    return db.isValid();
  }

  public void removeAccount() {
    db.removeAccount();
  }

  public void setPlatformActionListener(PlatformActionListener listener) {
    this.listener = listener;
  }

  /** Whether single sign-on through the platform's own app is disabled; the stand-in has no app. */
  public void SSOSetting(boolean disabled) {
  }

  /** Authorizes when needed, then reports the user's data (account null = the authorized user). */
  public void showUser(String account) {
    report(ACTION_USER_INFOR, null);
  }

  public void share(ShareParams params) {
    report(ACTION_SHARE, params);
  }

  private void report(final int action, final ShareParams params) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (action != ACTION_SHARE && !db.isValid()) {
          SharedPreferences users = context.getSharedPreferences("cn_sharesdk_standin_users", Context.MODE_PRIVATE);
          String id = users.getString(getName(), null);
          if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            users.edit().putString(getName(), id).commit();
          }
          db.putUser("token-" + UUID.randomUUID(), getName().toLowerCase() + "_" + id, getName() + "用户", "", "");
        }
        HashMap<String, Object> res = new HashMap<String, Object>();
        if (action != ACTION_SHARE) {
          res.put("id", db.getUserId());
          res.put("nickname", db.getUserName());
        }
        if (listener != null) {
          listener.onComplete(Platform.this, action, res);
        }
      }
    }).start();
  }

  /** What is shared to one platform. */
  public static class ShareParams {
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String site;
    private String imagePath;
    private int shareType;

    public void setTitle(String title) { this.title = title; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public void setSite(String site) { this.site = site; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public void setShareType(int shareType) { this.shareType = shareType; }
  }
}
