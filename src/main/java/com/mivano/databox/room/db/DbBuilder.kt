/*
 * Factory for the five entity stores, plus clearing and closing the whole database.
 */
package com.mivano.databox.room.db

interface DbBuilder {

    fun buildPhotoDb(): PhotoDb

    fun buildAlbumDb(): AlbumDb

    fun buildOfflineFileDb(): OfflineFileDb

    fun buildBackupSkipDb(): BackupSkipDb

    fun buildDownloadTraceDb(): DownloadTraceDb

    fun clearDb()

    fun closeDataBase()
}
