package com.rennerix.fragment;

/**
 * How MainActivity animates the change to a page (LoadingFragment.getDefaultIconRes): SLIDE_UP
 * slides vertically (compose pages), SLIDE_LEFT horizontally, DEFAULT not at all.
 */
public interface ContentType {
  int DEFAULT = 0;
  int SLIDE_UP = 1;
  int SLIDE_LEFT = 2;

  int DEFAULT_ICON = DEFAULT;
  int PROFILE = SLIDE_LEFT;
  int ANSWER = SLIDE_UP;
}
