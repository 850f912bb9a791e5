/*
 * Caches the app's server data (news, follow feeds, questions with their topics, images and
 * answers, answers with images, topics with question items, comments, member profiles, logins,
 * WeChat accounts) in one SQLite database through greenDAO. Every store shares one static
 * DaoSession, opened by the first constructor call for an application. The save methods replace a
 * table's rows, or a member's, and number them 0 to n-1. The append methods read MAX(sequence) and
 * continue the numbering. Page counts for paging live either in shared preferences through
 * PrefUtils or in Setting rows keyed by page key and member id. The read methods return null or
 * stored defaults when a lookup fails.
 */
package com.rennerix.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.query.Query;

import com.rennerix.data.comment.CommentList;
import com.rennerix.data.comment.PostDetail;
import com.rennerix.data.comment.ProfileDetail;
import com.rennerix.data.comment.QuestionList;
import com.rennerix.data.generated.Answer;
import com.rennerix.data.generated.AnswerAuthor;
import com.rennerix.data.generated.AnswerDao;
import com.rennerix.data.generated.AnswerImage;
import com.rennerix.data.generated.AnswerImageDao;
import com.rennerix.data.generated.AnswerSummary;
import com.rennerix.data.generated.Comment;
import com.rennerix.data.generated.CommentDao;
import com.rennerix.data.generated.DaoMaster;
import com.rennerix.data.generated.DaoSession;
import com.rennerix.data.generated.DevOpenHelper;
import com.rennerix.data.generated.ImageInfo;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.generated.LoginHistoryDao;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.generated.MyAnswerDao;
import com.rennerix.data.generated.MyFollowItemDao;
import com.rennerix.data.generated.MyFollowedQuestionDao;
import com.rennerix.data.generated.MyFollowedTopicDao;
import com.rennerix.data.generated.MyNewsItemDao;
import com.rennerix.data.generated.MyQuestionDao;
import com.rennerix.data.generated.NewsAction;
import com.rennerix.data.generated.NewsItem;
import com.rennerix.data.generated.NewsItemDao;
import com.rennerix.data.generated.QuestionAnswerDao;
import com.rennerix.data.generated.QuestionDetail;
import com.rennerix.data.generated.QuestionDetailDao;
import com.rennerix.data.generated.QuestionFollow;
import com.rennerix.data.generated.QuestionImageDao;
import com.rennerix.data.generated.QuestionSummary;
import com.rennerix.data.generated.QuestionTopicDao;
import com.rennerix.data.generated.Setting;
import com.rennerix.data.generated.SettingDao;
import com.rennerix.data.generated.Topic;
import com.rennerix.data.generated.TopicDao;
import com.rennerix.data.generated.TopicDetailQuestionItem;
import com.rennerix.data.generated.TopicDetailQuestionItemDao;
import com.rennerix.data.generated.TopicFollow;
import com.rennerix.data.generated.TopicInfo;
import com.rennerix.data.generated.TopicListQuestionItem;
import com.rennerix.data.generated.TopicListQuestionItemDao;
import com.rennerix.data.generated.TypedAnswerFeed;
import com.rennerix.data.generated.UserDao;
import com.rennerix.data.generated.WXAccountDao;
import com.rennerix.data.generated.WechatUser;
import com.rennerix.data.pagekey.PageKeys;
import com.rennerix.util.PrefUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Cache of server data in one SQLite database through greenDAO. Most write methods run inside a
 * transaction and swallow every exception, so a failed call leaves those tables unchanged and the
 * caller is not told. Each row's list position is stored in its sequence column, through
 * setSequence. The append methods continue that numbering from the highest stored
 * sequence.
 */
public final class GreenDaoDataStore implements AppDataStore {

	/** The application whose database is open, and the one session over it. */
	private static Context openedFor;
	/**
	 * Built once, by the first constructor whose application differs from openedFor, and then
	 * handed to every later store. Its identity scope is therefore shared by all stores as well.
	 */
	private static DaoSession openSession;

	/**
	 * Kept as passed in, not as the application context. It is used only for PrefUtils reads and
	 * writes of page counts.
	 */
	private Context context;
	/**
	 * Set only in the store that opened the database; in every later store it stays null, as does
	 * daoMaster.
	 */
	private DevOpenHelper dbHelper;
	/**
	 * Always the session's own handle after construction. Any transaction begun on it, here or by
	 * a caller, is the one that deleteQuestion and deleteAnswer join.
	 */
	public SQLiteDatabase database;
	private DaoMaster daoMaster;
	/**
	 * The same object as the static openSession, so clearCaches in clearAll empties the cache
	 * every store reads through.
	 */
	private DaoSession daoSession;
	private NewsItemDao newsItemDao;
	/**
	 * These public DAO fields come from the shared session, so callers that use them directly work
	 * on the same rows and cache as this class.
	 */
	public QuestionDetailDao questionDetailDao;
	public QuestionAnswerDao questionAnswerDao;
	public QuestionImageDao questionImageDao;
	public QuestionTopicDao questionTopicDao;
	public AnswerDao answerDao;
	public AnswerImageDao answerImageDao;
	public CommentDao commentDao;
	// for my followed topic store
	public MyFollowedTopicDao myFollowedTopicDao;
	// for my followed question store
	public MyFollowedQuestionDao myFollowedQuestionDao;
	public MyAnswerDao myAnswerDao;
	public MyQuestionDao myQuestionDao;
	public MyNewsItemDao myNewsItemDao;
	public MyFollowItemDao myFollowItemDao;
	private TopicDao topicDao;
	private TopicListQuestionItemDao topicListQuestionItemDao;
	private TopicDetailQuestionItemDao topicDetailQuestionItemDao;
	private UserDao userDao;
	private LoginHistoryDao loginHistoryDao;
	private SettingDao settingDao;
	private WXAccountDao wXAccountDao;

	private GreenDaoDataStore() {
	}

	/**
	 * initialize objects
	 * 
	 * @param context
	 */
	public GreenDaoDataStore(Context context) {
		// Stored before the lock so that every store, shared or opening, can reach preferences
		// through it.
		this.context = context;
		// Locking on the class makes two threads that build stores at once open the database a
		// single time; the second sees openSession set and skips the block.
		synchronized (GreenDaoDataStore.class) {
			// Only the first store of an application opens the database; later ones share its
			// session, so every store sees the same rows, caches and transactions.
			if (openSession == null || openedFor != context.getApplicationContext()) {
				dbHelper = new DevOpenHelper(context, "rennerix-db");
				// getWritableDatabase opens the file, creating or upgrading it on first use, so building
				// the store does disk I/O on the calling thread. The handle then stays open for the life
				// of the application.
				database = dbHelper.getWritableDatabase();
				daoMaster = new DaoMaster(database);
				// newSession gives a session with its own entity cache; storing it statically is
				// what makes all stores share that cache.
				openSession = daoMaster.newSession();
				// The application context is compared by identity, so any store built from the
				// same application reuses this session.
				openedFor = context.getApplicationContext();
			}
		}
		// Re-read from the session so the opener and later stores all point at the one handle that
		// the session's DAOs write through.
		database = openSession.getDatabase();
		daoSession = openSession;
		// Each DAO is fetched from the shared session, not created, so all stores hold the same
		// DAO objects.
		newsItemDao = daoSession.getNewsItemDao();
		questionDetailDao = daoSession.getQuestionDetailDao();
		questionAnswerDao = daoSession.getQuestionAnswerDao();
		questionImageDao = daoSession.getQuestionImageDao();
		questionTopicDao = daoSession.getQuestionTopicDao();
		answerDao = daoSession.getAnswerDao();
		answerImageDao = daoSession.getAnswerImageDao();
		commentDao = daoSession.getCommentDao();
		myFollowedTopicDao = daoSession.getMyFollowedTopicDao();
		myFollowedQuestionDao = daoSession.getMyFollowedQuestionDao();
		myAnswerDao = daoSession.getMyAnswerDao();
		myQuestionDao = daoSession.getMyQuestionDao();
		myNewsItemDao = daoSession.getMyNewsItemDao();
		myFollowItemDao = daoSession.getMyFollowItemDao();
		topicDao = daoSession.getTopicDao();
		topicListQuestionItemDao = daoSession.getTopicListQuestionItemDao();
		topicDetailQuestionItemDao = daoSession
				.getTopicDetailQuestionItemDao();
		userDao = daoSession.getUserDao();
		loginHistoryDao = daoSession.getLoginHistoryDao();
		settingDao = daoSession.getSettingDao();
		wXAccountDao = daoSession.getWXAccountDao();
	}

	@Override
	public void saveNews(List<NewsAction> news) {
		try {
			database.beginTransaction();
			// Clears the whole table first, so a null or empty list leaves no news rows and the
			// page count is still reset to 1.
			newsItemDao.deleteAll();
			if (news != null)
				for (int i = 0; i < news.size(); i++) {
					NewsAction item = news.get(i);
					// The list position becomes the row's sequence number: three items get 0, 1 and 2.
					item.setSequence(i);
					newsItemDao.insert(item);
				}
			database.setTransactionSuccessful();
			// Preferences are outside SQLite: this write is not undone by a rollback, and it
			// happens before endTransaction commits the rows.
			PrefUtils.setPref(context, PageKeys.newsItemListPages,
					Integer.toString(1));
		} catch (Exception e) {
		} finally {
			// endTransaction commits only when setTransactionSuccessful ran; after any exception
			// above, the delete and the inserts are rolled back together.
			database.endTransaction();
		}
	}

	@Override
	public void saveFollowedTopics(List<TopicFollow> topics, long memberId) {
		try {
			database.beginTransaction();
			// deleteAll clears the table whichever member the rows carry, while the inserts below
			// are stamped with memberId.
			myFollowedTopicDao.deleteAll();
			if (topics != null)
				for (int i = 0; i < topics.size(); i++) {
					TopicFollow topic = topics.get(i);
					topic.setSequence(i);
					// The member id is set on each row so listFollowedTopics and
					// appendFollowedTopics can filter on it.
					topic.setMemberId(memberId);
					myFollowedTopicDao.insert(topic);
				}
			database.setTransactionSuccessful();
			// Runs after the success mark but inside the same transaction, so its Setting write
			// commits with the rows. The helper swallows its own errors, so a failure there does
			// not roll back the topics.
			setFollowedTopicCount(memberId, 1);
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void saveMyNews(List<NewsItem> news) {
		try {
			database.beginTransaction();
			// Replaces every row; null input leaves the table empty and still resets the page
			// count to 1.
			myNewsItemDao.deleteAll();
			if (news != null)
				for (int i = 0; i < news.size(); i++) {
					NewsItem item = news.get(i);
					// Unlike saveNews, no sequence is assigned, so the rows keep whatever sequence
					// the items carry; listMyNews does not sort by it.
					myNewsItemDao.insert(item);
				}
			database.setTransactionSuccessful();
			PrefUtils.setPref(context, PageKeys.myNewsListPages,
					Integer.toString(1));
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void saveFollowedQuestions(List<QuestionFollow> questions, long memberId) {
		try {
			database.beginTransaction();
			myFollowedQuestionDao.deleteAll();
			if (questions != null)
				for (int i = 0; i < questions.size(); i++) {
					QuestionFollow question = questions.get(i);
					question.setSequence(i);
					question.setMemberId(memberId);
					myFollowedQuestionDao.insert(question);
				}
			database.setTransactionSuccessful();
			setFollowedQuestionCount(memberId, 1);
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Removes all cached data except login history and WeChat accounts.
	 */
	@Override
	public void clearAll() {
		try {
			database.beginTransaction();
			// All these deletes run in one transaction, so an exception in any of them rolls back
			// every table, including those already cleared.
			newsItemDao.deleteAll();
			questionDetailDao.deleteAll();
			questionAnswerDao.deleteAll();
			questionImageDao.deleteAll();
			questionTopicDao.deleteAll();
			answerDao.deleteAll();
			answerImageDao.deleteAll();
			commentDao.deleteAll();
			myFollowedTopicDao.deleteAll();
			myFollowedQuestionDao.deleteAll();
			myAnswerDao.deleteAll();
			myQuestionDao.deleteAll();
			myNewsItemDao.deleteAll();
			myFollowItemDao.deleteAll();
			topicDao.deleteAll();
			topicListQuestionItemDao.deleteAll();
			topicDetailQuestionItemDao.deleteAll();
			// User rows are member profiles saved by saveMember.
			userDao.deleteAll();
			// Settings hold the per-member page counts, so after this the Setting-based count
			// methods fall back to 1. Page counts kept in preferences are not touched.
			settingDao.deleteAll();
			// Drops every entity held in the shared session's cache, so a later load reads the
			// database and cannot return an object for a row deleted here.
			daoSession.clearCaches();
			// Marked only after the cache is cleared; if the commit is rolled back, the cache is
			// already empty but the rows remain and are reloaded on demand.
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public int countNewsPages() {
		// Reads the value that saveNews sets to 1 and appendNews raises by one.
		String countStr = PrefUtils.getPref(context,
				PageKeys.newsItemListPages);
		// Returns 0, not 1, when the preference is missing or not a number, unlike the
		// Setting-based counts.
		int count = 0;
		if (countStr != null)
			try {
				count = Integer.parseInt(countStr);
			} catch (NumberFormatException e) {
			}
		return count;
	}

	/**
	 * Returns the stored page count of followed topics for a user, 1 if
	 * none can be read.
	 */
	@Override
	public int countFollowedTopicPages(long memberId) {
		List<Setting> settings = null;
		try {
			// Looks up the Setting row whose key is the page key and whose extra holds the member
			// id as a decimal string, e.g. "42" for member 42.
			settings = settingDao
					.queryBuilder()
					.where(SettingDao.Properties.Key.eq(PageKeys.myFollowedTopicListPages),
							SettingDao.Properties.Extra.eq(Long.toString(memberId)))
					.build().list();
		} catch (Exception e) {
			String.format(
					"Unknown error occurred when loading setting entry with key %s",
					PageKeys.myFollowedTopicListPages);
		}
		// Stays 1 when the query fails, finds no row, finds several rows, or the value is null or
		// not a number.
		int count = 1;
		if (settings != null) {
			// Only exactly one match is parsed; zero rows also take the else branch and keep the
			// default.
			if (settings.size() == 1) {
				String countStr = settings.get(0).getValue();
				if (countStr != null)
					try {
						count = Integer.parseInt(countStr);
					} catch (NumberFormatException e) {
					}
			} else {
				String.format("Too many setting entries found for key %s",
						PageKeys.myFollowedTopicListPages);
			}
		}
		return count;
	}

	/**
	 * Returns the stored page count of followed questions for a user, 1 if
	 * none can be read.
	 */
	@Override
	public int countFollowedQuestionPages(long memberId) {
		List<Setting> settings = null;
		try {
			// Same lookup as countFollowedTopicPages with the followed-question page key; its
			// value is written by setFollowedQuestionCount.
			settings = settingDao
					.queryBuilder()
					.where(SettingDao.Properties.Key.eq(PageKeys.myFollowedQuestionListPages),
							SettingDao.Properties.Extra.eq(Long.toString(memberId)))
					.build().list();
		} catch (Exception e) {
			String.format(
					"Unknown error occurred when loading setting entry with key %s",
					PageKeys.myFollowedQuestionListPages);
		}
		// Defaults to 1 in the same cases as countFollowedTopicPages.
		int count = 1;
		if (settings != null) {
			if (settings.size() == 1) {
				String countStr = settings.get(0).getValue();
				if (countStr != null)
					try {
						count = Integer.parseInt(countStr);
					} catch (NumberFormatException e) {
					}
			} else {
				String.format("Too many setting entries found for key %s",
						PageKeys.myFollowedQuestionListPages);
			}
		}
		return count;
	}

	/**
	 * Returns the stored page count of the user's answers, 1 if none can be
	 * read.
	 */
	@Override
	public int countMemberAnswerPages(long memberId) {
		List<Setting> settings = null;
		try {
			// Same key-plus-member lookup with the answer page key, written by
			// setMemberAnswerCount.
			settings = settingDao
					.queryBuilder()
					.where(SettingDao.Properties.Key.eq(PageKeys.myAnswerListPages),
							SettingDao.Properties.Extra.eq(Long.toString(memberId)))
					.build().list();
		} catch (Exception e) {
			String.format(
					"Unknown error occurred when loading setting entry with key %s",
					PageKeys.myAnswerListPages);
		}
		int count = 1;
		if (settings != null) {
			if (settings.size() == 1) {
				String countStr = settings.get(0).getValue();
				if (countStr != null)
					try {
						count = Integer.parseInt(countStr);
					} catch (NumberFormatException e) {
					}
			} else {
				String.format("Too many setting entries found for key %s",
						PageKeys.myAnswerListPages);
			}
		}
		return count;
	}

	/**
	 * Returns the stored page count of the user's questions, 1 if none can
	 * be read.
	 */
	@Override
	public int countMemberQuestionPages(long memberId) {
		List<Setting> settings = null;
		try {
			// Same key-plus-member lookup with the question page key, written by
			// setMemberQuestionCount.
			settings = settingDao
					.queryBuilder()
					.where(SettingDao.Properties.Key.eq(PageKeys.myQuestionListPages),
							SettingDao.Properties.Extra.eq(Long.toString(memberId)))
					.build().list();
		} catch (Exception e) {
			String.format(
					"Unknown error occurred when loading setting entry with key %s",
					PageKeys.myQuestionListPages);
		}
		int count = 1;
		if (settings != null) {
			if (settings.size() == 1) {
				String countStr = settings.get(0).getValue();
				if (countStr != null)
					try {
						count = Integer.parseInt(countStr);
					} catch (NumberFormatException e) {
					}
			} else {
				String.format("Too many setting entries found for key %s",
						PageKeys.myQuestionListPages);
			}
		}
		return count;
	}

	@Override
	public int countCommentPages() {
		// Set to 1 by saveComments and raised by one by each appendComments call; 0 when missing
		// or unparsable.
		String countStr = PrefUtils.getPref(context, PageKeys.commentListPages);
		int count = 0;
		if (countStr != null)
			try {
				count = Integer.parseInt(countStr);
			} catch (NumberFormatException e) {
			}
		return count;
	}

	@Override
	public int countMyNewsPages() {
		// Set to 1 by saveMyNews and raised by one by appendMyNews; 0 when missing or unparsable.
		String countStr = PrefUtils.getPref(context, PageKeys.myNewsListPages);
		int count = 0;
		if (countStr != null)
			try {
				count = Integer.parseInt(countStr);
			} catch (NumberFormatException e) {
			}
		return count;
	}

	@Override
	public int countFollowFeedPages() {
		// Set to 1 by saveFollowFeed and raised by one by appendFollowFeed; 0 when missing or
		// unparsable.
		String countStr = PrefUtils.getPref(context, PageKeys.myFollowsPages);
		int count = 0;
		if (countStr != null)
			try {
				count = Integer.parseInt(countStr);
			} catch (NumberFormatException e) {
			}
		return count;
	}

	/**
	 * Replaces a cached question together with its topics, images and
	 * answers.
	 */
	@Override
	public void saveQuestionDetail(com.rennerix.data.comment.QuestionDetail detail) {
		try {
			database.beginTransaction();
			// deleteQuestion sees the open transaction and joins it instead of committing on its own.
			// The delete and the inserts below therefore commit or roll back together.
			deleteQuestion(detail.getQuestion().getQuestionId());
			// A freshly saved bundle starts at page count 1; saveQuestionAnswers raises it from
			// there.
			detail.getQuestion().setPages(1);
			// The question row goes in first, after the old bundle with the same id has been
			// removed, so the insert does not meet an existing key.
			questionDetailDao.insert(detail.getQuestion());
			// A null topic, image or answer list throws here and rolls back the delete and every
			// insert made so far.
			for (int i = 0; i < detail.getTopics().size(); i++) {
				TopicInfo topic = (TopicInfo) detail.getTopics().get(i);
				// Each child row is tied to the question by id; findQuestionDetail and
				// deleteQuestion filter on this column.
				topic.setQuestionId(detail.getQuestion().getQuestionId());
				topic.setSequence(i);
				questionTopicDao.insert(topic);
			}
			for (int i = 0; i < detail.getImages().size(); i++) {
				// getImages holds ImageInfo rows for the question image table, and getAnswers
				// holds AnswerAuthor rows for the question answer table. Keep this pairing when
				// changing either getter.
				ImageInfo image = (ImageInfo) detail.getImages().get(i);
				image.setQuestionId(detail.getQuestion().getQuestionId());
				image.setSequence(i);
				questionImageDao.insert(image);
			}
			// Answers get sequences 0 to n-1 in list order, which findQuestionDetail sorts by.
			int index = 0;
			for (AnswerAuthor author : (List<AnswerAuthor>) detail.getAnswers()) {
				author.setQuestionId(detail.getQuestion().getQuestionId());
				author.setSequence(index);
				questionAnswerDao.insert(author);
				index++;
			}
			database.setTransactionSuccessful();
			// The preference value is set to 1 while the question row itself carries its own page
			// count.
			PrefUtils.setPref(context, PageKeys.questionAnswerListPages,
					Integer.toString(1));
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	// Stores the page count for the user in the settings table.
	private void setFollowedTopicCount(long memberId, int count) {
		// Updates the single Setting row for this key and member, inserts one when none exists,
		// and leaves the table unchanged when several match.
		try {
			List<Setting> settings = settingDao
					.queryBuilder()
					.where(SettingDao.Properties.Key.eq(PageKeys.myFollowedTopicListPages),
							SettingDao.Properties.Extra.eq(Long.toString(memberId)))
					.build().list();
			// A count of 0 rows leads to the insert below, so a member's first count creates
			// exactly one row.
			if (settings.size() > 0) {
				if (settings.size() == 1) {
					Setting setting = settings.get(0);
					setting.setValue(Integer.toString(count));
					settingDao.update(setting);
				} else {
					String.format("Too many setting entries found for key %s",
							PageKeys.myFollowedTopicListPages);
				}
			} else {
				// Key, value and extra are written together; the count methods need all three to
				// find the row again.
				Setting setting = new Setting();
				setting.setKey(PageKeys.myFollowedTopicListPages);
				setting.setValue(Integer.toString(count));
				setting.setExtra(Long.toString(memberId));
				settingDao.insert(setting);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Same find-update-or-insert rule as setFollowedTopicCount, for the member's question page
	 * key.
	 */
	private void setMemberQuestionCount(long memberId, int count) {
		try {
			List<Setting> settings = settingDao
					.queryBuilder()
					.where(SettingDao.Properties.Key.eq(PageKeys.myQuestionListPages),
							SettingDao.Properties.Extra.eq(Long.toString(memberId)))
					.build().list();
			if (settings.size() > 0) {
				if (settings.size() == 1) {
					Setting setting = settings.get(0);
					setting.setValue(Integer.toString(count));
					settingDao.update(setting);
				} else {
					String.format("Too many setting entries found for key %s",
							PageKeys.myQuestionListPages);
				}
			} else {
				Setting setting = new Setting();
				setting.setKey(PageKeys.myQuestionListPages);
				setting.setValue(Integer.toString(count));
				setting.setExtra(Long.toString(memberId));
				settingDao.insert(setting);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Same find-update-or-insert rule as setFollowedTopicCount, for the member's answer page key.
	 */
	private void setMemberAnswerCount(long memberId, int count) {
		try {
			List<Setting> settings = settingDao
					.queryBuilder()
					.where(SettingDao.Properties.Key.eq(PageKeys.myAnswerListPages),
							SettingDao.Properties.Extra.eq(Long.toString(memberId)))
					.build().list();
			if (settings.size() > 0) {
				if (settings.size() == 1) {
					Setting setting = settings.get(0);
					setting.setValue(Integer.toString(count));
					settingDao.update(setting);
				} else {
					String.format("Too many setting entries found for key %s",
							PageKeys.myAnswerListPages);
				}
			} else {
				Setting setting = new Setting();
				setting.setKey(PageKeys.myAnswerListPages);
				setting.setValue(Integer.toString(count));
				setting.setExtra(Long.toString(memberId));
				settingDao.insert(setting);
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Same find-update-or-insert rule as setFollowedTopicCount, for the followed-question page
	 * key.
	 */
	private void setFollowedQuestionCount(long memberId, int count) {
		try {
			List<Setting> settings = settingDao
					.queryBuilder()
					.where(SettingDao.Properties.Key.eq(PageKeys.myFollowedQuestionListPages),
							SettingDao.Properties.Extra.eq(Long.toString(memberId)))
					.build().list();
			if (settings.size() > 0) {
				if (settings.size() == 1) {
					Setting setting = settings.get(0);
					setting.setValue(Integer.toString(count));
					settingDao.update(setting);
				} else {
					String.format("Too many setting entries found for key %s",
							PageKeys.myFollowedQuestionListPages);
				}
			} else {
				Setting setting = new Setting();
				setting.setKey(PageKeys.myFollowedQuestionListPages);
				setting.setValue(Integer.toString(count));
				setting.setExtra(Long.toString(memberId));
				settingDao.insert(setting);
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public void saveQuestionAnswers(com.rennerix.data.comment.QuestionDetail detail, List<AnswerAuthor> answers) {
		try {
			database.beginTransaction();
			// Loads the question's current answer rows so they can be deleted one by one inside
			// this transaction.
			List<AnswerAuthor> saved = questionAnswerDao
					.queryBuilder()
					.where(QuestionAnswerDao.Properties.QuestionId.eq(detail.getQuestion()
							.getQuestionId())).build().list();
			for (AnswerAuthor author : saved) {
				questionAnswerDao.delete(author);
			}
			saved.clear();
			// answers must not be the same list as token.getAnswers(). That list is emptied here,
			// which would leave nothing to store and nothing to add back.
			detail.getAnswers().clear();
			// New answers are numbered from 0, replacing the old order entirely, e.g. three
			// answers get 0, 1 and 2.
			int index = 0;
			for (AnswerAuthor author : answers) {
				author.setQuestionId(detail.getQuestion().getQuestionId());
				author.setSequence(index);
				questionAnswerDao.insert(author);
				index++;
			}
			// After this, the caller's detail lists exactly the answers just stored, in the same
			// order.
			detail.getAnswers().addAll(answers);
			// Reads the stored question row, not the caller's object, so the page count grows from
			// the value in the database.
			QuestionDetail question = questionDetailDao.load(detail.getQuestion().getQuestionId());
			// The count rises by one per call: a stored count of 2 becomes 3, both in the row and in
			// the caller's question object. A question missing from the table throws here and
			// rolls back the whole call.
			int pages = question.getPages() + 1;
			if (question != null) {
				question.setPages(pages);
			}
			questionDetailDao.update(question);
			detail.getQuestion().setPages(pages);
			database.setTransactionSuccessful();
			// The preference is reset to 1 even though the row's page count was just raised.
			PrefUtils.setPref(context, PageKeys.questionAnswerListPages,
					Integer.toString(1));
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void saveMember(MemberProfile member) {
		try {
			database.beginTransaction();
			// Deletes any profile with this member id first, so saving the same member twice
			// leaves one row with the newer data.
			userDao.deleteByKey(member.getMemberId());
			userDao.insert(member);
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	// 添加登录记录
	@Override
	public void saveLogin(LoginHistory login) {
		try {
			// Runs without a transaction; a failed insert is dropped and the caller is not told.
			loginHistoryDao.insert(login);
		} catch (Exception e) {
		}
	}

	@Override
	public void saveQuestion(QuestionDetail question) {
		try {
			// Writes over an existing question row by its key; it does not insert a new one.
			questionDetailDao.update(question);
		} catch (Exception e) {
		}
	}

	// 添加用户
	@Override
	public void saveWechatUser(WechatUser wxUser) {
		// The registration time is stamped here, and findWechatUser queries on RegisterDate.
		// Unlike most writers, this method opens no transaction and lets exceptions reach the
		// caller.
		wxUser.setRegisterDate(new Date());
		// findWechatUser picks the newest row by CreateTime, not by the date set above.
		wXAccountDao.insert(wxUser);
	}

	/**
	 * Replaces a cached answer together with its images.
	 */
	@Override
	public void saveAnswer(PostDetail detail) {
		try {
			database.beginTransaction();
			// Joins this transaction, so removing the old answer and its images commits or rolls
			// back with the inserts below.
			deleteAnswer(detail.getAnswer().getAnswerId());
			// The caller's answer object is inserted as is; its id becomes the key findAnswer
			// loads.
			answerDao.insert(detail.getAnswer());
			for (int i = 0; i < detail.getImages().size(); i++) {
				AnswerImage image = (AnswerImage) detail.getImages().get(i);
				// Each image carries the answer id, which findAnswer filters on, and its list
				// position from 0 to n-1.
				image.setAnswerId(detail.getAnswer().getAnswerId());
				image.setSequence(i);
				answerImageDao.insert(image);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Stores a topic and its question items; with reset set the stored items
	 * of the topic are replaced, otherwise the items are appended.
	 */
	@Override
	public void saveTopic(ProfileDetail detail,
			List<TopicDetailQuestionItem> questions, boolean reset) {
		try {
			database.beginTransaction();
			// With reset set, only this topic's detail items are removed; items of other topics
			// stay.
			if (reset) {
				List<TopicDetailQuestionItem> saved = topicDetailQuestionItemDao
						.queryBuilder()
						.where(TopicDetailQuestionItemDao.Properties.TopicId.eq(detail
								.getTopic().getTopicId())).build().list();
				if (saved != null && saved.size() > 0) {
					for (TopicDetailQuestionItem question : saved) {
						topicDetailQuestionItemDao.delete(question);
					}
				}
				saved.clear();
			}
			boolean isNew = false;
			// Loads the stored topic if there is one; the shared session may return the cached
			// object that other stores also hold.
			Topic topic = topicDao.load(detail.getTopic().getTopicId());
			if (topic == null) {
				topic = detail.getTopic();
				isNew = true;
			} else {
				// For a stored topic only the followed count is copied from the caller; other
				// stored fields are kept.
				topic.setFollowedNum(detail.getTopic().getFollowedNum());
			}
			// questionPages counts loaded pages. reset sets 1, and an append with items sets the passed
			// count plus one, so 2 becomes 3. An append without items leaves it unchanged. The
			// stored topic and the caller's profile get the same value.
			if (reset) {
				topic.setQuestionPages(1);
				detail.getTopic().setQuestionPages(1);
			} else if (questions != null && questions.size() > 0) {
				int pages = detail.getTopic().getQuestionPages() + 1;
				topic.setQuestionPages(pages);
				detail.getTopic().setQuestionPages(pages);
			}
			// A topic not found above is inserted from the caller's object; a found one is updated
			// in place.
			if (isNew) {
				topicDao.insert(topic);
			} else {
				topicDao.update(topic);
			}
			int sequence = 0;
			if (!reset && questions != null && questions.size() > 0) {
				// Only an append with items reads the current maximum; a reset numbers the new
				// items from 0.
				Cursor cursor = database
						.rawQuery(
								"SELECT MAX(sequence) AS result FROM TOPIC_DETAIL_QUESTION_ITEM",
								null);
				// MAX without GROUP BY returns one row even on an empty table, so this test passes
				// whenever the query runs.
				if (cursor.getCount() == 1) {
					cursor.moveToFirst();
					// The maximum is taken over the whole table, with no topic filter; a stored
					// maximum of 9 makes the next item 10.
					sequence = cursor.getInt(0) + 1;
				}
				cursor.close();
			}
			if (questions != null && questions.size() > 0) {
				for (TopicDetailQuestionItem question : questions) {
					// Items are tied to the topic's id, which findTopic and listTopics filter on.
					question.setTopicId(topic.getTopicId());
					question.setSequence(sequence);
					topicDetailQuestionItemDao.insert(question);
					sequence++;
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Replaces all cached comments.
	 */
	@Override
	public void saveComments(CommentList comments) {
		try {
			database.beginTransaction();
			// Every stored comment is removed, whichever question it belongs to.
			commentDao.deleteAll();
			if (comments != null)
				for (int i = 0; i < comments.size(); i++) {
					// Each element is cast to Comment; a different element type throws and rolls
					// back the whole replacement.
					Comment comment = (Comment) comments.get(i);
					// Positions 0 to n-1 follow list order.
					comment.setSequence(i);
					commentDao.insert(comment);
				}
			database.setTransactionSuccessful();
			PrefUtils.setPref(context, PageKeys.commentListPages,
					Integer.toString(1));
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Appends comments of a question after the highest stored sequence.
	 */
	@Override
	public void appendComments(long questionId, CommentList comments) {
		try {
			database.beginTransaction();
			Cursor cursor = null;
			// Stays 0 if the maximum cannot be read, since the inner catch swallows the error and
			// the append goes on.
			int lastSequence = 0;
			try {
				// The question id is a long concatenated into the SQL, so only rows whose
				// QuestionId column equals it count toward the maximum.
				cursor = database.rawQuery(
						"SELECT MAX(sequence) AS result FROM COMMENT WHERE "
								+ CommentDao.Properties.QuestionId.columnName + " = "
								+ questionId, null);
				if (cursor.getCount() == 1) {
					cursor.moveToFirst();
					lastSequence = cursor.getInt(0);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			if (comments != null)
				for (int i = 0; i < comments.size(); i++) {
					Comment comment = (Comment) comments.get(i);
					// New comments continue after the maximum: with a stored maximum of 4, three
					// comments get 5, 6 and 7. The filter above relies on the comments' own
					// QuestionId, which this method does not set.
					comment.setSequence(lastSequence + 1 + i);
					commentDao.insert(comment);
				}
			database.setTransactionSuccessful();
			// Reads the current count, which is 0 when unset, and writes one more, so the first
			// append after no save writes 1.
			PrefUtils.setPref(context, PageKeys.commentListPages,
					Integer.toString(countCommentPages() + 1));
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Deletes a cached question with its answers, topics and images.
	 */
	@Override
	public void deleteQuestion(Long questionId) {
		// Open transaction if necessary
		boolean beginTransaction = !database.inTransaction();
		try {
			if (beginTransaction) {
				database.beginTransaction();
			}
			// load goes through the shared session cache, and delete also removes the entity from
			// that cache.
			QuestionDetail question = questionDetailDao.load(questionId);
			if (question != null) {
				questionDetailDao.delete(question);
			}
			// Answers, topics and images are found by question id and deleted row by row, so a
			// question with no row still has its child rows removed.
			List<AnswerAuthor> answers = questionAnswerDao
					.queryBuilder()
					.where(QuestionAnswerDao.Properties.QuestionId.eq(questionId)).build()
					.list();
			for (AnswerAuthor author : answers) {
				questionAnswerDao.delete(author);
			}
			answers.clear();
			List<TopicInfo> topics = questionTopicDao
					.queryBuilder()
					.where(QuestionTopicDao.Properties.QuestionId.eq(questionId)).build()
					.list();
			for (TopicInfo topic : topics) {
				questionTopicDao.delete(topic);
			}
			topics.clear();
			List<ImageInfo> images = questionImageDao
					.queryBuilder()
					.where(QuestionImageDao.Properties.QuestionId.eq(questionId)).build()
					.list();
			for (ImageInfo image : images) {
				questionImageDao.delete(image);
			}
			images.clear();
			// Set flag only if we initiated the transaction.
			if (beginTransaction) {
				database.setTransactionSuccessful();
			}
		} catch (Exception e) {
		} finally {
			// End the transaction only if we initiated it
			if (beginTransaction) {
				database.endTransaction();
			}
		}
	}

	/**
	 * Deletes a cached answer with its images.
	 */
	@Override
	public void deleteAnswer(Long answerId) {
		// Same joining rule as deleteQuestion: it only begins, marks and ends a transaction when none
		// is open.
		boolean beginTransaction = !database.inTransaction();
		try {
			if (beginTransaction) {
				database.beginTransaction();
			}
			// The answer row and then its images are removed; an id with no answer row still has
			// its images deleted.
			Answer answer = answerDao.load(answerId);
			if (answer != null) {
				answerDao.delete(answer);
			}
			List<AnswerImage> images = answerImageDao
					.queryBuilder()
					.where(AnswerImageDao.Properties.AnswerId.eq(answerId)).build().list();
			for (AnswerImage image : images) {
				answerImageDao.delete(image);
			}
			images.clear();
			if (beginTransaction) {
				database.setTransactionSuccessful();
			}
		} catch (Exception e) {
		} finally {
			if (beginTransaction) {
				database.endTransaction();
			}
		}
	}

	/**
	 * Appends news items after the highest stored sequence.
	 */
	@Override
	public void appendNews(List<NewsAction> news) {
		try {
			database.beginTransaction();
			Cursor cursor = null;
			int lastSequence = 0;
			try {
				cursor = database.rawQuery(
						"SELECT MAX(sequence) AS result FROM NEWS_ITEM", null);
				if (cursor.getCount() == 1) {
					cursor.moveToFirst();
					lastSequence = cursor.getInt(0);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			if (news != null)
				for (int i = 0; i < news.size(); i++) {
					NewsAction entry = news.get(i);
					// Position i goes to lastSequence + i + 1, keeping the new items after every
					// stored one in listNews order.
					entry.setSequence(lastSequence + i + 1);
					newsItemDao.insert(entry);
				}
			database.setTransactionSuccessful();
			// Raises the preference count by one from its current value, treated as 0 when unset.
			PrefUtils.setPref(context, PageKeys.newsItemListPages,
					Integer.toString(countNewsPages() + 1));
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Appends followed topics of a user after the highest stored sequence.
	 */
	@Override
	public void appendFollowedTopics(List<TopicFollow> topics, long memberId) {
		try {
			database.beginTransaction();
			Cursor cursor = null;
			int lastSequence = 0;
			try {
				// The maximum is read only among this member's rows, so each member's list keeps
				// its own numbering.
				cursor = database.rawQuery(
						"SELECT MAX(sequence) AS result FROM MY_FOLLOWED_TOPIC WHERE "
								+ MyFollowedTopicDao.Properties.MemberId.columnName
								+ " = " + memberId, null);
				if (cursor.getCount() == 1) {
					cursor.moveToFirst();
					lastSequence = cursor.getInt(0);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			if (topics != null)
				for (int i = 0; i < topics.size(); i++) {
					TopicFollow entry = topics.get(i);
					// With a member maximum of 2, three topics get 3, 4 and 5.
					entry.setSequence(lastSequence + i + 1);
					// The member id is stamped so these rows match the filter used above and in
					// listFollowedTopics.
					entry.setMemberId(memberId);
					myFollowedTopicDao.insert(entry);
				}
			database.setTransactionSuccessful();
			// countFollowedTopicPages falls back to 1, so the first append with no stored setting writes 2.
			setFollowedTopicCount(memberId, countFollowedTopicPages(memberId) + 1);
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Appends the user's news items after the highest stored sequence.
	 */
	@Override
	public void appendMyNews(List<NewsItem> news) {
		try {
			database.beginTransaction();
			Cursor cursor = null;
			int lastSequence = 0;
			try {
				// The maximum covers the whole table, which holds no member column here.
				cursor = database.rawQuery(
						"SELECT MAX(sequence) AS result FROM MY_NEWS_ITEM", null);
				if (cursor.getCount() == 1) {
					cursor.moveToFirst();
					lastSequence = cursor.getInt(0);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			if (news != null)
				for (int i = 0; i < news.size(); i++) {
					NewsItem entry = news.get(i);
					// Continues after the stored maximum, but listMyNews loads rows without
					// sorting on this value.
					entry.setSequence(lastSequence + i + 1);
					myNewsItemDao.insert(entry);
				}
			database.setTransactionSuccessful();
			// Raises the preference count by one; unset counts as 0, so the result is then 1.
			PrefUtils.setPref(context, PageKeys.myNewsListPages,
					Integer.toString(countMyNewsPages() + 1));
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Appends follow items after the highest stored sequence.
	 */
	@Override
	public void appendFollowFeed(List<TypedAnswerFeed> items) {
		try {
			database.beginTransaction();
			Cursor cursor = null;
			int lastSequence = 0;
			try {
				// The maximum covers all follow items; listFollowFeed sorts on the same column.
				cursor = database.rawQuery(
						"SELECT MAX(sequence) AS result FROM MY_FOLLOW_ITEM", null);
				if (cursor.getCount() == 1) {
					cursor.moveToFirst();
					lastSequence = cursor.getInt(0);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			if (items != null)
				for (int i = 0; i < items.size(); i++) {
					TypedAnswerFeed entry = items.get(i);
					// With a maximum of 9, two items get 10 and 11.
					entry.setSequence(lastSequence + i + 1);
					myFollowItemDao.insert(entry);
				}
			database.setTransactionSuccessful();
			// Raises the preference count by one; unset counts as 0.
			PrefUtils.setPref(context, PageKeys.myFollowsPages,
					Integer.toString(countFollowFeedPages() + 1));
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Appends followed questions of a user after the highest stored
	 * sequence.
	 */
	@Override
	public void appendFollowedQuestions(List<QuestionFollow> questions, long memberId) {
		try {
			database.beginTransaction();
			Cursor cursor = null;
			int lastSequence = 0;
			try {
				// The maximum is taken among this member's followed questions only.
				cursor = database.rawQuery(
						"SELECT MAX(sequence) AS result FROM MY_FOLLOWED_QUESTION WHERE "
								+ MyFollowedQuestionDao.Properties.MemberId.columnName
								+ " = " + memberId, null);
				if (cursor.getCount() == 1) {
					cursor.moveToFirst();
					lastSequence = cursor.getInt(0);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			if (questions != null)
				for (int i = 0; i < questions.size(); i++) {
					QuestionFollow entry = questions.get(i);
					// With a member maximum of 0, two questions get 1 and 2.
					entry.setSequence(lastSequence + i + 1);
					entry.setMemberId(memberId);
					myFollowedQuestionDao.insert(entry);
				}
			database.setTransactionSuccessful();
			// countFollowedQuestionPages falls back to 1, so the first append with no stored setting writes
			// 2.
			setFollowedQuestionCount(memberId,
					countFollowedQuestionPages(memberId) + 1);
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void saveFollowFeed(List<TypedAnswerFeed> items) {
		try {
			database.beginTransaction();
			// Clears every follow item before numbering the new list from 0.
			myFollowItemDao.deleteAll();
			if (items != null)
				for (int i = 0; i < items.size(); i++) {
					TypedAnswerFeed item = items.get(i);
					item.setSequence(i);
					myFollowItemDao.insert(item);
				}
			database.setTransactionSuccessful();
			// Resets the preference that appendFollowFeed raises.
			PrefUtils.setPref(context, PageKeys.myFollowsPages,
					Integer.toString(1));
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void saveMemberAnswers(List<AnswerSummary> answers, long memberId) {
		try {
			database.beginTransaction();
			// Only this member's answer rows are replaced; rows of other members stay.
			List<AnswerSummary> saved = myAnswerDao
					.queryBuilder()
					.where(MyAnswerDao.Properties.MemberId.eq(memberId)).build().list();
			for (AnswerSummary answer : saved) {
				myAnswerDao.delete(answer);
			}
			// A null list leaves the member with no answer rows and a page count of 1.
			if (answers != null)
				for (int i = 0; i < answers.size(); i++) {
					AnswerSummary answer = answers.get(i);
					answer.setSequence(i);
					answer.setMemberId(memberId);
					myAnswerDao.insert(answer);
				}
			database.setTransactionSuccessful();
			// Runs inside the transaction; the helper swallows its own errors.
			setMemberAnswerCount(memberId, 1);
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Appends the user's answers after the highest stored sequence.
	 */
	@Override
	public void appendMemberAnswers(List<AnswerSummary> answers, long memberId) {
		try {
			database.beginTransaction();
			Cursor cursor = null;
			int lastSequence = 0;
			try {
				// The maximum is read among this member's answers only.
				cursor = database.rawQuery(
						"SELECT MAX(sequence) AS result FROM MY_ANSWER WHERE "
								+ MyAnswerDao.Properties.MemberId.columnName + " = "
								+ memberId, null);
				if (cursor.getCount() == 1) {
					cursor.moveToFirst();
					lastSequence = cursor.getInt(0);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			if (answers != null)
				for (int i = 0; i < answers.size(); i++) {
					AnswerSummary entry = answers.get(i);
					// With a member maximum of 5, two answers get 6 and 7.
					entry.setSequence(lastSequence + i + 1);
					entry.setMemberId(memberId);
					myAnswerDao.insert(entry);
				}
			database.setTransactionSuccessful();
			// countMemberAnswerPages falls back to 1, so the first append with no stored setting writes 2.
			setMemberAnswerCount(memberId, countMemberAnswerPages(memberId) + 1);
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public void saveMemberQuestions(List<QuestionSummary> questions, long memberId) {
		try {
			database.beginTransaction();
			// Only this member's question rows are replaced; rows of other members stay.
			List<QuestionSummary> saved = myQuestionDao
					.queryBuilder()
					.where(MyQuestionDao.Properties.MemberId.eq(memberId)).build().list();
			for (QuestionSummary question : saved) {
				myQuestionDao.delete(question);
			}
			if (questions != null)
				for (int i = 0; i < questions.size(); i++) {
					QuestionSummary question = questions.get(i);
					question.setSequence(i);
					question.setMemberId(memberId);
					myQuestionDao.insert(question);
				}
			database.setTransactionSuccessful();
			// Resets the member's question page count to 1 in the settings table.
			setMemberQuestionCount(memberId, 1);
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Appends the user's questions after the highest stored sequence.
	 */
	@Override
	public void appendMemberQuestions(List<QuestionSummary> questions, long memberId) {
		try {
			database.beginTransaction();
			Cursor cursor = null;
			int lastSequence = 0;
			try {
				// The maximum is read among this member's questions only.
				cursor = database.rawQuery(
						"SELECT MAX(sequence) AS result FROM MY_QUESTION WHERE "
								+ MyQuestionDao.Properties.MemberId.columnName + " = "
								+ memberId, null);
				if (cursor.getCount() == 1) {
					cursor.moveToFirst();
					lastSequence = cursor.getInt(0);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			if (questions != null)
				for (int i = 0; i < questions.size(); i++) {
					QuestionSummary entry = questions.get(i);
					// With a member maximum of 3, one question gets 4.
					entry.setSequence(lastSequence + i + 1);
					entry.setMemberId(memberId);
					myQuestionDao.insert(entry);
				}
			database.setTransactionSuccessful();
			// countMemberQuestionPages falls back to 1, so the first append with no stored setting writes
			// 2.
			setMemberQuestionCount(memberId, countMemberQuestionPages(memberId) + 1);
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Replaces all cached topics together with their question items.
	 */
	@Override
	public void saveTopics(List<ProfileDetail> topics) {
		try {
			database.beginTransaction();
			// All three topic tables are emptied, so the new list replaces every topic and item
			// together.
			topicDao.deleteAll();
			topicListQuestionItemDao.deleteAll();
			topicDetailQuestionItemDao.deleteAll();
			int index = 0;
			// A null list throws here and rolls back the deletes above.
			for (ProfileDetail detail : topics) {
				Topic topic = detail.getTopic();
				// Topics are numbered 0 to n-1 in list order, which listTopics sorts by.
				topic.setSequence(index++);
				topicDao.insert(topic);
				// List items are numbered per topic from 0 but are not given the topic id here;
				// they keep the one they carry, which listTopics filters on.
				List<TopicListQuestionItem> listItems = detail.getListItems();
				if (listItems != null && listItems.size() > 0) {
					int position = 0;
					for (TopicListQuestionItem item : listItems) {
						item.setSequence(position);
						topicListQuestionItemDao.insert(item);
						position++;
					}
				}
				List<TopicDetailQuestionItem> detailItems = detail.getQuestions();
				if (detailItems != null && detailItems.size() > 0) {
					int position = 0;
					for (TopicDetailQuestionItem item : detailItems) {
						// Detail items are tied to the topic here, then numbered per topic from 0.
						item.setTopicId(topic.getTopicId());
						item.setSequence(position);
						topicDetailQuestionItemDao.insert(item);
						position++;
					}
				}
			}
			database.setTransactionSuccessful();
			// Sets the same preference key that saveQuestionDetail and the answer methods use.
			PrefUtils.setPref(context, PageKeys.questionAnswerListPages,
					Integer.toString(1));
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public List<NewsAction> listNews() {
		List<NewsAction> items = null;
		try {
			// Sorted by sequence, so saved items come first and appended ones follow in append
			// order.
			items = newsItemDao.queryBuilder().orderAsc(NewsItemDao.Properties.Sequence).list();
		} catch (Exception e) {
		}
		return items;
	}

	@Override
	public List<Comment> listComments() {
		List<Comment> comments = null;
		try {
			// loadAll applies no sort, so the sequence numbers set by saveComments and
			// appendComments do not order this list.
			comments = commentDao.loadAll();
		} catch (Exception e) {
		}
		return comments;
	}

	@Override
	public List<NewsItem> listMyNews() {
		List<NewsItem> items = null;
		try {
			// Returns null if the load fails; no sort is applied.
			items = myNewsItemDao.loadAll();
		} catch (Exception e) {
		}
		return items;
	}

	@Override
	public List<TopicFollow> listFollowedTopics(long memberId) {
		List<TopicFollow> topics = null;
		try {
			// Filtered by member id with no sort on sequence.
			topics = myFollowedTopicDao
					.queryBuilder()
					.where(MyFollowedTopicDao.Properties.MemberId.eq(memberId))
					.build().list();
		} catch (Exception e) {
		}
		return topics;
	}

	@Override
	public List<QuestionFollow> listFollowedQuestions(long memberId) {
		List<QuestionFollow> questions = null;
		try {
			questions = myFollowedQuestionDao
					.queryBuilder()
					.where(MyFollowedQuestionDao.Properties.MemberId.eq(memberId))
					.build().list();
		} catch (Exception e) {
		}
		return questions;
	}

	@Override
	public List<AnswerSummary> listMemberAnswers(long memberId) {
		List<AnswerSummary> answers = null;
		try {
			// Filtered by member id with no sort on sequence; null if the query fails.
			answers = myAnswerDao.queryBuilder()
					.where(MyAnswerDao.Properties.MemberId.eq(memberId)).build().list();
		} catch (Exception e) {
		}
		return answers;
	}

	@Override
	public List<QuestionSummary> listMemberQuestions(long memberId) {
		List<QuestionSummary> questions = null;
		try {
			questions = myQuestionDao.queryBuilder()
					.where(MyQuestionDao.Properties.MemberId.eq(memberId)).build().list();
		} catch (Exception e) {
		}
		return questions;
	}

	@Override
	public List<TypedAnswerFeed> listFollowFeed() {
		List<TypedAnswerFeed> items = null;
		try {
			// Sorted by sequence, matching the numbering of saveFollowFeed and appendFollowFeed.
			items = myFollowItemDao.queryBuilder()
					.orderAsc(MyFollowItemDao.Properties.Sequence).build().list();
		} catch (Exception e) {
		}
		return items;
	}

	/**
	 * Loads all cached topics in order, each with its question items.
	 */
	@Override
	public List<ProfileDetail> listTopics() {
		// Stays null, not an empty list, when there are no topics or a query fails.
		List<ProfileDetail> details = null;
		try {
			List<Topic> topics = topicDao.queryBuilder()
					.orderAsc(TopicDao.Properties.Sequence).build().list();
			// Runs two queries per topic, so n topics take 2n + 1 queries.
			if (topics != null && topics.size() > 0) {
				details = new ArrayList<>();
				for (Topic topic : topics) {
					ProfileDetail detail = new ProfileDetail();
					detail.setTopic(topic);
					// List items are matched by topic id and sorted by their sequence.
					detail.setListItems(topicListQuestionItemDao
							.queryBuilder()
							.where(TopicListQuestionItemDao.Properties.TopicId.eq(topic
									.getTopicId()))
							.orderAsc(TopicListQuestionItemDao.Properties.Sequence).list());
					List<TopicDetailQuestionItem> items = topicDetailQuestionItemDao
							.queryBuilder()
							.where(TopicDetailQuestionItemDao.Properties.TopicId.eq(topic
									.getTopicId()))
							.orderAsc(TopicDetailQuestionItemDao.Properties.Sequence).list();
					// The detail items are copied into a QuestionList before being set on the
					// profile.
					QuestionList questions = new QuestionList();
					questions.addAll(items);
					detail.setQuestions(questions);
					details.add(detail);
				}
			}
		} catch (Exception e) {
		}
		return details;
	}

	@Override
	public QuestionDetail findQuestion(Long id) {
		// Has no catch, so a database error reaches the caller; an unknown id returns null.
		return questionDetailDao.load(id);
	}

	@Override
	public PostDetail findAnswer(long answerId) {
		PostDetail detail = null;
		try {
			// Returns null when the answer is not stored; its images are then not queried.
			Answer answer = answerDao.load(answerId);
			if (answer != null) {
				detail = new PostDetail();
				detail.setAnswer(answer);
				// Images come back in the order saveAnswer numbered them.
				List<AnswerImage> images = answerImageDao
						.queryBuilder()
						.where(AnswerImageDao.Properties.AnswerId.eq(answerId))
						.orderAsc(AnswerImageDao.Properties.Sequence).build().list();
				detail.setImages(images);
			}
		} catch (Exception e) {
		}
		return detail;
	}

	@Override
	public ProfileDetail findTopic(Long topicId) {
		ProfileDetail detail = null;
		try {
			// Returns null when the topic is not stored.
			Topic topic = topicDao.load(topicId);
			if (topic != null) {
				detail = new ProfileDetail();
				detail.setTopic(topic);
				Query<TopicDetailQuestionItem> query = topicDetailQuestionItemDao
						.queryBuilder()
						.where(TopicDetailQuestionItemDao.Properties.TopicId
								.eq(topicId))
						.orderAsc(TopicDetailQuestionItemDao.Properties.Sequence)
						.build();
				// Detail items are sorted by sequence, so appended items follow saved ones.
				QuestionList questions = new QuestionList();
				questions.addAll(query.list());
				detail.setQuestions(questions);
			}
		} catch (Exception e) {
		}
		return detail;
	}

	@Override
	public com.rennerix.data.comment.QuestionDetail findQuestionDetail(Long questionId) {
		com.rennerix.data.comment.QuestionDetail detail = null;
		try {
			// Returns null when the question is not stored; otherwise answers, topics and images
			// each come back sorted by sequence.
			QuestionDetail question = questionDetailDao.load(questionId);
			if (question != null) {
				detail = new com.rennerix.data.comment.QuestionDetail();
				detail.setQuestion(question);
				List<AnswerAuthor> answers = questionAnswerDao
						.queryBuilder()
						.where(QuestionAnswerDao.Properties.QuestionId.eq(questionId))
						.orderAsc(QuestionAnswerDao.Properties.Sequence).build().list();
				detail.setAnswers(answers);
				List<TopicInfo> topics = questionTopicDao
						.queryBuilder()
						.where(QuestionTopicDao.Properties.QuestionId.eq(questionId))
						.orderAsc(QuestionTopicDao.Properties.Sequence).build().list();
				detail.setTopics(topics);
				List<ImageInfo> images = questionImageDao
						.queryBuilder()
						.where(QuestionImageDao.Properties.QuestionId.eq(questionId))
						.orderAsc(QuestionImageDao.Properties.Sequence).build().list();
				detail.setImages(images);
			}
		} catch (Exception e) {
		}
		return detail;
	}

	@Override
	public MemberProfile findMember(long memberId) {
		MemberProfile member = null;
		try {
			// load goes through the shared session cache; null when absent or on error.
			member = userDao.load(memberId);
		} catch (Exception e) {
		}
		return member;
	}

	@Override
	public LoginHistory findLastLogin() {
		try {
			// Loads every login row, newest CreateTime first, and returns only the first.
			List<LoginHistory> histories = loginHistoryDao.queryBuilder()
					.orderDesc(LoginHistoryDao.Properties.CreateTime).build().list();
			if (histories != null && histories.size() > 0) {
				return histories.get(0);
			}
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public WechatUser findWechatUser() {
		try {
			// Loads every account row, newest CreateTime first; null when there are none or the
			// query fails.
			List<WechatUser> users = wXAccountDao.queryBuilder()
					.orderDesc(WXAccountDao.Properties.CreateTime).build().list();
			if (users != null && users.size() > 0) {
				return users.get(0);
			}
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public void clearWechatUsers() {
		// Runs without a transaction or catch, so an error reaches the caller.
		wXAccountDao.deleteAll();
	}

	/**
	 * Appends the question's cached answers after the highest stored
	 * sequence and raises the question's page count.
	 */
	@Override
	public void appendQuestionAnswers(com.rennerix.data.comment.QuestionDetail detail,
			List<AnswerAuthor> answers) {
		// A null or empty list does nothing: no rows, no page change, no preference write.
		if (answers != null && answers.size() != 0) {
			try {
				database.beginTransaction();
				// MAX without GROUP BY always yields one row, so the branch below runs whenever
				// the query does.
				Cursor cursor = database.rawQuery(
						"SELECT MAX(sequence) AS result FROM QUESTION_ANSWER",
						null);
				int lastSequence = 0;
				if (cursor.getCount() == 1) {
					cursor.moveToFirst();
					lastSequence = cursor.getInt(0);
				}
				cursor.close();
				int index = 0;
				for (AnswerAuthor answer : answers) {
					answer.setQuestionId(detail.getQuestion().getQuestionId());
					// The pre-increment makes the first answer lastSequence + 1: with a maximum of
					// 5, two answers get 6 and 7.
					answer.setSequence(lastSequence + ++index);
					questionAnswerDao.insert(answer);
				}
				// The caller's list gains the new answers so it matches what is stored.
				detail.getAnswers().addAll(answers);
				database.setTransactionSuccessful();
				// The page count is raised on the caller's object only; the stored question row is
				// not updated here.
				QuestionDetail question = detail.getQuestion();
				// The pages rise by one on the caller's question object: 3 becomes 4.
				int pages = question.getPages() + 1;
				question.setPages(pages);
				// The preference gets the new page count, so it tracks the caller's question.
				PrefUtils.setPref(context, PageKeys.questionAnswerListPages,
						Integer.toString(pages));
			} catch (Exception e) {
			} finally {
				database.endTransaction();
			}
		}
	}

	/**
	 * Decrements the question's comment count and deletes the comment.
	 */
	@Override
	public void deleteComment(long questionId, final long commentId) {
		try {
			database.beginTransaction();
			// A question that is not stored makes this throw, which rolls back and leaves the
			// comment in place.
			QuestionDetail question = questionDetailDao.load(questionId);
			question.setCommentNum(question.getCommentNum() - 1);
			questionDetailDao.update(question);
			// The comment is removed by key in the same transaction as the count change, so both
			// commit or neither does.
			commentDao.deleteByKey(commentId);
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}
}
