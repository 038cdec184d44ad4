/*
 * Stores and reads rows of the backupFailed SQLite table through Room, mapping each row to a
 * BackupSkipEntity with ten columns. The constructor builds three statement helpers on the one
 * RoomDatabase: an insert-or-replace adapter, a delete adapter keyed on user_id and identify_id,
 * and a shared delete keyed on user_id and task_id. The write methods run those helpers inside a
 * transaction that commits only after the statement succeeds. The two queries bind their
 * parameters into a pooled query, walk the cursor and rebuild entities column by column. Each
 * method first checks its $surgeonFlag, and when InstrumentAPI.support accepts it, hands the call
 * to surgeon$dispatch and skips its own body.
 */
package com.mivano.databox.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.room.entity.BackupSkipEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BackupSkipDao_Impl implements BackupSkipDao {
  // Read at the top of each method of the outer class. When InstrumentAPI.support accepts it for
  // that method's key, surgeon$dispatch receives this and the arguments, and its result replaces
  // the method's own result.
  private static transient ISurgeon $surgeonFlag;

  // The database that every adapter and query here runs against; its transaction calls bracket
  // each write.
  public final RoomDatabase __db;

  // Holds the insert statement; bind fills its ten placeholders from one entity.
  public final EntityInsertionAdapter<BackupSkipEntity> __insertionAdapterOfBackupSkipEntity;

  // Deletes the row matching an entity's user_id and identify_id; used only by delete.
  public final EntityDeletionOrUpdateAdapter<BackupSkipEntity> __deletionAdapterOfBackupSkipEntity;

  // One delete statement reused across calls, so deleteById must acquire it before binding and
  // release it after running.
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public BackupSkipDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBackupSkipEntity = new EntityInsertionAdapter<BackupSkipEntity>(__db) {
      private static transient ISurgeon $surgeonFlag;

      @Override
      public String createQuery() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1826404333")) {
          return (String) surgeon.surgeon$dispatch("-1826404333",new Object[]{this});
        }
        // OR REPLACE makes a row that collides on a uniqueness constraint of the table replace the
        // existing row instead of failing. The column order here fixes the placeholder indexes 1
        // to 10 used in bind.
        return "INSERT OR REPLACE INTO `backupFailed` (`user_id`,`task_id`,`identify_id`,`local_path`,`file_name`,`drive_id`,`file_size`,`fail_reason`,`fail_code`,`has_cleared`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BackupSkipEntity value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1569263528")) {
          surgeon.surgeon$dispatch("1569263528",new Object[]{this,stmt,value});
          return;
        }
        // Each nullable string is bound as SQL NULL when the field is null, so absent values are
        // stored as NULL rather than as text.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getIdentifyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdentifyId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocalPath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        if (value.getDriveId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDriveId());
        }
        // file_size is a primitive long, so it is bound directly with no null check.
        stmt.bindLong(7, value.getFileSize());
        if (value.getFailReason() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFailReason());
        }
        if (value.getFailCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFailCode());
        }
        // SQLite has no boolean type, so hasCleared is stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.getHasCleared() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__deletionAdapterOfBackupSkipEntity = new EntityDeletionOrUpdateAdapter<BackupSkipEntity>(__db) {
      private static transient ISurgeon $surgeonFlag;

      @Override
      public String createQuery() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-800912334")) {
          return (String) surgeon.surgeon$dispatch("-800912334",new Object[]{this});
        }
        // Only user_id and identify_id select the row to delete; the other eight fields of the
        // entity are ignored, so two entities that differ only in those fields delete the same
        // row.
        return "DELETE FROM `backupFailed` WHERE `user_id` = ? AND `identify_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BackupSkipEntity value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2031056761")) {
          surgeon.surgeon$dispatch("-2031056761",new Object[]{this,stmt,value});
          return;
        }
        // If either key is null, the bound NULL makes the equality false in SQL, so that entity
        // deletes nothing.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getIdentifyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentifyId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      private static transient ISurgeon $surgeonFlag;

      @Override
      public String createQuery() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "224579665")) {
          return (String) surgeon.surgeon$dispatch("224579665",new Object[]{this});
        }
        // Keyed on user_id and task_id rather than identify_id, so one call removes every row that
        // has both values, not just a single file's row.
        final String _query = "DELETE FROM backupFailed WHERE user_id = ? AND task_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BackupSkipEntity... entities) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-219440419")) {
      surgeon.surgeon$dispatch("-219440419",new Object[]{this,entities});
      return;
    }
    // The whole batch runs in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch. An empty array commits an
    // empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBackupSkipEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BackupSkipEntity... entities) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-595726421")) {
      surgeon.surgeon$dispatch("-595726421",new Object[]{this,entities});
      return;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity, all inside this transaction, so
      // a failure part way undoes the deletes already done.
      __deletionAdapterOfBackupSkipEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String userId, final String taskId) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1090451349")) {
      surgeon.surgeon$dispatch("1090451349",new Object[]{this,userId,taskId});
      return;
    }
    __db.assertNotSuspendingTransaction();
    // Parameters are bound before the transaction begins; the acquired statement belongs to this
    // call until it is released.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null userId or taskId binds NULL, and user_id = NULL is never true in SQL, so such a call
    // deletes nothing.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    if (taskId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, taskId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction even when the delete throws, so the shared statement is
      // always handed back for the next call.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<BackupSkipEntity> getByUserId(final String userId) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1262487140")) {
      return (List<BackupSkipEntity>) surgeon.surgeon$dispatch("1262487140",new Object[]{this,userId});
    }
    // Returns every row for the user, in SQLite's row order, or an empty list when none match; a
    // null userId matches no rows.
    final String _sql = "SELECT * FROM backupFailed WHERE user_id = ?";
    // The second argument is the number of placeholders in _sql. The pooled query must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a change in the order of columns returned by SELECT *
      // still works. A renamed or dropped column makes getColumnIndexOrThrow throw before any row
      // is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfIdentifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "identify_id");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_reason");
      final int _cursorIndexOfFailCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_code");
      final int _cursorIndexOfHasCleared = CursorUtil.getColumnIndexOrThrow(_cursor, "has_cleared");
      // getCount sizes the list to the number of rows up front.
      final List<BackupSkipEntity> _result = new ArrayList<BackupSkipEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BackupSkipEntity _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIdentifyId;
        if (_cursor.isNull(_cursorIndexOfIdentifyId)) {
          _tmpIdentifyId = null;
        } else {
          _tmpIdentifyId = _cursor.getString(_cursorIndexOfIdentifyId);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpDriveId;
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _tmpDriveId = null;
        } else {
          _tmpDriveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpFailReason;
        if (_cursor.isNull(_cursorIndexOfFailReason)) {
          _tmpFailReason = null;
        } else {
          _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        }
        final String _tmpFailCode;
        if (_cursor.isNull(_cursorIndexOfFailCode)) {
          _tmpFailCode = null;
        } else {
          _tmpFailCode = _cursor.getString(_cursorIndexOfFailCode);
        }
        final boolean _tmpHasCleared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasCleared);
        // Any nonzero stored value reads as true, for example 1 gives true and 0 gives false,
        // which reverses the 1/0 encoding in bind.
        _tmpHasCleared = _tmp != 0;
        _item = new BackupSkipEntity(_tmpUserId,_tmpTaskId,_tmpIdentifyId,_tmpLocalPath,_tmpFileName,_tmpDriveId,_tmpFileSize,_tmpFailReason,_tmpFailCode,_tmpHasCleared);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to its pool, both on normal return and
      // when an exception is thrown.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BackupSkipEntity getByLocalPathAndFileName(final String localPath, final String fileName) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-161647838")) {
      return (BackupSkipEntity) surgeon.surgeon$dispatch("-161647838",new Object[]{this,localPath,fileName});
    }
    // Only the first matching row is used. If several rows share this local_path and file_name,
    // which one comes back depends on SQLite's row order.
    final String _sql = "SELECT * FROM backupFailed WHERE local_path = ? AND file_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (localPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localPath);
    }
    // Each parameter gets its own index, matching the order of the placeholders in _sql.
    _argIndex = 2;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfIdentifyId = CursorUtil.getColumnIndexOrThrow(_cursor, "identify_id");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfFailReason = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_reason");
      final int _cursorIndexOfFailCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_code");
      final int _cursorIndexOfHasCleared = CursorUtil.getColumnIndexOrThrow(_cursor, "has_cleared");
      final BackupSkipEntity _result;
      // moveToFirst returns false on an empty result, which yields null, so callers must handle a
      // missing row.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final String _tmpIdentifyId;
        if (_cursor.isNull(_cursorIndexOfIdentifyId)) {
          _tmpIdentifyId = null;
        } else {
          _tmpIdentifyId = _cursor.getString(_cursorIndexOfIdentifyId);
        }
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpDriveId;
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _tmpDriveId = null;
        } else {
          _tmpDriveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpFailReason;
        if (_cursor.isNull(_cursorIndexOfFailReason)) {
          _tmpFailReason = null;
        } else {
          _tmpFailReason = _cursor.getString(_cursorIndexOfFailReason);
        }
        final String _tmpFailCode;
        if (_cursor.isNull(_cursorIndexOfFailCode)) {
          _tmpFailCode = null;
        } else {
          _tmpFailCode = _cursor.getString(_cursorIndexOfFailCode);
        }
        final boolean _tmpHasCleared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasCleared);
        _tmpHasCleared = _tmp != 0;
        _result = new BackupSkipEntity(_tmpUserId,_tmpTaskId,_tmpIdentifyId,_tmpLocalPath,_tmpFileName,_tmpDriveId,_tmpFileSize,_tmpFailReason,_tmpFailCode,_tmpHasCleared);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no converter classes, because every column maps to a String, a long, or a boolean
  // stored as an int, and none of these needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "254019971")) {
      return (List<Class<?>>) surgeon.surgeon$dispatch("254019971",new Object[0]);
    }
    return Collections.emptyList();
  }
}
