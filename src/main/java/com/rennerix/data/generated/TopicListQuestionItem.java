package com.rennerix.data.generated;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;

public class TopicListQuestionItem implements ResponseCheck
{
	private Long id;
	private Long questionId;
	private String questionTopic;
	private Long topicId;
	private Integer sequence; // 排名


	public TopicListQuestionItem()
	{
	}

	public TopicListQuestionItem(Long id, Long questionId, String questionTopic,
			Long topicId, Integer sequence)
	{
		this.id = id;
		this.questionId = questionId;
		this.questionTopic = questionTopic;
		this.topicId = topicId;
		this.sequence = sequence;
	}

	public final Long getId()
	{
		return id;
	}

	public final void setId(Long id)
	{
		this.id = id;
	}

	/**
	 * Reads only questionId and questionTopic; id, topicId and sequence come from the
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

	public final void setTopicId(Long topicId)
	{
		this.topicId = topicId;
	}

	public final Long getTopicId()
	{
		return topicId;
	}

	public final void setSequence(Integer sequence)
	{
		this.sequence = sequence;
	}

	public final Integer getSequence()
	{
		return sequence;
	}
}
