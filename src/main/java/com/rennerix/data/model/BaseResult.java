/*
 * Parses the "flag" and "msg" fields common to server replies; getStatus maps the flag to a
 * ResultStatus, and isSuccess is true only for flag 0.
 */
package com.rennerix.data.model;

import com.rennerix.api.ApiInfo;
import com.rennerix.api.Describable;
import com.rennerix.api.ResponseCheck;

import org.json.JSONException;
import org.json.JSONObject;

@ApiInfo
public class BaseResult implements Describable, ResponseCheck
{
	private int flag;
	private String msg;
	
	@Override
	public boolean check(JSONObject json) 
	{
		boolean valid = true;
		try{
			// Both fields are required: if "flag" parses but "msg" is missing, flag keeps its new
			// value and check still returns false.
			this.flag = json.getInt("flag");
			this.msg = json.getString("msg");
		}catch(JSONException ex){
			valid = false;
		}
		return valid;
	}
	
    /**
     * Maps the server's flag value to a status.
     *
     * @return The status
     */
    public int getStatus() 
    {
        int status = ResultStatus.OTHER;	// any other flag value

        switch (flag) {
            case 0: {
                status = ResultStatus.SUCCESS;
                break;
            }
            case 1: {
                status = ResultStatus.FAILURE;
                break;
            }
            case 2: {
                status = ResultStatus.INVALID;
                break;
            }
        }
        return status;
    }

    @Override
    public boolean isSuccess() {
        // Before check runs, flag is 0, so an unparsed result reports success.
        return flag ==  0;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
