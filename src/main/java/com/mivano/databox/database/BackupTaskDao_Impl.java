/*
 * Stores BackupTask rows in a Room database and reads them back, either alone or paired with the
 * UploadTask row that their uploadTaskId points to. Writes go through two statement adapters built
 * once in the constructor, and each write call runs in its own transaction. The paired reads run a
 * join query and collect the distinct uploadTaskId values from the result. They then load the
 * matching UploadTask rows through a shared map, with one IN query per batch, and walk the cursor
 * a second time to build the results. All of this happens inside one transaction, so both queries
 * see the same data.
 */
package com.mivano.databox.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivano.databox.transfer.plugin.backup.BackupTask;
import com.mivano.databox.transfer.plugin.backup.BackupTaskWithUploadTask;
import com.mivano.databox.transfer.plugin.upload.UploadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements BackupTaskDao on top of the RoomDatabase it is given; every method uses that one
 * database and keeps no other mutable state between calls.
 */
public final class BackupTaskDao_Impl implements BackupTaskDao {
  /**
   * The database every statement, cursor and transaction in this class runs against; it is set
   * once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT statement holder for BackupTask; both insert overloads share it.
   */
  private final EntityInsertionAdapter<BackupTask> __insertionAdapterOfBackupTask;

  /**
   * Reusable UPDATE statement holder for BackupTask; both update overloads share it.
   */
  private final EntityDeletionOrUpdateAdapter<BackupTask> __updateAdapterOfBackupTask;

  /**
   * Only builds the two adapters; no SQL runs until one of the DAO methods is called.
   */
  public BackupTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBackupTask = new EntityInsertionAdapter<BackupTask>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a new row conflicts with an existing row on a unique key, the
        // old row is deleted and the new one is written, so an insert never fails on a duplicate
        // key.
        return "INSERT OR REPLACE INTO `BackupTask` (`id`,`uploadTaskId`,`userId`,`parentId`,`fileName`,`filePath`,`bucketId`,`bucketName`,`fileId`,`contentType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BackupTask value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.uploadTaskId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uploadTaskId);
        }
        if (value.userId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userId);
        }
        if (value.parentId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.parentId);
        }
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        if (value.filePath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.filePath);
        }
        if (value.bucketId == null) {
          stmt.bindNull(7);
        } else {
          // bucketId is an Integer but is bound as a long; a value such as 42 is stored as the
          // integer 42, and a null bucketId becomes NULL.
          stmt.bindLong(7, value.bucketId);
        }
        if (value.bucketName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.bucketName);
        }
        if (value.fileId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.fileId);
        }
        if (value.contentType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.contentType);
        }
      }
    };
    this.__updateAdapterOfBackupTask = new EntityDeletionOrUpdateAdapter<BackupTask>(__db) {
      @Override
      public String createQuery() {
        // The row is located by the old id in the WHERE clause, and id is also rewritten in the
        // SET list, so the key is written back unchanged. OR ABORT makes a constraint conflict
        // fail the statement.
        return "UPDATE OR ABORT `BackupTask` SET `id` = ?,`uploadTaskId` = ?,`userId` = ?,`parentId` = ?,`fileName` = ?,`filePath` = ?,`bucketId` = ?,`bucketName` = ?,`fileId` = ?,`contentType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BackupTask value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.uploadTaskId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uploadTaskId);
        }
        if (value.userId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userId);
        }
        if (value.parentId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.parentId);
        }
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        if (value.filePath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.filePath);
        }
        if (value.bucketId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.bucketId);
        }
        if (value.bucketName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.bucketName);
        }
        if (value.fileId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.fileId);
        }
        if (value.contentType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.contentType);
        }
        // The eleventh placeholder feeds the WHERE clause. If id is null, the comparison with NULL
        // is never true, so no row is updated.
        if (value.id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.id);
        }
      }
    };
  }

  /**
   * One call wraps a single insert in a transaction. If insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(BackupTask task) {
    // Room's guard that this blocking call is not made while a coroutine-style transaction is
    // suspended on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBackupTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is inserted inside one transaction, so a failure on any element rolls back the
   * elements already written in this call.
   */
  @Override
  public void insert(List<BackupTask> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBackupTask.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The count of rows changed that handle returns is dropped; a task whose id matches no row is
   * updated silently as a no-op.
   */
  @Override
  public void update(BackupTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBackupTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update once per element, and all of them commit or roll back together.
   */
  @Override
  public void update(List<BackupTask> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBackupTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every BackupTask for one user without touching UploadTask. No explicit transaction is
   * opened because only one query runs.
   */
  @Override
  public List<BackupTask> loadAll(String userId) {
    final String _sql = "SELECT * FROM backuptask WHERE backuptask.userId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as NULL, and userId = NULL is never true in SQL, so the result is
    // then an empty list rather than every row.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is used as returned, with no copy; it is read in a single
    // forward pass.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUploadTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTaskId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketId");
      final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketName");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      // The list is pre-sized to the row count, so adding every row never has to grow it.
      final List<BackupTask> _result = new ArrayList<BackupTask>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BackupTask _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUploadTaskId;
        _tmpUploadTaskId = _cursor.getString(_cursorIndexOfUploadTaskId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final Integer _tmpBucketId;
        // The isNull check keeps a NULL bucketId as null in the entity instead of turning it into
        // a number.
        if (_cursor.isNull(_cursorIndexOfBucketId)) {
          _tmpBucketId = null;
        } else {
          _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
        }
        final String _tmpBucketName;
        _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        _item = new BackupTask();
        _item.id = _tmpId;
        _item.uploadTaskId = _tmpUploadTaskId;
        _item.userId = _tmpUserId;
        _item.parentId = _tmpParentId;
        _item.fileName = _tmpFileName;
        _item.filePath = _tmpFilePath;
        _item.bucketId = _tmpBucketId;
        _item.bucketName = _tmpBucketName;
        _item.fileId = _tmpFileId;
        _item.contentType = _tmpContentType;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally keeps both from leaking
      // when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the BackupTasks of one user whose linked UploadTask belongs to that user, has taskType
   * 1 and has a state other than 6, each carrying that UploadTask.
   */
  @Override
  public List<BackupTaskWithUploadTask> getBackupTasksWithUploadTasks(String userId) {
    __db.assertNotSuspendingTransaction();
    // The transaction spans both the join query and the UploadTask fetch, so the attached
    // UploadTask objects match the rows the join selected.
    __db.beginTransaction();
    try {
      // Only backuptask columns are selected; the joined UploadTask data is loaded separately by
      // the relationship fetch. Because of the inner join, a BackupTask with no matching
      // uploadtask row, or a null uploadTaskId, is never returned.
      final String _sql = "SELECT backuptask.* FROM backuptask INNER JOIN uploadtask ON backuptask.uploadTaskId = uploadtask.taskId WHERE uploadtask.state != 6 AND uploadtask.userId = ? AND uploadtask.taskType = 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (userId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, userId);
      }
      // The cursor is read twice: once to collect keys and once to build items.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUploadTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTaskId");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
        final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketId");
        final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketName");
        final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
        // The map's keys are the distinct uploadTaskId values, each first mapped to null. For
        // example, three rows pointing to ids a, a and b give the two keys a and b.
        final ArrayMap<String, UploadTask> _collectionUploadTask = new ArrayMap<String, UploadTask>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUploadTaskId)) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfUploadTaskId);
            _collectionUploadTask.put(_tmpKey, null);
          }
        }
        // Rewinds to before the first row so the next moveToNext loop starts again at row one.
        _cursor.moveToPosition(-1);
        // Fills the map's values in place with the UploadTask loaded for each key. Keys that find
        // no row stay mapped to null.
        __fetchRelationshipUploadTaskAscomAlicloudDataboxTransferPluginUploadUploadTask(_collectionUploadTask);
        final List<BackupTaskWithUploadTask> _result = new ArrayList<BackupTaskWithUploadTask>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpUploadTaskId;
          _tmpUploadTaskId = _cursor.getString(_cursorIndexOfUploadTaskId);
          final String _tmpUserId;
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          final String _tmpParentId;
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          final String _tmpFileName;
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          final String _tmpFilePath;
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          final Integer _tmpBucketId;
          if (_cursor.isNull(_cursorIndexOfBucketId)) {
            _tmpBucketId = null;
          } else {
            _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
          }
          final String _tmpBucketName;
          _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
          final String _tmpFileId;
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
          final String _tmpContentType;
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          final UploadTask _tmpUploadTask;
          // The lookup by the row's own uploadTaskId ties each BackupTask to the UploadTask loaded
          // for it. Two rows with the same id get the same UploadTask instance.
          if (!_cursor.isNull(_cursorIndexOfUploadTaskId)) {
            _tmpUploadTask = _collectionUploadTask.get(_cursor.getString(_cursorIndexOfUploadTaskId));
          } else {
            _tmpUploadTask = null;
          }
          final BackupTaskWithUploadTask _item;
          _item = new BackupTaskWithUploadTask();
          _item.id = _tmpId;
          _item.uploadTaskId = _tmpUploadTaskId;
          _item.userId = _tmpUserId;
          _item.parentId = _tmpParentId;
          _item.fileName = _tmpFileName;
          _item.filePath = _tmpFilePath;
          _item.bucketId = _tmpBucketId;
          _item.bucketName = _tmpBucketName;
          _item.fileId = _tmpFileId;
          _item.contentType = _tmpContentType;
          _item.uploadTask = _tmpUploadTask;
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been built; an exception
        // on the way leaves it unmarked when endTransaction runs.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A filtered version of the paired read. It keeps rows with the given userId and contentType
   * whose bucketName is not in selectedBucketNames and whose UploadTask has taskType 1 and a state
   * in states. Both lists must be non-null, because their size() is read to build the SQL.
   */
  @Override
  public List<BackupTaskWithUploadTask> getBackupTasksWithUploadTasks(String userId,
      String contentType, List<String> selectedBucketNames, List<Integer> states) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The SQL is assembled at run time because the two IN lists need one placeholder per
      // element, which a fixed string cannot hold.
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT ");
      _stringBuilder.append("backuptask.*");
      _stringBuilder.append(" FROM backuptask INNER JOIN uploadtask ON backuptask.uploadTaskId = uploadtask.taskId WHERE uploadtask.userId = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND backuptask.contentType = ");
      _stringBuilder.append("?");
      // With an empty selectedBucketNames, the clause reads NOT IN (), which excludes no bucket.
      _stringBuilder.append(" AND backuptask.bucketName NOT IN (");
      final int _inputSize = selectedBucketNames.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND uploadtask.state IN (");
      final int _inputSize_1 = states.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
      _stringBuilder.append(") AND uploadtask.taskType = 1");
      final String _sql = _stringBuilder.toString();
      // Two fixed arguments plus one per list element. For example, 2 bucket names and 3 states
      // give 7 arguments.
      final int _argCount = 2 + _inputSize + _inputSize_1;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (userId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, userId);
      }
      // Arguments are bound in the same order as their placeholders appear: userId at 1 and
      // contentType at 2, then bucket names from 3.
      _argIndex = 2;
      if (contentType == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, contentType);
      }
      _argIndex = 3;
      for (String _item : selectedBucketNames) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      // States start right after the bucket names. With 2 names, the names take 3 and 4 and the
      // states start at 5, which matches the loop above leaving _argIndex at 5.
      _argIndex = 3 + _inputSize;
      for (Integer _item_1 : states) {
        if (_item_1 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item_1);
        }
        _argIndex++;
      }
      // From here the method follows the same two-pass pattern as the single-argument overload:
      // collect uploadTaskId keys, fetch the UploadTasks, rewind and build the result.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUploadTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTaskId");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
        final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketId");
        final int _cursorIndexOfBucketName = CursorUtil.getColumnIndexOrThrow(_cursor, "bucketName");
        final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
        // The value for each key starts as null and is replaced by the fetch helper when an
        // UploadTask row with that taskId exists.
        final ArrayMap<String, UploadTask> _collectionUploadTask = new ArrayMap<String, UploadTask>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUploadTaskId)) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfUploadTaskId);
            _collectionUploadTask.put(_tmpKey, null);
          }
        }
        // The rewind is required; without it the second loop would start past the last row and
        // return an empty list.
        _cursor.moveToPosition(-1);
        __fetchRelationshipUploadTaskAscomAlicloudDataboxTransferPluginUploadUploadTask(_collectionUploadTask);
        final List<BackupTaskWithUploadTask> _result = new ArrayList<BackupTaskWithUploadTask>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpUploadTaskId;
          _tmpUploadTaskId = _cursor.getString(_cursorIndexOfUploadTaskId);
          final String _tmpUserId;
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
          final String _tmpParentId;
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          final String _tmpFileName;
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          final String _tmpFilePath;
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          final Integer _tmpBucketId;
          if (_cursor.isNull(_cursorIndexOfBucketId)) {
            _tmpBucketId = null;
          } else {
            _tmpBucketId = _cursor.getInt(_cursorIndexOfBucketId);
          }
          final String _tmpBucketName;
          _tmpBucketName = _cursor.getString(_cursorIndexOfBucketName);
          final String _tmpFileId;
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
          final String _tmpContentType;
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          final UploadTask _tmpUploadTask;
          if (!_cursor.isNull(_cursorIndexOfUploadTaskId)) {
            _tmpUploadTask = _collectionUploadTask.get(_cursor.getString(_cursorIndexOfUploadTaskId));
          } else {
            _tmpUploadTask = null;
          }
          final BackupTaskWithUploadTask _item_2;
          _item_2 = new BackupTaskWithUploadTask();
          _item_2.id = _tmpId;
          _item_2.uploadTaskId = _tmpUploadTaskId;
          _item_2.userId = _tmpUserId;
          _item_2.parentId = _tmpParentId;
          _item_2.fileName = _tmpFileName;
          _item_2.filePath = _tmpFilePath;
          _item_2.bucketId = _tmpBucketId;
          _item_2.bucketName = _tmpBucketName;
          _item_2.fileId = _tmpFileId;
          _item_2.contentType = _tmpContentType;
          _item_2.uploadTask = _tmpUploadTask;
          _result.add(_item_2);
        }
        // This commits the read-only transaction so endTransaction ends it cleanly; an exception
        // before this point leaves it unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads UploadTask rows whose taskId is among the map's keys and stores each one as that key's
   * value. The map is both input and output, so callers read the results from the same map they
   * passed in.
   */
  private void __fetchRelationshipUploadTaskAscomAlicloudDataboxTransferPluginUploadUploadTask(
      final ArrayMap<String, UploadTask> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query, and an empty IN list would be pointless, so the
    // helper returns at once.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in batches to stay within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // When there are more keys than SQLite allows as bind parameters, the keys are split into
      // sub-maps of at most that many entries, and each sub-map takes the query path through a
      // recursive call.
      ArrayMap<String, UploadTask> _tmpInnerMap = new ArrayMap<String, UploadTask>(
          RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Walking by index with keyAt stays valid while results are copied back, because putAll only
      // replaces values for keys that already exist and never changes the map's size or order.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full batch is fetched at once. With a limit L and 2L+5 keys, this fires twice, and the
        // remaining 5 keys are handled after the loop.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipUploadTaskAscomAlicloudDataboxTransferPluginUploadUploadTask(_tmpInnerMap);
          // Copies the loaded UploadTasks from the batch into the caller's map, overwriting the
          // placeholder nulls for those keys.
          _map.putAll((Map<String, UploadTask>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, UploadTask>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial batch; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipUploadTaskAscomAlicloudDataboxTransferPluginUploadUploadTask(_tmpInnerMap);
        _map.putAll((Map<String, UploadTask>) _tmpInnerMap);
      }
      // All batches are done, so the single-query code below must not run again on the full map.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list is written out, not selected with *, so the cursor has a known set of
    // columns to read into UploadTask.
    _stringBuilder.append("SELECT `taskId`,`fileName`,`filePath`,`fileId`,`uploadId`,`parentId`,`totalBytes`,`chunked`,`thumbnailPath`,`driveId`,`userId`,`state`,`mimeType`,`createTime`,`updateTime`,`completeTime`,`errorMessage`,`sha1`,`sentBytes`,`uploadStatus`,`currentFragmentIndex`,`taskType`,`errorCode` FROM `UploadTask` WHERE `taskId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one argument per key and no fixed arguments, so the count equals the number of
    // keys, which is at most the bind limit here.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A single forward pass is enough, so the cursor is not copied.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "taskId");
      // If the cursor has no taskId column, no row can be matched to a key, so the map keeps its
      // nulls.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndex(_cursor, "taskId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "filePath");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
      final int _cursorIndexOfUploadId = CursorUtil.getColumnIndex(_cursor, "uploadId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndex(_cursor, "totalBytes");
      final int _cursorIndexOfChunked = CursorUtil.getColumnIndex(_cursor, "chunked");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndex(_cursor, "thumbnailPath");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndex(_cursor, "driveId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mimeType");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfCompleteTime = CursorUtil.getColumnIndex(_cursor, "completeTime");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndex(_cursor, "errorMessage");
      final int _cursorIndexOfSha1 = CursorUtil.getColumnIndex(_cursor, "sha1");
      final int _cursorIndexOfSentBytes = CursorUtil.getColumnIndex(_cursor, "sentBytes");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndex(_cursor, "uploadStatus");
      final int _cursorIndexOfCurrentFragmentIndex = CursorUtil.getColumnIndex(_cursor, "currentFragmentIndex");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndex(_cursor, "taskType");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndex(_cursor, "errorCode");
      // Rows with a NULL taskId are skipped, because they cannot match any key.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // The containsKey check ensures only keys the caller asked for receive a value.
          if (_map.containsKey(_tmpKey)) {
            final UploadTask _item_1;
            _item_1 = new UploadTask();
            if (_cursorIndexOfTaskId != -1) {
              _item_1.taskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            if (_cursorIndexOfFileName != -1) {
              _item_1.fileName = _cursor.getString(_cursorIndexOfFileName);
            }
            if (_cursorIndexOfFilePath != -1) {
              _item_1.filePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            if (_cursorIndexOfFileId != -1) {
              _item_1.fileId = _cursor.getString(_cursorIndexOfFileId);
            }
            if (_cursorIndexOfUploadId != -1) {
              _item_1.uploadId = _cursor.getString(_cursorIndexOfUploadId);
            }
            if (_cursorIndexOfParentId != -1) {
              _item_1.parentId = _cursor.getString(_cursorIndexOfParentId);
            }
            if (_cursorIndexOfTotalBytes != -1) {
              _item_1.totalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            }
            if (_cursorIndexOfChunked != -1) {
              // chunked is stored as an integer; any nonzero value reads as true and 0 reads as
              // false.
              _item_1.chunked = _cursor.getInt(_cursorIndexOfChunked) != 0;
            }
            if (_cursorIndexOfThumbnailPath != -1) {
              _item_1.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            }
            if (_cursorIndexOfDriveId != -1) {
              _item_1.driveId = _cursor.getString(_cursorIndexOfDriveId);
            }
            if (_cursorIndexOfUserId != -1) {
              _item_1.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursorIndexOfState != -1) {
              _item_1.state = _cursor.getInt(_cursorIndexOfState);
            }
            if (_cursorIndexOfMimeType != -1) {
              _item_1.mimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            if (_cursorIndexOfCreateTime != -1) {
              _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            if (_cursorIndexOfUpdateTime != -1) {
              _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            if (_cursorIndexOfCompleteTime != -1) {
              _item_1.completeTime = _cursor.getLong(_cursorIndexOfCompleteTime);
            }
            if (_cursorIndexOfErrorMessage != -1) {
              _item_1.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            if (_cursorIndexOfSha1 != -1) {
              _item_1.sha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            if (_cursorIndexOfSentBytes != -1) {
              _item_1.sentBytes = _cursor.getLong(_cursorIndexOfSentBytes);
            }
            if (_cursorIndexOfUploadStatus != -1) {
              _item_1.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            }
            if (_cursorIndexOfCurrentFragmentIndex != -1) {
              _item_1.currentFragmentIndex = _cursor.getInt(_cursorIndexOfCurrentFragmentIndex);
            }
            if (_cursorIndexOfTaskType != -1) {
              _item_1.taskType = _cursor.getInt(_cursorIndexOfTaskType);
            }
            if (_cursorIndexOfErrorCode != -1) {
              _item_1.errorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            // Replaces the null placeholder for this key. If two rows shared a taskId, the later
            // row would win.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Only the cursor is closed here; the pooled statement is not released in this helper.
      _cursor.close();
    }
  }
}
