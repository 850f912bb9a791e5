/*
 * Records the outcome of one request as a parsed JSON object, an error code and message, or an
 * exception. isSuccess weighs these in that order, and getResult turns the JSON into an instance
 * of resultClass on its first call and returns that same object afterwards.
 */
package com.rennerix.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeixinResponse<T extends ResponseCheck> implements ResponseCheck {
	
	private Class resultClass;
	private T result;
	private JSONObject json;
	
	private Exception exception;
	private Integer errorCode;
	private String errorMessage;
	
	private WeixinResponse()
	{
		super();
	}
	
	public WeixinResponse(Class resultClass)
	{
		this.resultClass = resultClass;
	}
	
	public WeixinResponse setException(Exception exception)
	{
		this.exception = exception;
		return this;
	}
	
	public WeixinResponse setError(String errorMessage, int errorCode)
	{
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		return this;
	}
	
	public boolean isSuccess()
	{
		boolean success = true;
		// For example, {"errcode":5} gives false and {"errcode":0} gives true; when json is
		// present, the error code and the exception are not consulted, and with nothing recorded
		// the answer is true.
		if (json != null && json.has("errcode"))
		{
			try {
				int errCode = json.getInt("errcode");
				if (errCode != 0)
				{
					success = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				success = false;
			}
		}
		else if (errorCode != null)
		{
			if (errorCode != 0)
			{
				success = false;
			}
		}
		else if (exception != null)
		{
			success = false;
		}
		
		return success;
	}

	
	@Override
	public boolean check(JSONObject response) 
	{
		if (response == null)
			return false;
		
		this.json = response;
		return true;
	}

	public T getResult() 
	{
		if (isSuccess())
		{
			if (result == null)
			{	
				try {
					// resultClass needs an accessible no-argument constructor; if reflection
					// fails, the exceptions are swallowed and null is returned.
					result = (T) resultClass.newInstance();
					result.check(json);
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
			}
			return result;
		}
		
		return null;
	}
}
