/*
 * Stores, updates and reads DownloadTask rows for the DownloadTaskDao interface on a Room
 * database. The constructor builds three statement adapters once, and every later write reuses
 * them. Each adapter pairs an SQL string with a bind method that copies task fields into numbered
 * placeholders. Each write method wraps its adapter call in its own transaction, so an exception
 * leaves the table unchanged. Each read method binds its arguments into a pooled RoomSQLiteQuery
 * and runs it on the calling thread. It copies each cursor row into a new DownloadTask by column
 * name, then closes the cursor and releases the statement.
 */
package com.mivano.databox.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivano.databox.transfer.plugin.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the database and the three adapters for the life of the object; the adapters supply SQL
 * and binding, and this class adds the transaction handling around them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadTaskDao_Impl implements DownloadTaskDao {
  // Used both to run every statement and to open, commit and end transactions;
  // assertNotSuspendingTransaction is called on it before each operation so these blocking calls
  // are not made from inside a coroutine-based Room transaction.
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT, so a row that breaks a table constraint makes the insert throw instead
  // of silently replacing or skipping the existing row.
  private final EntityInsertionAdapter<DownloadTask> __insertionAdapterOfDownloadTask;

  // Matches rows by taskId alone; every other field of the passed task is ignored when deleting.
  private final EntityDeletionOrUpdateAdapter<DownloadTask> __deletionAdapterOfDownloadTask;

  // Rewrites all nineteen columns of the row whose taskId matches, with OR ABORT on constraint
  // violations.
  private final EntityDeletionOrUpdateAdapter<DownloadTask> __updateAdapterOfDownloadTask;

  // Each adapter overrides createQuery for its SQL and bind for its arguments; placeholder numbers
  // in bind must follow the column order written in the SQL string.
  public DownloadTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadTask = new EntityInsertionAdapter<DownloadTask>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list: taskId is 1, state 2, fileSize 3 and so
        // on up to saveToAlbum at 19; adding or reordering a column means changing both this list
        // and every index in bind.
        return "INSERT OR ABORT INTO `DownloadTask` (`taskId`,`state`,`fileSize`,`receiveBytes`,`fileName`,`fileId`,`parentId`,`userId`,`downloadUrl`,`userName`,`thumbnailUrl`,`savePath`,`mimeType`,`createTime`,`updateTime`,`completeTime`,`errorMessage`,`errorCode`,`saveToAlbum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadTask value) {
        // String fields may be null and are bound as SQL NULL explicitly, because bindString does
        // not take a null value.
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
        // Numeric fields are bound with bindLong and no null check, so int values such as state
        // and errorCode are widened to long for SQLite.
        stmt.bindLong(2, value.state);
        stmt.bindLong(3, value.fileSize);
        stmt.bindLong(4, value.receiveBytes);
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        if (value.fileId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileId);
        }
        if (value.parentId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.parentId);
        }
        if (value.userId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.userId);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.downloadUrl);
        }
        if (value.userName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.userName);
        }
        if (value.thumbnailUrl == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.thumbnailUrl);
        }
        if (value.savePath == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.savePath);
        }
        if (value.mimeType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mimeType);
        }
        // The three time fields go in as plain longs; no unit conversion is done here, so readers
        // get back exactly what was stored.
        stmt.bindLong(14, value.createTime);
        stmt.bindLong(15, value.updateTime);
        stmt.bindLong(16, value.completeTime);
        if (value.errorMessage == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.errorMessage);
        }
        stmt.bindLong(18, value.errorCode);
        // SQLite has no boolean type, so saveToAlbum is stored as 1 for true and 0 for false; the
        // read methods turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.saveToAlbum ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    this.__deletionAdapterOfDownloadTask = new EntityDeletionOrUpdateAdapter<DownloadTask>(__db) {
      @Override
      public String createQuery() {
        // If taskId is null the comparison `taskId = NULL` is never true in SQL, so such a task
        // deletes nothing and raises no error.
        return "DELETE FROM `DownloadTask` WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadTask value) {
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
      }
    };
    this.__updateAdapterOfDownloadTask = new EntityDeletionOrUpdateAdapter<DownloadTask>(__db) {
      @Override
      public String createQuery() {
        // SET uses placeholders 1 to 19 in the same order as the insert, and the WHERE clause
        // takes placeholder 20. Both are bound from the same taskId, so an update can find and
        // change a row but never move it to a different key.
        return "UPDATE OR ABORT `DownloadTask` SET `taskId` = ?,`state` = ?,`fileSize` = ?,`receiveBytes` = ?,`fileName` = ?,`fileId` = ?,`parentId` = ?,`userId` = ?,`downloadUrl` = ?,`userName` = ?,`thumbnailUrl` = ?,`savePath` = ?,`mimeType` = ?,`createTime` = ?,`updateTime` = ?,`completeTime` = ?,`errorMessage` = ?,`errorCode` = ?,`saveToAlbum` = ? WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadTask value) {
        // Positions 1 to 19 mirror the insertion adapter exactly; keep the two bind methods in
        // step when columns change.
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
        stmt.bindLong(2, value.state);
        stmt.bindLong(3, value.fileSize);
        stmt.bindLong(4, value.receiveBytes);
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        if (value.fileId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fileId);
        }
        if (value.parentId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.parentId);
        }
        if (value.userId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.userId);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.downloadUrl);
        }
        if (value.userName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.userName);
        }
        if (value.thumbnailUrl == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.thumbnailUrl);
        }
        if (value.savePath == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.savePath);
        }
        if (value.mimeType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.mimeType);
        }
        stmt.bindLong(14, value.createTime);
        stmt.bindLong(15, value.updateTime);
        stmt.bindLong(16, value.completeTime);
        if (value.errorMessage == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.errorMessage);
        }
        stmt.bindLong(18, value.errorCode);
        final int _tmp;
        _tmp = value.saveToAlbum ? 1 : 0;
        stmt.bindLong(19, _tmp);
        // Placeholder 20 is the lookup key; a null taskId binds NULL here, which matches no row,
        // so the update silently changes nothing.
        if (value.taskId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.taskId);
        }
      }
    };
  }

  // The success flag is set only after the insert returns. If the insert throws, for example on an
  // OR ABORT conflict, the finally block ends the transaction without it, so the change rolls back
  // and the exception reaches the caller.
  @Override
  public void insert(DownloadTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All tasks are inserted inside one transaction, so the batch is all-or-nothing. For three tasks
  // where the second conflicts, the first is rolled back too, and the third is never tried. An
  // empty list commits an empty transaction.
  @Override
  public void insert(List<DownloadTask> downloadTasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadTask.insert(downloadTasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The affected-row count from handle is discarded, so deleting a task that is not in the table
  // is a silent no-op.
  @Override
  public void delete(DownloadTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // As with delete, an update that matches no row raises no error and returns nothing to show it
  // missed.
  @Override
  public void update(DownloadTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple binds and runs the update statement once per task, all inside this one
  // transaction, so a failure on any task rolls back the updates already made for earlier tasks in
  // the list.
  @Override
  public void update(List<DownloadTask> downloadTasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadTask.handleMultiple(downloadTasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every task of the given user except those whose state equals 6. There is no ORDER BY,
  // so callers must not rely on row order. A null userId binds NULL, which `userId = ?` never
  // matches, so the result is an empty list rather than all users' tasks.
  @Override
  public List<DownloadTask> getAll(String userId) {
    final String _sql = "SELECT * FROM downloadtask WHERE state != 6 AND userId = ?";
    // acquire takes a statement object from Room's pool, sized for one argument; the release in
    // the finally block returns it, and skipping that would leak pool entries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name, because SELECT * does not promise a column
      // order. If the table lacks any expected column, the lookup throws before any row is read.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfReceiveBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveBytes");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfSaveToAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "saveToAlbum");
      // Presizes the list to the cursor's row count so adding rows never has to grow it.
      final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadTask _item;
        _item = new DownloadTask();
        final String _tmpTaskId;
        // getString yields null for a NULL column, so nullable text round-trips. The numeric
        // getters yield 0 for NULL, so a NULL number reads back as zero.
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.taskId = _tmpTaskId;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.state = _tmpState;
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.fileSize = _tmpFileSize;
        final long _tmpReceiveBytes;
        _tmpReceiveBytes = _cursor.getLong(_cursorIndexOfReceiveBytes);
        _item.receiveBytes = _tmpReceiveBytes;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.fileName = _tmpFileName;
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.fileId = _tmpFileId;
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.parentId = _tmpParentId;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.userId = _tmpUserId;
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.downloadUrl = _tmpDownloadUrl;
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.userName = _tmpUserName;
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _item.thumbnailUrl = _tmpThumbnailUrl;
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.savePath = _tmpSavePath;
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        _item.mimeType = _tmpMimeType;
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.createTime = _tmpCreateTime;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.updateTime = _tmpUpdateTime;
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _item.completeTime = _tmpCompleteTime;
        final String _tmpErrorMessage;
        _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        _item.errorMessage = _tmpErrorMessage;
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        _item.errorCode = _tmpErrorCode;
        final boolean _tmpSaveToAlbum;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSaveToAlbum);
        // Reverses the 1/0 encoding used by the adapters: stored 1 gives true, stored 0 gives
        // false.
        _tmpSaveToAlbum = _tmp != 0;
        _item.saveToAlbum = _tmpSaveToAlbum;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws, so the cursor is always closed and the pooled statement
      // always released.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the first matching row. With no ORDER BY, which row comes first is unspecified
  // when several tasks share a fileId. The method returns null if nothing matches, including when
  // fileId is null, since `fileId = NULL` never matches.
  @Override
  public DownloadTask getTaskByFileId(String fileId) {
    final String _sql = "SELECT * FROM downloadtask WHERE fileId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfReceiveBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveBytes");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfSaveToAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "saveToAlbum");
      final DownloadTask _result;
      // moveToFirst returns false on an empty result, which is what leads to the null return.
      if (_cursor.moveToFirst()) {
        _result = new DownloadTask();
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.taskId = _tmpTaskId;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.state = _tmpState;
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.fileSize = _tmpFileSize;
        final long _tmpReceiveBytes;
        _tmpReceiveBytes = _cursor.getLong(_cursorIndexOfReceiveBytes);
        _result.receiveBytes = _tmpReceiveBytes;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.fileName = _tmpFileName;
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _result.fileId = _tmpFileId;
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _result.parentId = _tmpParentId;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.userId = _tmpUserId;
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _result.downloadUrl = _tmpDownloadUrl;
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.userName = _tmpUserName;
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _result.thumbnailUrl = _tmpThumbnailUrl;
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        _result.savePath = _tmpSavePath;
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        _result.mimeType = _tmpMimeType;
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.createTime = _tmpCreateTime;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.updateTime = _tmpUpdateTime;
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _result.completeTime = _tmpCompleteTime;
        final String _tmpErrorMessage;
        _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        _result.errorMessage = _tmpErrorMessage;
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        _result.errorCode = _tmpErrorCode;
        final boolean _tmpSaveToAlbum;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSaveToAlbum);
        _tmpSaveToAlbum = _tmp != 0;
        _result.saveToAlbum = _tmpSaveToAlbum;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts one user's tasks in one exact state; a null userId matches no rows and gives 0.
  @Override
  public int getStateCount(int state, String userId) {
    final String _sql = "SELECT count(*) FROM downloadtask WHERE state = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 fallback only covers a cursor that unexpectedly
      // has no rows.
      if (_cursor.moveToFirst()) {
        // The query has a single result column, so index 0 is the count itself.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same filter as getStateCount, so if the table is not changed between the two calls,
  // the list size equals that count. A null userId yields an empty list, and the row order is
  // unspecified.
  @Override
  public List<DownloadTask> getStateList(int state, String userId) {
    final String _sql = "SELECT * FROM downloadtask WHERE state = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name index lookup as in getAll; a missing column throws here before any row is
      // read.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfReceiveBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveBytes");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfSaveToAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "saveToAlbum");
      final List<DownloadTask> _result = new ArrayList<DownloadTask>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadTask _item;
        _item = new DownloadTask();
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.taskId = _tmpTaskId;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.state = _tmpState;
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.fileSize = _tmpFileSize;
        final long _tmpReceiveBytes;
        _tmpReceiveBytes = _cursor.getLong(_cursorIndexOfReceiveBytes);
        _item.receiveBytes = _tmpReceiveBytes;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.fileName = _tmpFileName;
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.fileId = _tmpFileId;
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.parentId = _tmpParentId;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.userId = _tmpUserId;
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.downloadUrl = _tmpDownloadUrl;
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.userName = _tmpUserName;
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _item.thumbnailUrl = _tmpThumbnailUrl;
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.savePath = _tmpSavePath;
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        _item.mimeType = _tmpMimeType;
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.createTime = _tmpCreateTime;
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.updateTime = _tmpUpdateTime;
        final long _tmpCompleteTime;
        _tmpCompleteTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        _item.completeTime = _tmpCompleteTime;
        final String _tmpErrorMessage;
        _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        _item.errorMessage = _tmpErrorMessage;
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        _item.errorCode = _tmpErrorCode;
        final boolean _tmpSaveToAlbum;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSaveToAlbum);
        _tmpSaveToAlbum = _tmp != 0;
        _item.saveToAlbum = _tmpSaveToAlbum;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled statement even when the query or the row copying fails.
      _statement.release();
    }
  }
}
