// Stand-in for ShareSDK's (Mob) cn.sharesdk.evernote.Evernote platform (no package registry serves ShareSDK).
package cn.sharesdk.evernote;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Evernote extends Platform {
  public static final String NAME = "Evernote";

  public Evernote(Context context) {
    super(context);
  }

  @Override
  public String getName() {
    return NAME;
  }
}
