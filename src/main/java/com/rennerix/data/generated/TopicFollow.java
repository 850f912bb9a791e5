/*
 * Records a topic followed by a member, with the topic's name, follower count and the follow time,
 * filled through the constructor or from a server JSONObject by check. check requires topicId and
 * reads the other keys only if present; memberId and sequence come only from the caller.
 */
package com.rennerix.data.generated;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;
import com.rennerix.util.DateParser;

/**
 * behalf the topic is followed by a member
 *
 */
public class TopicFollow implements ResponseCheck {

	private Long topicId;

	private String topicName;

	private Integer followNum;

	private Date followTime;

	private Long memberId;

	private Integer sequence;

	public TopicFollow() {

	}

	public TopicFollow(Long topicId, String topicName, Integer followNum, Date followTime, Long memberId,
			Integer sequence) {
		this.topicId = topicId;
		this.topicName = topicName;
		this.followNum = followNum;
		this.followTime = followTime;
		this.memberId = memberId;
		this.sequence = sequence;
	}

	public final Long getTopicId() {
		return topicId;
	}

	public final void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public final void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

	/**
	 * Lets the caller replace followTime directly; check overwrites it again whenever a response
	 * has followTime.
	 */
	public final void setFollowTime(Date followTime) {
		this.followTime = followTime;
	}

	/**
	 * Without topicId the method returns false with nothing changed; a later failure, such as a
	 * non-numeric followNum, returns false after topicId and topicName were already replaced.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {
			topicId = result.getLong("topicId");
			if (result.has("topicName")) {
				topicName = result.getString("topicName");
			}

			if (result.has("followNum")) {
				followNum = result.getInt("followNum");
			}
			if (result.has("followTime")) {
				followTime = DateParser.parse(result.getString("followTime"));
			}

		} catch (JSONException e) {
			flag = false;
		}
		return flag;
	}

	public final String getTopicName() {
		return topicName;
	}

	public final void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public final Integer getFollowNum() {
		return followNum;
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
