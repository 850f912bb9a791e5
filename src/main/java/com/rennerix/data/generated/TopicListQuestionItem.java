package com.rennerix.data.generated;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;

public class TopicListQuestionItem implements ResponseCheck
{
	private Long userId;
	private Long questionId;
	private String questionTopic;
	private Long answerTime;
	private Integer rank; // 排名


	public TopicListQuestionItem()
	{
	}

	public TopicListQuestionItem(Long userId, Long questionId, String questionTopic,
			Long answerTime, Integer rank)
	{
		this.userId = userId;
		this.questionId = questionId;
		this.questionTopic = questionTopic;
		this.answerTime = answerTime;
		this.rank = rank;
	}

	public final Long getUserId()
	{
		return userId;
	}

	public final void setUserId(Long userId)
	{
		this.userId = userId;
	}

	/**
	 * Reads only questionId and questionTopic; userId, answerTime and rank come from the
	 * constructor or setters. A missing key still counts as success, so false only means a present
	 * key had the wrong type.
	 */
	@Override
	public final boolean check(JSONObject jsonobject)
	{
		boolean flag = true;
		try
		{
			if (jsonobject.has("questionId"))
				questionId = Long.valueOf(jsonobject.getLong("questionId"));
			if (jsonobject.has("questionTopic"))
				questionTopic = jsonobject.getString("questionTopic");
		}
		catch (JSONException e)
		{
			flag = false;
		}
		return flag;
	}

	public final Long getQuestionId()
	{
		return questionId;
	}

	public final String getQuestionTopic()
	{
		return questionTopic;
	}

	public final void setAnswerTime(Long answerTime)
	{
		this.answerTime = answerTime;
	}

	public final Long getAnswerTime()
	{
		return answerTime;
	}

	public final void setRank(Integer rank)
	{
		this.rank = rank;
	}

	public final Integer getRank()
	{
		return rank;
	}
}
