/*
 * Parses one question entry in which every field except "type" is optional and keeps its default,
 * 0 or null, when absent; a missing or non-numeric "type" makes check return false.
 */
package com.rennerix.data.model;

import com.rennerix.api.ResponseCheck;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionItem implements ResponseCheck
{
	private long questionId;
	private String questionName;
	private long topicId;
	private String topicName;
	private int questionNum;
	private int type;
	
	public long getQuestionId()
	{
		return questionId;
	}
	
	@Override
	public boolean check(JSONObject json)
	{
		boolean valid = true;
		try {
			// has only guards against absence: a value that is present but of the wrong type, such
			// as "questionId":"abc", throws, makes check return false and keeps the fields already
			// set.
			if (json.has("questionId"))
			this.questionId = json.getLong("questionId");
			
			if (json.has("questionName"))
			this.questionName = json.getString("questionName");
			
			if (json.has("topicId"))
			this.topicId = json.getLong("topicId");
			
			if (json.has("topicName"))
			this.topicName = json.getString("topicName");
			
			if (json.has("questionNum"))
			this.questionNum = json.getInt("questionNum");
			
			this.type = json.getInt("type");
		} catch (JSONException e) {
			valid = false;
		}
		
		return valid;
	}
	
	public String getQuestionName()
	{
		return questionName;
	}
	
	public long getTopicId()
	{
		return topicId;
	}
	
	public String getTopicName()
	{
		return topicName;
	}
	
	public int getQuestionNum()
	{
		return questionNum;
	}
	
	public int getType()
	{
		return type;
	}
}
