/*
 * Holds a summary of one answer and the question it belongs to, filled through the constructor or
 * from a server JSONObject by check. check copies each response key only when present, so it can
 * merge a partial response into an existing object. id, memberId and sequence are set by the
 * caller through the constructor or setters.
 */
package com.rennerix.data.generated;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;
import com.rennerix.util.DateParser;

/**
 * behalf of a summary about currently answers
 *
 */
public class AnswerSummary implements ResponseCheck {

	private Long id;

	/**
	 * A primitive long, so it reads 0 rather than null until set, and getQuestionId cannot tell a
	 * missing id from an id of 0.
	 */
	private long questionId;

	private String questionTopic;

	/**
	 * Also a primitive long: an object built with the no-argument constructor and checked against
	 * a response without answerId returns 0 from getAnswerId.
	 */
	private long answerId;

	private String answerContent;

	private Integer supportNum;

	private Date createTime;

	private Long memberId;

	private Integer sequence;

	public AnswerSummary() {

	}

	/**
	 * questionId and answerId are primitives here, so passing a null Long for them fails at
	 * unboxing; the other reference arguments are stored as given.
	 */
	public AnswerSummary(Long id, long questionId, String questionTopic, long answerId, String answerContent,
			Integer supportNum, Date createTime, Long memberId, Integer sequence) {
		this.id = id;
		this.questionId = questionId;
		this.questionTopic = questionTopic;
		this.answerId = answerId;
		this.answerContent = answerContent;
		this.supportNum = supportNum;
		this.createTime = createTime;
		this.memberId = memberId;
		this.sequence = sequence;
	}

	public final Long getId() {
		return id;
	}

	public final void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	/**
	 * Fills fields from a server response. Every key is optional, so an empty object returns true
	 * and changes nothing. A JSONException returns false, but fields read before it keep their new
	 * values. id, memberId and sequence are never read from JSON.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {
			if (result.has("questionId")) {
				questionId = result.getLong("questionId");
			}
			if (result.has("questionTopic")) {
				questionTopic = result.getString("questionTopic");
			}
			if (result.has("answerId")) {
				answerId = result.getLong("answerId");
			}
			if (result.has("answerContent")) {
				answerContent = result.getString("answerContent");
			}
			if (result.has("supportNum")) {
				supportNum = result.getInt("supportNum");
			}
			if (result.has("createTime")) {
				createTime = DateParser.parse(result.getString("createTime"));
			}
		} catch (JSONException e) {
			flag = false;
		}
		return flag;
	}

	public final long getQuestionId() {
		return questionId;
	}

	public final void setMemberId(Long memberId) {
		this.memberId = memberId;
	}


	public final String getQuestionTopic() {
		return questionTopic;
	}


	public final long getAnswerId() {
		return answerId;
	}


	public final String getAnswerContent() {
		return answerContent;
	}


	public final Integer getSupportNum() {
		return supportNum;
	}


	public final Date getCreateTime() {
		return createTime;
	}


	public final Long getMemberId() {
		return memberId;
	}


	public final Integer getSequence() {
		return sequence;
	}

}
