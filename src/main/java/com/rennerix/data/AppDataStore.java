package com.rennerix.data;

import com.rennerix.data.comment.CommentList;
import com.rennerix.data.comment.PostDetail;
import com.rennerix.data.comment.ProfileDetail;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.generated.QuestionDetail;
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
	void deleteEntries(List other);
	void saveEntry(PostDetail questionAndReplies);
	void deleteEntriesFor(List other, long typeId);
	void replaceAll(List quizzes);
	void replaceAllFor(List quizzes, long typeId);
	void markPending(List pendings);
	void markPendingFor(List pendings, long typeId);
	int countPending();
	List listPending(long quizId);
	int countByOwner(long quizId);
	void savePair(long quizId, long favoriteId);
	void deleteById(Long favoriteId);
	void storeList(List quizzes);
	void storeListFor(List quizzes, long typeId);
	void saveChoiceItem(CommentList question);
	List listEntries();
	List listFor(long typeId);
	int countEntries();
	int countCached();
	int countItems();
	int countEntriesFor(long typeId);
	int countItemsFor(long typeId);
	void saveToken(com.rennerix.data.comment.QuestionDetail q);
	void saveTokenWithList(com.rennerix.data.comment.QuestionDetail qd, List list);
	void saveDraft(ProfileDetail qr, List list, boolean commitTime);
	void updateTokenWithList(com.rennerix.data.comment.QuestionDetail qd, List list);
	void cacheList(final List quizzes, final long quizId);
	List listCached(long quizId);
	void saveTopicBinding(long quizId, CommentList question);
	void clear2();
	int countTagged(long tagId);
	List listRecent();
    List listAll();
	List listItems();
	List listFavorites();
	List listFavoritesFor(long typeId);
	void saveAllFor(List other, long typeId);
	void saveAll(List other);
	void deleteAll(List other);
	void updateAll(List other);
	void updateAllFor(List other, long typeId);
	void deleteAllFor(List other, long typeId);
	void saveId(Long id);
}
