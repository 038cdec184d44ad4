/*
 * Declares the Room schema at version 3 with five entity tables and column types routed through
 * Converters. It exposes one abstract DAO getter per entity, and Room generates the bodies.
 * DbBuilderImpl opens one such database per user.
 */
package com.mivano.databox.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.mivano.databox.room.dao.AlbumDao
import com.mivano.databox.room.dao.BackupSkipDao
import com.mivano.databox.room.dao.DownloadTraceDao
import com.mivano.databox.room.dao.OfflineFileDao
import com.mivano.databox.room.dao.PhotoDao
import com.mivano.databox.room.entity.AlbumEntity
import com.mivano.databox.room.entity.BackupSkipEntity
import com.mivano.databox.room.entity.DownloadTrace
import com.mivano.databox.room.entity.OfflineFileEntity
import com.mivano.databox.room.entity.PhotoEntity

/**
 * 本地数据库实现
 */
@Database(entities = [
    DownloadTrace::class, BackupSkipEntity::class, OfflineFileEntity::class, AlbumEntity::class, PhotoEntity::class],
        version = 3)
/**
 * Raising the version requires a matching Migration registered in DbBuilderImpl, or Room fails
 * when it opens an older file.
 */
@TypeConverters(Converters::class)
abstract class AdriveDatabase : RoomDatabase() {
    abstract fun downloadTraceDao() : DownloadTraceDao

    abstract fun offlineFileDao() : OfflineFileDao

    abstract fun backupSkipDao() : BackupSkipDao

    abstract fun albumDao(): AlbumDao

    abstract fun photoDao(): PhotoDao
}
