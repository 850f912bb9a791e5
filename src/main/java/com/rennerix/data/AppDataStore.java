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
 * Raw List parameters carry no element type, so callers must pass what the implementation expects.
 * Many operations come in pairs, one taking an extra typeId, such as listFavorites and
 * listFavoritesFor, or saveAll and saveAllFor.
 */
public interface AppDataStore {
	/**
	 * Query the current social user.
     */
	WechatUser getCurrentUser();


	/**
	 * WeixinAuthClient calls this both before saveUser and on flush, so the store must accept a
	 * saveUser right after it.
	 */
	void reset();


	MemberProfile findById(long selectedId);
	void saveRecord(MemberProfile updateQuiz);
	PostDetail findEntry(long questionId);
	LoginHistory getHeader();
	void saveHeader(LoginHistory header);
	/**
	 * WeixinAuthClient.save always calls reset before this.
	 */
	void saveUser(WechatUser registerUser);
	void saveQuestion(QuestionDetail question);
	QuestionDetail findQuestion(Long id);
	ProfileDetail findResponse(Long typeId);
	/**
	 * Uses the comment package's QuestionDetail, fully qualified because the generated
	 * QuestionDetail is imported. saveToken, saveTokenWithList and updateTokenWithList use the
	 * same type.
	 */
	com.rennerix.data.comment.QuestionDetail findToken(Long typeId);
	void deleteEntries(List<NewsItem> other);
	void saveEntry(PostDetail questionAndReplies);
	void deleteEntriesFor(List<QuestionFollow> other, long typeId);
	void replaceAll(List<TypedAnswerFeed> quizzes);
	void replaceAllFor(List<AnswerSummary> quizzes, long typeId);
	void markPending(List<TypedAnswerFeed> pendings);
	void markPendingFor(List<AnswerSummary> pendings, long typeId);
	int countPending();
	List listPending(long quizId);
	int countByOwner(long quizId);
	void savePair(long quizId, long favoriteId);
	void deleteById(Long favoriteId);
	void storeList(List<ProfileDetail> quizzes);
	void storeListFor(List<QuestionSummary> quizzes, long typeId);
	void saveChoiceItem(CommentList question);
	List listEntries();
	List listFor(long typeId);
	int countEntries();
	int countCached();
	int countAll();
	int countEntriesFor(long typeId);
	int countFor(long typeId);
	void saveToken(com.rennerix.data.comment.QuestionDetail q);
	void saveTokenWithList(com.rennerix.data.comment.QuestionDetail qd, List<AnswerAuthor> list);
	void saveDraft(ProfileDetail qr, List<TopicDetailQuestionItem> list, boolean commitTime);
	void updateTokenWithList(com.rennerix.data.comment.QuestionDetail qd, List<AnswerAuthor> list);
	void cacheList(final List<QuestionSummary> quizzes, final long quizId);
	List listCached(long quizId);
	void saveTopicBinding(long quizId, CommentList question);
	void clearAll();
	int countTagged(long tagId);
	List listRecent();
    List listAll();
	List listItems();
	List listFavorites();
	List listFavoritesFor(long typeId);
	void saveAllFor(List<TopicFollow> other, long typeId);
	void saveAll(List<NewsAction> other);
	void deleteAll(List<NewsAction> other);
	void updateAll(List<NewsItem> other);
	void updateAllFor(List<QuestionFollow> other, long typeId);
	void deleteAllFor(List<TopicFollow> other, long typeId);
	void saveId(Long id);
}
