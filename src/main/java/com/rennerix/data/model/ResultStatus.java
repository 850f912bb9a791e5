package com.rennerix.data.model;

/**
 * What BaseResult.getStatus makes of the server's flag: 0 SUCCESS, 1 FAILURE, 2 INVALID, any other
 * value OTHER.
 */
public final class ResultStatus
{
	public static final int SUCCESS = 0;
	public static final int FAILURE = 1;
	public static final int INVALID = 2;
	public static final int OTHER = -1;
}
