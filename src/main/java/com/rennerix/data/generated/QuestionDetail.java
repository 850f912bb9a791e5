/*
 * Holds the full detail of one question: topic, author, description, answer counts, the member
 * answer flag and id, follow and comment counts, flags, share link and time. check requires
 * questionId and merges whatever other keys the response carries, while the setters for follow
 * count, follow flag, comment count and warning flag let callers update those values locally after
 * a fetch.
 */
package com.rennerix.data.generated;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.rennerix.api.ResponseCheck;
import com.rennerix.util.DateParser;

/**
 * question information
 *
 */
public class QuestionDetail implements ResponseCheck {

	private Long questionId;

	private String questionTopic;

	private Long memberId;

	private String nickName;

	private String description;

	private Integer totalAnswerNum;

	private Integer memberAnswerFlag;

	private Long memberAnswerId;

	private Integer followedNum;

	/**
	 * Filled by check as a narrowed int, so a response value outside the short range wraps, e.g.
	 * 70000 becomes 4464; warningFlag is read the same way.
	 */
	private Short followedFlag;

	private Integer commentNum;

	private Short warningFlag;

	private String shareUrl;

	private Date createTime;

	/**
	 * Never read from JSON. Only the constructor and setPages assign it, so check leaves it
	 * as it was.
	 */
	private Integer pages;

	public QuestionDetail() {
	}

	/**
	 * Takes all fifteen fields by position; several share the types Integer and Short, so swapped
	 * arguments of the same type still compile.
	 */
	public QuestionDetail(Long questionId, String questionTopic, Long memberId, String nickName, String description,
			Integer totalAnswerNum, Integer memberAnswerFlag, Long memberAnswerId, Integer followedNum,
			Short followedFlag, Integer commentNum, Short warningFlag, String shareUrl, Date createTime,
			Integer pages) {
		this.questionId = questionId;
		this.questionTopic = questionTopic;
		this.memberId = memberId;
		this.nickName = nickName;
		this.description = description;
		this.totalAnswerNum = totalAnswerNum;
		this.memberAnswerFlag = memberAnswerFlag;
		this.memberAnswerId = memberAnswerId;
		this.followedNum = followedNum;
		this.followedFlag = followedFlag;
		this.commentNum = commentNum;
		this.warningFlag = warningFlag;
		this.shareUrl = shareUrl;
		this.createTime = createTime;
		this.pages = pages;
	}

	public final Long getQuestionId() {
		return questionId;
	}

	/**
	 * followedNum and followedFlag each have their own setter and are independent: changing one
	 * does not adjust the other.
	 */
	public final void setFollowedNum(Integer followedNum) {
		this.followedNum = followedNum;
	}

	public final void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

	public final void setFollowedFlag(Short followedFlag) {
		this.followedFlag = followedFlag;
	}

	/**
	 * Returns true even when only questionId is present; counts, flags and text then keep their
	 * previous values, or null on a fresh object.
	 */
	@Override
	public final boolean check(JSONObject result) {
		boolean flag = true;
		try {

			// questionId has no has test, so a missing key throws before anything is assigned and
			// check returns false with the object unchanged.
			questionId = result.getLong("questionId");
			if (result.has("questionTopic")) {
				questionTopic = result.getString("questionTopic");
			}
			if (result.has("memberId")) {
				memberId = result.getLong("memberId");
			}
			if (result.has("nickName")) {
				nickName = result.getString("nickName");
			}
			if (result.has("description")) {
				description = result.getString("description");
			}
			if (result.has("followedNum")) {
				followedNum = result.getInt("followedNum");
			}
			if (result.has("followedFlag")) {
				followedFlag = (short) result.getInt("followedFlag");
			}
			if (result.has("commentNum")) {
				commentNum = result.getInt("commentNum");
			}
			if (result.has("warningFlag")) {
				warningFlag = (short) result.getInt("warningFlag");
			}
			// Keys are read in this order, not field order: if totalAnswerNum failed to parse,
			// createTime and all earlier fields would already be updated when false is returned.
			if (result.has("createTime")) {
				createTime = DateParser.parse(result.getString("createTime"));
			}
			if (result.has("totalAnswerNum")) {
				totalAnswerNum = result.getInt("totalAnswerNum");
			}
			if (result.has("memberAnswerFlag")) {
				memberAnswerFlag = result.getInt("memberAnswerFlag");
			}

			if (result.has("memberAnswerId")) {
				memberAnswerId = result.getLong("memberAnswerId");
			}

			if (result.has("shareUrl")) {
				shareUrl = result.getString("shareUrl");
			}
		} catch (JSONException e) {
			flag = false;
		}
		return flag;
	}

	public final String getQuestionTopic() {
		return questionTopic;
	}

	public final void setCommentNum(Integer commentNum) {
		this.commentNum = commentNum;
	}

	public final void setWarningFlag(Short warningFlag) {
		this.warningFlag = warningFlag;
	}

	public final Long getMemberId() {
		return memberId;
	}

	public final void setPages(Integer pages) {
		this.pages = pages;
	}

	public final String getNickName() {
		return nickName;
	}

	public final String getDescription() {
		return description;
	}

	public final Integer getTotalAnswerNum() {
		return totalAnswerNum;
	}

	public final Integer getMemberAnswerFlag() {
		return memberAnswerFlag;
	}

	public final Long getMemberAnswerId() {
		return memberAnswerId;
	}

	public final Integer getFollowedNum() {
		return followedNum;
	}

	public final Short getFollowedFlag() {
		return followedFlag;
	}

	public final Integer getCommentNum() {
		return commentNum;
	}

	public final Short getWarningFlag() {
		return warningFlag;
	}

	public final String getShareUrl() {
		return shareUrl;
	}

	public final Date getCreateTime() {
		return createTime;
	}

	public final Integer getPages() {
		return pages;
	}

}
