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
	 * cacheTime and localFlag are never filled by check. They come from the constructor or their
	 * setters.
	 */
	private Long cacheTime;

	private Integer localFlag;

	public QuestionSummary() {

	}

	public QuestionSummary(Long questionId, String questionTopic, Integer followNum, Integer answerNum, Date createTime,
			Long cacheTime, Integer localFlag) {
		this.questionId = questionId;
		this.questionTopic = questionTopic;
		this.followNum = followNum;
		this.answerNum = answerNum;
		this.createTime = createTime;
		this.cacheTime = cacheTime;
		this.localFlag = localFlag;
	}

	public final Long getQuestionId() {
		return questionId;
	}

	public final void setLocalFlag(Integer localFlag) {
		this.localFlag = localFlag;
	}

	public final void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

	/**
	 * questionId is required and read first, so a response without it returns false before any
	 * field changes. The topic, counts and createTime are optional and keep their previous values
	 * when absent. Only JSONException is caught.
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
				// followNum and answerNum stay null, not 0, when the response omits them.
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

	public final void setCacheTime(Long cacheTime) {
		this.cacheTime = cacheTime;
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

	public final Long getCacheTime() {
		return cacheTime;
	}



	public final Integer getLocalFlag() {
		return localFlag;
	}

}
