// Stand-in for Umeng's feedback SDK com.umeng.fb.FeedbackAgent (not served by any package registry).
// There is no feedback service behind it: sync() has nothing to fetch and startFeedbackActivity()
// only logs.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
  private final Context context;

  public FeedbackAgent(Context context) {
    this.context = context;
  }

  public void sync() {
  }

  public void startFeedbackActivity() {
    Log.i("FeedbackAgent", "feedback is not available (stand-in) for " + context.getPackageName());
  }
}
