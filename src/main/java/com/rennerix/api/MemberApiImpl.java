/*
 * Maps each server operation to one method. Each method builds a parameter map with baseParams
 * named after the operation, adds the fields it needs, calls signParams and sends the map through
 * request, naming the result class that ApiResponse later builds from the reply. Two fields carry
 * the member across calls: memberId starts at -1 and sessionId at null until the setters store new
 * values, and each method reads whatever is stored at call time. List calls ask for fixed page
 * sizes, mostly 10, and optional fields are left out of the map when null.
 */
package com.rennerix.api;

import com.rennerix.data.comment.CommentList;
import com.rennerix.data.comment.MyAnswerList;
import com.rennerix.data.comment.MyFollowList;
import com.rennerix.data.comment.MyFollowQuestionList;
import com.rennerix.data.comment.MyFollowTopicList;
import com.rennerix.data.comment.MyNewsList;
import com.rennerix.data.comment.MyQuestionList;
import com.rennerix.data.comment.NewsList;
import com.rennerix.data.comment.PostDetail;
import com.rennerix.data.comment.ProfileDetail;
import com.rennerix.data.comment.QuestionDetail;
import com.rennerix.data.comment.QuestionList;
import com.rennerix.data.comment.SearchResultList;
import com.rennerix.data.model.AnswerList;
import com.rennerix.data.model.AnswerStat;
import com.rennerix.data.model.BaseResult;
import com.rennerix.data.model.ContentDraft;
import com.rennerix.data.model.DefaultUploadTokenResult;
import com.rennerix.data.model.IdAndTypeItem;
import com.rennerix.data.model.IdItem;
import com.rennerix.data.model.IdNameItem;
import com.rennerix.data.model.MemberIdResult;
import com.rennerix.data.model.MemberInfo;
import com.rennerix.data.model.MemberLoginResult;
import com.rennerix.data.model.PostDraft;
import com.rennerix.data.model.SyncState;
import com.rennerix.data.model.TopicList;
import com.rennerix.data.model.TopicPost;
import com.rennerix.data.model.UploadAvatarResult;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.util.DeviceIds;

import java.io.InvalidObjectException;
import java.util.HashMap;

/**
 * Implements DataRepository on top of ApiClient's baseParams, signParams and request; beyond the
 * two fields below, the methods hold no state of their own.
 */
public final class MemberApiImpl extends ApiClient implements DataRepository {
    /**
     * Session token sent by calls that act for the member. It is null until setSessionId, and
     * every method except getProfile puts it as is, so a null value goes into the map.
     */
    private String sessionId;
    /**
     * Member id sent by most calls as a decimal string; it is -1 until setMemberId, so calls made
     * before that send "-1".
     */
    private long memberId;

    private MemberApiImpl() {
    }

    /**
     * Starts with no member and no session; both are supplied later through setMemberId and
     * setSessionId rather than here.
     */
    public MemberApiImpl(String baseUrl) {
        super(baseUrl);
        sessionId = null;
        memberId = -1;
    }

    /**
     * Same as MemberApiImpl(baseUrl), with the listener that gets the request failures (AppSession).
     */
    public MemberApiImpl(String baseUrl, ErrorListener listener) {
        // Delegating first gives sessionId and memberId their defaults before the listener is
        // stored.
        this(baseUrl);
        this.listener = listener;
    }

    @Override
    public final long getMemberId() {
        return memberId;
    }

    @Override
    public final ApiResponse updateGender(int gender) {
        // Gender is sent as its integer value with no range check here.
        HashMap params = baseParams("member.updateGender");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("gender", Integer.toString(gender));
        // Every method calls signParams once, after its last put, and then request.
        signParams(params);
        // request receives the result class so the returned ApiResponse can build a BaseResult
        // from the reply. Callers must check isSuccess first, since getData returns null on a
        // failed status.
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getMyFollowTopics(int pageNumber, Long otherMemberId) {
        HashMap params = baseParams("member.getMyFollowTopic");
        params.put("memberId", Long.toString(memberId));
        if (otherMemberId != null) {
            params.put("otherMemberId", Long.toString(otherMemberId));
        }
        params.put("pageNumber", Integer.toString(pageNumber));
        params.put("pageSize", Integer.toString(10));
        signParams(params);
        return request(MyFollowTopicList.class, params, HttpMethod.GET);
    }

    @Override
    public final ApiResponse search(int pageNumber, String keys) {
        HashMap params = baseParams("news.search");
        params.put("pageSize", Integer.toString(10));
        params.put("pageNumber", Integer.toString(pageNumber));
        params.put("memberId", Long.toString(memberId));
        params.put("keys", keys);
        signParams(params);
        return request(SearchResultList.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getAnswerList(long questionId, int pageNumber) {
        HashMap params = baseParams("question.getAnswerList");
        params.put("memberId", Long.toString(memberId));
        params.put("questionId", Long.toString(questionId));
        params.put("pageNumber", Integer.toString(pageNumber));
        params.put("pageSize", Integer.toString(10));
        signParams(params);
        return request(AnswerList.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getNewsList(long memberId, int pageNumber, int pageSize) {
        HashMap params = baseParams("news.getNewsList");
        params.put("memberId", Long.toString(memberId));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNumber", Integer.toString(pageNumber));
        signParams(params);
        return request(NewsList.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse supportAnswer(long answerId, boolean support) {
        HashMap params;
        // The flag picks the operation name: true sends member.supportAnswer, false sends
        // member.unsupportAnswer, and the fields are the same for both.
        if (support) {
            params = baseParams("member.supportAnswer");
        } else {
            params = baseParams("member.unsupportAnswer");
        }
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("answerId", Long.toString(answerId));
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse createAnswer(PostDraft draft) {
        HashMap params = baseParams("question.createAnswer");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("questionId", Long.toString(draft.getQuestionId()));
        if (draft.getTitle() != null) {
            params.put("content", draft.getTitle());
        }
        if (draft.getImageTypes() != null) {
            params.put("imageExtFileNames", draft.getImageTypes());
        }
        signParams(params);
        return request(DefaultUploadTokenResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse createComment(IdNameItem nameItem) {
        HashMap params = baseParams("question.createComment");
        params.put("memberId", Long.toString(memberId));
        params.put("questionId", Long.toString(nameItem.getId()));
        params.put("content", nameItem.getName());
        params.put("sessionId", sessionId);
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse createQuestion(ContentDraft contentDraft) {
        HashMap params = baseParams("question.createQuestion");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("name", contentDraft.getTitle());
        if (contentDraft.getDescription() != null) {
            params.put("description", contentDraft.getDescription());
        }
        if (contentDraft.getNewTopicNames() != null) {
            params.put("newTopicName", contentDraft.getNewTopicNames());
        }
        if (contentDraft.joinTopicIds() != null) {
            params.put("topicIds", contentDraft.joinTopicIds());
        }
        if (contentDraft.getImageTypes() != null) {
            params.put("imageExtFileNames", contentDraft.getImageTypes());
        }
        signParams(params);
        return request(DefaultUploadTokenResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse deleteComment(IdItem idItem) {
        HashMap params = baseParams("question.deleteComment");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("commentId", Long.toString(idItem.getId()));
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getCommentList(IdAndTypeItem item) {
        HashMap params = baseParams("question.getCommentList");
        params.put("memberId", Long.toString(memberId));
        params.put("questionId", Long.toString(item.getId()));
        params.put("pageNumber", Integer.toString(item.getPage()));
        params.put("pageSize", Integer.toString(10));
        signParams(params);
        return request(CommentList.class, params, HttpMethod.GET);
    }

    @Override
    public final ApiResponse saveMemberShare(AnswerStat stat) {
        HashMap params = baseParams("member.saveMemberShare");
        params.put("objectId", Long.toString(stat.getObjectId()));
        params.put("type", Integer.toString(stat.getType()));
        params.put("targetWeb", Integer.toString(stat.getPlatform()));
        params.put("memberId", Long.toString(memberId));
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse updateAnswer(TopicPost post) {
        HashMap params = baseParams("question.updateAnswer");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("answerId", Long.toString(post.getAnswerId()));
        params.put("questionId", Long.toString(post.getQuestionId()));
        if (post.getTitle() != null) {
            params.put("content", post.getTitle());
        }
        if (post.joinDeletedImageIds() != null) {
            params.put("deletedImageId", post.joinDeletedImageIds());
        }
        if (post.getImageTypes() != null) {
            params.put("imageExtFileNames", post.getImageTypes());
        }
        signParams(params);
        return request(DefaultUploadTokenResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse updateQuestion(SyncState state) {
        HashMap params = baseParams("question.updateQuestion");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("questionId", Long.toString(state.getQuestionId()));
        params.put("name", state.getTitle());
        if (state.getDescription() != null) {
            params.put("description", state.getDescription());
        }
        if (state.getNewTopicNames() != null) {
            params.put("newTopicName", state.getNewTopicNames());
        }
        if (state.joinTopicIds() != null) {
            params.put("topicIds", state.joinTopicIds());
        }
        if (state.getImageTypes() != null) {
            params.put("imageExtFileNames", state.getImageTypes());
        }
        if (state.joinDeletedImageIds() != null) {
            params.put("deletedImageId", state.joinDeletedImageIds());
        }
        signParams(params);
        return request(DefaultUploadTokenResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getProfile(Long otherMemberId) {
        HashMap params = baseParams("member.getProfile");
        params.put("memberId", Long.toString(memberId));
        // Unlike the other calls, a null sessionId is replaced by an empty string, so the key
        // always holds a string value.
        params.put("sessionId", sessionId == null ? "" : sessionId);
        if (otherMemberId != null) {
            params.put("otherMemberId", Long.toString(otherMemberId));
        }
        signParams(params);
        return request(MemberProfile.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse thirdLogin(String thirdPartyId, int type, int sex, String nickName, String avatarUrl) {
        HashMap params = baseParams("member.thirdLogin");
        params.put("thirdPartyId", thirdPartyId);
        params.put("type", Integer.toString(type));
        params.put("sex", Integer.toString(sex));
        params.put("nickName", nickName);
        params.put("avatarUrl", avatarUrl);
        signParams(params);
        return request(MemberLoginResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse login(String phoneNumber, String password) {
        HashMap params = baseParams("member.login");
        params.put("phoneNumber", phoneNumber);
        // The password is not sent as typed: DeviceIds.md5Hex turns it into a hash string first,
        // the same step signUp and resetPassword use.
        params.put("password", DeviceIds.md5Hex(password));
        signParams(params);
        return request(MemberLoginResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse signUp(String phoneNumber, String password, int sex, String nickName, String vcode) {
        HashMap params = baseParams("member.signUp");
        params.put("phoneNumber", phoneNumber);
        params.put("password", DeviceIds.md5Hex(password));
        params.put("sex", Integer.toString(sex));
        params.put("nickName", nickName);
        params.put("vcode", vcode);
        signParams(params);
        return request(MemberLoginResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse logoff(String openuuid, String baiduChannelId, String baiduUserId) {
        HashMap params = baseParams("member.logoff");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("openuuid", openuuid);
        params.put("baiduChannelId", baiduChannelId);
        params.put("baiduUserId", baiduUserId);
        signParams(params);
        return request(MemberIdResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse updatePushStatus(boolean enabled) {
        HashMap params = baseParams("member.updatePushStatus");
        // A true flag sends status "0" and a false flag sends "1".
        params.put("status", enabled ? "0" : "1");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final ApiResponse getDeviceMemberId() {
        HashMap params = baseParams("member.getMemberId");
        // If DeviceIds.getUuid throws InvalidObjectException, the openuuid key is absent, and the
        // request is still signed and sent.
        try {
            params.put("openuuid", DeviceIds.getUuid());
        } catch (InvalidObjectException ignored) {
        }
        signParams(params);
        return request(MemberInfo.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getMyNews(int pageNumber) {
        HashMap params = baseParams("member.getMyNews");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("pageNumber", Integer.toString(pageNumber));
        params.put("pageSize", Integer.toString(10));
        signParams(params);
        return request(MyNewsList.class, params, HttpMethod.GET);
    }

    @Override
    public final ApiResponse getMyFollowQuestions(int pageNumber, Long otherMemberId) {
        HashMap params = baseParams("member.getMyFollowQuestion");
        params.put("memberId", Long.toString(memberId));
        if (otherMemberId != null) {
            params.put("otherMemberId", Long.toString(otherMemberId));
        }
        params.put("pageNumber", Integer.toString(pageNumber));
        params.put("pageSize", Integer.toString(10));
        signParams(params);
        return request(MyFollowQuestionList.class, params, HttpMethod.GET);
    }

    @Override
    public final ApiResponse warnAnswer(long answerId) {
        HashMap params = baseParams("member.warnAnswer");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("answerId", Long.toString(answerId));
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getTopicQuestionList(long topicId, int pageNumber) {
        HashMap params = baseParams("topic.getTopicQuestionList");
        params.put("memberId", Long.toString(memberId));
        params.put("topicId", Long.toString(topicId));
        params.put("pageSize", Integer.toString(10));
        params.put("pageNumber", Integer.toString(pageNumber));
        signParams(params);
        return request(QuestionList.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse followTopic(long topicId, boolean follow) {
        HashMap params;
        if (follow) {
            params = baseParams("member.followTopic");
        } else {
            params = baseParams("member.unfollowTopic");
        }
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("topicId", Long.toString(topicId));
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse preSignUp(String phoneNumber) {
        HashMap params = baseParams("member.preSignUp");
        params.put("phoneNumber", phoneNumber);
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse bindBaiduPushMessage(String baiduChannelId, String baiduUserId) {
        HashMap params = baseParams("member.bindBaiduPushMessage");
        params.put("memberId", Long.toString(memberId));
        params.put("baiduChannelId", baiduChannelId);
        params.put("baiduUserId", baiduUserId);
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse resetPassword(String phoneNumber, String password, String vcode) {
        HashMap params = baseParams("member.resetPassword");
        params.put("phoneNumber", phoneNumber);
        params.put("password", DeviceIds.md5Hex(password));
        params.put("vcode", vcode);
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getTopicList() {
        HashMap params = baseParams("topic.getTopicList");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("pageNumber", Integer.toString(1));
        params.put("pageSize", Integer.toString(15));
        signParams(params);
        return request(TopicList.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getMyFollows(int pageNumber) {
        HashMap params = baseParams("member.getMyFollows");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("pageNumber", Integer.toString(pageNumber));
        params.put("pageSize", Integer.toString(10));
        signParams(params);
        return request(MyFollowList.class, params, HttpMethod.GET);
    }

    @Override
    public final ApiResponse getMyAnswers(int pageNumber, Long otherMemberId) {
        HashMap params = baseParams("member.getMyAnswer");
        params.put("memberId", Long.toString(memberId));
        if (otherMemberId != null) {
            params.put("otherMemberId", Long.toString(otherMemberId));
        }
        params.put("pageNumber", Integer.toString(pageNumber));
        params.put("pageSize", Integer.toString(10));
        signParams(params);
        return request(MyAnswerList.class, params, HttpMethod.GET);
    }

    @Override
    public final ApiResponse warnQuestion(long questionId) {
        HashMap params = baseParams("member.warnQuestion");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("questionId", Long.toString(questionId));
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse updateIntroduction(String introduction) {
        HashMap params = baseParams("member.updateIntroduction");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("introduction", introduction);
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getMyQuestions(int pageNumber, Long otherMemberId) {
        HashMap params = baseParams("member.getMyQuestion");
        params.put("memberId", Long.toString(memberId));
        if (otherMemberId != null) {
            params.put("otherMemberId", Long.toString(otherMemberId));
        }
        params.put("pageNumber", Integer.toString(pageNumber));
        params.put("pageSize", Integer.toString(10));
        signParams(params);
        return request(MyQuestionList.class, params, HttpMethod.GET);
    }

    @Override
    public final ApiResponse getQuestionDetail(long questionId) {
        HashMap params = baseParams("question.getQuestionDetail");
        params.put("memberId", Long.toString(memberId));
        params.put("questionId", Long.toString(questionId));
        signParams(params);
        return request(QuestionDetail.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse uploadAvatar(String imageExtFileName) {
        HashMap params = baseParams("member.uploadAvatar");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("imageExtFileName", imageExtFileName);
        signParams(params);
        return request(UploadAvatarResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse followQuestion(long questionId) {
        HashMap params = baseParams("member.followQuestion");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("questionId", Long.toString(questionId));
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse updateNickname(String nickname) {
        HashMap params = baseParams("member.updateNickname");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("nickname", nickname);
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse unfollowQuestion(long questionId) {
        HashMap params = baseParams("member.unfollowQuestion");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("questionId", Long.toString(questionId));
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getResetPwdVcode(String phoneNumber) {
        HashMap params = baseParams("member.getResetPwdVcode");
        params.put("phoneNumber", phoneNumber);
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getAnswerDetail(long answerId) {
        HashMap params = baseParams("question.getAnswerDetail");
        params.put("memberId", Long.toString(memberId));
        params.put("answerId", Long.toString(answerId));
        signParams(params);
        return request(PostDetail.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse deleteAnswer(long answerId) {
        HashMap params = baseParams("question.deleteAnswer");
        params.put("memberId", Long.toString(memberId));
        params.put("sessionId", sessionId);
        params.put("answerId", Long.toString(answerId));
        signParams(params);
        return request(BaseResult.class, params, HttpMethod.POST);
    }

    @Override
    public final ApiResponse getTopicDetail(long topicId) {
        HashMap params = baseParams("topic.getTopicDetail");
        params.put("memberId", Long.toString(memberId));
        params.put("topicId", Long.toString(topicId));
        params.put("pageNumber", Integer.toString(1));
        params.put("pageSize", Integer.toString(10));
        signParams(params);
        return request(ProfileDetail.class, params, HttpMethod.POST);
    }
}
