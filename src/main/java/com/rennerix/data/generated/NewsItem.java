/*
 * Holds one news item from the feed, with its type, member, question, answer, support count and
 * time, filled through the constructor or by check from a server JSONObject. check requires the
 * newsId key and copies every other key only when it is present, merging partial responses into
 * the existing values.
 */
package com.rennerix.data.generated;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;
import com.rennerix.util.DateParser;

/**
 * behalf a news message about feed
 *
 */
public class NewsItem implements ResponseCheck {

	private Long newsId;

	private Integer newType;

	private Long memberId;

	private String memberName;

	private Long questionId;

	private String questionName;

	private Long answerId;

	private String answerContent;

	private Integer supportNum;

	private Date createTime;

	/**
	 * Not read from JSON. Only the constructor or setSequence assigns it.
	 */
	private Integer sequence;

	public NewsItem() {
	}

	/**
	 * Stores all eleven arguments as given; apart from check, this is the only path that sets
	 * memberName, questionName and the other fields that have no setter.
	 */
	public NewsItem(Long newsId, Integer newType, Long memberId, String memberName, Long questionId,
			String questionName, Long answerId, String answerContent, Integer supportNum, Date createTime,
			Integer sequence) {
		this.newsId = newsId;
		this.newType = newType;
		this.memberId = memberId;
		this.memberName = memberName;
		this.questionId = questionId;
		this.questionName = questionName;
		this.answerId = answerId;
		this.answerContent = answerContent;
		this.supportNum = supportNum;
		this.createTime = createTime;
		this.sequence = sequence;
	}

	public final Long getNewsId() {
		return newsId;
	}

	public final void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public final void setNewsId(Long newsId) {
		this.newsId = newsId;
	}

	/**
	 * Once newsId succeeds, a later JSONException, for example from a non-numeric supportNum,
	 * still returns false but leaves newType through answerContent updated.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {
			// Required: a response without newsId throws here, before any field is touched, and
			// check returns false. The key is spelled newsId, whereas NewsAction reads newId.
			newsId = result.getLong("newsId");
			if (result.has("newType")) {
				newType = result.getInt("newType");
			}
			if (result.has("memberId")) {
				memberId = result.getLong("memberId");
			}
			if (result.has("memberName")) {
				memberName = result.getString("memberName");
			}
			if (result.has("questionId")) {
				questionId = result.getLong("questionId");
			}
			if (result.has("questionName")) {
				questionName = result.getString("questionName");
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

	public final Integer getNewType() {
		return newType;
	}

	public final Long getMemberId() {
		return memberId;
	}

	public final String getMemberName() {
		return memberName;
	}

	public final Long getQuestionId() {
		return questionId;
	}

	public final String getQuestionName() {
		return questionName;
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

	public final Integer getSequence() {
		return sequence;
	}

}
