/*
 * Stores and reads PhotoEntity rows in the SQLite `photo` table through Room, implementing
 * PhotoDao. The constructor builds three reusable statement holders on the shared __db: an
 * insert-or-replace adapter, a delete adapter keyed on identify_id and identify_path, and a
 * delete-by-remote-album statement. The write methods run these inside a transaction, while the
 * three query methods acquire a pooled RoomSQLiteQuery, bind parameters, walk a cursor and map
 * each row to a PhotoEntity in one fixed column order. Every method, including those in the
 * anonymous adapters, first asks InstrumentAPI.support whether the static $surgeonFlag hook
 * handles its string id; if so, the whole call goes to surgeon$dispatch instead of the built-in
 * body.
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
import com.mivano.databox.room.entity.PhotoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked"})
public final class PhotoDao_Impl implements PhotoDao {
    // Read at the top of each method of this class; no shown code assigns it. Each anonymous
    // adapter below declares its own separate field of the same name, checked only by that
    // adapter's methods.
    private static transient ISurgeon $surgeonFlag;
    // Database that owns every statement here; its beginTransaction and endTransaction calls
    // bracket each write.
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<PhotoEntity> __insertionAdapterOfPhotoEntity;

    public final EntityDeletionOrUpdateAdapter<PhotoEntity> __deletionAdapterOfPhotoEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByRemoteId;

    public PhotoDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Room compiles the SQL from createQuery once and reuses it across insert calls. Because
        // of OR REPLACE, a row that clashes with a uniqueness constraint on the table replaces the
        // stored row instead of raising an error.
        this.__insertionAdapterOfPhotoEntity = new EntityInsertionAdapter<PhotoEntity>(roomDatabase) {
            private static transient ISurgeon $surgeonFlag;

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1058485458")) {
                    return (String) surgeon.surgeon$dispatch("1058485458", new Object[]{this});
                }
                // The column order in this statement fixes the placeholder numbers used by bind
                // below, so adding or reordering a column means changing both together.
                return "INSERT OR REPLACE INTO `photo` (`remote_album_id`,`local_album_id`,`identify_id`,`identify_path`,`file_id`,`device_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PhotoEntity photoEntity) {
                ISurgeon surgeon = $surgeonFlag;
                if (!InstrumentAPI.support(surgeon, "1470069136")) {
                    // Each null field is bound as SQL NULL rather than passed to bindString. For
                    // an entity with remoteAlbumId "r1" and localAlbumId null, slot 1 gets "r1"
                    // and slot 2 gets NULL.
                    if (photoEntity.getRemoteAlbumId() == null) {
                        supportSQLiteStatement.bindNull(1);
                    } else {
                        supportSQLiteStatement.bindString(1, photoEntity.getRemoteAlbumId());
                    }
                    if (photoEntity.getLocalAlbumId() == null) {
                        supportSQLiteStatement.bindNull(2);
                    } else {
                        supportSQLiteStatement.bindString(2, photoEntity.getLocalAlbumId());
                    }
                    if (photoEntity.getIdentifyId() == null) {
                        supportSQLiteStatement.bindNull(3);
                    } else {
                        supportSQLiteStatement.bindString(3, photoEntity.getIdentifyId());
                    }
                    if (photoEntity.getIdentifyPath() == null) {
                        supportSQLiteStatement.bindNull(4);
                    } else {
                        supportSQLiteStatement.bindString(4, photoEntity.getIdentifyPath());
                    }
                    if (photoEntity.getFileId() == null) {
                        supportSQLiteStatement.bindNull(5);
                    } else {
                        supportSQLiteStatement.bindString(5, photoEntity.getFileId());
                    }
                    // Both branches return after the sixth slot, so the dispatch call at the end
                    // of bind runs only when the hook supports this id.
                    if (photoEntity.getDeviceId() == null) {
                        supportSQLiteStatement.bindNull(6);
                        return;
                    } else {
                        supportSQLiteStatement.bindString(6, photoEntity.getDeviceId());
                        return;
                    }
                }
                surgeon.surgeon$dispatch("1470069136", new Object[]{this, supportSQLiteStatement, photoEntity});
            }
        };
        // Matches a row only when both identify_id and identify_path are equal to the entity's
        // values. Since SQL `=` is never true against NULL, an entity with either field null
        // deletes nothing.
        this.__deletionAdapterOfPhotoEntity = new EntityDeletionOrUpdateAdapter<PhotoEntity>(roomDatabase) {
            private static transient ISurgeon $surgeonFlag;

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "2083977457")) {
                    return (String) surgeon.surgeon$dispatch("2083977457", new Object[]{this});
                }
                return "DELETE FROM `photo` WHERE `identify_id` = ? AND `identify_path` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PhotoEntity photoEntity) {
                ISurgeon surgeon = $surgeonFlag;
                if (!InstrumentAPI.support(surgeon, "1985589585")) {
                    if (photoEntity.getIdentifyId() == null) {
                        supportSQLiteStatement.bindNull(1);
                    } else {
                        supportSQLiteStatement.bindString(1, photoEntity.getIdentifyId());
                    }
                    if (photoEntity.getIdentifyPath() == null) {
                        supportSQLiteStatement.bindNull(2);
                        return;
                    } else {
                        supportSQLiteStatement.bindString(2, photoEntity.getIdentifyPath());
                        return;
                    }
                }
                surgeon.surgeon$dispatch("1985589585", new Object[]{this, supportSQLiteStatement, photoEntity});
            }
        };
        // Holds only the SQL; the caller binds the single remote_album_id parameter each time it
        // acquires the statement.
        this.__preparedStmtOfDeleteByRemoteId = new SharedSQLiteStatement(roomDatabase) {
            private static transient ISurgeon $surgeonFlag;

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1185497840")) {
                    return (String) surgeon.surgeon$dispatch("-1185497840", new Object[]{this});
                }
                return "DELETE FROM photo WHERE remote_album_id = ?";
            }
        };
    }

    @Override // com.mivano.databox.room.dao.PhotoDao
    public void insert(final PhotoEntity... entities) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "640813691")) {
            this.__db.assertNotSuspendingTransaction();
            this.__db.beginTransaction();
            try {
                this.__insertionAdapterOfPhotoEntity.insert(entities);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } else {
            surgeon.surgeon$dispatch("640813691", new Object[]{this, entities});
        }
    }

    @Override // com.mivano.databox.room.dao.PhotoDao
    public void delete(final PhotoEntity... entities) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "1542810861")) {
            this.__db.assertNotSuspendingTransaction();
            this.__db.beginTransaction();
            try {
                this.__deletionAdapterOfPhotoEntity.handleMultiple(entities);
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } else {
            surgeon.surgeon$dispatch("1542810861", new Object[]{this, entities});
        }
    }

    @Override // com.mivano.databox.room.dao.PhotoDao
    public void deleteByRemoteId(final String remoteAlbumId) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-648663196")) {
            this.__db.assertNotSuspendingTransaction();
            // Returns the holder's cached compiled statement when it is free; otherwise a new one
            // is compiled.
            SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByRemoteId.acquire();
            if (remoteAlbumId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, remoteAlbumId);
            }
            this.__db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
                this.__preparedStmtOfDeleteByRemoteId.release(acquire);
            }
        } else {
            surgeon.surgeon$dispatch("-648663196", new Object[]{this, remoteAlbumId});
        }
    }

    @Override // com.mivano.databox.room.dao.PhotoDao
    public List<PhotoEntity> getByRemoteAlbumId(final String remoteAlbumId) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-168545193")) {
            // The second argument tells the pool how many bind slots the query needs, here one.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM photo WHERE remote_album_id = ?", 1);
            if (remoteAlbumId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, remoteAlbumId);
            }
            this.__db.assertNotSuspendingTransaction();
            // false asks for the cursor as returned rather than a copied one, and null means the
            // read cannot be cancelled.
            Cursor query = DBUtil.query(this.__db, acquire, false, null);
            try {
                // Columns are found by name, so the order in which SELECT * returns them does not
                // matter; a missing column makes this throw before any row is read.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "remote_album_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "local_album_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "identify_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "identify_path");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "file_id");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "device_id");
                ArrayList<PhotoEntity> arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    // Arguments follow the entity constructor's order: remote album, local album,
                    // identify id, identify path, file id, device id. SQL NULL becomes Java null
                    // instead of going through getString.
                    arrayList.add(new PhotoEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                }
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } else {
            return (List) surgeon.surgeon$dispatch("-168545193", new Object[]{this, remoteAlbumId});
        }
    }

    @Override // com.mivano.databox.room.dao.PhotoDao
    public List<PhotoEntity> getByPages(final int page, final int pageSize) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1308692223")) {
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM photo LIMIT ? OFFSET (? * ?)", 3);
            // Widened to long for bindLong and bound twice, once as LIMIT and once as the
            // multiplier inside OFFSET; the product is computed by SQLite in 64-bit integers, not
            // in Java int arithmetic.
            long size = pageSize;
            acquire.bindLong(1, size);
            acquire.bindLong(2, page);
            acquire.bindLong(3, size);
            this.__db.assertNotSuspendingTransaction();
            Cursor query = DBUtil.query(this.__db, acquire, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "remote_album_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "local_album_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "identify_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "identify_path");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "file_id");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "device_id");
                ArrayList<PhotoEntity> arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new PhotoEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                }
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } else {
            return (List) surgeon.surgeon$dispatch("-1308692223", new Object[]{this, page, pageSize});
        }
    }

    @Override // com.mivano.databox.room.dao.PhotoDao
    public List<PhotoEntity> getByLocalAlbumId(final String localAlbumId) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "1525524572")) {
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM photo WHERE local_album_id = ?", 1);
            if (localAlbumId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, localAlbumId);
            }
            this.__db.assertNotSuspendingTransaction();
            Cursor query = DBUtil.query(this.__db, acquire, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "remote_album_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "local_album_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "identify_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "identify_path");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "file_id");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "device_id");
                ArrayList<PhotoEntity> arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new PhotoEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                }
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } else {
            return (List) surgeon.surgeon$dispatch("1525524572", new Object[]{this, localAlbumId});
        }
    }

    // Without the hook this returns an empty list, meaning the entity needs no type converters;
    // Collections.emptyList is immutable, so callers cannot add to it.
    public static List<Class<?>> getRequiredConverters() {
        ISurgeon surgeon = $surgeonFlag;
        return !InstrumentAPI.support(surgeon, "1866279682") ? Collections.emptyList() : (List) surgeon.surgeon$dispatch("1866279682", new Object[0]);
    }
}
