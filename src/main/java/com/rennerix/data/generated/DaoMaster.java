/*
 * Binds the greenDAO schema to an open SQLiteDatabase. The constructor hands SCHEMA_VERSION to
 * AbstractDaoMaster and registers each DAO class, which fills the daoConfigMap that every
 * DaoSession later clones from. Each newSession call builds a separate DaoSession over the same
 * database.
 */
package com.rennerix.data.generated;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public final class DaoMaster extends AbstractDaoMaster {
    /**
     * DaoOpenHelper passes this to SQLiteOpenHelper as the database version, so raising it makes
     * existing databases go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 13;

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up every one of these classes in daoConfigMap, so a DAO added there
        // must also be registered here.
        registerDaoClass(UserDao.class);
        registerDaoClass(NewsItemDao.class);
        registerDaoClass(QuestionDetailDao.class);
        registerDaoClass(QuestionImageDao.class);
        registerDaoClass(QuestionTopicDao.class);
        registerDaoClass(QuestionAnswerDao.class);
        registerDaoClass(TopicDao.class);
        registerDaoClass(TopicListQuestionItemDao.class);
        registerDaoClass(TopicDetailQuestionItemDao.class);
        registerDaoClass(AnswerDao.class);
        registerDaoClass(AnswerImageDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(MyFollowedTopicDao.class);
        registerDaoClass(MyFollowedQuestionDao.class);
        registerDaoClass(MyAnswerDao.class);
        registerDaoClass(MyQuestionDao.class);
        registerDaoClass(MyNewsItemDao.class);
        registerDaoClass(MyFollowItemDao.class);
        registerDaoClass(LoginHistoryDao.class);
        registerDaoClass(SettingDao.class);
        registerDaoClass(com.rennerix.data.generated.WXAccountDao.class);
    }

    public final DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public final DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
