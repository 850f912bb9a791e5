package com.rennerix.fragment;

/**
 * How MainActivity animates the change to a page (LoadingFragment.getTransition): SLIDE_UP
 * slides vertically (compose pages), SLIDE_LEFT horizontally, DEFAULT not at all.
 */
public interface PageTransition {
  int DEFAULT = 0;
  int SLIDE_UP = 1;
  int SLIDE_LEFT = 2;
}
