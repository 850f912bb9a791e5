/*
 * Holds one answer record, filled either all at once by the full constructor or from a JSON object
 * by check, its ResponseCheck method. check copies each key it knows that is present and keeps
 * earlier values for keys that are absent. It returns false when a present key cannot be read as
 * the expected type. Only answerId and answerContent have setters; every other field is read
 * through getters. DaoSession registers the class with its answerDao.
 */
package com.rennerix.data.generated;

import com.rennerix.util.DateParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Answer implements com.rennerix.api.ResponseCheck {
    private Long answerId;
    private Long questionId;
    private String questionTopic;
    /**
     * check never reads this field, so only the full constructor sets it, and there is no setter
     * for it.
     */
    private String questionDescription;
    private Long memberId;
    private String nickName;
    private String memberIntroduction;
    private String answerContent;
    private Integer supportNum;
    private Date createTime;
    private String shareUrl;
    private String avatarUrl;
    private Integer warningFlag;
    private Integer supportFlag;

    public Answer() {
    }

    /**
     * Arguments follow the field order except createTime, which comes last after supportFlag, so a
     * positional call must put the Date at the end.
     */
    public Answer(Long answerId, Long questionId, String questionTopic, String questionDescription, Long memberId, String nickName, String memberIntroduction, String answerContent, Integer supportNum, String shareUrl, String avatarUrl, Integer warningFlag, Integer supportFlag, Date createTime) {
        this.answerId = answerId;
        this.questionId = questionId;
        this.questionTopic = questionTopic;
        this.questionDescription = questionDescription;
        this.memberId = memberId;
        this.nickName = nickName;
        this.memberIntroduction = memberIntroduction;
        this.answerContent = answerContent;
        this.supportNum = supportNum;
        this.shareUrl = shareUrl;
        this.avatarUrl = avatarUrl;
        this.warningFlag = warningFlag;
        this.supportFlag = supportFlag;
        this.createTime = createTime;
    }

    public final Long getAnswerId() {
        return answerId;
    }

    public final void setAnswerId(Long answerId) {
        this.answerId = answerId;
    }

    public final void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    @Override
    public final boolean check(JSONObject data) {
        try {
            // A missing key leaves its field as the constructor or an earlier check left it, so
            // two check calls on one instance merge both objects.
            if (data.has("answerId")) {
                this.answerId = Long.valueOf(data.getLong("answerId"));
            }
            if (data.has("questionId")) {
                this.questionId = Long.valueOf(data.getLong("questionId"));
            }
            if (data.has("questionTopic")) {
                this.questionTopic = data.getString("questionTopic");
            }
            if (data.has("memberId")) {
                this.memberId = Long.valueOf(data.getLong("memberId"));
            }
            if (data.has("nickName")) {
                this.nickName = data.getString("nickName");
            }
            if (data.has("memberIntroduction")) {
                this.memberIntroduction = data.getString("memberIntroduction");
            }
            if (data.has("answerContent")) {
                this.answerContent = data.getString("answerContent");
            }
            if (data.has("supportNum")) {
                this.supportNum = Integer.valueOf(data.getInt("supportNum"));
            }
            if (data.has("createTime")) {
                this.createTime = DateParser.parse(data.getString("createTime"));
            }
            if (data.has("shareUrl")) {
                this.shareUrl = data.getString("shareUrl");
            }
            if (data.has("avatarUrl")) {
                this.avatarUrl = data.getString("avatarUrl");
            }
            // Reads run top to bottom with no rollback. If warningFlag holds a string such as "x",
            // getInt throws and check returns false, yet every present field from answerId through
            // avatarUrl has already been overwritten.
            if (data.has("warningFlag")) {
                this.warningFlag = Integer.valueOf(data.getInt("warningFlag"));
            }
            // Both exits return true; the early return only skips the supportFlag assignment and
            // leaves its earlier value.
            if (!data.has("supportFlag")) {
                return true;
            }
            this.supportFlag = Integer.valueOf(data.getInt("supportFlag"));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public final Long getQuestionId() {
        return questionId;
    }

    public final String getQuestionTopic() {
        return questionTopic;
    }

    public final String getQuestionDescription() {
        return questionDescription;
    }

    public final Long getMemberId() {
        return memberId;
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

    public final String getShareUrl() {
        return shareUrl;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final Integer getWarningFlag() {
        return warningFlag;
    }

    public final Integer getSupportFlag() {
        return supportFlag;
    }

    public final Date getCreateTime() {
        return createTime;
    }
}
