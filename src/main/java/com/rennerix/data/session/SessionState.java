/*
 * Tracks one load's data, status code, message, solution, exception and LoadState. It starts
 * INITIAL, and setResponse and setData mark it ASSIGNED. applyResult copies an ApiResponse's data
 * and status and marks it LOADED, while applyError copies only the status and leaves data and
 * state as they were.
 */
package com.rennerix.data.session;

import com.rennerix.api.ApiResponse;
import com.rennerix.api.ResponseCheck;

public final class SessionState
{
	private ResponseCheck response;
	private int code;
	private String message;
	private String solution;
	private Exception exception;
	private int state;
	
	public SessionState()
	{
		this.state = LoadState.INITIAL;
	}
	
	public ResponseCheck getResponse()
	{
		return response;
	}
	
	public void setResponse(ResponseCheck response)
	{
		this.response = response;
		this.state = LoadState.ASSIGNED;
	}
	
	/**
	 * Sets the data directly (a cache fallback or cached entry), like setResponse.
	 */
	public void setData(ResponseCheck data)
	{
		setResponse(data);
	}
	
	public void setState(int state)
	{
		this.state = state;
	}
	
	public void applyResult(ApiResponse result)
	{
		// result must be non-null and have a status; if the status is null, response has already
		// been replaced when the exception is thrown, and state stays as it was.
		this.response = result.getData();
		this.code = result.getStatus().getCode();
		this.message = result.getStatus().getMessage();
		this.solution = result.getStatus().getSolution();
		this.exception = result.getStatus().getException();
		this.state = LoadState.LOADED;
	}
	
	public int getState()
	{
		return state;
	}
	
	/**
	 * Keeps the earlier response and state, so data set before the error stays readable alongside
	 * the new code and message.
	 */
	public void applyError(ApiResponse result)
	{
		this.code = result.getStatus().getCode();
		this.message = result.getStatus().getMessage();
		this.solution = result.getStatus().getSolution();
		this.exception = result.getStatus().getException();
	}
	
	public int getCode()
	{
		return code;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	/**
	 * The user-facing error text (the status's solution).
	 */
	public String getSolution()
	{
		return solution;
	}
	
	public Exception getException()
	{
		return exception;
	}
}
