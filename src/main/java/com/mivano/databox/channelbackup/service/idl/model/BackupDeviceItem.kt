/*
 * Holds one backup device's record as a mutable, serializable bean that fastjson fills from JSON,
 * with the annotated properties bound to the key names given in their annotations. The equals and
 * hashCode overrides both cover the same 21 properties, so two records built from identical data
 * compare equal and hash alike. Because every property is a var, changing one after the object is
 * placed in a hash-based set or map changes its hash.
 */
package com.mivano.databox.channelbackup.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class BackupDeviceItem : Serializable {
    // 设备品牌图标
    @JSONField(name = "deviceBrandIcon")
    var deviceBrandIcon: String? = null
    // 设备品牌 logo
    var deviceBrandLogo: String? = null
    // 图标
    @JSONField(name = "icon")
    var icon: String? = null
    // 设备型号
    @JSONField(name = "deviceModel")
    var deviceModel: String? = null
    @JSONField(name = "deviceName")
    // 设备名称
    var deviceName: String? = null
    // 设备显示名称
    @JSONField(name = "displayNameV2")
    var displayName: String? = null
    // 设备Id
    @JSONField(name = "deviceId")
    var deviceId: String? = null

    @JSONField(name = "deviceType")
    // 设备类型
    var deviceType: String? = null
    // 设备系统版本
    var deviceSystemVersion: String? = null
    // 设备注册天数
    var deviceRegisterDay = 0
    /**
     * Compared and hashed through this type's own equals and hashCode.
     */
    var deviceCapacity: BackupDeviceCapacity? = null
    // 相册备份设置
    var albumBackupSetting: BackupAlbumBackupSetting? = null
    var updateTime: Long = 0
    @JSONField(name = "fileCount")
    var fileCount: Long = 0
    // 总大小
    @JSONField(name = "totalSize")
    var totalSize = 0.0
    var defaultDriveFileCount = 0
    var albumDriveFileCount = 0
    @JSONField(name = "latestBackupTime")
    var latestBackupTime: Long = 0

    /**
     * List equality is element by element and order matters, so a null list and an empty list are
     * not equal: null hashes as 0, while an empty list hashes as 1.
     */
    @JSONField(name = "backupViews")
    var backupViews: List<BackupView>? = null
    @JSONField(name = "enable")
    var enable = false
    @JSONField(name = "description")
    var description: String? = null

    /**
     * Returns true at once for the same instance, and returns false for any other runtime class,
     * including subclasses. Otherwise it checks the fields in turn and returns false at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false

        other as BackupDeviceItem
        if (deviceBrandIcon != other.deviceBrandIcon) return false
        if (icon != other.icon) return false
        if (deviceModel != other.deviceModel) return false
        if (deviceName != other.deviceName) return false
        if (displayName != other.displayName) return false
        if (deviceId != other.deviceId) return false
        if (deviceType != other.deviceType) return false
        if (deviceBrandLogo != other.deviceBrandLogo) return false
        if (deviceSystemVersion != other.deviceSystemVersion) return false
        if (deviceRegisterDay != other.deviceRegisterDay) return false
        if (deviceCapacity != other.deviceCapacity) return false
        if (albumBackupSetting != other.albumBackupSetting) return false
        if (updateTime != other.updateTime) return false
        if (fileCount != other.fileCount) return false
        if (totalSize != other.totalSize) return false
        if (defaultDriveFileCount != other.defaultDriveFileCount) return false
        if (albumDriveFileCount != other.albumDriveFileCount) return false
        if (latestBackupTime != other.latestBackupTime) return false
        if (backupViews != other.backupViews) return false
        if (enable != other.enable) return false
        if (description != other.description) return false

        return true
    }

    /**
     * Folds each field into the result with the usual multiply-by-31 step. A null field adds 0, an
     * Int field is added as it is, and Long, Double and Boolean fields add their own hashCode. Any
     * field added to equals must be added here too, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = deviceBrandIcon?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (deviceModel?.hashCode() ?: 0)
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (deviceBrandLogo?.hashCode() ?: 0)
        result = 31 * result + (deviceSystemVersion?.hashCode() ?: 0)
        result = 31 * result + deviceRegisterDay
        result = 31 * result + (deviceCapacity?.hashCode() ?: 0)
        result = 31 * result + (albumBackupSetting?.hashCode() ?: 0)
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + fileCount.hashCode()
        result = 31 * result + totalSize.hashCode()
        result = 31 * result + defaultDriveFileCount
        result = 31 * result + albumDriveFileCount
        result = 31 * result + latestBackupTime.hashCode()
        result = 31 * result + (backupViews?.hashCode() ?: 0)
        result = 31 * result + enable.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    /**
     * These values differ in case: "windows" and "macos" are lowercase, while "Android" and "iOS"
     * are mixed case. Any case-sensitive comparison against them must match them exactly.
     */
    companion object {
        const val DEVICE_WIN = "windows"
        const val DEVICE_ANDROID = "Android"
        const val DEVICE_IPHONE = "iOS"
        const val DEVICE_MAC = "macos"
    }
}
