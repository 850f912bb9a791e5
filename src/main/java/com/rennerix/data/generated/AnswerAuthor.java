/*
 * Holds one answer with its author's member id, nick name and introduction, filled either through
 * the constructor or from a server JSONObject by check. check insists on answerId and copies the
 * other response keys only when present, so a partial response updates just those fields and keeps
 * the rest. questionId and sequence are never taken from the response, so the caller attaches them
 * through the constructor or their setters.
 */
package com.rennerix.data.generated;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;
import com.rennerix.util.DateParser;

/**
 * behalf about the answer's author information
 *
 */
public class AnswerAuthor implements ResponseCheck {

	private Long answerId;

	private Long memberId;

	private String nickName;

	private String memberIntroduction;

	private String answerContent;

	private Integer supportNum;

	private Date createTime;

	/**
	 * Not read by check. Only the constructor or setQuestionId assigns it, and the same holds for
	 * sequence with its setter.
	 */
	private Long questionId;

	private Integer sequence;

	public AnswerAuthor() {
	}

	/**
	 * Stores every argument as given with no checks, so any field may start out null.
	 */
	public AnswerAuthor(Long answerId, Long memberId, String nickName, String memberIntroduction, String answerContent,
			Integer supportNum, Date createTime, Long questionId, Integer sequence) {
		this.answerId = answerId;
		this.memberId = memberId;
		this.nickName = nickName;
		this.memberIntroduction = memberIntroduction;
		this.answerContent = answerContent;
		this.supportNum = supportNum;
		this.createTime = createTime;
		this.questionId = questionId;
		this.sequence = sequence;
	}

	public final Long getAnswerId() {
		return answerId;
	}

	public final void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public final void setAnswerId(Long answerId) {
		this.answerId = answerId;
	}

	/**
	 * answerId is read with getLong and no has test, so a response without it throws JSONException
	 * before any field changes and the method returns false. A failure further on keeps the
	 * earlier assignments: if supportNum were present but not a number, answerId through
	 * answerContent would already hold the new values when false comes back.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {
			answerId = result.getLong("answerId");
			if (result.has("memberId")) {
				memberId = result.getLong("memberId");
			}
			if (result.has("nickName")) {
				nickName = result.getString("nickName");
			}
			if (result.has("memberIntroduction")) {
				memberIntroduction = result.getString("memberIntroduction");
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
	public final Long getMemberId() {
		return memberId;
	}

	public final void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

	public final String getNickName() {
		return nickName;
	}

	public final String getMemberIntroduction() {
		return memberIntroduction;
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

	public final Long getQuestionId() {
		return questionId;
	}

	public final Integer getSequence() {
		return sequence;
	}

}
