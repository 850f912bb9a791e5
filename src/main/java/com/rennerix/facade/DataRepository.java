/*
 * Declares the data access used across the app. Remote actions return an ApiResponse, and paged or
 * single reads return a SessionState, many of them taking a list or detail object as an argument.
 * Local state such as member id, session id, login platform, push ids and login history is also
 * read and set through it. uploadImages returns nothing and reports through an UploadCallback
 * instead. SplashActivity calls several of these in a fixed order at start-up.
 */
package com.rennerix.facade;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.comment.CommentList;
import com.rennerix.data.comment.MyAnswerList;
import com.rennerix.data.comment.MyFollowList;
import com.rennerix.data.comment.MyFollowQuestionList;
import com.rennerix.data.comment.MyFollowTopicList;
import com.rennerix.data.comment.MyNewsList;
import com.rennerix.data.comment.MyQuestionList;
import com.rennerix.data.comment.NewsList;
import com.rennerix.data.comment.ProfileDetail;
import com.rennerix.data.comment.QuestionDetail;
import com.rennerix.data.comment.SearchResultList;
import com.rennerix.data.generated.Comment;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.model.AnswerStat;
import com.rennerix.data.model.ContentDraft;
import com.rennerix.data.model.IdAndTypeItem;
import com.rennerix.data.model.PostDraft;
import com.rennerix.data.model.SyncState;
import com.rennerix.data.model.TopicPost;
import com.rennerix.data.session.SessionState;

import java.util.List;

public interface DataRepository {
    /**
     * On success SplashActivity casts getData() to MemberInfo and reads its member id.
     */
    ApiResponse fetchDeviceMemberId();

    ApiResponse updateGender(int gender);

    ApiResponse reportAnswer(long answerId);

    ApiResponse deleteComment(long questionId, long commentId, CommentList list);

    ApiResponse createAnswer(PostDraft draft);

    ApiResponse createQuestion(ContentDraft draft);

    ApiResponse saveMemberShare(AnswerStat stat);

    ApiResponse updateAnswer(TopicPost post);

    ApiResponse updateQuestion(SyncState state);

    ApiResponse createComment(Comment comment);

    ApiResponse sendSignUpCode(String phoneNumber);

    ApiResponse thirdPartyLogin(String thirdPartyId, int type, int sex, String nickName, String avatarUrl);

    ApiResponse login(String phoneNumber, String password);

    ApiResponse signUp(String phoneNumber, String password, int sex, String nickName, String vcode);

    ApiResponse resetPassword(String phoneNumber, String password, String vcode);

    ApiResponse updatePushStatus(boolean enabled);

    SessionState fetchQuestion(long questionId, boolean fromCache);

    SessionState fetchComments(IdAndTypeItem item, CommentList list);

    SessionState fetchMemberAnswers(MyAnswerList list, int page, Long memberId);

    /**
     * SplashActivity asks for page 1 only when the member has an id.
     */
    SessionState fetchFollowFeed(MyFollowList list, int page);

    SessionState fetchFollowedQuestions(MyFollowQuestionList list, int page, Long memberId);

    SessionState fetchFollowedTopics(MyFollowTopicList list, int page, Long memberId);

    SessionState fetchNotifications(MyNewsList list, int page);

    SessionState fetchMemberQuestions(MyQuestionList list, int page, Long memberId);

    /**
     * SplashActivity loads the first news page with page = 1 and 20 as the last argument.
     */
    SessionState fetchNews(NewsList list, int page, int pageSize);

    SessionState fetchAnswers(QuestionDetail detail, long questionId, int page);

    SessionState search(SearchResultList list, int page, String keys);

    SessionState fetchTopicQuestions(ProfileDetail detail, long topicId, int page);

    /**
     * SplashActivity passes a null memberId and casts getResponse() to MemberProfile, treating a
     * null response as no profile.
     */
    SessionState fetchProfile(Long memberId);

    /**
     * SplashActivity stores entries of login type -1 under the platform name "Owner" through this.
     */
    void saveLoginHistory(LoginHistory history);

    /**
     * Returns nothing; per-item and final outcomes arrive through the callback.
     */
    void uploadImages(List uris, List keys, String upToken, int size, UploadCallback callback);

    ApiResponse logout();

    ApiResponse updateIntroduction(String introduction);

    ApiResponse reportQuestion(long questionId);

    ApiResponse supportAnswer(long answerId, boolean support);

    /**
     * SplashActivity casts getResponse() to TopicList and stores it, null included, as the
     * followed topics.
     */
    SessionState fetchTopics();

    ApiResponse uploadAvatar(String imageExtFileName);

    ApiResponse followQuestion(long questionId);

    SessionState fetchAnswer(long answerId, boolean fromCache);

    /**
     * SplashActivity compares this name ignoring case with the QZone, SinaWeibo and WechatMoments
     * names, and exactly with the Wechat name.
     */
    String getLoginPlatform();

    ApiResponse updateNickname(String nickname);

    ApiResponse unfollowQuestion(long questionId);

    ApiResponse followTopic(long topicId, boolean follow);

    /**
     * May return null; SplashActivity treats null like login type 0 and requests a device member
     * id.
     */
    LoginHistory getLastLogin();

    ApiResponse sendResetCode(String phoneNumber);

    ApiResponse deleteAnswer(long answerId);

    void clearCache();

    void setLoginPlatform(String platform);

    SessionState fetchTopic(long topicId);

    /**
     * SplashActivity requires both push ids to be non-empty, not only non-null, before it calls
     * bindBaiduPush.
     */
    String getPushUserId();

    /**
     * restoreSession sets both ids from the same LoginHistory; for type -1 entries SplashActivity
     * calls setMemberId alone.
     */
    void setSessionId(String sessionId);

    void setMemberId(long memberId);

    String getPushChannelId();

    /**
     * SplashActivity calls this only after both getPushChannelId and getPushUserId return non-null.
     */
    ApiResponse bindBaiduPush();

}
