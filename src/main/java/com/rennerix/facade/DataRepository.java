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

/**
 * Data access used across the app. In the shown callers, results come back wrapped in ApiResponse
 * or SessionState.
 */
public interface DataRepository {
    ApiResponse getLocalAccount();

    ApiResponse getByType(int examType);

    ApiResponse getById(long id);

    ApiResponse getByRange(long majorId, long subjectId, CommentList list);

    ApiResponse getByEntity(PostDraft draft);

    ApiResponse getByGroup(ContentDraft draft);

    ApiResponse getByPage(AnswerStat event);

    ApiResponse getByRecord(TopicPost event);

    ApiResponse getByState(SyncState state);

    ApiResponse getByCategory(Comment comment);

    ApiResponse getByName(String name);

    ApiResponse getPagedByName(String name, int typeId, int mode, String search, String order);

    ApiResponse getByNames(String name, String searchTerms);

    ApiResponse getWithParams(String name, String type, int val, String searchTerms, String order);

    ApiResponse getByThreeKeys(String name, String searchTerms, String order);

    ApiResponse getByFlag(boolean isRegistration);

    SessionState fetchById(long timestamp, boolean isRegistration);

    SessionState fetchByItem(IdAndTypeItem item, CommentList list);

    SessionState fetchPage(MyAnswerList list, int from, Long timestamp);

    SessionState fetchEntity(MyFollowList list, int from);

    SessionState fetchFeed(MyFollowQuestionList list, int from, Long timestamp);

    SessionState fetchGroup(MyFollowTopicList list, int from, Long timestamp);

    SessionState fetchHistory(MyNewsList list, int from);

    SessionState fetchItems(MyQuestionList list, int from, Long timestamp);

    /**
     * SplashActivity loads the first news page with from = 1 and 20 as the last argument.
     */
    SessionState fetchFiltered(NewsList list, int from, int lastUpdateDays);

    SessionState fetchSorted(QuestionDetail detail, long id, int type);

    SessionState fetchByKey(SearchResultList list, int pageSize, String key);

    SessionState fetchNotes(ProfileDetail profileDetail, long file, int timestamp);

    /**
     * SplashActivity calls this with null and reads a MemberProfile from the response, which may
     * be null.
     */
    SessionState fetchByBoxedId(Long id);

    void saveProfile(LoginHistory entity);

    /**
     * Outcomes are delivered through the callback rather than returned.
     */
    void uploadImages(List list, List keys, String sourceEvent, int compressLevel, UploadCallback callback);

    ApiResponse getRemoteAccount();

    ApiResponse getRemoteByName(String name);

    ApiResponse getRemoteById(long id);

    ApiResponse getRemoteByIdFlag(long id, boolean isRegistration);

    SessionState fetchCurrent();

    ApiResponse deleteByName(String accessToken);

    ApiResponse deleteById(long threadId);

    SessionState fetchByIdFlag(long id, boolean isLoadingMore);

    /**
     * SplashActivity compares this value, ignoring case, against third-party platform names to
     * decide how to restore a login.
     */
    String getCurrentToken();

    ApiResponse removeByName(String old);

    ApiResponse removeById(long id);

    ApiResponse removeByIdFlag(long path, boolean isDown);

    /**
     * A null result is treated by SplashActivity as having no stored login.
     */
    LoginHistory getCurrentProfile();

    ApiResponse updateByName(String md5);

    ApiResponse updateById(long id);

    void clearSession();

    void setToken(String token);

    SessionState fetchAlbum(long itemId);

    String getUserId();

    void setName(String name);

    /**
     * SplashActivity calls this both when re-applying a saved member id and during session
     * restore.
     */
    void setUserId(long uid);

    String getNickname();

    /**
     * SplashActivity calls this only after both getNickname and getUserId return non-null.
     */
    ApiResponse syncAll();


    // Names the pages also call these by.
    default void saveLoginHistory(LoginHistory entity) { saveProfile(entity); }
    default ApiResponse followQuestion(long id) { return deleteById(id); }
    default ApiResponse unfollowQuestion(long id) { return removeById(id); }
}
