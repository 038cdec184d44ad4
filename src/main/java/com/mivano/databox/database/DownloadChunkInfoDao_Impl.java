/*
 * Implements DownloadChunkInfoDao over a RoomDatabase. Three statement helpers built in the
 * constructor hold the SQL, and each method binds entity fields to their placeholders. Every write
 * runs inside its own transaction, which is marked successful only after the statement returns, so
 * a thrown conflict rolls the whole call back, including a list insert or update part-way through.
 * Reads map cursor columns back onto new DownloadChunkInfo objects.
 */
package com.mivano.databox.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivano.databox.transfer.plugin.download.DownloadChunkInfo;

import java.util.ArrayList;
import java.util.List;

public final class DownloadChunkInfoDao_Impl implements DownloadChunkInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadChunkInfo> __insertionAdapterOfDownloadChunkInfo;

  private final EntityDeletionOrUpdateAdapter<DownloadChunkInfo> __updateAdapterOfDownloadChunkInfo;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DownloadChunkInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadChunkInfo = new EntityInsertionAdapter<DownloadChunkInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite picks a new row id; an entity with id
        // 7 is stored as 7, one with id 0 gets the next free id.
        return "INSERT OR ABORT INTO `DownloadChunkInfo` (`offset`,`start`,`end`,`id`,`taskId`) VALUES (?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          DownloadChunkInfo value) {
        stmt.bindLong(1, value.offset);
        stmt.bindLong(2, value.start);
        stmt.bindLong(3, value.end);
        stmt.bindLong(4, value.id);
        if (value.taskId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.taskId);
        }
      }
    };
    this.__updateAdapterOfDownloadChunkInfo = new EntityDeletionOrUpdateAdapter<DownloadChunkInfo>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, as a SET value and as the WHERE key, so a row is only changed when
        // its id already exists; no match updates nothing.
        return "UPDATE OR ABORT `DownloadChunkInfo` SET `offset` = ?,`start` = ?,`end` = ?,`id` = ?,`taskId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          DownloadChunkInfo value) {
        stmt.bindLong(1, value.offset);
        stmt.bindLong(2, value.start);
        stmt.bindLong(3, value.end);
        stmt.bindLong(4, value.id);
        if (value.taskId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.taskId);
        }
        stmt.bindLong(6, value.id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloadchunkinfo WHERE taskId = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final DownloadChunkInfo info) {
    // Room check that throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; an ABORT conflict throws here, skipping setTransactionSuccessful
      // so endTransaction rolls back.
      final Long _result = __insertionAdapterOfDownloadChunkInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<DownloadChunkInfo> downloadChunkInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the input list; one conflicting element throws and
      // undoes all earlier inserts of this call.
      final List<Long> _result = __insertionAdapterOfDownloadChunkInfo.insertAndReturnIdsList(downloadChunkInfoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadChunkInfo downloadChunkInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadChunkInfo.handle(downloadChunkInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<DownloadChunkInfo> downloadChunkInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated by its own id; rows whose id is missing are left alone without
      // error.
      __updateAdapterOfDownloadChunkInfo.handleMultiple(downloadChunkInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String taskId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused between calls, so it is released in finally once the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (taskId == null) {
      // A null taskId binds NULL, and taskId = NULL is never true in SQL, so nothing is deleted.
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<DownloadChunkInfo> getAll(final String taskId) {
    final String _sql = "SELECT * FROM downloadchunkinfo WHERE taskId = ?";
    // Acquired from Room's pool with one bind slot and released in finally after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws.
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      // Presized to the row count; with no matching rows the loop does not run and an empty list
      // is returned.
      final List<DownloadChunkInfo> _result = new ArrayList<DownloadChunkInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadChunkInfo _item;
        _item = new DownloadChunkInfo();
        _item.offset = _cursor.getLong(_cursorIndexOfOffset);
        _item.start = _cursor.getLong(_cursorIndexOfStart);
        _item.end = _cursor.getLong(_cursorIndexOfEnd);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
