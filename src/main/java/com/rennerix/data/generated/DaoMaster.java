package com.rennerix.data.generated;

import android.database.sqlite.SQLiteDatabase;

/**
 * Registers every DAO class. DaoSession looks each one up in the resulting config map. An
 * unregistered class makes that lookup null, and the session constructor then throws
 * NullPointerException.
 */
public final class DaoMaster extends a.a.a.b_2 {
    public DaoMaster(SQLiteDatabase db) {
        super(db);
        a(UserDao.class);
        a(NewsItemDao.class);
        a(QuestionDetailDao.class);
        a(QuestionImageDao.class);
        a(QuestionTopicDao.class);
        a(QuestionAnswerDao.class);
        a(TopicDao.class);
        a(TopicListQuestionItemDao.class);
        a(TopicDetailQuestionItemDao.class);
        a(AnswerDao.class);
        a(AnswerImageDao.class);
        a(CommentDao.class);
        a(MyFollowedTopicDao.class);
        a(MyFollowedQuestionDao.class);
        a(MyAnswerDao.class);
        a(MyQuestionDao.class);
        a(MyNewsItemDao.class);
        a(MyFollowItemDao.class);
        a(LoginHistoryDao.class);
        a(SettingDao.class);
        a(com.rennerix.data.generated.WXAccountDao.class);
    }

    public final DaoSession newSession() {
        return new DaoSession(a_3, a.a.a.a.d.Session, c);
    }
}
