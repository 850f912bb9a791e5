/*
 * Holds one topic's data, filled either through the constructor and setters or by check(), which
 * copies keys from a server JSON object into the fields. check() needs "topicId" and treats the
 * other three keys as optional. sequence and questionPages are never touched by check(), so they
 * must be set separately. Fields stay nullable wrappers, so any field can be null until some path
 * assigns it.
 */
package com.rennerix.data.generated;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;

public class Topic implements ResponseCheck
{
	private Long topicId;
	private String topicName;
	private Integer followedNum;
	private Integer followedFlag;
	private Integer sequence; // 排名
	private Integer questionPages;

	public Topic()
	{
	}

	public Topic(Long topicId, String topicName, Integer followedNum,
			Integer followedFlag, Integer sequence, Integer questionPages)
	{
		this.topicId = topicId;
		this.topicName = topicName;
		this.followedNum = followedNum;
		this.followedFlag = followedFlag;
		this.sequence = sequence;
		this.questionPages = questionPages;
	}

	public final Long getTopicId()
	{
		return topicId;
	}

	public final void setTopicId(Long topicId)
	{
		this.topicId = topicId;
	}

	/**
	 * Fills fields from a server object. sequence and questionPages are never read here and keep their old
	 * values. Fields assigned before a failing key keep their new values.
	 */
	@Override
	public final boolean check(JSONObject jsonobject)
	{
		// Starts as success. Only a JSONException from a present or required key turns it false.
		boolean flag = true;
		try
		{
			// The only required key, and it is read first. If "topicId" is absent or cannot be
			// converted to a long, getLong throws, check() returns false, and no field has changed
			// yet.
			topicId = Long.valueOf(jsonobject.getLong("topicId"));
			if (jsonobject.has("topicName"))
				topicName = jsonobject.getString("topicName");
			if (jsonobject.has("followedNum"))
				followedNum = Integer.valueOf(jsonobject.getInt("followedNum"));
			if (jsonobject.has("followedFlag"))
				followedFlag = Integer.valueOf(jsonobject
						.getInt("followedFlag"));
		}
		catch (JSONException e)
		{
			flag = false;
		}
		return flag;
	}

	public final String getTopicName()
	{
		return topicName;
	}

	public final void setFollowedNum(Integer followedNum)
	{
		this.followedNum = followedNum;
	}


	public final Integer getFollowedNum()
	{
		return followedNum;
	}

	public final void setFollowedFlag(Integer followedFlag)
	{
		this.followedFlag = followedFlag;
	}


	public final Integer getFollowedFlag()
	{
		return this.followedFlag;
	}

	public final void setSequence(Integer sequence)
	{
		this.sequence = sequence;
	}

	public final Integer getSequence()
	{
		return sequence;
	}

	public final void setQuestionPages(Integer questionPages)
	{
		this.questionPages = questionPages;
	}
	
	public final Integer getQuestionPages()
	{
		return questionPages;
	}
}
