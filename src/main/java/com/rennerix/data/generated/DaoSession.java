/*
 * Gives one unit of work its own set of DAOs over the shared database. The constructor clones each
 * DAO config from the map DaoMaster built and gives each clone an identity scope of the requested
 * type. It then builds a DAO on each clone and registers every entity class against its DAO, so
 * AbstractDaoSession's entity-level calls can route to it. Because configs are cloned, sessions
 * from one DaoMaster keep separate caches even though they write to the same tables.
 */
package com.rennerix.data.generated;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public final class DaoSession extends AbstractDaoSession {
    /**
     * One config per DAO, cloned from DaoMaster's map so that the identity scope set on it belongs
     * to this session only; clearCaches reaches each cache through these fields.
     */
    private final DaoConfig answerDaoConfig;
    private final DaoConfig answerImageDaoConfig;
    private final DaoConfig commentDaoConfig;
    private final DaoConfig loginHistoryDaoConfig;
    private final DaoConfig myAnswerDaoConfig;
    private final DaoConfig myFollowItemDaoConfig;
    private final DaoConfig myFollowedQuestionDaoConfig;
    private final DaoConfig myFollowedTopicDaoConfig;
    private final DaoConfig myNewsItemDaoConfig;
    private final DaoConfig myQuestionDaoConfig;
    private final DaoConfig newsItemDaoConfig;
    private final DaoConfig questionAnswerDaoConfig;
    private final DaoConfig questionDetailDaoConfig;
    private final DaoConfig questionImageDaoConfig;
    private final DaoConfig questionTopicDaoConfig;
    private final DaoConfig settingDaoConfig;
    private final DaoConfig topicDaoConfig;
    private final DaoConfig topicDetailQuestionItemDaoConfig;
    private final DaoConfig topicListQuestionItemDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig wxAccountDaoConfig;

    /**
     * Built once in the constructor and never replaced, so each getter returns the same instance
     * for the whole life of the session.
     */
    private final AnswerDao answerDao;
    private final AnswerImageDao answerImageDao;
    private final CommentDao commentDao;
    private final LoginHistoryDao loginHistoryDao;
    private final MyAnswerDao myAnswerDao;
    private final MyFollowItemDao myFollowItemDao;
    private final MyFollowedQuestionDao myFollowedQuestionDao;
    private final MyFollowedTopicDao myFollowedTopicDao;
    private final MyNewsItemDao myNewsItemDao;
    private final MyQuestionDao myQuestionDao;
    private final NewsItemDao newsItemDao;
    private final QuestionAnswerDao questionAnswerDao;
    private final QuestionDetailDao questionDetailDao;
    private final QuestionImageDao questionImageDao;
    private final QuestionTopicDao questionTopicDao;
    private final SettingDao settingDao;
    private final TopicDao topicDao;
    private final TopicDetailQuestionItemDao topicDetailQuestionItemDao;
    private final TopicListQuestionItemDao topicListQuestionItemDao;
    private final UserDao userDao;
    private final WXAccountDao wxAccountDao;

    /**
     * daoConfigMap must hold every DAO class named below. A missing key returns null, and the .clone()
     * call on it throws NullPointerException. The same type is applied to every config, so all
     * DAOs of one session share it.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map daoConfigMap) {
        // AbstractDaoSession keeps db for its own operations. The DAOs reach the database through
        // their configs, which carry the same db that DaoMaster registered them with.
        super(db);
        // All configs are set up, including initIdentityScope(type), before any DAO is built, because each DAO
        // receives its config in its constructor.
        this.userDaoConfig = ((DaoConfig) daoConfigMap.get(UserDao.class)).clone();
        // With IdentityScopeType.Session, which DaoMaster.newSession() uses, loading a key already
        // in the scope returns the cached object instead of a new one built from the row.
        this.userDaoConfig.initIdentityScope(type);
        this.newsItemDaoConfig = ((DaoConfig) daoConfigMap.get(NewsItemDao.class)).clone();
        this.newsItemDaoConfig.initIdentityScope(type);
        this.questionDetailDaoConfig = ((DaoConfig) daoConfigMap.get(QuestionDetailDao.class)).clone();
        this.questionDetailDaoConfig.initIdentityScope(type);
        this.questionImageDaoConfig = ((DaoConfig) daoConfigMap.get(QuestionImageDao.class)).clone();
        this.questionImageDaoConfig.initIdentityScope(type);
        this.questionTopicDaoConfig = ((DaoConfig) daoConfigMap.get(QuestionTopicDao.class)).clone();
        this.questionTopicDaoConfig.initIdentityScope(type);
        this.questionAnswerDaoConfig = ((DaoConfig) daoConfigMap.get(QuestionAnswerDao.class)).clone();
        this.questionAnswerDaoConfig.initIdentityScope(type);
        this.topicDaoConfig = ((DaoConfig) daoConfigMap.get(TopicDao.class)).clone();
        this.topicDaoConfig.initIdentityScope(type);
        this.topicListQuestionItemDaoConfig = ((DaoConfig) daoConfigMap.get(TopicListQuestionItemDao.class)).clone();
        this.topicListQuestionItemDaoConfig.initIdentityScope(type);
        this.topicDetailQuestionItemDaoConfig = ((DaoConfig) daoConfigMap.get(TopicDetailQuestionItemDao.class)).clone();
        this.topicDetailQuestionItemDaoConfig.initIdentityScope(type);
        this.answerDaoConfig = ((DaoConfig) daoConfigMap.get(AnswerDao.class)).clone();
        this.answerDaoConfig.initIdentityScope(type);
        this.answerImageDaoConfig = ((DaoConfig) daoConfigMap.get(AnswerImageDao.class)).clone();
        this.answerImageDaoConfig.initIdentityScope(type);
        this.commentDaoConfig = ((DaoConfig) daoConfigMap.get(CommentDao.class)).clone();
        this.commentDaoConfig.initIdentityScope(type);
        this.myFollowedTopicDaoConfig = ((DaoConfig) daoConfigMap.get(MyFollowedTopicDao.class)).clone();
        this.myFollowedTopicDaoConfig.initIdentityScope(type);
        this.myFollowedQuestionDaoConfig = ((DaoConfig) daoConfigMap.get(MyFollowedQuestionDao.class)).clone();
        this.myFollowedQuestionDaoConfig.initIdentityScope(type);
        this.myAnswerDaoConfig = ((DaoConfig) daoConfigMap.get(MyAnswerDao.class)).clone();
        this.myAnswerDaoConfig.initIdentityScope(type);
        this.myQuestionDaoConfig = ((DaoConfig) daoConfigMap.get(MyQuestionDao.class)).clone();
        this.myQuestionDaoConfig.initIdentityScope(type);
        this.myNewsItemDaoConfig = ((DaoConfig) daoConfigMap.get(MyNewsItemDao.class)).clone();
        this.myNewsItemDaoConfig.initIdentityScope(type);
        this.myFollowItemDaoConfig = ((DaoConfig) daoConfigMap.get(MyFollowItemDao.class)).clone();
        this.myFollowItemDaoConfig.initIdentityScope(type);
        this.loginHistoryDaoConfig = ((DaoConfig) daoConfigMap.get(LoginHistoryDao.class)).clone();
        this.loginHistoryDaoConfig.initIdentityScope(type);
        this.settingDaoConfig = ((DaoConfig) daoConfigMap.get(SettingDao.class)).clone();
        this.settingDaoConfig.initIdentityScope(type);
        // wxAccountDaoConfig is keyed by WXAccountDao.class, the DAO that maps WechatUser objects
        // to the WXACCOUNT table.
        this.wxAccountDaoConfig = ((DaoConfig) daoConfigMap.get(WXAccountDao.class)).clone();
        this.wxAccountDaoConfig.initIdentityScope(type);
        // Each DAO is built on its cloned config, so its identity scope is the one set above. A
        // DAO built straight on a config from daoConfigMap would bypass this session's cache.
        this.userDao = new UserDao(this.userDaoConfig, this);
        this.newsItemDao = new NewsItemDao(this.newsItemDaoConfig, this);
        this.questionDetailDao = new QuestionDetailDao(this.questionDetailDaoConfig, this);
        this.questionImageDao = new QuestionImageDao(this.questionImageDaoConfig, this);
        this.questionTopicDao = new QuestionTopicDao(this.questionTopicDaoConfig, this);
        this.questionAnswerDao = new QuestionAnswerDao(this.questionAnswerDaoConfig, this);
        this.topicDao = new TopicDao(this.topicDaoConfig, this);
        this.topicListQuestionItemDao = new TopicListQuestionItemDao(this.topicListQuestionItemDaoConfig, this);
        this.topicDetailQuestionItemDao = new TopicDetailQuestionItemDao(this.topicDetailQuestionItemDaoConfig, this);
        this.answerDao = new AnswerDao(this.answerDaoConfig, this);
        this.answerImageDao = new AnswerImageDao(this.answerImageDaoConfig, this);
        this.commentDao = new CommentDao(this.commentDaoConfig, this);
        this.myFollowedTopicDao = new MyFollowedTopicDao(this.myFollowedTopicDaoConfig, this);
        this.myFollowedQuestionDao = new MyFollowedQuestionDao(this.myFollowedQuestionDaoConfig, this);
        this.myAnswerDao = new MyAnswerDao(this.myAnswerDaoConfig, this);
        this.myQuestionDao = new MyQuestionDao(this.myQuestionDaoConfig, this);
        this.myNewsItemDao = new MyNewsItemDao(this.myNewsItemDaoConfig, this);
        this.myFollowItemDao = new MyFollowItemDao(this.myFollowItemDaoConfig, this);
        this.loginHistoryDao = new LoginHistoryDao(this.loginHistoryDaoConfig, this);
        this.settingDao = new SettingDao(this.settingDaoConfig, this);
        // wxAccountDao is built and registered last, matching its place at the end of DaoMaster's
        // list. The order has no effect on lookups, which go by class.
        this.wxAccountDao = new WXAccountDao(this.wxAccountDaoConfig, this);
        // Entity classes are paired with DAOs by this list, not by name. NewsAction goes with
        // newsItemDao and NewsItem with myNewsItemDao. ImageInfo goes with questionImageDao,
        // AnswerAuthor with questionAnswerDao, TopicDetailQuestionItem with topicDetailQuestionItemDao,
        // TypedAnswerFeed with myFollowItemDao and WechatUser with wxAccountDao. Keep the entity
        // and DAO matched when editing a line.
        registerDao(MemberProfile.class, this.userDao);
        // registerDao maps an entity class to the DAO that AbstractDaoSession uses for calls such
        // as insert(entity) or load(Class, key). A class not registered here makes those calls
        // fail, while the DAO getters below still work.
        registerDao(NewsAction.class, this.newsItemDao);
        registerDao(QuestionDetail.class, this.questionDetailDao);
        registerDao(ImageInfo.class, this.questionImageDao);
        registerDao(TopicInfo.class, this.questionTopicDao);
        registerDao(AnswerAuthor.class, this.questionAnswerDao);
        registerDao(Topic.class, this.topicDao);
        registerDao(TopicListQuestionItem.class, this.topicListQuestionItemDao);
        registerDao(TopicDetailQuestionItem.class, this.topicDetailQuestionItemDao);
        // Answer, AnswerImage and Comment are the beans whose check methods fill them from JSON;
        // once filled, they are stored through these three DAOs.
        registerDao(Answer.class, this.answerDao);
        registerDao(AnswerImage.class, this.answerImageDao);
        registerDao(Comment.class, this.commentDao);
        registerDao(TopicFollow.class, this.myFollowedTopicDao);
        registerDao(QuestionFollow.class, this.myFollowedQuestionDao);
        registerDao(AnswerSummary.class, this.myAnswerDao);
        registerDao(QuestionSummary.class, this.myQuestionDao);
        registerDao(NewsItem.class, this.myNewsItemDao);
        registerDao(TypedAnswerFeed.class, this.myFollowItemDao);
        registerDao(LoginHistory.class, this.loginHistoryDao);
        registerDao(Setting.class, this.settingDao);
        // WechatUser is stored by wxAccountDao, whose bindValues and readEntity define its column
        // mapping.
        registerDao(WechatUser.class, this.wxAccountDao);
    }

    /**
     * Calls getIdentityScope().clear() on every config held by this session. A newly added DAO needs its own line
     * here, or it is left out.
     */
    public final void clearCaches() {
        // Clearing drops only cached objects, not rows. Objects that callers already hold stay as
        // they are, and the next load of their keys builds fresh instances from the database.
        this.userDaoConfig.getIdentityScope().clear();
        this.newsItemDaoConfig.getIdentityScope().clear();
        this.questionDetailDaoConfig.getIdentityScope().clear();
        this.questionImageDaoConfig.getIdentityScope().clear();
        this.questionTopicDaoConfig.getIdentityScope().clear();
        this.questionAnswerDaoConfig.getIdentityScope().clear();
        this.topicDaoConfig.getIdentityScope().clear();
        this.topicListQuestionItemDaoConfig.getIdentityScope().clear();
        this.topicDetailQuestionItemDaoConfig.getIdentityScope().clear();
        this.answerDaoConfig.getIdentityScope().clear();
        this.answerImageDaoConfig.getIdentityScope().clear();
        this.commentDaoConfig.getIdentityScope().clear();
        this.myFollowedTopicDaoConfig.getIdentityScope().clear();
        this.myFollowedQuestionDaoConfig.getIdentityScope().clear();
        this.myAnswerDaoConfig.getIdentityScope().clear();
        this.myQuestionDaoConfig.getIdentityScope().clear();
        this.myNewsItemDaoConfig.getIdentityScope().clear();
        this.myFollowItemDaoConfig.getIdentityScope().clear();
        this.loginHistoryDaoConfig.getIdentityScope().clear();
        this.settingDaoConfig.getIdentityScope().clear();
        // Call this after rows are changed outside these DAOs on the same database, such as by raw
        // SQL. Otherwise a load can return a cached object that no longer matches its row.
        this.wxAccountDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns this session's own DAO. DAOs from different sessions do not share cached
     * entities, even for the same table.
     */
    public final UserDao getUserDao() {
        return this.userDao;
    }

    public final NewsItemDao getNewsItemDao() {
        return this.newsItemDao;
    }

    public final QuestionDetailDao getQuestionDetailDao() {
        return this.questionDetailDao;
    }

    public final QuestionImageDao getQuestionImageDao() {
        return this.questionImageDao;
    }

    public final QuestionTopicDao getQuestionTopicDao() {
        return this.questionTopicDao;
    }

    public final QuestionAnswerDao getQuestionAnswerDao() {
        return this.questionAnswerDao;
    }

    public final TopicDao getTopicDao() {
        return this.topicDao;
    }

    public final TopicListQuestionItemDao getTopicListQuestionItemDao() {
        return this.topicListQuestionItemDao;
    }

    public final TopicDetailQuestionItemDao getTopicDetailQuestionItemDao() {
        return this.topicDetailQuestionItemDao;
    }

    public final AnswerDao getAnswerDao() {
        return this.answerDao;
    }

    public final AnswerImageDao getAnswerImageDao() {
        return this.answerImageDao;
    }

    public final CommentDao getCommentDao() {
        return this.commentDao;
    }

    public final MyFollowedTopicDao getMyFollowedTopicDao() {
        return this.myFollowedTopicDao;
    }

    public final MyFollowedQuestionDao getMyFollowedQuestionDao() {
        return this.myFollowedQuestionDao;
    }

    public final MyAnswerDao getMyAnswerDao() {
        return this.myAnswerDao;
    }

    public final MyQuestionDao getMyQuestionDao() {
        return this.myQuestionDao;
    }

    public final MyNewsItemDao getMyNewsItemDao() {
        return this.myNewsItemDao;
    }

    public final MyFollowItemDao getMyFollowItemDao() {
        return this.myFollowItemDao;
    }

    public final LoginHistoryDao getLoginHistoryDao() {
        return this.loginHistoryDao;
    }

    public final SettingDao getSettingDao() {
        return this.settingDao;
    }

    /**
     * Returns the DAO for WechatUser. The fully qualified type is the same WXAccountDao class that
     * the other getters see through the package.
     */
    public final com.rennerix.data.generated.WXAccountDao getWXAccountDao() {
        return this.wxAccountDao;
    }
}
