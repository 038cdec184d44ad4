/*
 * Persists upload tasks in the `UploadTask` SQLite table through Room and reads them back. Each
 * write method opens its own transaction and hands the entity to one of three adapters, each
 * holding an SQL statement and a bind routine. Bind positions follow the column order in that
 * statement. The three query methods filter rows by `userId` and `taskType`. Two of them copy each
 * row's 23 columns back into a new `UploadTask`, and the third counts rows. Each query acquires a
 * pooled `RoomSQLiteQuery` and releases it only after its cursor is closed.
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

import com.mivano.databox.transfer.plugin.upload.UploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements `UploadTaskDao` on top of one `RoomDatabase`. The adapters are built once in the
 * constructor and reused by every write call, so instances are meant to be long-lived and tied to
 * that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadTaskDao_Impl implements UploadTaskDao {
  // Database every statement runs against. It supplies the transaction calls and the query entry
  // point used by all methods below.
  private final RoomDatabase __db;

  // Used by both `insert` overloads. It turns one entity, or each entity of a list, into one
  // execution of the INSERT statement.
  private final EntityInsertionAdapter<UploadTask> __insertionAdapterOfUploadTask;

  // Used only by `delete`. It binds just `taskId`, so the other fields of the passed task play no
  // part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<UploadTask> __deletionAdapterOfUploadTask;

  // Used by both `update` overloads. It rewrites every column of the row whose `taskId` matches
  // the entity's.
  private final EntityDeletionOrUpdateAdapter<UploadTask> __updateAdapterOfUploadTask;

  // Creates the three adapters, all sharing `__db`. No SQL runs here: the adapters compile their
  // statements only when first used.
  public UploadTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadTask = new EntityInsertionAdapter<UploadTask>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as inserting a row whose key already exists,
        // fail the statement with an exception instead of replacing or skipping the row. The
        // caller's transaction then ends without being marked successful.
        return "INSERT OR ABORT INTO `UploadTask` (`taskId`,`fileName`,`filePath`,`fileId`,`uploadId`,`parentId`,`totalBytes`,`chunked`,`thumbnailPath`,`driveId`,`userId`,`state`,`mimeType`,`createTime`,`updateTime`,`completeTime`,`errorMessage`,`sha1`,`sentBytes`,`uploadStatus`,`currentFragmentIndex`,`taskType`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 23 placeholders in the same order as the column list above. Moving a column in
      // either place without the other would write values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, UploadTask value) {
        // Reference-typed fields are checked for null and bound as SQL NULL when absent, because
        // `bindString` cannot take a null value.
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
        if (value.fileName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fileName);
        }
        if (value.filePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filePath);
        }
        if (value.fileId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileId);
        }
        if (value.uploadId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.uploadId);
        }
        if (value.parentId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.parentId);
        }
        // Primitive fields such as byte counts, times and codes are bound directly as integers,
        // with no null branch, since a Java primitive always has a value.
        stmt.bindLong(7, value.totalBytes);
        final int _tmp;
        // SQLite has no boolean type, so `chunked` is stored as 1 for true and 0 for false. The
        // read path turns any non-zero value back into true.
        _tmp = value.chunked ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.thumbnailPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.thumbnailPath);
        }
        if (value.driveId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.driveId);
        }
        if (value.userId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.userId);
        }
        stmt.bindLong(12, value.state);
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
        if (value.sha1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sha1);
        }
        stmt.bindLong(19, value.sentBytes);
        stmt.bindLong(20, value.uploadStatus);
        stmt.bindLong(21, value.currentFragmentIndex);
        stmt.bindLong(22, value.taskType);
        // Position 23 is the last placeholder. Adding a column means extending the column list,
        // the VALUES list and this sequence together.
        stmt.bindLong(23, value.errorCode);
      }
    };
    this.__deletionAdapterOfUploadTask = new EntityDeletionOrUpdateAdapter<UploadTask>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on `taskId` alone. A task whose id matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `UploadTask` WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadTask value) {
        // With a null id the WHERE becomes `taskId = NULL`, which is never true in SQL, so no row
        // is deleted.
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
      }
    };
    this.__updateAdapterOfUploadTask = new EntityDeletionOrUpdateAdapter<UploadTask>(__db) {
      @Override
      public String createQuery() {
        // Binds all 23 columns, then the 24th placeholder in the WHERE clause. `taskId` is written
        // with the same value it is matched on, so the key column keeps its value. For example,
        // for id "a" the statement sets `taskId` = "a" WHERE `taskId` = "a".
        return "UPDATE OR ABORT `UploadTask` SET `taskId` = ?,`fileName` = ?,`filePath` = ?,`fileId` = ?,`uploadId` = ?,`parentId` = ?,`totalBytes` = ?,`chunked` = ?,`thumbnailPath` = ?,`driveId` = ?,`userId` = ?,`state` = ?,`mimeType` = ?,`createTime` = ?,`updateTime` = ?,`completeTime` = ?,`errorMessage` = ?,`sha1` = ?,`sentBytes` = ?,`uploadStatus` = ?,`currentFragmentIndex` = ?,`taskType` = ?,`errorCode` = ? WHERE `taskId` = ?";
      }

      // Positions 1 to 23 mirror the insert binding exactly. Only position 24 is added.
      @Override
      public void bind(SupportSQLiteStatement stmt, UploadTask value) {
        if (value.taskId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskId);
        }
        if (value.fileName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fileName);
        }
        if (value.filePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filePath);
        }
        if (value.fileId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileId);
        }
        if (value.uploadId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.uploadId);
        }
        if (value.parentId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.parentId);
        }
        stmt.bindLong(7, value.totalBytes);
        final int _tmp;
        _tmp = value.chunked ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.thumbnailPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.thumbnailPath);
        }
        if (value.driveId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.driveId);
        }
        if (value.userId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.userId);
        }
        stmt.bindLong(12, value.state);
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
        if (value.sha1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.sha1);
        }
        stmt.bindLong(19, value.sentBytes);
        stmt.bindLong(20, value.uploadStatus);
        stmt.bindLong(21, value.currentFragmentIndex);
        stmt.bindLong(22, value.taskType);
        stmt.bindLong(23, value.errorCode);
        // The WHERE key is taken from the same field as position 1. A null id matches no row, so
        // the update changes nothing.
        if (value.taskId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.taskId);
        }
      }
    };
  }

  // Runs a single insert inside its own transaction. If the insert throws, the transaction is
  // never marked successful, so `endTransaction` rolls it back.
  @Override
  public void insert(UploadTask task) {
    // Room's guard against a blocking call made while a suspending transaction is open on another
    // context. It throws instead of running outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadTask.insert(task);
      // Marks success only after the insert has returned. `endTransaction` in the finally block
      // then commits, and on any earlier exception it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every task of the list within one transaction. If the third of five tasks conflicts,
  // the exception skips `setTransactionSuccessful`, so the two rows already written are rolled
  // back as well and none is kept.
  @Override
  public void insert(List<UploadTask> task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // `handle` returns how many rows were removed, but that count is discarded here. Callers cannot
  // tell a deleted row from an id that was not found.
  @Override
  public void delete(UploadTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one row matched by `taskId`. As with delete, a missing row is silent because the
  // affected-row count from `handle` is not returned.
  @Override
  public void update(UploadTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // `handleMultiple` runs the UPDATE once per list element, all inside this one transaction. A
  // failure on any element rolls back all of them.
  @Override
  public void update(List<UploadTask> task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadTask.handleMultiple(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every task of one user and task type, except rows whose state is 6. Each row becomes a
  // new `UploadTask` whose fields are filled from the matching columns.
  @Override
  public List<UploadTask> getAll(final String userId, final int taskType) {
    // Only state 6 is excluded. Every other state value, including unknown ones, is returned.
    final String _sql = "SELECT * FROM uploadtask WHERE state != 6 AND userId = ? AND taskType = ?";
    // Takes a query object from Room's pool, sized for 2 arguments. It must be returned with
    // `release`, which happens in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null `userId` is bound as NULL, and `userId = NULL` matches no row in SQL. In that case
    // the method returns an empty list rather than tasks with no user.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, taskType);
    __db.assertNotSuspendingTransaction();
    // The `false` asks Room not to copy the cursor into memory, and `null` means no cancellation
    // signal. The cursor therefore reads rows lazily and must stay open until the loop ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, so each row is read by index. A
      // missing column throws here, before any task is built.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfChunked = CursorUtil.getColumnIndexOrThrow(_cursor, "chunked");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
      final int _cursorIndexOfSentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sentBytes");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfCurrentFragmentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentIndex");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      // The list is presized to the row count. A query with no matching rows returns an empty
      // list, never null.
      final List<UploadTask> _result = new ArrayList<UploadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadTask _item;
        _item = new UploadTask();
        // String columns go through `isNull` first, so a stored NULL comes back as a null field
        // rather than being read by `getString`.
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _item.fileId = null;
        } else {
          _item.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfUploadId)) {
          _item.uploadId = null;
        } else {
          _item.uploadId = _cursor.getString(_cursorIndexOfUploadId);
        }
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _item.parentId = null;
        } else {
          _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.totalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final int _tmp;
        // Reverses the 1/0 encoding used when binding. For example, a stored 1 gives true and a
        // stored 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfChunked);
        _item.chunked = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _item.thumbnailPath = null;
        } else {
          _item.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.state = _cursor.getInt(_cursorIndexOfState);
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.completeTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _item.errorMessage = null;
        } else {
          _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        if (_cursor.isNull(_cursorIndexOfSha1)) {
          _item.sha1 = null;
        } else {
          _item.sha1 = _cursor.getString(_cursorIndexOfSha1);
        }
        _item.sentBytes = _cursor.getLong(_cursorIndexOfSentBytes);
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _item.currentFragmentIndex = _cursor.getInt(_cursorIndexOfCurrentFragmentIndex);
        _item.taskType = _cursor.getInt(_cursorIndexOfTaskType);
        _item.errorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        // Rows are appended in the order the cursor returns them. The SQL has no ORDER BY, so that
        // order is whatever SQLite yields.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. This also runs if
      // building a task throws, so neither resource is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the rows that match one state, user and task type exactly. Unlike `getAll`, no state is
  // excluded; the caller picks one.
  @Override
  public int getStateCount(final int state, final String userId, final int taskType) {
    final String _sql = "SELECT count(*) FROM uploadtask WHERE state = ? AND userId = ? AND taskType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    // A null user binds NULL, so `userId = NULL` never matches and the count comes out 0.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, taskType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // `count(*)` yields a single row, read from column 0. The else branch still returns 0 if the
      // cursor has no first row.
      if (_cursor.moveToFirst()) {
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

  // Returns the full tasks that the count above would count, using the same three filters and the
  // same row-to-object mapping as `getAll`.
  @Override
  public List<UploadTask> getStateList(final int state, final String userId, final int taskType) {
    // Matches state with `=` rather than the `!= 6` used in `getAll`. For example, passing 6 here
    // returns exactly the rows that `getAll` leaves out.
    final String _sql = "SELECT * FROM uploadtask WHERE state = ? AND userId = ? AND taskType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, taskType);
    __db.assertNotSuspendingTransaction();
    // As in `getAll`, the cursor is uncopied and uncancellable and is read row by row inside the
    // try block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfChunked = CursorUtil.getColumnIndexOrThrow(_cursor, "chunked");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completeTime");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
      final int _cursorIndexOfSentBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "sentBytes");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfCurrentFragmentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentIndex");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final List<UploadTask> _result = new ArrayList<UploadTask>(_cursor.getCount());
      // Each pass builds a fresh `UploadTask`, so tasks in the returned list share no state with
      // each other or with the cursor.
      while (_cursor.moveToNext()) {
        final UploadTask _item;
        _item = new UploadTask();
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _item.fileId = null;
        } else {
          _item.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfUploadId)) {
          _item.uploadId = null;
        } else {
          _item.uploadId = _cursor.getString(_cursorIndexOfUploadId);
        }
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _item.parentId = null;
        } else {
          _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.totalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChunked);
        _item.chunked = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _item.thumbnailPath = null;
        } else {
          _item.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.state = _cursor.getInt(_cursorIndexOfState);
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.completeTime = _cursor.getLong(_cursorIndexOfCompleteTime);
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _item.errorMessage = null;
        } else {
          _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        if (_cursor.isNull(_cursorIndexOfSha1)) {
          _item.sha1 = null;
        } else {
          _item.sha1 = _cursor.getString(_cursorIndexOfSha1);
        }
        _item.sentBytes = _cursor.getLong(_cursorIndexOfSentBytes);
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        _item.currentFragmentIndex = _cursor.getInt(_cursorIndexOfCurrentFragmentIndex);
        _item.taskType = _cursor.getInt(_cursorIndexOfTaskType);
        _item.errorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releasing returns the query object to Room's shared pool. It must not be used after this
      // point, which is why it is released only once the cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }
}
