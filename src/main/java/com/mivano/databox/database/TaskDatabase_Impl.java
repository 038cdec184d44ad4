/*
 * Room database over four tables: download tasks, upload tasks, backup tasks and downloaded chunk
 * ranges, at schema version 1. createOpenHelper builds the SQLite helper whose delegate creates,
 * drops and validates those tables and forwards create, open and destructive-migration events to
 * the registered callbacks. onOpen stores the connection and prepares invalidation tracking, which
 * watches the same four tables. clearAllTables empties them in one transaction, and each DAO
 * accessor builds its implementation once on first use, passing this database to it.
 */
package com.mivano.databox.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The tables follow the columns the DAO implementations write and read. Each task table is keyed
 * by its task id, and a chunk row by its generated id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDatabase_Impl extends TaskDatabase {
  // The DAO fields are volatile so the unlocked null check in each accessor sees an instance fully
  // built by another thread; they are only written inside synchronized(this).
  private volatile DownloadTaskDao _downloadTaskDao;

  private volatile UploadTaskDao _uploadTaskDao;

  private volatile BackupTaskDao _backupTaskDao;

  private volatile DownloadChunkInfoDao _downloadChunkInfoDao;

  // Called by RoomDatabase while it initialises; the returned helper opens the file named in
  // configuration once a database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // On open, RoomOpenHelper compares the version and identity hash stored in the file with
    // version 1 and the hash passed at the end of this call, and from that chooses to create the
    // tables, migrate them or only check them; a stored hash that differs at the same version
    // makes the open fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every INTEGER column here is NOT NULL, so inserts must supply them all, while each TEXT
        // column except the primary key taskId accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadTask` (`taskId` TEXT NOT NULL, `state` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `receiveBytes` INTEGER NOT NULL, `fileName` TEXT, `fileId` TEXT, `parentId` TEXT, `userId` TEXT, `downloadUrl` TEXT, `userName` TEXT, `thumbnailUrl` TEXT, `savePath` TEXT, `mimeType` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `completeTime` INTEGER NOT NULL, `errorMessage` TEXT, `errorCode` INTEGER NOT NULL, `saveToAlbum` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
        // Same nullability pattern as DownloadTask across 23 columns: all INTEGER columns NOT
        // NULL, all TEXT columns but taskId nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadTask` (`taskId` TEXT NOT NULL, `fileName` TEXT, `filePath` TEXT, `fileId` TEXT, `uploadId` TEXT, `parentId` TEXT, `totalBytes` INTEGER NOT NULL, `chunked` INTEGER NOT NULL, `thumbnailPath` TEXT, `driveId` TEXT, `userId` TEXT, `state` INTEGER NOT NULL, `mimeType` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `completeTime` INTEGER NOT NULL, `errorMessage` TEXT, `sha1` TEXT, `sentBytes` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `currentFragmentIndex` INTEGER NOT NULL, `taskType` INTEGER NOT NULL, `errorCode` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
        // The key here is id, not taskId; bucketId is the only nullable INTEGER column in the
        // schema, and uploadTaskId is plain text with no foreign key to UploadTask, so nothing
        // stops it naming a missing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BackupTask` (`id` TEXT NOT NULL, `uploadTaskId` TEXT, `userId` TEXT, `parentId` TEXT, `fileName` TEXT, `filePath` TEXT, `bucketId` INTEGER, `bucketName` TEXT, `fileId` TEXT, `contentType` TEXT, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it and never reuses the id of
        // a deleted row; taskId is nullable and has neither a foreign key nor an index, so lookups
        // by taskId scan the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadChunkInfo` (`offset` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT)");
        // room_master_table keeps a single row, id 42, holding the identity hash that Room reads
        // back on each later open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string must equal the hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7e3cfbb709de4c34c75e7bd75734856')");
      }

      // Used for destructive migration: drops all four tables, then notifies each callback through
      // onDestructiveMigration; RoomOpenHelper then rebuilds the tables empty with
      // createAllTables, so every stored task and chunk is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DownloadTask`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadTask`");
        _db.execSQL("DROP TABLE IF EXISTS `BackupTask`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadChunkInfo`");
        // mCallbacks may be null when no callback was registered, so each callback loop is
        // guarded; callbacks run in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a new file, after createAllTables, so callbacks see the freshly created
      // empty tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before tracking starts and before callbacks run, so both
        // already work against this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before any migration, removes the content-sync triggers Room keeps for FTS tables; none
        // of the four tables declared here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in the order DownloadTask, UploadTask, BackupTask, DownloadChunkInfo and
      // returns at the first mismatch; RoomOpenHelper fails the open with that result's message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity matches the 19 columns. Each Column gives name, type, not-null flag and
        // position in the primary key, where 1 marks taskId and 0 every other column; no column
        // has a default value.
        final HashMap<String, TableInfo.Column> _columnsDownloadTask = new HashMap<String, TableInfo.Column>(19);
        _columnsDownloadTask.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("receiveBytes", new TableInfo.Column("receiveBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("completeTime", new TableInfo.Column("completeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTask.put("saveToAlbum", new TableInfo.Column("saveToAlbum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDownloadTask = new TableInfo("DownloadTask", _columnsDownloadTask, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table as it exists in the file, with its columns, foreign keys and indices.
        final TableInfo _existingDownloadTask = TableInfo.read(_db, "DownloadTask");
        // A column that differs in type, nullability or key position, or is missing or extra,
        // makes the two unequal; for example, saveToAlbum declared TEXT in the file would fail
        // here even though SQLite opened it.
        if (!_infoDownloadTask.equals(_existingDownloadTask)) {
          // The message names the entity class and prints both definitions, so the differing
          // column can be found by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "DownloadTask(com.mivano.databox.transfer.plugin.download.DownloadTask).\n"
                  + " Expected:\n" + _infoDownloadTask + "\n"
                  + " Found:\n" + _existingDownloadTask);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadTask = new HashMap<String, TableInfo.Column>(23);
        _columnsUploadTask.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("uploadId", new TableInfo.Column("uploadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("chunked", new TableInfo.Column("chunked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("driveId", new TableInfo.Column("driveId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("completeTime", new TableInfo.Column("completeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("sha1", new TableInfo.Column("sha1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("sentBytes", new TableInfo.Column("sentBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("currentFragmentIndex", new TableInfo.Column("currentFragmentIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("taskType", new TableInfo.Column("taskType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadTask.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUploadTask = new TableInfo("UploadTask", _columnsUploadTask, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUploadTask = TableInfo.read(_db, "UploadTask");
        if (!_infoUploadTask.equals(_existingUploadTask)) {
          return new RoomOpenHelper.ValidationResult(false, "UploadTask(com.mivano.databox.transfer.plugin.upload.UploadTask).\n"
                  + " Expected:\n" + _infoUploadTask + "\n"
                  + " Found:\n" + _existingUploadTask);
        }
        // 10 columns; every column but the key id must allow null, exactly as in its CREATE TABLE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsBackupTask = new HashMap<String, TableInfo.Column>(10);
        _columnsBackupTask.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupTask.put("uploadTaskId", new TableInfo.Column("uploadTaskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupTask.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupTask.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupTask.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupTask.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupTask.put("bucketId", new TableInfo.Column("bucketId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupTask.put("bucketName", new TableInfo.Column("bucketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupTask.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupTask.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBackupTask = new TableInfo("BackupTask", _columnsBackupTask, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBackupTask = TableInfo.read(_db, "BackupTask");
        if (!_infoBackupTask.equals(_existingBackupTask)) {
          return new RoomOpenHelper.ValidationResult(false, "BackupTask(com.mivano.databox.transfer.plugin.backup.BackupTask).\n"
                  + " Expected:\n" + _infoBackupTask + "\n"
                  + " Found:\n" + _existingBackupTask);
        }
        // 5 columns; id is INTEGER with key position 1, matching the rowid-alias key created
        // above, while offset, start and end are not-null integers.
        final HashMap<String, TableInfo.Column> _columnsDownloadChunkInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsDownloadChunkInfo.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadChunkInfo.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadChunkInfo.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadChunkInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadChunkInfo.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDownloadChunkInfo = new TableInfo("DownloadChunkInfo", _columnsDownloadChunkInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDownloadChunkInfo = TableInfo.read(_db, "DownloadChunkInfo");
        if (!_infoDownloadChunkInfo.equals(_existingDownloadChunkInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadChunkInfo(com.mivano.databox.transfer.plugin.download.DownloadChunkInfo).\n"
                  + " Expected:\n" + _infoDownloadChunkInfo + "\n"
                  + " Found:\n" + _existingDownloadChunkInfo);
        }
        // All four tables matched, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e7e3cfbb709de4c34c75e7bd75734856");
    // Names the file from the builder configuration; a null name, as an in-memory builder gives,
    // keeps the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the helper, so the SQLite implementation underneath comes
    // from the builder rather than from this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps are empty; observers can
    // register only for the four tables listed, and a write to any of them notifies those watching
    // it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadTask","UploadTask","BackupTask","DownloadChunkInfo");
  }

  // Removes every row from all four tables but keeps the tables and room_master_table, so the
  // schema and its hash remain.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together: if any one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls all of them back, leaving every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DownloadTask`");
      _db.execSQL("DELETE FROM `UploadTask`");
      _db.execSQL("DELETE FROM `BackupTask`");
      _db.execSQL("DELETE FROM `DownloadChunkInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller held an outer
      // transaction that is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked creation: once the DAO exists, the first read returns it without locking; the
  // second check under synchronized(this) stops two threads that both saw null from building two
  // instances.
  @Override
  public DownloadTaskDao downloadTaskDao() {
    if (_downloadTaskDao != null) {
      return _downloadTaskDao;
    } else {
      synchronized(this) {
        if(_downloadTaskDao == null) {
          _downloadTaskDao = new DownloadTaskDao_Impl(this);
        }
        return _downloadTaskDao;
      }
    }
  }

  // Same double-checked creation as downloadTaskDao, for the upload DAO.
  @Override
  public UploadTaskDao uploadTaskDao() {
    if (_uploadTaskDao != null) {
      return _uploadTaskDao;
    } else {
      synchronized(this) {
        if(_uploadTaskDao == null) {
          _uploadTaskDao = new UploadTaskDao_Impl(this);
        }
        return _uploadTaskDao;
      }
    }
  }

  // Same double-checked creation, for the backup DAO.
  @Override
  public BackupTaskDao backupTaskDao() {
    if (_backupTaskDao != null) {
      return _backupTaskDao;
    } else {
      synchronized(this) {
        if(_backupTaskDao == null) {
          _backupTaskDao = new BackupTaskDao_Impl(this);
        }
        return _backupTaskDao;
      }
    }
  }

  // Same pattern; the method name chunkInfoDao differs from the field it fills.
  @Override
  public DownloadChunkInfoDao chunkInfoDao() {
    if (_downloadChunkInfoDao != null) {
      return _downloadChunkInfoDao;
    } else {
      synchronized(this) {
        if(_downloadChunkInfoDao == null) {
          _downloadChunkInfoDao = new DownloadChunkInfoDao_Impl(this);
        }
        return _downloadChunkInfoDao;
      }
    }
  }
}
