/*
 * Holds one question entry shown under a topic, usually with one answer's content and support
 * count. check() copies only the question and answer keys from a server JSON object. id, topicId
 * and sequence belong to the caller and come only from the constructor or setters. Every field is
 * a nullable wrapper that stays null until some path assigns it.
 */
package com.rennerix.data.generated;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;

public class TopicDetailQuestionItem implements ResponseCheck
{
	private Long id;
	private Long questionId;
	private String questionTopic;
	private Integer answerSupportNum;
	private Long answerId;
	private String answerContent;
	private Long topicId;
	/**
	 * Never read from JSON, so it stays null unless the constructor or setSequence provides it.
	 */
	private Integer sequence;


	public TopicDetailQuestionItem()
	{
	}

	public TopicDetailQuestionItem(Long id, Long questionId, String questionTopic,
			Integer answerSupportNum, Long answerId, String answerContent,
			Long topicId, Integer sequence)
	{
		this.id = id;
		this.topicId = topicId;
		this.questionId = questionId;
		this.questionTopic = questionTopic;
		this.answerSupportNum = answerSupportNum;
		this.answerId = answerId;
		this.answerContent = answerContent;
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

	public final Long getTopicId()
	{
		return topicId;
	}

	public final void setTopicId(Long topicId)
	{
		this.topicId = topicId;
	}

	/**
	 * Every key is optional, so an object with none of them still returns true and changes
	 * nothing. id, topicId and status are not read here; they come only from the
	 * constructor or setters.
	 */
	@Override
	public final boolean check(JSONObject jsonobject)
	{
		// Stays true when none of the keys are present. Only a present key whose value cannot be
		// converted makes it false.
		boolean flag = true;
		try
		{
			// Keys are read in order. If answerSupportNum fails to convert, questionId and
			// questionTopic have already been replaced, while the answer fields keep their old
			// values.
			if (jsonobject.has("questionId"))
				questionId = Long.valueOf(jsonobject.getLong("questionId"));
			if (jsonobject.has("questionTopic"))
				questionTopic = jsonobject.getString("questionTopic");
			
			if (jsonobject.has("answerSupportNum"))
				answerSupportNum = Integer.valueOf(jsonobject.getInt("answerSupportNum"));
			if (jsonobject.has("answerId"))
				answerId = Long.valueOf(jsonobject.getLong("answerId"));
			if (jsonobject.has("answerContent"))
				answerContent = jsonobject.getString("answerContent");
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

	public final Integer getAnswerSupportNum()
	{
		return answerSupportNum;
	}

	public final Long getAnswerId()
	{
		return answerId;
	}

	public final String getAnswerContent()
	{
		return answerContent;
	}

	public final Integer getSequence()
	{
		return sequence;
	}

	public final void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

}
