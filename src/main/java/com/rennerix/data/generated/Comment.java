/*
 * Holds one comment record, filled either by the full constructor, whose arguments follow the
 * field order, or by check from a JSON object. check demands commentId. It copies memberId,
 * nickName, avatarUrl, content and createTime only when each key is present, and converts
 * createTime through DateParser.parse. DaoSession registers the class with its commentDao.
 */
package com.rennerix.data.generated;

import com.rennerix.util.DateParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comment entity. questionId and sequence are never read from JSON and must be set through their
 * setters.
 */
public class Comment implements com.rennerix.api.ResponseCheck {
    private Long commentId;
    private Long memberId;
    private String nickName;
    private String content;
    private Date createTime;
    private String avatarUrl;
    private Long questionId;
    private Integer sequence;

    public Comment() {
    }

    public Comment(Long commentId, Long memberId, String nickName, String content, Date createTime, String avatarUrl, Long questionId, Integer sequence) {
        this.commentId = commentId;
        this.memberId = memberId;
        this.nickName = nickName;
        this.content = content;
        this.createTime = createTime;
        this.avatarUrl = avatarUrl;
        this.questionId = questionId;
        this.sequence = sequence;
    }

    public final Long getCommentId() {
        return commentId;
    }

    public final void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public final void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public final boolean check(JSONObject data) {
        try {
            // commentId is read without a has test, so JSON that lacks it makes getLong throw and
            // check return false before any field changes.
            this.commentId = Long.valueOf(data.getLong("commentId"));
            // Optional keys overwrite only when present; a missing one keeps the value from the
            // constructor, a setter or an earlier check.
            if (data.has("memberId")) {
                this.memberId = Long.valueOf(data.getLong("memberId"));
            }
            if (data.has("nickName")) {
                this.nickName = data.getString("nickName");
            }
            if (data.has("avatarUrl")) {
                this.avatarUrl = data.getString("avatarUrl");
            }
            if (data.has("content")) {
                this.content = data.getString("content");
            }
            // Both exits return true; a missing createTime just leaves the previous date in place.
            if (!data.has("createTime")) {
                return true;
            }
            this.createTime = DateParser.parse(data.getString("createTime"));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public final Long getMemberId() {
        return memberId;
    }

    public final void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public final String getContent() {
        return content;
    }

    public final Date getCreateTime() {
        return createTime;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final Long getQuestionId() {
        return questionId;
    }

    public final Integer getSequence() {
        return sequence;
    }
}
