/*
 * Stores, removes and looks up DownloadTrace rows in SQLite through a RoomDatabase. Each row
 * carries user, drive and file ids plus a revision id, local path and file name. The constructor
 * builds three reusable statement holders on the same database. insert and delete pass whole
 * entities to their adapters inside a transaction, deleteById binds three ids to a shared DELETE,
 * and the two getters bind their arguments to a pooled query and map the first cursor row back
 * into a DownloadTrace. Each method first checks $surgeonFlag and, when the ISurgeon there
 * supports that method's key, hands the call over and skips its own body.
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
import com.mivano.databox.room.entity.DownloadTrace;

import java.util.Collections;
import java.util.List;

public final class DownloadTraceDao_Impl implements DownloadTraceDao {
  /**
   * Holds the ISurgeon that every method consults first; InstrumentAPI.support decides per key
   * whether the call is diverted, and when it is not, the method's own body runs.
   */
  private static transient ISurgeon $surgeonFlag;

  /**
   * Shared by all three statement holders and every query below; each write method opens and ends
   * its own transaction on it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DownloadTrace> __insertionAdapterOfDownloadTrace;

  public final EntityDeletionOrUpdateAdapter<DownloadTrace> __deletionAdapterOfDownloadTrace;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DownloadTraceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once here and reused for every insert; INSERT OR REPLACE means a row that clashes with
    // an existing row on a key or unique constraint replaces that row rather than failing the
    // batch.
    this.__insertionAdapterOfDownloadTrace = new EntityInsertionAdapter<DownloadTrace>(__db) {
      // Each anonymous adapter has its own $surgeonFlag, checked by its createQuery and bind
      // separately from the outer class's field.
      private static transient ISurgeon $surgeonFlag;

      @Override
      public String createQuery() {
        ISurgeon surgeon = $surgeonFlag;
        // When diverted, the SQL text comes from the surgeon instead of the string below, so the
        // bind order must still match whatever it returns.
        if (InstrumentAPI.support(surgeon, "-141215609")) {
          return (String)surgeon.surgeon$dispatch("-141215609", new Object[]{this});
        }

        return "INSERT OR REPLACE INTO `DownloadTrace` (`user_id`,`drive_id`,`file_id`,`revision_id`,`local_path`,`file_name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadTrace value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1051417747")) {
          surgeon.surgeon$dispatch("1051417747", new Object[]{this, stmt, value});
          return;
        }

        // Placeholder positions follow the column list in createQuery, 1 for user_id through 6 for
        // file_name; a null getter binds SQL NULL rather than throwing, e.g. a trace with fileName
        // null stores NULL in column 6.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getDriveId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDriveId());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileId());
        }
        if (value.getRevisionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRevisionId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
      }
    };
    // Matches rows on user_id, drive_id and file_id only, so the revision id, path and name of the
    // passed trace play no part in which row is removed.
    this.__deletionAdapterOfDownloadTrace = new EntityDeletionOrUpdateAdapter<DownloadTrace>(__db) {
      private static transient ISurgeon $surgeonFlag;

      @Override
      public String createQuery() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "884276390")) {
          return (String)surgeon.surgeon$dispatch("884276390", new Object[]{this});
        }

        return "DELETE FROM `DownloadTrace` WHERE `user_id` = ? AND `drive_id` = ? AND `file_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadTrace value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1749637100")) {
          surgeon.surgeon$dispatch("-1749637100", new Object[]{this, stmt, value});
          return;
        }

        // Since SQL `= NULL` is never true, a trace with a null id binds NULL here and its DELETE
        // removes nothing, not the rows whose ids are null.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getDriveId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDriveId());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileId());
        }
      }
    };
    // One compiled DELETE with the same WHERE clause as the deletion adapter, shared across
    // deleteById calls; acquire hands it out and release must follow so later calls can reuse it.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      private static transient ISurgeon $surgeonFlag;

      @Override
      public String createQuery() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1909768389")) {
          return (String)surgeon.surgeon$dispatch("1909768389", new Object[]{this});
        }

        return "DELETE FROM DownloadTrace WHERE user_id = ? AND drive_id = ? AND file_id = ?";
      }
    };
  }

  @Override
  public void insert(final DownloadTrace... traces) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1548088446")) {
      surgeon.surgeon$dispatch("1548088446", new Object[]{this, traces});
      return;
    }

    // Checks that the call is not made from within a suspending transaction before this method
    // opens its own.
    __db.assertNotSuspendingTransaction();
    // The whole varargs batch runs in one transaction: if any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back, so with three traces and a failure on the second
    // none of them persists.
    __db.beginTransaction();
    try {
      // An empty array inserts nothing and commits an empty transaction.
      __insertionAdapterOfDownloadTrace.insert(traces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownloadTrace... traces) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "783975024")) {
      surgeon.surgeon$dispatch("783975024", new Object[]{this, traces});
      return;
    }

    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed DELETE once per trace and sums the affected-row counts,
      // which this void method discards; a trace with no matching row just adds zero.
      __deletionAdapterOfDownloadTrace.handleMultiple(traces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String userId, final String driveId, final String fileId) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1360258669")) {
      surgeon.surgeon$dispatch("-1360258669", new Object[]{this, userId, driveId, fileId});
      return;
    }

    __db.assertNotSuspendingTransaction();
    // Positions 1 to 3 below match the placeholders of the shared DELETE; a null id binds NULL,
    // which matches no row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (driveId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, driveId);
    }
    _argIndex = 3;
    if (fileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileId);
    }
    // Arguments are bound before the transaction opens, so only the execution itself is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in the finally after endTransaction so the shared statement is handed back
      // even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public DownloadTrace getById(final String userId, final String driveId, final String fileId) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-659629942")) {
      return (DownloadTrace)surgeon.surgeon$dispatch("-659629942", new Object[]{this, userId, driveId, fileId});
    }

        final String _sql = "SELECT * FROM DownloadTrace WHERE user_id = ? AND drive_id = ? AND file_id = ?";
        // A pooled query sized for exactly three arguments; it goes back to the pool in the
        // finally below, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (driveId == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, driveId);
        }
        _argIndex = 3;
        if (fileId == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, fileId);
        }
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor without copying it and null passes no cancellation signal, so
        // this cursor stays open until closed in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name instead of assumed from the SELECT * column order, and a
          // missing column throws rather than reading the wrong field.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfRevisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "revision_id");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final DownloadTrace _result;
          // Only the first row is read: no match gives null, and if several rows match, which
          // comes first is not fixed because the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            // Each column is checked with isNull so a stored NULL comes back as a Java null.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpDriveId;
            if (_cursor.isNull(_cursorIndexOfDriveId)) {
              _tmpDriveId = null;
            } else {
              _tmpDriveId = _cursor.getString(_cursorIndexOfDriveId);
            }
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final String _tmpRevisionId;
            if (_cursor.isNull(_cursorIndexOfRevisionId)) {
              _tmpRevisionId = null;
            } else {
              _tmpRevisionId = _cursor.getString(_cursorIndexOfRevisionId);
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
            // Constructor arguments follow the table's column order, user_id first and file_name
            // last.
            _result = new DownloadTrace(_tmpUserId,_tmpDriveId,_tmpFileId,_tmpRevisionId,_tmpLocalPath,_tmpFileName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement frees both on every path, including
          // when getColumnIndexOrThrow throws.
          _cursor.close();
          _statement.release();
        }
  }

  @Override
  public DownloadTrace getByLocalPathAndFileName(final String localPath, final String fileName) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1304080263")) {
      return (DownloadTrace)surgeon.surgeon$dispatch("1304080263", new Object[]{this, localPath, fileName});
    }

        // Nothing here limits the match to one row, and the lookup does not involve the id columns
        // the delete statements use.
        final String _sql = "SELECT * FROM DownloadTrace WHERE local_path = ? AND file_name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null path or name binds NULL, and since `= NULL` never holds, the lookup then returns
        // null even if such rows exist.
        if (localPath == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, localPath);
        }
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
          final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfRevisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "revision_id");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final DownloadTrace _result;
          // Same first-row rule as getById: no match returns null, and with several matches the
          // one returned is not fixed by the query.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpDriveId;
            if (_cursor.isNull(_cursorIndexOfDriveId)) {
              _tmpDriveId = null;
            } else {
              _tmpDriveId = _cursor.getString(_cursorIndexOfDriveId);
            }
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final String _tmpRevisionId;
            if (_cursor.isNull(_cursorIndexOfRevisionId)) {
              _tmpRevisionId = null;
            } else {
              _tmpRevisionId = _cursor.getString(_cursorIndexOfRevisionId);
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
            _result = new DownloadTrace(_tmpUserId,_tmpDriveId,_tmpFileId,_tmpRevisionId,_tmpLocalPath,_tmpFileName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Released in the same order as in getById, so the pooled query is reused only after its
          // cursor is gone.
          _cursor.close();
          _statement.release();
        }
  }

  /**
   * Lists the type converter classes this DAO needs; every column here is read and bound as a
   * String, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1790235383")) {
      return (List<Class<?>>)surgeon.surgeon$dispatch("1790235383", new Object[0]);
    }

    // Collections.emptyList is immutable, so callers cannot add to the returned list.
    return Collections.emptyList();
  }
}
