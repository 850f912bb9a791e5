package com.rennerix.data.pagekey;

/**
 * Whether the member follows an item, as NewsAction.getFollowedState returns it; the values match
 * the server's "followedMark" (1 followed, 0 not).
 */
public final class FollowedState
{
	public static final int UNFOLLOWED = 0;
	public static final int FOLLOWED = 1;
}
