package com.rennerix.api;

/**
 * Anything exposing a title and an active flag.
 */
public interface Describable {
	public abstract String getTitle();

	public abstract boolean isActive();
}
