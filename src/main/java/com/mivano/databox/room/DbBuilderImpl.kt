/*
 * Builds one Room database file per user and hands out wrapped access objects for its five tables.
 * Each build method takes the generated DAO and passes it through DbProxyHelper.createDbProxy with
 * the DAO interface. It wraps the result in an adapter implementing the matching Db interface, so
 * callers see no Room types. Every call creates a new adapter, and DbFactory keeps the first one.
 * clearDb empties all tables off the calling thread, and closeDataBase closes the file.
 */
package com.mivano.databox.room

import android.content.Context
import androidx.room.Room
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.room.adapter.AlbumDaoAdapter
import com.mivano.databox.room.adapter.BackupSkipDaoAdapter
import com.mivano.databox.room.adapter.DownloadTraceDaoAdapter
import com.mivano.databox.room.adapter.OfflineFileDaoAdapter
import com.mivano.databox.room.adapter.PhotoDaoAdapter
import com.mivano.databox.room.dao.AlbumDao
import com.mivano.databox.room.dao.BackupSkipDao
import com.mivano.databox.room.dao.DownloadTraceDao
import com.mivano.databox.room.dao.OfflineFileDao
import com.mivano.databox.room.dao.PhotoDao
import com.mivano.databox.room.db.AlbumDb
import com.mivano.databox.room.db.BackupSkipDb
import com.mivano.databox.room.db.DbBuilder
import com.mivano.databox.room.db.DownloadTraceDb
import com.mivano.databox.room.db.OfflineFileDb
import com.mivano.databox.room.db.PhotoDb
import com.mivano.databox.room.dbimplproxy.DbProxyHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Room数据库构建
 */
class DbBuilderImpl(val context: Context, val userId: String) : DbBuilder {
    companion object {
        const val TAG = "DbBuilderImpl"
        const val ADRIVE_DATA_BASE = "adriveDatabase"
    }


    /**
     * The file name carries the user id, so each account gets a separate database: userId "42"
     * gives "adriveDatabase_42". The three migrations chain versions 0 to 3, so a file at any of
     * those versions is upgraded in place.
     */
    private val database: AdriveDatabase = Room.databaseBuilder(
        context,
        AdriveDatabase::class.java,
        ADRIVE_DATA_BASE + "_" + userId
    )
            .addMigrations(Migration0To1())
            .addMigrations(Migration1To2())
            .addMigrations(Migration2To3())
            .build()

    override fun buildDownloadTraceDb(): DownloadTraceDb {
        return DownloadTraceDaoAdapter(DbProxyHelper.createDbProxy(database.downloadTraceDao(), DownloadTraceDao::class.java))
    }

    override fun buildBackupSkipDb(): BackupSkipDb {
        return BackupSkipDaoAdapter(DbProxyHelper.createDbProxy(database.backupSkipDao(), BackupSkipDao::class.java))
    }

    override fun buildAlbumDb(): AlbumDb {
        return AlbumDaoAdapter(DbProxyHelper.createDbProxy(database.albumDao(),AlbumDao::class.java))
    }

    override fun buildPhotoDb(): PhotoDb {
        return PhotoDaoAdapter(DbProxyHelper.createDbProxy(database.photoDao(),PhotoDao::class.java))
    }

    override fun buildOfflineFileDb(): OfflineFileDb {
        return OfflineFileDaoAdapter(DbProxyHelper.createDbProxy(database.offlineFileDao(), OfflineFileDao::class.java))
    }

    override fun clearDb() {
        // Room forbids clearAllTables on the main thread, so the call runs on the single
        // background scheduler. clearDb returns before the tables are actually empty.
        Completable.fromAction { database.clearAllTables() }.
                subscribeOn(Schedulers.single()).subscribe(Subscriber.create<Any>())
    }

    override fun closeDataBase() {
        database.close()
    }
}
