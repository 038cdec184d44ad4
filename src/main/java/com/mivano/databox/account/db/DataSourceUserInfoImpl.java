/*
 * Saves, removes and loads one user record in the tb_user_info table of database "0.db" through
 * the inherited mDBManager. update and delete each run inside execInTransaction on that database.
 * They collect their count in an AtomicInteger because the lambda can only capture effectively
 * final locals. Exceptions are reported and swallowed, so a failure shows up only as 0 or null.
 * EntryUserInfo does every conversion between a User and a table row.
 */
package com.mivano.databox.account.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.mivano.common.log.ExceptionUtil;
import com.mivano.common.util.ClosableUtil;
import com.mivano.common.util.StringUtil;
import com.mivano.databox.account.user.User;
import com.mivano.databox.db.base.AbsDataSource;

import java.util.concurrent.atomic.AtomicInteger;

public class DataSourceUserInfoImpl extends AbsDataSource implements DataSourceUserInfo
{
    /**
     * Database file name for every mDBManager call in this class, reached through getDatabaseName.
     */
    public static final String DB_NAME = "0.db";

    @Override
    public String getDatabaseName()
    {
        return DB_NAME;
    }

    @Override
    public int update( final User info )
    {
        // A null user writes nothing and returns 0 without opening a transaction.
        if ( info == null )
        {
            return 0;
        }

        final AtomicInteger ret = new AtomicInteger( 0 );

        mDBManager.execInTransaction( getDatabaseName(), () -> {
            SQLiteStatement statement = null;

            try
            {
                // The statement is compiled from EntryUserInfo's table definition as a replace
                // statement, so writing a user_id already stored replaces that row.
                statement = mDBManager.compileStatement( getDatabaseName(), EntryUserInfo.class, DatabaseUtils.getReplaceStatement( EntryUserInfo.class, EntryUserInfo.TABLE_NAME ) );

                EntryUserInfo entry = EntryUserInfo.fromUserInfo( info );
                if ( entry != null )
                {
                    entry.bindArgs( statement );

                    statement.execute();
                    statement.clearBindings();

                    // Counts one per executed statement, so update returns 1 on success and stays
                    // 0 if conversion yields null or any step throws.
                    ret.incrementAndGet();
                }
            }
            catch ( Exception e )
            {
                ExceptionUtil.report( e );
            }
            finally
            {
                // Runs on success and failure, so the compiled statement is released either way.
                closeSQLiteStatement( statement );
            }

        }, null );

        return ret.get();
    }

    @Override
    public int delete( final String userId )
    {
        // A null or empty id returns 0 without touching the database.
        if ( TextUtils.isEmpty( userId ) )
        {
            return 0;
        }

        final AtomicInteger ret = new AtomicInteger( 0 );

        mDBManager.execInTransaction( getDatabaseName(), () -> {
            try
            {
                // Adds the row count from the delete; with the unique index on user_id this is 0
                // or 1.
                ret.addAndGet( mDBManager.delete( getDatabaseName(), EntryUserInfo.class, EntryUserInfo.TABLE_NAME, StringUtil.toString( EntryUserInfo.NAME_USER_ID, " =? " ), new String[] { userId } ) );
            }
            catch ( Exception e )
            {
                ExceptionUtil.report( e );
            }

        }, null );

        return ret.intValue();
    }

    @Override
    public User query( String userId )
    {
        Cursor cursor = null;
        try
        {
            cursor = mDBManager.query( getDatabaseName(), EntryUserInfo.class, EntryUserInfo.TABLE_NAME,
                    EntryUserInfo.ALL_COLUMNS, StringUtil.toString( EntryUserInfo.NAME_USER_ID, "=? " ),
                    new String[] { userId }, null, null );

            // Only the first row is read; the unique user_id index allows at most one match.
            if ( cursor != null && cursor.moveToFirst() )
            {
                EntryUserInfo info = new EntryUserInfo();
                info.fillWithCursor( cursor );

                return EntryUserInfo.toUser( info );
            }
        }
        catch ( Exception e )
        {
            ExceptionUtil.report( e );
        }
        finally
        {
            // Also runs after the early return above, so the cursor is closed on every path.
            ClosableUtil.close( cursor );
        }

        // Reached when no row matches or the read throws.
        return null;
    }
}
