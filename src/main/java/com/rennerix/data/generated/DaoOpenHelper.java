/*
 * Creates every table of the schema through each DAO's static createTable when SQLiteOpenHelper
 * opens a database that has no version yet. It stays abstract because it gives no body for
 * SQLiteOpenHelper's onUpgrade; DevOpenHelper supplies one.
 */
package com.rennerix.data.generated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DaoOpenHelper extends SQLiteOpenHelper {
    public DaoOpenHelper(Context context, String name) {
        // A null CursorFactory gives the default cursors. The version comes from DaoMaster, so the
        // open helper and the DAO master share one number.
        super(context, name, null, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Adding a table needs a line here and a matching dropTable call in
        // DevOpenHelper.onUpgrade.
        UserDao.createTable(db);
        NewsItemDao.createTable(db);
        QuestionDetailDao.createTable(db);
        QuestionImageDao.createTable(db);
        QuestionTopicDao.createTable(db);
        QuestionAnswerDao.createTable(db);
        TopicDao.createTable(db);
        TopicListQuestionItemDao.createTable(db);
        TopicDetailQuestionItemDao.createTable(db);
        AnswerDao.createTable(db);
        AnswerImageDao.createTable(db);
        CommentDao.createTable(db);
        MyFollowedTopicDao.createTable(db);
        MyFollowedQuestionDao.createTable(db);
        MyAnswerDao.createTable(db);
        MyQuestionDao.createTable(db);
        MyNewsItemDao.createTable(db);
        MyFollowItemDao.createTable(db);
        LoginHistoryDao.createTable(db);
        SettingDao.createTable(db);
        com.rennerix.data.generated.WXAccountDao.createTable(db);
    }
}
