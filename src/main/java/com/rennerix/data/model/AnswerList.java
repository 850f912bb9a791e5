/*
 * Fills the list from the "answerList" array, one AnswerAuthor per element. It stops at the first
 * element whose check fails, keeping the ones already added and returning false; a missing array
 * also returns false, while an empty one returns true.
 */
package com.rennerix.data.model;

import java.util.ArrayList;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.generated.AnswerAuthor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerList extends ArrayList<AnswerAuthor> implements ResponseCheck
{
	@Override
	public boolean check(JSONObject json)
	{
		boolean valid = true;
		try
		{	
			JSONArray jsonList = json.getJSONArray("answerList");
			for(int i=0;i<jsonList.length();i++)
			{
				JSONObject object = (JSONObject)jsonList.get(i);
				AnswerAuthor answer = new AnswerAuthor();
				valid = answer.check(object);
				if (valid)
					add(answer);
				else break;
			}
		}
		catch(JSONException e)
		{
			valid = false;
		}
		
		return valid;
	}
}
