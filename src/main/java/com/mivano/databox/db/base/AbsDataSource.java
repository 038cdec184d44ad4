/*
 * Base for database access classes: it keeps the shared DBManager handle and two size limits,
 * derives a database file name per user, and closes statements without a null check at each call
 * site.
 */
package com.mivano.databox.db.base;

import android.text.TextUtils;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.common.util.AppInfoUtil;

public abstract class AbsDataSource {
    public DBManager mDBManager = DBManager.getInstance();

    // 批量提交的最大数目
    public static final int BATCH_SIZE = 30;

    // sqlite 中IN后面参数的上限
    public static final int SQLITE_IN_LIMIT = 450;

    public String getDatabaseName() {
        return getDatabaseNameByUserId();
    }

    public static String getDatabaseNameByUserId() {
        String userId = AppInfoUtil.getUserId();
        // A null or empty user id falls back to "0", so user id "42" gives "42.db" and no user id
        // gives "0.db".
        return StringUtils.getAppendString(TextUtils.isEmpty(userId) ? "0" : userId, ".db");
    }

    public void closeSQLiteStatement(SQLiteStatement sqLiteStatement) {
        if (sqLiteStatement != null) {
            sqLiteStatement.close();
        }
    }
}
