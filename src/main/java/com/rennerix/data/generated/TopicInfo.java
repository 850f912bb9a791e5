package com.rennerix.data.generated;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;

/**
 * behalf of topic information
 *
 */
public class TopicInfo implements ResponseCheck {

	private Long id;

	private Long topicId;

	private String topicName;

	private Integer followedNum;

	private Long questionId;

	private Integer sequence;

	public TopicInfo() {
	}

	public TopicInfo(Long id, Long topicId, String topicName, Integer followedNum, Long questionId,
			Integer sequence) {
		this.id = id;
		this.topicId = topicId;
		this.topicName = topicName;
		this.followedNum = followedNum;
		this.questionId = questionId;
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
	 * topicId is required and read first, so a missing one returns false with nothing changed.
	 * topicName and followedNum are optional and keep their old values when absent. id,
	 * questionId and sequence are not filled from JSON; they come from the constructor or setters.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {

			topicId = result.getLong("topicId");
			if (result.has("topicName")) {
				topicName = result.getString("topicName");
			}

			if (result.has("followedNum")) {
				followedNum = result.getInt("followedNum");
			}
		} catch (JSONException e) {
			flag = false;
		}
		return flag;
	}
	public final Long getTopicId() {
		return topicId;
	}

	public final void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

	public final String getTopicName() {
		return topicName;
	}

	public final Integer getFollowedNum() {
		return followedNum;
	}

	public final Long getQuestionId() {
		return questionId;
	}

	public final Integer getSequence() {
		return sequence;
	}

}
