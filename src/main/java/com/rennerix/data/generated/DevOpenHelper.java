/*
 * Upgrades the database by dropping every table and rebuilding the whole schema through the
 * inherited onCreate. All stored rows are lost whenever SQLiteOpenHelper finds a stored version
 * below DaoMaster.SCHEMA_VERSION.
 */
package com.rennerix.data.generated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DevOpenHelper extends DaoOpenHelper {
    public DevOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        new StringBuilder("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
        // WXAccountDao.dropTable uses DROP TABLE IF EXISTS, so a table missing from an older
        // database does not stop the upgrade at that call.
        UserDao.dropTable(db);
        NewsItemDao.dropTable(db);
        QuestionDetailDao.dropTable(db);
        QuestionImageDao.dropTable(db);
        QuestionTopicDao.dropTable(db);
        QuestionAnswerDao.dropTable(db);
        TopicDao.dropTable(db);
        TopicListQuestionItemDao.dropTable(db);
        TopicDetailQuestionItemDao.dropTable(db);
        AnswerDao.dropTable(db);
        AnswerImageDao.dropTable(db);
        CommentDao.dropTable(db);
        MyFollowedTopicDao.dropTable(db);
        MyFollowedQuestionDao.dropTable(db);
        MyAnswerDao.dropTable(db);
        MyQuestionDao.dropTable(db);
        MyNewsItemDao.dropTable(db);
        MyFollowItemDao.dropTable(db);
        LoginHistoryDao.dropTable(db);
        SettingDao.dropTable(db);
        com.rennerix.data.generated.WXAccountDao.dropTable(db);
        // onCreate must run after all drops, because WXAccountDao.createTable issues a plain
        // CREATE TABLE, which fails while the table still exists.
        onCreate(db);
    }
}
