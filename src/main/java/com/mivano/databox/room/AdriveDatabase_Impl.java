/*
 * Defines the database's five tables and how the underlying SQLite helper opens, creates, wipes
 * and checks them against the expected layout, and hands out one data-access object per table
 * group. `createOpenHelper` wraps a delegate in `RoomOpenHelper`: the delegate builds the tables
 * on first use, drops them on destructive migration, and on open compares each table's live layout
 * column by column with a hard-coded description. `clearAllTables` empties every table in one
 * transaction and then compacts the file. Each DAO getter builds its object lazily once and reuses
 * it. Every method, and every delegate method, first asks `InstrumentAPI` whether the static
 * surgeon flag supports that method's key string; if it does, the call and its arguments go to
 * `surgeon$dispatch` and the normal body is skipped.
 */
package com.mivano.databox.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.room.dao.AlbumDao;
import com.mivano.databox.room.dao.AlbumDao_Impl;
import com.mivano.databox.room.dao.BackupSkipDao;
import com.mivano.databox.room.dao.BackupSkipDao_Impl;
import com.mivano.databox.room.dao.DownloadTraceDao;
import com.mivano.databox.room.dao.DownloadTraceDao_Impl;
import com.mivano.databox.room.dao.OfflineFileDao;
import com.mivano.databox.room.dao.OfflineFileDao_Impl;
import com.mivano.databox.room.dao.PhotoDao;
import com.mivano.databox.room.dao.PhotoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdriveDatabase_Impl extends AdriveDatabase {
  // Hook checked at the top of every method of this class; while `InstrumentAPI.support` accepts
  // it for a method's key, that method's body never runs.
  private static transient ISurgeon $surgeonFlag;

  // Lazily created DAO caches, one per DAO type. They are volatile so the unlocked null check in
  // each getter sees a fully built object once another thread has published it.
  public volatile DownloadTraceDao _downloadTraceDao;

  public volatile BackupSkipDao _backupSkipDao;

  public volatile AlbumDao _albumDao;

  public volatile PhotoDao _photoDao;

  public volatile OfflineFileDao _offlineFileDao;

  // Returns the SQLite open helper for this database, wired to a `RoomOpenHelper` that creates,
  // validates or migrates the schema as the file is opened.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Same guard as every method here: when the hook supports this key, the dispatcher's return
    // value is cast and returned, and no helper is built here.
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "82440739")) {
      return (SupportSQLiteOpenHelper) surgeon.surgeon$dispatch("82440739", new Object[]{this, configuration});
    }
    // Delegate for schema version 3. The first hash string passed after it is the same identity
    // hash that `createAllTables` writes into `room_master_table`. `RoomOpenHelper` compares that
    // stored value on open to decide whether the file already matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Separate hook for the anonymous delegate; its methods check this field, not the outer
      // class's.
      private static transient ISurgeon $surgeonFlag;
      // Runs on a fresh database. All statements use IF NOT EXISTS, so re-running them on a file
      // that already has these tables leaves existing data in place.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "210329077")) {
          surgeon.surgeon$dispatch("210329077", new Object[]{this, _db});
          return;
        }
        // Composite key (user_id, drive_id, file_id) allows one trace per file per drive per user.
        // revision_id is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadTrace` (`user_id` TEXT NOT NULL, `drive_id` TEXT NOT NULL, `file_id` TEXT NOT NULL, `revision_id` TEXT, `local_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, PRIMARY KEY(`user_id`, `drive_id`, `file_id`))");
        // Unique index: two rows can never share the same local_path plus file_name pair, so
        // inserting a second download to the same local file fails or conflicts even when the file
        // ids differ.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadTrace_local_path_file_name` ON `DownloadTrace` (`local_path`, `file_name`)");
        // Rows are keyed by (user_id, identify_id), not task_id, so a later failure for the same
        // item under another task collides with the earlier row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `backupFailed` (`user_id` TEXT NOT NULL, `task_id` TEXT NOT NULL, `identify_id` TEXT NOT NULL, `local_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `drive_id` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `fail_reason` TEXT NOT NULL, `fail_code` TEXT NOT NULL, `has_cleared` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `identify_id`))");
        // Only the two key columns are NOT NULL. Every other column, including the INTEGER flags
        // and size, may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offlineFileLists` (`file_id` TEXT NOT NULL, `drive_id` TEXT NOT NULL, `created_at` TEXT, `updated_at` TEXT, `size` INTEGER, `name` TEXT, `type` TEXT, `thumbnail` TEXT, `category` TEXT, `parent_file_id` TEXT, `file_extension` TEXT, `mime_type` TEXT, `deleted` INTEGER, `starred` INTEGER, `trashed` INTEGER, `sync_meta` TEXT, `content_type` TEXT, `crc64_hash` TEXT, `content_hash` TEXT, `content_hash_name` TEXT, `download_url` TEXT, `url` TEXT, `punish_flag` INTEGER, `cover_file_category` TEXT, `cover_file_thumbnail` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT, `ext5` TEXT, PRIMARY KEY(`drive_id`, `file_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localAlbum` (`local_album_id` TEXT NOT NULL, `remote_album_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `album_name` TEXT NOT NULL, PRIMARY KEY(`local_album_id`, `remote_album_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`remote_album_id` TEXT NOT NULL, `local_album_id` TEXT NOT NULL, `identify_id` TEXT NOT NULL, `identify_path` TEXT NOT NULL, `file_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, PRIMARY KEY(`identify_id`, `identify_path`))");
        // Bookkeeping table that holds the schema identity hash checked on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row, so re-running creation
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af2aa20fd4d893d64fc83a8f2dee1ae1')");
      }

      // Used for destructive migration: drops the five data tables but leaves `room_master_table`.
      // Registered database callbacks are then told through `onDestructiveMigration`, in list
      // order.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1583181080")) {
          surgeon.surgeon$dispatch("-1583181080", new Object[]{this, _db});
          return;
        }
        _db.execSQL("DROP TABLE IF EXISTS `DownloadTrace`");
        _db.execSQL("DROP TABLE IF EXISTS `backupFailed`");
        _db.execSQL("DROP TABLE IF EXISTS `offlineFileLists`");
        _db.execSQL("DROP TABLE IF EXISTS `localAlbum`");
        _db.execSQL("DROP TABLE IF EXISTS `photo`");
        // `mCallbacks` is null when no callback was registered with the database builder, so the
        // loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are created; it only forwards `onCreate` to each registered
      // callback.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1865594550")) {
          surgeon.surgeon$dispatch("-1865594550", new Object[]{this, _db});
          return;
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the database opens, after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2088512444")) {
          surgeon.surgeon$dispatch("2088512444", new Object[]{this, _db});
          return;
        }
        // The database reference must be stored before the tracker is initialised and before
        // callbacks run, since both may query through it.
        mDatabase = _db;
        // Sets up the change-tracking state for the five tables listed in
        // `createInvalidationTracker`, so observers of those tables are notified on writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before a migration, any FTS sync triggers are dropped so migration SQL can alter tables
      // without firing them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1396264510")) {
          surgeon.surgeon$dispatch("1396264510", new Object[]{this, _db});
          return;
        }
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No post-migration work beyond the hook check.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "796533939")) {
          surgeon.surgeon$dispatch("796533939", new Object[]{this, _db});
          return;
        }
      }

      // Compares every table's live layout with the layout this code expects, one table at a time.
      // The first mismatch returns an invalid result naming the table, and `RoomOpenHelper` then
      // throws with that message, so the open fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "123114631")) {
          return (RoomOpenHelper.ValidationResult) surgeon.surgeon$dispatch("123114631", new Object[]{this, _db});
        }
        // Expected columns for DownloadTrace. The fourth `Column` argument is the 1-based position
        // in the primary key, or 0 for non-key columns.
        final HashMap<String, TableInfo.Column> _columnsDownloadTrace = new HashMap<String, TableInfo.Column>(6);
        // Example: user_id is position 1, drive_id 2 and file_id 3, matching PRIMARY
        // KEY(`user_id`, `drive_id`, `file_id`) in `createAllTables`. Reordering the key there
        // without updating these numbers makes validation fail.
        _columnsDownloadTrace.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTrace.put("drive_id", new TableInfo.Column("drive_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTrace.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // The third argument is NOT NULL. revision_id is false here because it is declared without
        // NOT NULL in the CREATE statement.
        _columnsDownloadTrace.put("revision_id", new TableInfo.Column("revision_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTrace.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTrace.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected on any table, so an empty set is used.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadTrace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadTrace = new HashSet<TableInfo.Index>(1);
        // Must match the unique index created earlier: same name, unique flag, column order
        // (local_path then file_name) and ascending sort on both.
        _indicesDownloadTrace.add(new TableInfo.Index("index_DownloadTrace_local_path_file_name", true, Arrays.asList("local_path", "file_name"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDownloadTrace = new TableInfo("DownloadTrace", _columnsDownloadTrace, _foreignKeysDownloadTrace, _indicesDownloadTrace);
        // Reads the table's actual columns, keys and indices from the open file; the comparison
        // below fails if any of them differ from the expected `TableInfo`.
        final TableInfo _existingDownloadTrace = TableInfo.read(_db, "DownloadTrace");
        if (!_infoDownloadTrace.equals(_existingDownloadTrace)) {
          // The message shows both layouts so a failed open reports exactly which column or index
          // differs.
          return new RoomOpenHelper.ValidationResult(false, "DownloadTrace(com.mivano.databox.room.entity.DownloadTrace).\n"
                  + " Expected:\n" + _infoDownloadTrace + "\n"
                  + " Found:\n" + _existingDownloadTrace);
        }
        final HashMap<String, TableInfo.Column> _columnsBackupFailed = new HashMap<String, TableInfo.Column>(10);
        // Here task_id gets position 0 because the key is (user_id, identify_id). So user_id is 1
        // and identify_id is 2, even though task_id is declared between them.
        _columnsBackupFailed.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupFailed.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupFailed.put("identify_id", new TableInfo.Column("identify_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupFailed.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupFailed.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupFailed.put("drive_id", new TableInfo.Column("drive_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // file_size and has_cleared are INTEGER NOT NULL, so rows must always supply them; there
        // is no default value to fall back on.
        _columnsBackupFailed.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupFailed.put("fail_reason", new TableInfo.Column("fail_reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupFailed.put("fail_code", new TableInfo.Column("fail_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupFailed.put("has_cleared", new TableInfo.Column("has_cleared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackupFailed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackupFailed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackupFailed = new TableInfo("backupFailed", _columnsBackupFailed, _foreignKeysBackupFailed, _indicesBackupFailed);
        final TableInfo _existingBackupFailed = TableInfo.read(_db, "backupFailed");
        if (!_infoBackupFailed.equals(_existingBackupFailed)) {
          return new RoomOpenHelper.ValidationResult(false, "backupFailed(com.mivano.databox.room.entity.BackupSkipEntity).\n"
                  + " Expected:\n" + _infoBackupFailed + "\n"
                  + " Found:\n" + _existingBackupFailed);
        }
        // Thirty expected columns, matching the CREATE statement one for one.
        final HashMap<String, TableInfo.Column> _columnsOfflineFileLists = new HashMap<String, TableInfo.Column>(30);
        // file_id is declared first but is position 2, because the key is PRIMARY KEY(`drive_id`,
        // `file_id`); drive_id is therefore 1.
        _columnsOfflineFileLists.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("drive_id", new TableInfo.Column("drive_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("parent_file_id", new TableInfo.Column("parent_file_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("file_extension", new TableInfo.Column("file_extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("starred", new TableInfo.Column("starred", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("trashed", new TableInfo.Column("trashed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("sync_meta", new TableInfo.Column("sync_meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("crc64_hash", new TableInfo.Column("crc64_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("content_hash", new TableInfo.Column("content_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("content_hash_name", new TableInfo.Column("content_hash_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("punish_flag", new TableInfo.Column("punish_flag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("cover_file_category", new TableInfo.Column("cover_file_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("cover_file_thumbnail", new TableInfo.Column("cover_file_thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("ext4", new TableInfo.Column("ext4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineFileLists.put("ext5", new TableInfo.Column("ext5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineFileLists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineFileLists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineFileLists = new TableInfo("offlineFileLists", _columnsOfflineFileLists, _foreignKeysOfflineFileLists, _indicesOfflineFileLists);
        final TableInfo _existingOfflineFileLists = TableInfo.read(_db, "offlineFileLists");
        if (!_infoOfflineFileLists.equals(_existingOfflineFileLists)) {
          return new RoomOpenHelper.ValidationResult(false, "offlineFileLists(com.mivano.databox.room.entity.OfflineFileEntity).\n"
                  + " Expected:\n" + _infoOfflineFileLists + "\n"
                  + " Found:\n" + _existingOfflineFileLists);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalAlbum = new HashMap<String, TableInfo.Column>(4);
        // Key is (local_album_id, remote_album_id), so these are positions 1 and 2; device_id and
        // album_name are non-key but NOT NULL.
        _columnsLocalAlbum.put("local_album_id", new TableInfo.Column("local_album_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAlbum.put("remote_album_id", new TableInfo.Column("remote_album_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAlbum.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalAlbum.put("album_name", new TableInfo.Column("album_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalAlbum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalAlbum = new TableInfo("localAlbum", _columnsLocalAlbum, _foreignKeysLocalAlbum, _indicesLocalAlbum);
        final TableInfo _existingLocalAlbum = TableInfo.read(_db, "localAlbum");
        if (!_infoLocalAlbum.equals(_existingLocalAlbum)) {
          return new RoomOpenHelper.ValidationResult(false, "localAlbum(com.mivano.databox.room.entity.AlbumEntity).\n"
                  + " Expected:\n" + _infoLocalAlbum + "\n"
                  + " Found:\n" + _existingLocalAlbum);
        }
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(6);
        _columnsPhoto.put("remote_album_id", new TableInfo.Column("remote_album_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("local_album_id", new TableInfo.Column("local_album_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // photo is keyed by (identify_id, identify_path) only. The album and device columns are
        // ordinary NOT NULL columns, so the same photo cannot appear in two albums as separate
        // rows.
        _columnsPhoto.put("identify_id", new TableInfo.Column("identify_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("identify_path", new TableInfo.Column("identify_path", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoto.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoto = new TableInfo("photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final TableInfo _existingPhoto = TableInfo.read(_db, "photo");
        if (!_infoPhoto.equals(_existingPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "photo(com.mivano.databox.room.entity.PhotoEntity).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        // Reached only when all five tables matched; a valid result with no message lets the open
        // continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "af2aa20fd4d893d64fc83a8f2dee1ae1", "18baba467a66c17ddbd35010603ea2c1");
    // The helper gets the caller's context and database name plus the callback above; a null name
    // from the configuration is passed through unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The actual helper comes from whatever factory the database configuration carries; this
    // method only supplies its settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that records writes to the five data tables so observers can be told when
  // their rows change.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1885276628")) {
      return (InvalidationTracker) surgeon.surgeon$dispatch("-1885276628", new Object[]{this});
    }
    // No FTS shadow tables or views exist in this schema, so both maps are empty; every tracked
    // name is a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match those in `createAllTables` exactly; a table missing here would
    // never notify its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadTrace","backupFailed","offlineFileLists","localAlbum","photo");
  }

  // Deletes every row from all five tables in one transaction, then shrinks the file.
  @Override
  public void clearAllTables() {
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "146244812")) {
      surgeon.surgeon$dispatch("146244812", new Object[]{this});
      return;
    }
    // Throws if called on the main thread, since the deletes, checkpoint and VACUUM can all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes commit or roll back together; if one throws, `setTransactionSuccessful`
      // is skipped and none of them take effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DownloadTrace`");
      _db.execSQL("DELETE FROM `backupFailed`");
      _db.execSQL("DELETE FROM `offlineFileLists`");
      _db.execSQL("DELETE FROM `localAlbum`");
      _db.execSQL("DELETE FROM `photo`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction is always closed before the cleanup
      // below.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies logged pages into the main file. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type-converter classes its implementation reports needing, for
  // all five DAOs.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-771993224")) {
      return (Map<Class<?>, List<Class<?>>>) surgeon.surgeon$dispatch("-771993224", new Object[]{this});
    }
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadTraceDao.class, DownloadTraceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BackupSkipDao.class, BackupSkipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlbumDao.class, AlbumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhotoDao.class, PhotoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineFileDao.class, OfflineFileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-2123824026")) {
      return (Set<Class<? extends AutoMigrationSpec>>) surgeon.surgeon$dispatch("-2123824026", new Object[]{this});
    }
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are defined, so the passed spec map is not read.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "2070188573")) {
      return (List<Migration>) surgeon.surgeon$dispatch("2070188573", new Object[]{this, autoMigrationSpecs});
    }
    return Arrays.asList();
  }

  // Returns the one DownloadTrace DAO for this database, creating it on first call.
  @Override
  public DownloadTraceDao downloadTraceDao() {
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "198822599")) {
      return (DownloadTraceDao) surgeon.surgeon$dispatch("198822599", new Object[]{this});
    }
    // Fast path without locking once the DAO exists.
    if (_downloadTraceDao != null) {
      return _downloadTraceDao;
    } else {
      // Locks on the database itself. The second null check stops two threads that both saw null
      // from each building a DAO, so every caller gets the same instance.
      synchronized(this) {
        if(_downloadTraceDao == null) {
          _downloadTraceDao = new DownloadTraceDao_Impl(this);
        }
        return _downloadTraceDao;
      }
    }
  }

  // Same lazy, locked, build-once pattern as `downloadTraceDao`, for the backup-skip DAO.
  @Override
  public BackupSkipDao backupSkipDao() {
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "722892429")) {
      return (BackupSkipDao) surgeon.surgeon$dispatch("722892429", new Object[]{this});
    }
    if (_backupSkipDao != null) {
      return _backupSkipDao;
    } else {
      synchronized(this) {
        if(_backupSkipDao == null) {
          _backupSkipDao = new BackupSkipDao_Impl(this);
        }
        return _backupSkipDao;
      }
    }
  }

  // Same build-once pattern for the album DAO, sharing the database-wide lock with the other
  // getters.
  @Override
  public AlbumDao albumDao() {
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1657135111")) {
      return (AlbumDao) surgeon.surgeon$dispatch("1657135111", new Object[]{this});
    }
    if (_albumDao != null) {
      return _albumDao;
    } else {
      synchronized(this) {
        if(_albumDao == null) {
          _albumDao = new AlbumDao_Impl(this);
        }
        return _albumDao;
      }
    }
  }

  // Same build-once pattern for the photo DAO.
  @Override
  public PhotoDao photoDao() {
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "954566503")) {
      return (PhotoDao) surgeon.surgeon$dispatch("954566503", new Object[]{this});
    }
    if (_photoDao != null) {
      return _photoDao;
    } else {
      synchronized(this) {
        if(_photoDao == null) {
          _photoDao = new PhotoDao_Impl(this);
        }
        return _photoDao;
      }
    }
  }

  // Same build-once pattern for the offline-file DAO, backed by the `offlineFileLists` table.
  @Override
  public OfflineFileDao offlineFileDao() {
    final ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "690188999")) {
      return (OfflineFileDao) surgeon.surgeon$dispatch("690188999", new Object[]{this});
    }
    if (_offlineFileDao != null) {
      return _offlineFileDao;
    } else {
      synchronized(this) {
        if(_offlineFileDao == null) {
          _offlineFileDao = new OfflineFileDao_Impl(this);
        }
        return _offlineFileDao;
      }
    }
  }
}
