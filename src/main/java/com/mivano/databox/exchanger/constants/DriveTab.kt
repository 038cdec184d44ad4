/*
 * Enum of the drive tabs, each carrying its own string key.
 */
package com.mivano.databox.exchanger.constants

/**
 * 云盘tab页(备份盘、资源盘、相册)
 */
enum class DriveTab(val tabString: String)  {

    TAG_BACKUP_FILE("backup"), //备份盘

    TAG_RESOURCE_FILE("resource"), //资源盘

    TAG_ALBUM("album"), //相册

}
