package com.rennerix.data.session;

/**
 * The states a SessionState moves through. SUCCESS, CACHED, HAS_DATA and FAILED are the names the
 * pages switch on: SUCCESS is LOADED (a fresh network result), CACHED and HAS_DATA are ASSIGNED
 * (data set directly, a cache fallback), FAILED is EMPTY (nothing to show).
 */
public final class LoadState
{
	public static final int INITIAL = 0;
	public static final int ASSIGNED = 1;
	public static final int LOADED = 2;
	public static final int EMPTY = 3;

	public static final int SUCCESS = LOADED;
	public static final int CACHED = ASSIGNED;
	public static final int HAS_DATA = ASSIGNED;
	public static final int FAILED = EMPTY;
}
