// Stand-in for ShareSDK's (Mob) cn.sharesdk.framework.PlatformDb: the stored authorization of one
// platform, kept in SharedPreferences like the real one.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
  private final SharedPreferences prefs;

  PlatformDb(Context context, String platformName) {
    this.prefs = context.getSharedPreferences("cn_sharesdk_weibodb_" + platformName, Context.MODE_PRIVATE);
  }

  /** True while a token is stored. */
  public boolean isValid() {
    return getToken().length() > 0;
  }

  public String getToken() {
    return prefs.getString("token", "");
  }

  public String getUserId() {
    return prefs.getString("userID", "");
  }

  public String getUserName() {
    return prefs.getString("nickname", "");
  }

  public String getUserIcon() {
    return prefs.getString("icon", "");
  }

  /** "m", "f", or "" when unknown. */
  public String getUserGender() {
    return prefs.getString("gender", "");
  }

  void putUser(String token, String userId, String nickname, String icon, String gender) {
    prefs.edit().putString("token", token).putString("userID", userId).putString("nickname", nickname)
        .putString("icon", icon).putString("gender", gender).commit();
  }

  public void removeAccount() {
    prefs.edit().clear().commit();
  }
}
