/*
 * Base for response parsers whose check calls markLoaded on success, which sets loaded and a
 * class-wide time.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;

public abstract class TimedResponse implements ResponseCheck {
  private static long lastUpdated;
  private boolean loaded = false;

  protected final void markLoaded() {
    lastUpdated = System.currentTimeMillis();
    loaded = true;
  }
}
