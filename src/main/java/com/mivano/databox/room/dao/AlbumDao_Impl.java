/*
 * Room-style data access for the localAlbum table, whose four string columns map one-to-one onto
 * AlbumEntity. The constructor builds two statement adapters bound to the same RoomDatabase. The
 * insertion adapter writes all four columns with INSERT OR REPLACE, and the deletion adapter
 * matches a row on both album ids. insert and delete each run their whole argument array inside
 * one transaction. The three getters run a SELECT, map each cursor row to a new AlbumEntity and
 * always release the cursor and query in finally. Every method first offers the call to the static
 * $surgeonFlag handler, and when InstrumentAPI.support accepts that method's key, the call is
 * answered by surgeon$dispatch instead of the local body.
 */
package com.mivano.databox.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.room.entity.AlbumEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumDao_Impl implements AlbumDao {
  private static transient ISurgeon $surgeonFlag;
  
  // Shared by both adapters and every query, so all of this DAO's work goes through one database
  // and its transaction state.
  public final RoomDatabase __db;
  
  public final EntityInsertionAdapter<AlbumEntity> __insertionAdapterOfAlbumEntity;
  
  public final EntityDeletionOrUpdateAdapter<AlbumEntity> __deletionAdapterOfAlbumEntity;
  
  public AlbumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies the SQL through createQuery and fills its placeholders through bind.
    // EntityInsertionAdapter.insert calls bind and executes once for each entity passed to it.
    this.__insertionAdapterOfAlbumEntity = new EntityInsertionAdapter<AlbumEntity>(__db) {
      private static transient ISurgeon $surgeonFlag;
      
      public String createQuery() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1540755573")) {
          return (String)surgeon.surgeon$dispatch("1540755573", new Object[] { this });
        }
        // A row that clashes with an existing one on a unique or primary key replaces it instead
        // of failing, so inserting the same album twice leaves one row.
        return "INSERT OR REPLACE INTO `localAlbum` (`local_album_id`,`remote_album_id`,`device_id`,`album_name`) VALUES (?,?,?,?)";
      }
      
      public void bind(SupportSQLiteStatement stmt, AlbumEntity value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-827236688")) {
          surgeon.surgeon$dispatch("-827236688", new Object[] { this, stmt, value });
          return;
        } 
        // Placeholder numbers 1 to 4 follow the column order in the INSERT text. Reordering either
        // side without the other would write values into the wrong columns. A null field is bound
        // as SQL NULL rather than skipped.
        if (value.getLocalAlbumId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalAlbumId());
        } 
        if (value.getRemoteAlbumId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteAlbumId());
        } 
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        } 
        if (value.getAlbumName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlbumName());
        } 
      }
    };
    // Only the two id fields of each entity are used. deviceId and albumName play no part in which
    // row is deleted.
    this.__deletionAdapterOfAlbumEntity = new EntityDeletionOrUpdateAdapter<AlbumEntity>(__db) {
      private static transient ISurgeon $surgeonFlag;
      
      public String createQuery() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1728719724")) {
          return (String)surgeon.surgeon$dispatch("-1728719724", new Object[] { this });
        }
        // Both ids must match. Because "= ?" bound to NULL is never true in SQL, an entity whose
        // local or remote id is null deletes nothing.
        return "DELETE FROM `localAlbum` WHERE `local_album_id` = ? AND `remote_album_id` = ?";
      }
      
      public void bind(SupportSQLiteStatement stmt, AlbumEntity value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-311716239")) {
          surgeon.surgeon$dispatch("-311716239", new Object[] { this, stmt, value });
          return;
        } 
        if (value.getLocalAlbumId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalAlbumId());
        } 
        if (value.getRemoteAlbumId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteAlbumId());
        } 
      }
    };
  }
  
  public void insert(final AlbumEntity... albumEntities) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "608467931")) {
      surgeon.surgeon$dispatch("608467931", new Object[] { this, albumEntities });
      return;
    } 
    // The precondition check comes before the transaction opens. If setTransactionSuccessful is
    // not reached because insertion threw, endTransaction in finally rolls back every entity in
    // the array, not just the failing one.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfAlbumEntity.insert(albumEntities);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  public void delete(final AlbumEntity... albumEntities) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1510465101")) {
      surgeon.surgeon$dispatch("1510465101", new Object[] { this, albumEntities });
      return;
    } 
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handleMultiple binds and executes the DELETE once for each entity. It returns the number
      // of rows removed, which is discarded here, so entities with no matching row pass silently.
      this.__deletionAdapterOfAlbumEntity.handleMultiple(albumEntities);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    } 
  }
  
  public List<AlbumEntity> getByRemoteAlbumId(String remoteAlbumId) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-373158764")) {
      return (List<AlbumEntity>)surgeon.surgeon$dispatch("-373158764", new Object[] { this, remoteAlbumId });
    } 
    RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM localAlbum WHERE remote_album_id = ?", 1);
    // A null id is bound as NULL, and "remote_album_id = NULL" matches nothing, so null always
    // yields an empty list rather than rows whose id is null.
    if (remoteAlbumId == null) {
      _sql.bindNull(1);
    } else {
      _sql.bindString(1, remoteAlbumId);
    } 
    this.__db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil for the cursor as returned rather than a copied one, and null
    // means there is no cancellation signal.
    Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);
    try {
      // Column positions are looked up once before the loop. A missing column throws here, before
      // any row is read.
      int _cursorIndexOfLocalAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_album_id");
      int _cursorIndexOfRemoteAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_album_id");
      int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      // The cursor's row count is used only as the initial list capacity. An empty result still
      // returns an empty, non-null list.
      List<AlbumEntity> _result = new ArrayList<AlbumEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        String _tmpLocalAlbumId;
        if (_cursor.isNull(_cursorIndexOfLocalAlbumId)) {
          _tmpLocalAlbumId = null;
        } else {
          _tmpLocalAlbumId = _cursor.getString(_cursorIndexOfLocalAlbumId);
        } 
        String _tmpRemoteAlbumId;
        if (_cursor.isNull(_cursorIndexOfRemoteAlbumId)) {
          _tmpRemoteAlbumId = null;
        } else {
          _tmpRemoteAlbumId = _cursor.getString(_cursorIndexOfRemoteAlbumId);
        } 
        String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        } 
        String _tmpAlbumName;
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        } 
        // Constructor arguments follow the order local id, remote id, device id, album name, which
        // is the same order used by the INSERT.
        AlbumEntity _item = new AlbumEntity(_tmpLocalAlbumId, _tmpRemoteAlbumId, _tmpDeviceId, _tmpAlbumName);
        _result.add(_item);
      } 
      // The list is returned from inside try, and finally still closes the cursor and releases the
      // pooled query. Returning or throwing at any point does not leak either.
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    } 
  }
  
  public List<AlbumEntity> getByLocalAlbumId(String localAlbumId) {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "-1944759169")) {
      return (List<AlbumEntity>)surgeon.surgeon$dispatch("-1944759169", new Object[] { this, localAlbumId });
    } 
    // Same flow as getByRemoteAlbumId, with the filter on local_album_id instead. A null argument
    // again matches no rows.
    RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM localAlbum WHERE local_album_id = ?", 1);
    if (localAlbumId == null) {
      _sql.bindNull(1);
    } else {
      _sql.bindString(1, localAlbumId);
    } 
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);
    try {
      int _cursorIndexOfLocalAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_album_id");
      int _cursorIndexOfRemoteAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_album_id");
      int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      List<AlbumEntity> _result = new ArrayList<AlbumEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        String _tmpLocalAlbumId;
        if (_cursor.isNull(_cursorIndexOfLocalAlbumId)) {
          _tmpLocalAlbumId = null;
        } else {
          _tmpLocalAlbumId = _cursor.getString(_cursorIndexOfLocalAlbumId);
        } 
        String _tmpRemoteAlbumId;
        if (_cursor.isNull(_cursorIndexOfRemoteAlbumId)) {
          _tmpRemoteAlbumId = null;
        } else {
          _tmpRemoteAlbumId = _cursor.getString(_cursorIndexOfRemoteAlbumId);
        } 
        String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        } 
        String _tmpAlbumName;
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        } 
        AlbumEntity _item = new AlbumEntity(_tmpLocalAlbumId, _tmpRemoteAlbumId, _tmpDeviceId, _tmpAlbumName);
        _result.add(_item);
      } 
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    } 
  }
  
  public List<AlbumEntity> getAllAlbums() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "1781603286")) {
      return (List<AlbumEntity>)surgeon.surgeon$dispatch("1781603286", new Object[] { this });
    } 
    // No placeholders, so the query is acquired with zero arguments and nothing is bound. The row
    // order is not fixed, because there is no ORDER BY.
    RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM localAlbum", 0);
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);
    try {
      int _cursorIndexOfLocalAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_album_id");
      int _cursorIndexOfRemoteAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_album_id");
      int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
      List<AlbumEntity> _result = new ArrayList<AlbumEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        String _tmpLocalAlbumId;
        if (_cursor.isNull(_cursorIndexOfLocalAlbumId)) {
          _tmpLocalAlbumId = null;
        } else {
          _tmpLocalAlbumId = _cursor.getString(_cursorIndexOfLocalAlbumId);
        } 
        String _tmpRemoteAlbumId;
        if (_cursor.isNull(_cursorIndexOfRemoteAlbumId)) {
          _tmpRemoteAlbumId = null;
        } else {
          _tmpRemoteAlbumId = _cursor.getString(_cursorIndexOfRemoteAlbumId);
        } 
        String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        } 
        String _tmpAlbumName;
        if (_cursor.isNull(_cursorIndexOfAlbumName)) {
          _tmpAlbumName = null;
        } else {
          _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        } 
        AlbumEntity _item = new AlbumEntity(_tmpLocalAlbumId, _tmpRemoteAlbumId, _tmpDeviceId, _tmpAlbumName);
        _result.add(_item);
      } 
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    } 
  }
  
  public static List<Class<?>> getRequiredConverters() {
    ISurgeon surgeon = $surgeonFlag;
    if (InstrumentAPI.support(surgeon, "683901029")) {
      return (List<Class<?>>)surgeon.surgeon$dispatch("683901029", new Object[0]);
    } 
    // Every column is a plain string, so this DAO needs none of the Converters type converters and
    // reports an empty list.
    return Collections.emptyList();
  }
}
