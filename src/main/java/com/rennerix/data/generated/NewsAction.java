/*
 * Holds one feed entry: who acted, the action type, the question and answer involved, support
 * count, time and a followed mark. check merges any subset of the response keys into the object,
 * reading the id from the key named newId. The followed mark is kept as a Short and translated to
 * and from FollowedState constants by setFollowedMark and getFollowedState, while check stores the
 * raw number from the response.
 */
package com.rennerix.data.generated;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.pagekey.FollowedState;
import com.rennerix.util.DateParser;

/**
 * feed action about news
 *
 */
public class NewsAction implements ResponseCheck {

	private Long newsId;

	private Long memberId;

	private String nickName;

	private Short actionType;

	private Long questionId;

	private String questionTopic;

	private Long answerId;

	private String answerContent;

	private Integer supportNum;

	private Date createTime;

	private Short followedMark;

	private Integer sequence;

	/**
	 * Public and starting false; no method in this class reads or changes it.
	 */
	public boolean loaded = false;

	public NewsAction() {
	}

	public NewsAction(Long newsId, Long memberId, String nickName, Short actionType, Long questionId,
			String questionTopic, Long answerId, String answerContent, Integer supportNum, Date createTime,
			Short followedMark, Integer sequence) {
		this.newsId = newsId;
		this.memberId = memberId;
		this.nickName = nickName;
		this.actionType = actionType;
		this.questionId = questionId;
		this.questionTopic = questionTopic;
		this.answerId = answerId;
		this.answerContent = answerContent;
		this.supportNum = supportNum;
		this.createTime = createTime;
		this.followedMark = followedMark;
		this.sequence = sequence;
	}

	public final Long getNewsId() {
		return newsId;
	}

	/**
	 * Maps FollowedState.UNFOLLOWED to 0 and FollowedState.FOLLOWED to 1; any other int leaves
	 * followedMark as it was, including null when it was never set.
	 */
	public final void setFollowedMark(int followedMark) {

		switch (followedMark) {
		case FollowedState.UNFOLLOWED:
			this.followedMark = 0;
			break;
		case FollowedState.FOLLOWED:
			this.followedMark = 1;
			break;
		default:
			break;
		}
	}

	public final void setSupportNum(Integer supportNum) {
		this.supportNum = supportNum;
	}

	public final void setNewsId(Long newsId) {
		this.newsId = newsId;
	}

	/**
	 * No key is required, so an empty object returns true and changes nothing; a JSONException
	 * returns false with the keys read before it already applied.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {
			// The response key is "newId", not "newsId". Renaming either side breaks this
			// mapping.
			if (result.has("newId")) {
				newsId = result.getLong("newId");
			}
			if (result.has("memberId")) {
				memberId = result.getLong("memberId");
			}
			if (result.has("nickName")) {
				nickName = result.getString("nickName");
			}
			if (result.has("actionType")) {
				// The int is narrowed to short, so values outside the short range wrap: 70000
				// would be stored as 4464.
				actionType = (short) result.getInt("actionType");
			}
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
			if (result.has("followedMark")) {
				// Stored as the raw number, not limited to 0 or 1, so getFollowedState treats a 2
				// from the response as followed.
				followedMark = (short) result.getInt("followedMark");
			}
		} catch (JSONException e) {
			flag = false;
		}
		return flag;
	}

	public final Long getMemberId() {
		return memberId;
	}

	public final void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public final String getNickName() {
		return nickName;
	}

	public final Short getActionType() {
		return actionType;
	}

	public final Long getQuestionId() {
		return questionId;
	}

	public final String getQuestionTopic() {
		return questionTopic;
	}

	public final Long getAnswerId() {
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

	public final Short getFollowedMark() {
		return followedMark;
	}

	public final Integer getSequence() {
		return sequence;
	}

	/**
	 * Only null and 0 read as UNFOLLOWED; every other value, such as a 2 from the response or a
	 * wrapped negative short, reads as FOLLOWED.
	 */
	public final int getFollowedState() {
		if (this.followedMark == null || this.followedMark.shortValue() == 0) {
			return FollowedState.UNFOLLOWED;
		}
		return FollowedState.FOLLOWED;
	}

}
