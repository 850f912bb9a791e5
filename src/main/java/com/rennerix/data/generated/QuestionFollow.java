package com.rennerix.data.generated;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;
import com.rennerix.util.DateParser;

/**
 * behalf the question is followed by a member
 *
 */
public class QuestionFollow implements ResponseCheck {

	private Long questionId;

	private String questionTopic;

	private Date followTime;

	private Long memberId;

	private Integer sequence;

	public QuestionFollow() {

	}

	public QuestionFollow(Long questionId, String questionTopic, Date followTime, Long memberId, Integer sequence) {
		this.questionId = questionId;
		this.questionTopic = questionTopic;
		this.followTime = followTime;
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
	 * Sets followTime directly. check also overwrites it whenever the response has a "followTime"
	 * key.
	 */
	public final void setFollowTime(Date followTime) {
		this.followTime = followTime;
	}

	/**
	 * questionId is required, so without it the method returns false before anything else is read.
	 * questionTopic and followTime are optional and keep their previous values when absent.
	 * memberId and sequence are not touched.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {
			questionId = result.getLong("questionId");
			if (result.has("questionTopic")) {
				questionTopic = result.getString("questionTopic");
			}
			if (result.has("followTime")) {
				followTime = DateParser.parse(result.getString("followTime"));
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


	public final Date getFollowTime() {
		return followTime;
	}


	public final Long getMemberId() {
		return memberId;
	}

	public final Integer getSequence() {
		return sequence;
	}

}
