/*
 * Declares the app's server operations, each named for the action it asks for: account sign-up,
 * login and password reset; profile edits; questions, answers, comments and topics; follows, votes
 * and reports; push binding and search. Paged lists take a pageNumber, and only getNewsList also
 * takes an explicit memberId and pageSize. Member and session identity are passed in through
 * setters rather than as arguments to each call.
 */
package com.rennerix.api;

import com.rennerix.data.model.AnswerStat;
import com.rennerix.data.model.ContentDraft;
import com.rennerix.data.model.IdAndTypeItem;
import com.rennerix.data.model.IdItem;
import com.rennerix.data.model.IdNameItem;
import com.rennerix.data.model.PostDraft;
import com.rennerix.data.model.SyncState;
import com.rennerix.data.model.TopicPost;

/**
 * Lookups return ApiResponse. getMemberId returns a plain long, and the setter methods return
 * nothing.
 */
public interface DataRepository {
	ApiResponse getDeviceMemberId();

	ApiResponse getTopicList();

	ApiResponse getQuestionDetail(long questionId);

	ApiResponse getMyNews(int pageNumber);

	/**
	 * otherMemberId is a boxed Long, so null is a legal argument here, unlike the primitive long
	 * ids elsewhere in this interface.
	 */
	ApiResponse getMyFollowQuestions(int pageNumber, Long otherMemberId);

	ApiResponse getProfile(Long otherMemberId);

	ApiResponse thirdLogin(String thirdPartyId, int type, int sex, String nickName, String avatarUrl);

	ApiResponse signUp(String phoneNumber, String password, int sex, String nickName, String vcode);

	ApiResponse bindBaiduPushMessage(String baiduChannelId, String baiduUserId);

	ApiResponse logoff(String openuuid, String baiduChannelId, String baiduUserId);

	ApiResponse warnAnswer(long answerId);

	ApiResponse getMyFollowTopics(int pageNumber, Long otherMemberId);

	/**
	 * Paired with setMemberId; this returns a plain long, not an ApiResponse.
	 */
	long getMemberId();

	ApiResponse updateGender(int gender);

	ApiResponse getAnswerList(long questionId, int pageNumber);

	ApiResponse getNewsList(long memberId, int pageNumber, int pageSize);

	ApiResponse getTopicQuestionList(long topicId, int pageNumber);

	/**
	 * Voting and topic following take a boolean for both directions, while questions use separate
	 * followQuestion and unfollowQuestion calls.
	 */
	ApiResponse supportAnswer(long answerId, boolean support);

	ApiResponse followTopic(long topicId, boolean follow);

	void setMemberId(long memberId);

	ApiResponse preSignUp(String phoneNumber);

	ApiResponse login(String phoneNumber, String password);

	ApiResponse resetPassword(String phoneNumber, String password, String vcode);

	ApiResponse updateIntroduction(String introduction);

	void setSessionId(String sessionId);

	ApiResponse getMyFollows(int pageNumber);

	ApiResponse getMyAnswers(int pageNumber, Long otherMemberId);

	ApiResponse getMyQuestions(int pageNumber, Long otherMemberId);

	ApiResponse search(int pageNumber, String keys);

	ApiResponse uploadAvatar(String imageExtFileName);

	ApiResponse updatePushStatus(boolean enabled);

	ApiResponse updateNickname(String nickname);

	ApiResponse warnQuestion(long questionId);

	ApiResponse followQuestion(long questionId);

	ApiResponse unfollowQuestion(long questionId);

	ApiResponse getResetPwdVcode(String phoneNumber);

	ApiResponse getAnswerDetail(long answerId);

	/**
	 * From here the create, delete and update calls take a model object instead of separate
	 * fields.
	 */
	ApiResponse createAnswer(PostDraft draft);

	ApiResponse createComment(IdNameItem nameItem);

	ApiResponse createQuestion(ContentDraft contentDraft);

	ApiResponse deleteComment(IdItem idItem);

	ApiResponse getCommentList(IdAndTypeItem item);

	ApiResponse deleteAnswer(long answerId);

	ApiResponse saveMemberShare(AnswerStat stat);

	ApiResponse getTopicDetail(long topicId);

	ApiResponse updateAnswer(TopicPost post);

	ApiResponse updateQuestion(SyncState state);

}
