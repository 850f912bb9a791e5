package com.rennerix.data.pagekey;

/**
 * A member's gender as MemberProfile.getGenderType returns it; the values match the server's "sex" (1 male, 0 female).
 */
public final class Gender
{
	public static final int FEMALE = 0;
	public static final int MALE = 1;
}
