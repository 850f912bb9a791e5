/*
 * Holds one typed feed entry pairing a question and answer with the answering member and an
 * optional topic, filled through the constructor or from a server JSONObject by check. Unlike the
 * other classes here, check requires six keys and treats only answer content, support count, topic
 * and time as optional.
 */
package com.rennerix.data.generated;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;
import com.rennerix.util.DateParser;

/**
 * behalf of feed who has a certain category
 *
 */
public class TypedAnswerFeed implements ResponseCheck {

	private Long id;

	private Integer type;

	private Long questionId;

	private String questionTopic;

	private Long answerId;

	private String answerContent;

	private Integer supportNum;

	private Date createTime;

	private String nickName;

	private Long memberId;

	private Long topicId;

	private String topicName;

	/**
	 * Like id, this is not read by check. Only the constructor or its setter assigns it.
	 */
	private Integer sequence;

	public TypedAnswerFeed() {
	}

	/**
	 * Stores all thirteen arguments unchecked, so a constructed object may lack the fields that
	 * check treats as required.
	 */
	public TypedAnswerFeed(Long id, Integer type, Long questionId, String questionTopic, Long answerId,
			String answerContent, Integer supportNum, Date createTime, String nickName, Long memberId,
			Long topicId, String topicName, Integer sequence) {
		this.id = id;
		this.type = type;
		this.questionId = questionId;
		this.questionTopic = questionTopic;
		this.answerId = answerId;
		this.answerContent = answerContent;
		this.supportNum = supportNum;
		this.createTime = createTime;
		this.nickName = nickName;
		this.memberId = memberId;
		this.topicId = topicId;
		this.topicName = topicName;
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
	 * type, questionId, questionTopic, answerId, nickName and memberId are all required; a
	 * response missing any of them returns false.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {
			// Read first; a missing type throws before any field changes, so the object stays as
			// it was.
			type = result.getInt("type");
			questionId = result.getLong("questionId");
			questionTopic = result.getString("questionTopic");
			answerId = result.getLong("answerId");
			if (result.has("answerContent")) {
				answerContent = result.getString("answerContent");
			}
			if (result.has("supportNum")) {
				supportNum = result.getInt("supportNum");
			}
			// Required keys come after optional ones, so a response lacking nickName still
			// overwrites type through supportNum before failing; a response lacking memberId also
			// leaves nickName replaced.
			nickName = result.getString("nickName");
			memberId = result.getLong("memberId");
			// The item's topic, when it has one; the DAO stores it in the TOPIC_ID column.
			if (result.has("topicId")) {
				topicId = result.getLong("topicId");
			}
			if (result.has("topicName")) {
				topicName = result.getString("topicName");
			}
			if (result.has("createTime")) {
				createTime = DateParser.parse(result.getString("createTime"));
			}

		} catch (JSONException e) {
			flag = false;
		}
		return flag;
	}
	public final Integer getType() {
		return type;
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

	public final String getNickName() {
		return nickName;
	}

	public final Long getMemberId() {
		return memberId;
	}

	public final Long getTopicId() {
		return topicId;
	}

	public final String getTopicName() {
		return topicName;
	}

	public final Integer getSequence() {
		return sequence;
	}

}
