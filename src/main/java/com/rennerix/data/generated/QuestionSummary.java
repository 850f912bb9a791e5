/*
 * Holds a short summary of a question: topic, follow count, answer count and creation time, filled
 * through the constructor or from a server JSONObject by check. check requires questionId and
 * applies each optional key only when present, so partial responses update only what they contain.
 */
package com.rennerix.data.generated;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;
import com.rennerix.util.DateParser;

/**
 * behalf a summary about question
 *
 */
public class QuestionSummary implements ResponseCheck {

	private Long questionId;

	private String questionTopic;

	private Integer followNum;

	private Integer answerNum;

	private Date createTime;

	/**
	 * memberId and sequence are never filled by check. They come from the constructor or their
	 * setters.
	 */
	private Long memberId;

	private Integer sequence;

	public QuestionSummary() {

	}

	/**
	 * Stores all seven arguments unchecked, so null counts or time are allowed and the getters
	 * return them as null.
	 */
	public QuestionSummary(Long questionId, String questionTopic, Integer followNum, Integer answerNum, Date createTime,
			Long memberId, Integer sequence) {
		this.questionId = questionId;
		this.questionTopic = questionTopic;
		this.followNum = followNum;
		this.answerNum = answerNum;
		this.createTime = createTime;
		this.memberId = memberId;
		this.sequence = sequence;
	}

	public final Long getQuestionId() {
		return questionId;
	}

	public final void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public final void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

	/**
	 * A missing questionId throws before any assignment and returns false; a failure on a later
	 * key, such as a non-numeric answerNum, returns false after questionId, questionTopic and
	 * followNum were already replaced.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {
			questionId = result.getLong("questionId");
			if (result.has("questionTopic")) {
				questionTopic = result.getString("questionTopic");
			}
			if (result.has("followNum")) {
				followNum = result.getInt("followNum");
			}
			if (result.has("answerNum")) {
				answerNum = result.getInt("answerNum");
			}
			if (result.has("createTime")) {
				createTime = DateParser.parse(result.getString("createTime"));
			}
		} catch (JSONException e) {
			flag = false;
		}
		return flag;
	}
	public final String getQuestionTopic() {
		return questionTopic;
	}

	public final void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public final Integer getFollowNum() {
		return followNum;
	}

	public final Integer getAnswerNum() {
		return answerNum;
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
