package com.rennerix.data;

import com.rennerix.data.comment.CommentList;
import com.rennerix.data.comment.PostDetail;
import com.rennerix.data.comment.ProfileDetail;
import com.rennerix.data.generated.AnswerAuthor;
import com.rennerix.data.generated.AnswerSummary;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.generated.NewsAction;
import com.rennerix.data.generated.NewsItem;
import com.rennerix.data.generated.QuestionDetail;
import com.rennerix.data.generated.QuestionFollow;
import com.rennerix.data.generated.QuestionSummary;
import com.rennerix.data.generated.TopicDetailQuestionItem;
import com.rennerix.data.generated.TopicFollow;
import com.rennerix.data.generated.TypedAnswerFeed;
import com.rennerix.data.generated.WechatUser;

import java.util.List;

/**
 * The list readers return raw Lists; their elements are the entity types the matching writers take.
 * Each cached list has a save method for page 1 (replacing the rows), an append method for later
 * pages, a list method and a page count; the lists kept per member take the member id.
 */
public interface AppDataStore {
	/**
	 * Query the current social user.
     */
	WechatUser findWechatUser();


	/**
	 * WeixinAuthClient calls this both before saveWechatUser and on flush, so the store must accept a
	 * saveWechatUser right after it.
	 */
	void clearWechatUsers();


	MemberProfile findMember(long memberId);
	void saveMember(MemberProfile member);
	PostDetail findAnswer(long answerId);
	LoginHistory findLastLogin();
	void saveLogin(LoginHistory login);
	/**
	 * WeixinAuthClient.save always calls clearWechatUsers before this.
	 */
	void saveWechatUser(WechatUser user);
	void saveQuestion(QuestionDetail question);
	QuestionDetail findQuestion(Long id);
	ProfileDetail findTopic(Long topicId);
	/**
	 * Uses the comment package's QuestionDetail, fully qualified because the generated
	 * QuestionDetail is imported. saveQuestionDetail, saveQuestionAnswers and appendQuestionAnswers use the
	 * same type.
	 */
	com.rennerix.data.comment.QuestionDetail findQuestionDetail(Long questionId);
	void appendMyNews(List<NewsItem> news);
	void saveAnswer(PostDetail detail);
	void appendFollowedQuestions(List<QuestionFollow> questions, long memberId);
	void saveFollowFeed(List<TypedAnswerFeed> items);
	void saveMemberAnswers(List<AnswerSummary> answers, long memberId);
	void appendFollowFeed(List<TypedAnswerFeed> items);
	void appendMemberAnswers(List<AnswerSummary> answers, long memberId);
	int countMyNewsPages();
	List listFollowedQuestions(long memberId);
	int countMemberAnswerPages(long memberId);
	void deleteComment(long questionId, long commentId);
	void deleteQuestion(Long questionId);
	void saveTopics(List<ProfileDetail> topics);
	void saveMemberQuestions(List<QuestionSummary> questions, long memberId);
	void saveComments(CommentList comments);
	List listComments();
	List listFollowedTopics(long memberId);
	int countFollowFeedPages();
	int countCommentPages();
	int countNewsPages();
	int countFollowedQuestionPages(long memberId);
	int countFollowedTopicPages(long memberId);
	void saveQuestionDetail(com.rennerix.data.comment.QuestionDetail detail);
	void saveQuestionAnswers(com.rennerix.data.comment.QuestionDetail detail, List<AnswerAuthor> answers);
	void saveTopic(ProfileDetail detail, List<TopicDetailQuestionItem> questions, boolean reset);
	void appendQuestionAnswers(com.rennerix.data.comment.QuestionDetail detail, List<AnswerAuthor> answers);
	void appendMemberQuestions(final List<QuestionSummary> questions, final long memberId);
	List listMemberAnswers(long memberId);
	void appendComments(long questionId, CommentList comments);
	void clearAll();
	int countMemberQuestionPages(long memberId);
	List listMyNews();
    List listNews();
	List listFollowFeed();
	List listTopics();
	List listMemberQuestions(long memberId);
	void saveFollowedTopics(List<TopicFollow> topics, long memberId);
	void saveNews(List<NewsAction> news);
	void appendNews(List<NewsAction> news);
	void saveMyNews(List<NewsItem> news);
	void saveFollowedQuestions(List<QuestionFollow> questions, long memberId);
	void appendFollowedTopics(List<TopicFollow> topics, long memberId);
	void deleteAnswer(Long answerId);
}
