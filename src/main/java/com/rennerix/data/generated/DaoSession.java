package com.rennerix.data.generated;

import a.a.a.b.a_2;
import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * Holds one config and one DAO per entity for a single database. An entity appears in the config
 * and DAO field lists, in each of the constructor's three blocks, in clearCaches and in a getter.
 * Adding an entity means touching all of these, and DaoMaster plus both open helpers as well.
 */
public final class DaoSession extends c_2 {
    /**
     * All fields are final and set once in the constructor, so a session never swaps a config or
     * DAO.
     */
    private final a_2 answerDaoConfig;
    private final a_2 answerImageDaoConfig;
    private final a_2 commentDaoConfig;
    private final a_2 loginHistoryDaoConfig;
    private final a_2 myAnswerDaoConfig;
    private final a_2 myFollowItemDaoConfig;
    private final a_2 myFollowedQuestionDaoConfig;
    private final a_2 myFollowedTopicDaoConfig;
    private final a_2 myNewsItemDaoConfig;
    private final a_2 myQuestionDaoConfig;
    private final a_2 newsItemDaoConfig;
    private final a_2 questionAnswerDaoConfig;
    private final a_2 questionDetailDaoConfig;
    private final a_2 questionImageDaoConfig;
    private final a_2 questionTopicDaoConfig;
    private final a_2 settingDaoConfig;
    private final a_2 topicDaoConfig;
    private final a_2 topicDetailQuestionItemDaoConfig;
    private final a_2 topicListQuestionItemDaoConfig;
    private final a_2 userDaoConfig;
    private final a_2 wxAccountDaoConfig;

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
     * daoConfigMap must hold every DAO class named below. A missing key returns null, and the .a()
     * call on it throws NullPointerException. The same type is applied to every config, so all
     * DAOs of one session share it.
     */
    public DaoSession(SQLiteDatabase db, a.a.a.a.d type, Map daoConfigMap) {
        super(db);
        // All configs are set up, including a(type), before any DAO is built, because each DAO
        // receives its config in its constructor.
        this.userDaoConfig = ((a_2) daoConfigMap.get(UserDao.class)).a();
        this.userDaoConfig.a(type);
        this.newsItemDaoConfig = ((a_2) daoConfigMap.get(NewsItemDao.class)).a();
        this.newsItemDaoConfig.a(type);
        this.questionDetailDaoConfig = ((a_2) daoConfigMap.get(QuestionDetailDao.class)).a();
        this.questionDetailDaoConfig.a(type);
        this.questionImageDaoConfig = ((a_2) daoConfigMap.get(QuestionImageDao.class)).a();
        this.questionImageDaoConfig.a(type);
        this.questionTopicDaoConfig = ((a_2) daoConfigMap.get(QuestionTopicDao.class)).a();
        this.questionTopicDaoConfig.a(type);
        this.questionAnswerDaoConfig = ((a_2) daoConfigMap.get(QuestionAnswerDao.class)).a();
        this.questionAnswerDaoConfig.a(type);
        this.topicDaoConfig = ((a_2) daoConfigMap.get(TopicDao.class)).a();
        this.topicDaoConfig.a(type);
        this.topicListQuestionItemDaoConfig = ((a_2) daoConfigMap.get(TopicListQuestionItemDao.class)).a();
        this.topicListQuestionItemDaoConfig.a(type);
        this.topicDetailQuestionItemDaoConfig = ((a_2) daoConfigMap.get(TopicDetailQuestionItemDao.class)).a();
        this.topicDetailQuestionItemDaoConfig.a(type);
        this.answerDaoConfig = ((a_2) daoConfigMap.get(AnswerDao.class)).a();
        this.answerDaoConfig.a(type);
        this.answerImageDaoConfig = ((a_2) daoConfigMap.get(AnswerImageDao.class)).a();
        this.answerImageDaoConfig.a(type);
        this.commentDaoConfig = ((a_2) daoConfigMap.get(CommentDao.class)).a();
        this.commentDaoConfig.a(type);
        this.myFollowedTopicDaoConfig = ((a_2) daoConfigMap.get(MyFollowedTopicDao.class)).a();
        this.myFollowedTopicDaoConfig.a(type);
        this.myFollowedQuestionDaoConfig = ((a_2) daoConfigMap.get(MyFollowedQuestionDao.class)).a();
        this.myFollowedQuestionDaoConfig.a(type);
        this.myAnswerDaoConfig = ((a_2) daoConfigMap.get(MyAnswerDao.class)).a();
        this.myAnswerDaoConfig.a(type);
        this.myQuestionDaoConfig = ((a_2) daoConfigMap.get(MyQuestionDao.class)).a();
        this.myQuestionDaoConfig.a(type);
        this.myNewsItemDaoConfig = ((a_2) daoConfigMap.get(MyNewsItemDao.class)).a();
        this.myNewsItemDaoConfig.a(type);
        this.myFollowItemDaoConfig = ((a_2) daoConfigMap.get(MyFollowItemDao.class)).a();
        this.myFollowItemDaoConfig.a(type);
        this.loginHistoryDaoConfig = ((a_2) daoConfigMap.get(LoginHistoryDao.class)).a();
        this.loginHistoryDaoConfig.a(type);
        this.settingDaoConfig = ((a_2) daoConfigMap.get(SettingDao.class)).a();
        this.settingDaoConfig.a(type);
        this.wxAccountDaoConfig = ((a_2) daoConfigMap.get(WXAccountDao.class)).a();
        this.wxAccountDaoConfig.a(type);
        // Each DAO gets this session along with its own config.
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
        this.wxAccountDao = new WXAccountDao(this.wxAccountDaoConfig, this);
        // Entity classes are paired with DAOs by this list, not by name. NewsAction goes with
        // newsItemDao and NewsItem with myNewsItemDao. ImageInfo goes with questionImageDao,
        // AnswerAuthor with questionAnswerDao, QuestionAnswer with topicDetailQuestionItemDao,
        // TypedAnswerFeed with myFollowItemDao and WechatUser with wxAccountDao. Keep the entity
        // and DAO matched when editing a line.
        a(User.class, this.userDao);
        a(NewsAction.class, this.newsItemDao);
        a(QuestionDetail.class, this.questionDetailDao);
        a(ImageInfo.class, this.questionImageDao);
        a(TopicInfo.class, this.questionTopicDao);
        a(AnswerAuthor.class, this.questionAnswerDao);
        a(TopicFollow2.class, this.topicDao);
        a(QuestionSummary2.class, this.topicListQuestionItemDao);
        a(QuestionAnswer.class, this.topicDetailQuestionItemDao);
        a(Answer.class, this.answerDao);
        a(AnswerImage.class, this.answerImageDao);
        a(Comment.class, this.commentDao);
        a(TopicFollow.class, this.myFollowedTopicDao);
        a(QuestionFollow.class, this.myFollowedQuestionDao);
        a(AnswerSummary.class, this.myAnswerDao);
        a(QuestionSummary.class, this.myQuestionDao);
        a(NewsItem.class, this.myNewsItemDao);
        a(TypedAnswerFeed.class, this.myFollowItemDao);
        a(LoginHistory.class, this.loginHistoryDao);
        a(Setting.class, this.settingDao);
        a(WechatUser.class, this.wxAccountDao);
    }

    /**
     * Calls b().a() on every config held by this session. A newly added DAO needs its own line
     * here, or it is left out.
     */
    public final void clearCaches() {
        this.userDaoConfig.b().a();
        this.newsItemDaoConfig.b().a();
        this.questionDetailDaoConfig.b().a();
        this.questionImageDaoConfig.b().a();
        this.questionTopicDaoConfig.b().a();
        this.questionAnswerDaoConfig.b().a();
        this.topicDaoConfig.b().a();
        this.topicListQuestionItemDaoConfig.b().a();
        this.topicDetailQuestionItemDaoConfig.b().a();
        this.answerDaoConfig.b().a();
        this.answerImageDaoConfig.b().a();
        this.commentDaoConfig.b().a();
        this.myFollowedTopicDaoConfig.b().a();
        this.myFollowedQuestionDaoConfig.b().a();
        this.myAnswerDaoConfig.b().a();
        this.myQuestionDaoConfig.b().a();
        this.myNewsItemDaoConfig.b().a();
        this.myFollowItemDaoConfig.b().a();
        this.loginHistoryDaoConfig.b().a();
        this.settingDaoConfig.b().a();
        this.wxAccountDaoConfig.b().a();
    }

    /**
     * The getters return the DAOs built in the constructor. None creates a new instance, so the
     * same object is returned for the session's lifetime.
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

    public final com.rennerix.data.generated.WXAccountDao getWXAccountDao() {
        return this.wxAccountDao;
    }
}
