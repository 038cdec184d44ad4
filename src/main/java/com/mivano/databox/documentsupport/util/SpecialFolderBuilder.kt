package com.mivano.databox.documentsupport.util

import com.mivano.common.fileobject.SpecialFolderTypeEnum
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.SpecialFolderFileObject

object SpecialFolderBuilder {

    fun getAllTopFolders(): List<DocumentItem> {
        return listOf(getSafeBoxTopFolder(), getAlbumTopFolder(), getBackupTopFolder())
    }

    /**
     * Branches are checked in order, so if two modules report the same id, backup wins over album
     * and album over safe box. When MainModuleApi.getInstance() is null, those branch values are
     * null and never equal the non-null driveId, so the result is null.
     */
    fun getMockTopFolderByDriveId(driveId: String): DocumentItem? {
        return when (driveId) {
            AccountModuleApi.getInstance().backupDriveId() -> getBackupTopFolder()
            MainModuleApi.getInstance()?.albumDriveId() -> getAlbumTopFolder()
            MainModuleApi.getInstance()?.safeBoxDriveId() -> getSafeBoxTopFolder()
            else -> null
        }
    }

    fun getSafeBoxTopFolder(): DocumentItem {
        val safeBoxFolder = SpecialFolderTypeEnum.SAFE_BOX
        return DocumentItem(SpecialFolderFileObject(
            safeBoxFolder.type,
            MainModuleApi.getInstance()?.safeBoxDriveId() ?: "",
            "root",
            safeBoxFolder.folderName,
            "系统",
            redirectUrl = "smartdrive://safebox/enable"
        ))
    }

    fun getAlbumTopFolder(): DocumentItem {
        val alubmFolder = SpecialFolderTypeEnum.ALBUM
        return DocumentItem(SpecialFolderFileObject(
            alubmFolder.type,
            MainModuleApi.getInstance()?.albumDriveId() ?: "",
            "root",
            alubmFolder.folderName,
            "系统",
            redirectUrl = "smartdrive://app/album?mode=push"
        ))
    }

    /**
     * Unlike the other two, it has no redirect URL, and it takes the drive id straight from
     * AccountModuleApi with no fallback.
     */
    fun getBackupTopFolder(): DocumentItem {
        val backupFolder = SpecialFolderTypeEnum.BACK_UP
        return DocumentItem(SpecialFolderFileObject(
            backupFolder.type,
            AccountModuleApi.getInstance().backupDriveId(),
            "root",
            backupFolder.folderName,
            "系统"
        ))
    }

}
