package com.rennerix.data.generated;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;

/**
 * behalf of topic information
 *
 */
public class TopicInfo implements ResponseCheck {

	private Long recordId;

	private Long topicId;

	private String topicName;

	private Integer followedNum;

	private Long cacheTime;

	private Integer localFlag;

	public TopicInfo() {
	}

	public TopicInfo(Long recordId, Long topicId, String topicName, Integer followedNum, Long cacheTime,
			Integer localFlag) {
		this.recordId = recordId;
		this.topicId = topicId;
		this.topicName = topicName;
		this.followedNum = followedNum;
		this.cacheTime = cacheTime;
		this.localFlag = localFlag;
	}

	public final Long getRecordId() {
		return recordId;
	}

	public final void setLocalFlag(Integer localFlag) {
		this.localFlag = localFlag;
	}

	public final void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	/**
	 * topicId is required and read first, so a missing one returns false with nothing changed.
	 * topicName and followedNum are optional and keep their old values when absent. recordId,
	 * cacheTime and localFlag are not filled from JSON; they come from the constructor or setters.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {

			topicId = (result.getLong("topicId"));
			if (result.has("topicName")) {
				topicName = (result.getString("topicName"));
			}

			if (result.has("followedNum")) {
				followedNum = (result.getInt("followedNum"));
			}
		} catch (JSONException e) {
			flag = false;
		}
		return flag;
	}
	public final Long getTopicId() {
		return topicId;
	}

	public final void setCacheTime(Long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public final String getTopicName() {
		return topicName;
	}

	public final Integer getFollowedNum() {
		return followedNum;
	}

	public final Long getCacheTime() {
		return cacheTime;
	}

	public final Integer getLocalFlag() {
		return localFlag;
	}

}
