/*
 * Keeps a process-wide, lazily filled cache of the five table access objects for the current user.
 * On first read, each getter asks the current builder for its object and keeps the result. While
 * no builder is set, a getter returns null and tries again on the next read. setBuilder must
 * therefore be called before use. onLogout closes the database and drops every cached object and
 * the builder.
 */
package com.mivano.databox.room

import com.mivano.common.launch.PanModuleCacheData
import com.mivano.databox.room.db.AlbumDb
import com.mivano.databox.room.db.BackupSkipDb
import com.mivano.databox.room.db.DbBuilder
import com.mivano.databox.room.db.DownloadTraceDb
import com.mivano.databox.room.db.OfflineFileDb
import com.mivano.databox.room.db.PhotoDb

/**
 * DB驱动类
 */
object DbFactory : PanModuleCacheData(){

    var downloadTraceDb : DownloadTraceDb? = null
        get() {
            if (field == null) {
                field = mBuilder?.buildDownloadTraceDb()
            }
            return field
        }
        private set
    var backupSkipDB : BackupSkipDb? = null
        get() {
            if (field == null) {
                field = mBuilder?.buildBackupSkipDb()
            }
            return field
        }
        private set
    var offlineFileDb : OfflineFileDb? = null
        get() {
            if (field == null) {
                field = mBuilder?.buildOfflineFileDb()
            }
            return field
        }
        private set
    var albumDb : AlbumDb? = null
        get() {
            if (field == null) {
                field = mBuilder?.buildAlbumDb()
            }
            return field
        }
        private set
    var photoDb : PhotoDb? = null
        get() {
            if (field == null) {
                field = mBuilder?.buildPhotoDb()
            }
            return field
        }
        private set
    private var mBuilder : DbBuilder? = null

    /**
     * Replacing the builder keeps objects already cached from the previous one; only onLogout
     * resets them.
     */
    fun setBuilder(builder : DbBuilder?){
        mBuilder = builder
    }

    override fun onLogout() {
        // The database is closed while the builder is still reachable, before any reference is
        // cleared.
        mBuilder?.closeDataBase()
        downloadTraceDb = null
        backupSkipDB = null
        offlineFileDb = null
        albumDb = null
        photoDb = null
        mBuilder = null
    }

}
