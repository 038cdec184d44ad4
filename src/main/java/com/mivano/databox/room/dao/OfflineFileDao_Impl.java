/*
 * Stores and reads offline file records in the offlineFileLists table through a Room database. Two
 * adapters built in the constructor insert entities, replacing clashing rows, and delete entities
 * by drive_id and file_id. Every other method passes SQL and positional arguments either to query,
 * which maps each cursor row to a new entity, or to execute, which runs one update or delete
 * inside a transaction. All paths bind values through bindArgs, and each one first calls
 * assertNotSuspendingTransaction.
 */
package com.mivano.databox.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivano.databox.room.entity.OfflineFileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The DAO implementation of {@link OfflineFileDao} in the form Room generates: each query binds its
 * arguments in order and reads the rows into {@link OfflineFileEntity}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineFileDao_Impl implements OfflineFileDao {
  // The database used by all reads, writes and transactions; every statement and adapter here is
  // built from it.
  private final RoomDatabase __db;

  // Inserts whole entities with the 30-column statement below; used by both insert and
  // insertLargeData.
  private final EntityInsertionAdapter<OfflineFileEntity> __insertionAdapterOfOfflineFileEntity;

  // Deletes entities by their drive_id and file_id; used by both delete and deleteLargeData.
  private final EntityDeletionOrUpdateAdapter<OfflineFileEntity> __deletionAdapterOfOfflineFileEntity;

  public OfflineFileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing key is replaced instead of
    // making the insert fail.
    this.__insertionAdapterOfOfflineFileEntity = new EntityInsertionAdapter<OfflineFileEntity>(__db) {
      @Override
      public String createQuery() {
        // The 30 column names and the 30 placeholders must stay in the same order as the getters
        // passed to bindArgs below.
        return "INSERT OR REPLACE INTO `offlineFileLists` (`file_id`,`drive_id`,`created_at`,`updated_at`,`size`,`name`,`type`,`thumbnail`,`category`,`parent_file_id`,`file_extension`,`mime_type`,`deleted`,`starred`,`trashed`,`sync_meta`,`content_type`,`crc64_hash`,`content_hash`,`content_hash_name`,`download_url`,`url`,`punish_flag`,`cover_file_category`,`cover_file_thumbnail`,`ext1`,`ext2`,`ext3`,`ext4`,`ext5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OfflineFileEntity value) {
        // Values bind to indices 1 to 30 in this order. Null getters bind NULL, and Boolean flags
        // such as deleted, starred and trashed bind as 1 or 0.
        bindArgs(stmt, value.getFileId(), value.getDriveId(), value.getCreatedAt(), value.getUpdatedAt(), value.getSize(), value.getName(), value.getType(), value.getThumbnail(), value.getCategory(), value.getParentFileId(), value.getFileExtension(), value.getMimeType(), value.getDeleted(), value.getStarred(), value.getTrashed(), value.getSyncMeta(), value.getContentType(), value.getCrc64Hash(), value.getContentHash(), value.getContentHashName(), value.getDownloadUrl(), value.getUrl(), value.getPunishFlag(), value.getCoverFileCategory(), value.getCoverFileThumbnail(), value.getExt1(), value.getExt2(), value.getExt3(), value.getExt4(), value.getExt5());
      }
    };
    this.__deletionAdapterOfOfflineFileEntity = new EntityDeletionOrUpdateAdapter<OfflineFileEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the two key columns are matched, so other fields of the passed entity do not affect
        // which row is removed.
        return "DELETE FROM `offlineFileLists` WHERE `drive_id` = ? AND `file_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OfflineFileEntity value) {
        // driveId fills the first placeholder and fileId the second, matching the WHERE clause
        // order.
        bindArgs(stmt, value.getDriveId(), value.getFileId());
      }
    };
  }

  @Override
  public OfflineFileEntity getById(final String driveId, final String fileId) {
    // Reads through the shared query path and keeps only the first row. When nothing matches, the
    // list is empty and null is returned.
    final List<OfflineFileEntity> _result = query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and file_id = ?)", driveId, fileId);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<OfflineFileEntity> getByParentId(final String driveId, final String parentFileId) {
    // Rows whose trashed or deleted value is NULL are excluded as well, since comparing NULL with
    // != yields NULL rather than true.
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1) ORDER BY updated_at DESC", driveId, parentFileId);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitNameASC(final String driveId, final String parentFileId, final int limitLength, final String type) {
    // Arguments are passed in placeholder order: driveId, parentFileId, type, then limitLength for
    // LIMIT. COLLATE localized sorts names with Android's locale-aware collator, and limitLength
    // 50 returns at most 50 rows.
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1 and type = ?) ORDER BY name COLLATE localized ASC LIMIT ?", driveId, parentFileId, type, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitNameASCForceMix(final String driveId, final String parentFileId, final int limitLength) {
    // The ForceMix variants drop the type filter, so rows of every type are mixed into one
    // ordering.
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1) ORDER BY name COLLATE localized ASC LIMIT ?", driveId, parentFileId, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitNameDESC(final String driveId, final String parentFileId, final int limitLength, final String type) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1 and type = ?) ORDER BY name COLLATE localized DESC LIMIT ?", driveId, parentFileId, type, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitNameDESCForceMix(final String driveId, final String parentFileId, final int limitLength) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1) ORDER BY name COLLATE localized DESC LIMIT ?", driveId, parentFileId, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitCreateASC(final String driveId, final String parentFileId, final int limitLength, final String type) {
    // created_at is read as a string, so rows are ordered by its stored value under SQLite's
    // comparison rules.
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1 and type = ?) ORDER BY created_at ASC LIMIT ?", driveId, parentFileId, type, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitCreateASCForceMix(final String driveId, final String parentFileId, final int limitLength) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1) ORDER BY created_at ASC LIMIT ?", driveId, parentFileId, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitCreateDESC(final String driveId, final String parentFileId, final int limitLength, final String type) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1 and type = ?) ORDER BY created_at DESC LIMIT ?", driveId, parentFileId, type, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitCreateDESCForceMix(final String driveId, final String parentFileId, final int limitLength) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1) ORDER BY created_at DESC LIMIT ?", driveId, parentFileId, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitSizeASC(final String driveId, final String parentFileId, final int limitLength, final String type) {
    // Adding 0 makes SQLite compare size as a number. For example, text values "9" and "10" sort
    // as 9 then 10, rather than "10" before "9".
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1 and type = ?) ORDER BY size + 0 ASC LIMIT ?", driveId, parentFileId, type, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitSizeASCForceMix(final String driveId, final String parentFileId, final int limitLength) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1) ORDER BY size + 0 ASC LIMIT ?", driveId, parentFileId, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitSizeDESC(final String driveId, final String parentFileId, final int limitLength, final String type) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1 and type = ?) ORDER BY size + 0 DESC LIMIT ?", driveId, parentFileId, type, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitSizeDESCForceMix(final String driveId, final String parentFileId, final int limitLength) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1) ORDER BY size + 0 DESC LIMIT ?", driveId, parentFileId, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitUpdateASC(final String driveId, final String parentFileId, final int limitLength, final String type) {
    // Same filters as the sort-by-name form, ordered by updated_at, oldest first.
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1 and type = ?) ORDER BY updated_at ASC LIMIT ?", driveId, parentFileId, type, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitUpdateASCForceMix(final String driveId, final String parentFileId, final int limitLength) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1) ORDER BY updated_at ASC LIMIT ?", driveId, parentFileId, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitUpdateDESC(final String driveId, final String parentFileId, final int limitLength, final String type) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1 and type = ?) ORDER BY updated_at DESC LIMIT ?", driveId, parentFileId, type, limitLength);
  }

  @Override
  public List<OfflineFileEntity> getByParentIdWithLimitUpdateDESCForceMix(final String driveId, final String parentFileId, final int limitLength) {
    return query("SELECT * FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ? and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT ?", driveId, parentFileId, limitLength);
  }

  @Override
  public void insert(final OfflineFileEntity... fileListEntities) {
    // The check runs before the transaction opens, so a misplaced call fails before anything is
    // written.
    __db.assertNotSuspendingTransaction();
    // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineFileEntity.insert(fileListEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OfflineFileEntity... fileListEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed delete once per entity. An entity with no matching row
      // removes nothing.
      __deletionAdapterOfOfflineFileEntity.handleMultiple(fileListEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLargeData(final OfflineFileEntity... fileListEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same adapter and transaction pattern as delete, so both behave alike.
      __deletionAdapterOfOfflineFileEntity.handleMultiple(fileListEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByParentFileId(final String driveId, final String parentFileId) {
    // Removes only the direct children of the parent in that drive; rows deeper in the tree keep
    // their own parent_file_id and stay.
    execute("DELETE FROM offlineFileLists WHERE (drive_id = ? and parent_file_id = ?)", driveId, parentFileId);
  }

  @Override
  public void deleteById(final String driveId, final String fileId) {
    execute("DELETE FROM offlineFileLists WHERE (drive_id = ? and file_id = ?)", driveId, fileId);
  }

  @Override
  public void batchDeleteById(final String driveId, final List<String> fileIdList) {
    // The IN list is built at run time because its length follows fileIdList.
    final StringBuilder _sql = new StringBuilder("DELETE FROM offlineFileLists WHERE (drive_id = ? and file_id IN (");
    for (int _i = 0; _i < fileIdList.size(); _i++) {
      // The first id gets a bare placeholder and each later one a leading comma. Three ids give
      // "IN (?,?,?))".
      _sql.append(_i == 0 ? "?" : ",?");
    }
    _sql.append("))");
    final List<Object> _args = new ArrayList<Object>();
    _args.add(driveId);
    // driveId takes index 1 and the ids follow in list order, so for ids a, b and c the arguments
    // are driveId, a, b, c.
    _args.addAll(fileIdList);
    execute(_sql.toString(), _args.toArray());
  }

  @Override
  public void insertLargeData(final OfflineFileEntity... fileListEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same adapter and transaction as insert, so rows clashing on a key are replaced here too.
      __insertionAdapterOfOfflineFileEntity.insert(fileListEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSingleFile(final String driveId, final String fileId, final String name, final boolean isStarred) {
    // isStarred is boxed to a Boolean, which bindArgs stores as 1 or 0. The argument order name,
    // starred, driveId, fileId matches the placeholders.
    execute("UPDATE offlineFileLists SET name = ?, starred = ? WHERE (drive_id = ? and file_id = ?)", name, isStarred, driveId, fileId);
  }

  @Override
  public List<OfflineFileEntity> queryOnlyName(final String name) {
    // Wrapping the term in '%' matches it anywhere in the name. Any % or _ inside the term still
    // acts as a wildcard. There is no drive_id filter, and at most 100 of the most recently
    // updated matches are returned.
    return query("SELECT * FROM offlineFileLists WHERE (name LIKE '%' || ? || '%' and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100", name);
  }

  @Override
  public List<OfflineFileEntity> queryWithParentFileId(final String name, final String parentFileId) {
    return query("SELECT * FROM offlineFileLists WHERE (name LIKE '%' || ? || '%' and parent_file_id = ? and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100", name, parentFileId);
  }

  @Override
  public List<OfflineFileEntity> queryWithType(final String type, final String name) {
    // Unlike name, type gets no added wildcards, so the caller's pattern is used as given. A bare
    // value therefore matches the whole type only.
    return query("SELECT * FROM offlineFileLists WHERE (type LIKE ? and name LIKE '%' || ? || '%' and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100", type, name);
  }

  @Override
  public List<OfflineFileEntity> queryOnlyType(final String type) {
    return query("SELECT * FROM offlineFileLists WHERE (type LIKE ? and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100", type);
  }

  @Override
  public List<OfflineFileEntity> queryWithMimeType(final String mimeType, final String name) {
    // Both mime type and name are substring matches here.
    return query("SELECT * FROM offlineFileLists WHERE (mime_type LIKE '%' || ? || '%' and name LIKE '%' || ? || '%' and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100", mimeType, name);
  }

  @Override
  public List<OfflineFileEntity> queryOnlyMimeType(final String mimeType) {
    return query("SELECT * FROM offlineFileLists WHERE (mime_type LIKE '%' || ? || '%' and trashed != 1 and deleted != 1) ORDER BY updated_at DESC LIMIT 100", mimeType);
  }

  private List<OfflineFileEntity> query(final String sql, final Object... args) {
    // Acquires a pooled statement sized to the argument count; it is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    // Arguments are bound before the query runs, in the same order as the placeholders in sql.
    bindArgs(_statement, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count.
      final List<OfflineFileEntity> _result = new ArrayList<OfflineFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineFileEntity _item = new OfflineFileEntity();
        // Columns are found by name, so the column order of SELECT * does not matter.
        // getColumnIndexOrThrow throws if a column is missing. file_id and drive_id are read
        // without a NULL check.
        _item.setFileId(_cursor.getString(_cursor.getColumnIndexOrThrow("file_id")));
        _item.setDriveId(_cursor.getString(_cursor.getColumnIndexOrThrow("drive_id")));
        _item.setCreatedAt(_cursor.isNull(_cursor.getColumnIndexOrThrow("created_at")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("created_at")));
        _item.setUpdatedAt(_cursor.isNull(_cursor.getColumnIndexOrThrow("updated_at")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("updated_at")));
        // size is read as a long; a NULL column leaves the entity's size null rather than 0.
        _item.setSize(_cursor.isNull(_cursor.getColumnIndexOrThrow("size")) ? null : _cursor.getLong(_cursor.getColumnIndexOrThrow("size")));
        _item.setName(_cursor.isNull(_cursor.getColumnIndexOrThrow("name")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("name")));
        _item.setType(_cursor.isNull(_cursor.getColumnIndexOrThrow("type")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("type")));
        _item.setThumbnail(_cursor.isNull(_cursor.getColumnIndexOrThrow("thumbnail")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("thumbnail")));
        _item.setCategory(_cursor.isNull(_cursor.getColumnIndexOrThrow("category")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("category")));
        _item.setParentFileId(_cursor.isNull(_cursor.getColumnIndexOrThrow("parent_file_id")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("parent_file_id")));
        _item.setFileExtension(_cursor.isNull(_cursor.getColumnIndexOrThrow("file_extension")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("file_extension")));
        _item.setMimeType(_cursor.isNull(_cursor.getColumnIndexOrThrow("mime_type")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("mime_type")));
        // Flags are stored as integers: any nonzero value becomes true, 0 becomes false, and NULL
        // becomes null.
        _item.setDeleted(_cursor.isNull(_cursor.getColumnIndexOrThrow("deleted")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("deleted")) != 0);
        _item.setStarred(_cursor.isNull(_cursor.getColumnIndexOrThrow("starred")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("starred")) != 0);
        _item.setTrashed(_cursor.isNull(_cursor.getColumnIndexOrThrow("trashed")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("trashed")) != 0);
        _item.setSyncMeta(_cursor.isNull(_cursor.getColumnIndexOrThrow("sync_meta")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("sync_meta")));
        _item.setContentType(_cursor.isNull(_cursor.getColumnIndexOrThrow("content_type")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("content_type")));
        _item.setCrc64Hash(_cursor.isNull(_cursor.getColumnIndexOrThrow("crc64_hash")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("crc64_hash")));
        _item.setContentHash(_cursor.isNull(_cursor.getColumnIndexOrThrow("content_hash")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("content_hash")));
        _item.setContentHashName(_cursor.isNull(_cursor.getColumnIndexOrThrow("content_hash_name")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("content_hash_name")));
        _item.setDownloadUrl(_cursor.isNull(_cursor.getColumnIndexOrThrow("download_url")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("download_url")));
        _item.setUrl(_cursor.isNull(_cursor.getColumnIndexOrThrow("url")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("url")));
        // punish_flag is kept as an integer, not turned into a Boolean.
        _item.setPunishFlag(_cursor.isNull(_cursor.getColumnIndexOrThrow("punish_flag")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("punish_flag")));
        _item.setCoverFileCategory(_cursor.isNull(_cursor.getColumnIndexOrThrow("cover_file_category")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("cover_file_category")));
        _item.setCoverFileThumbnail(_cursor.isNull(_cursor.getColumnIndexOrThrow("cover_file_thumbnail")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("cover_file_thumbnail")));
        _item.setExt1(_cursor.isNull(_cursor.getColumnIndexOrThrow("ext1")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("ext1")));
        _item.setExt2(_cursor.isNull(_cursor.getColumnIndexOrThrow("ext2")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("ext2")));
        _item.setExt3(_cursor.isNull(_cursor.getColumnIndexOrThrow("ext3")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("ext3")));
        _item.setExt4(_cursor.isNull(_cursor.getColumnIndexOrThrow("ext4")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("ext4")));
        _item.setExt5(_cursor.isNull(_cursor.getColumnIndexOrThrow("ext5")) ? null : _cursor.getString(_cursor.getColumnIndexOrThrow("ext5")));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws, so the pooled
      // statement returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs one UPDATE or DELETE in its own transaction; it serves every string-based write above.
  private void execute(final String sql, final Object... args) {
    __db.assertNotSuspendingTransaction();
    // The statement is compiled and bound outside the transaction, so a bad statement fails before
    // the transaction begins.
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    try {
      bindArgs(_stmt, args);
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the change back.
      __db.beginTransaction();
      try {
        // The count of affected rows is discarded, so no match and one match look the same to
        // callers.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Closing sits in an outer finally, so the statement is closed whether compiling the
      // transaction's work succeeded or failed.
      closeStatement(_stmt);
    }
  }

  // Any exception from close is swallowed, so it cannot replace an exception already thrown by the
  // write.
  private static void closeStatement(final SupportSQLiteStatement stmt) {
    try {
      stmt.close();
    } catch (Exception ignored) {
    }
  }

  /**
   * Binds the arguments from index 1 on; a Boolean is stored as 1 or 0.
   */
  private static void bindArgs(final SupportSQLiteProgram program, final Object... args) {
    // SQLite placeholders are 1-based, so argument _i binds at index _i + 1.
    for (int _i = 0; _i < args.length; _i++) {
      final Object _arg = args[_i];
      if (_arg == null) {
        program.bindNull(_i + 1);
      } else if (_arg instanceof Boolean) {
        program.bindLong(_i + 1, ((Boolean) _arg) ? 1 : 0);
      } else if (_arg instanceof Number) {
        // Every Number binds as a long. Fractions are truncated, so 2.7 would bind as 2.
        program.bindLong(_i + 1, ((Number) _arg).longValue());
      } else {
        // Strings and any other objects bind as text through toString.
        program.bindString(_i + 1, _arg.toString());
      }
    }
  }

  // No type converters are needed, since each column binds and reads as a plain string, long or
  // int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
