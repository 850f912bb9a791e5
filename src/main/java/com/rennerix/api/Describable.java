package com.rennerix.api;

/**
 * Anything exposing a message and an ok flag.
 */
public interface Describable {
	public abstract String getMessage();

	public abstract boolean isSuccess();
}
