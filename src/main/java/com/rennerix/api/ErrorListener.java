/*
 * Callback that receives the exception from a failed request.
 */
package com.rennerix.api;

public interface ErrorListener {
  public abstract void onError(Exception e);
}
