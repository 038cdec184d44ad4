/*
 * Decides which external-storage directories are backed up for each source. Each origin first asks
 * OrangeCenter, under group "social_backup_configs", for a JSON array of paths. Relative entries
 * are turned into absolute ones under the external storage root, and duplicates collapse in a set.
 * When the remote lookup yields nothing, a built-in list for that source is used. Any exception
 * during lookup or parsing is logged and treated as an empty result, so that fallback applies.
 */
package com.mivano.databox.transferpage.filebackup.config

import android.os.Environment

import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.log.TraceUtil
import com.mivano.databox.transferpage.filebackup.model.BackupOrigin
import com.mivano.pantransfer.model.BackupSource
import com.google.gson.Gson

object FileBackupConfigHelper {

    /**
     * UNKNOWN gets no paths at all, not even a built-in list.
     */
    fun deriveLocalPaths(backupSource: BackupSource): Set<String> {
        return when (backupSource) {
            BackupSource.WeChat -> weChatOrigin().localPaths
            BackupSource.QQ -> qqOrigin().localPaths
            BackupSource.UNKNOWN -> setOf()
        }
    }

    /**
     * 获取微信路径，使用方自行判断调用时机，确保内置目录不为空
     * @see FileBackupConfigHelper.pathSetFromOrange 优先从Orange配置获取
     */
    fun weChatOrigin(): BackupOrigin {
        return BackupOrigin(
            source = BackupSource.WeChat,
            localPaths = pathSetFromOrange(BackupSource.WeChat).let {
                // A remote value of "[]" also lands here, so the remote config can replace the
                // built-in list but cannot empty it.
                if (it.isNullOrEmpty()) {
                    setOf(
                        "$systemRoot/tencent/MicroMsg/WeiXin",
                        "$systemRoot/tencent/MicroMsg/WeChat",
                        "$systemRoot/tencent/MicroMsg/Download",
                        "$systemRoot/Download/WeiXin",
                        "$systemRoot/Download/WeChat",
                        "$systemRoot/Pictures/WeiXin",
                        "$systemRoot/Pictures/WeChat",
                        "$systemRoot/tencent/download",
                    )
                } else {
                    it
                }
            }
        )
    }

    /**
     * 获取QQ路径，使用方自行判断调用时机，确保内置目录不为空
     * @see FileBackupConfigHelper.pathSetFromOrange 优先从Orange配置获取
     */
    fun qqOrigin(): BackupOrigin {
        return BackupOrigin(
            source = BackupSource.QQ,
            localPaths = pathSetFromOrange(BackupSource.QQ).let {
                // Same fallback rule as weChatOrigin: an empty or failed remote lookup selects
                // these defaults.
                if (it.isNullOrEmpty()) {
                    setOf(
                        "$systemRoot/tencent/QQfile_recv",
                        "$systemRoot/tencent/QQ_Images",
                        "$systemRoot/Pictures/QQ",
                        "$systemRoot/tencent/MobileQQ/photo",
                    )
                } else {
                    it
                }
            }
        )
    }

    /**
     * Returns an empty set, never null, for UNKNOWN, a missing key or any failure. Callers treat
     * that empty set as the signal to use their defaults.
     */
    fun pathSetFromOrange(backupSource: BackupSource): Set<String> {
        val gson = gson

        try {
            if (backupSource == BackupSource.UNKNOWN) {
                TraceUtil.info(
                    "FileBackupConfigHelper", "pathSetFromOrange",
                    "FileBackupConfigHelper#pathSetFromOrange() returning EMPTY, BackupSource is UNKNOWN"
                )
                return setOf()
            }

            val orangeConfigKey = when (backupSource) {
                BackupSource.WeChat -> "wechat_paths"
                BackupSource.QQ -> "qq_paths"
                // Never reached, because UNKNOWN returned above; the branch only keeps the when
                // exhaustive.
                BackupSource.UNKNOWN -> ""
            }
            val jsonString =
                OrangeCenter.get("social_backup_configs", orangeConfigKey)

            TraceUtil.info(
                "FileBackupConfigHelper", "pathSetFromOrange",
                "FileBackupConfigHelper#pathSetFromOrange(), jsonString: $jsonString"
            )

            return if (jsonString.isNullOrEmpty()) {
                TraceUtil.info(
                    "FileBackupConfigHelper", "pathSetFromOrange",
                    "FileBackupConfigHelper#pathSetFromOrange() returning EMPTY, jsonString is null or empty"
                )
                setOf()
            } else {
                // JSON that is not an array of strings makes Gson throw, which the catch below
                // turns into an empty set.
                val rawPathArray = gson.fromJson(jsonString, Array<String>::class.java)

                TraceUtil.info(
                    "FileBackupConfigHelper", "pathSetFromOrange",
                    "FileBackupConfigHelper#pathSetFromOrange() rawPathArray: " +
                            rawPathArray.joinToString(", ")
                )

                // For example, ["tencent/QQ_Images", "/data/x", "tencent/QQ_Images"] becomes
                // {systemRoot + "/tencent/QQ_Images", "/data/x"}.
                val standardizedPaths = rawPathArray.map { standardize(it) }.toSet()

                TraceUtil.info(
                    "FileBackupConfigHelper", "pathSetFromOrange",
                    "FileBackupConfigHelper#pathSetFromOrange() standardizedPaths: " +
                            standardizedPaths.joinToString(", ")
                )

                standardizedPaths
            }
        } catch (e: Exception) {
            TraceUtil.info(
                "FileBackupConfigHelper", "pathSetFromOrange",
                "FileBackupConfigHelper#pathSetFromOrange() FAILED, exception: $e"
            )
            return setOf()
        }
    }

    fun standardize(path: String): String {
        // Only a leading slash counts as absolute: "Pictures/QQ" becomes systemRoot +
        // "/Pictures/QQ", and "/storage/x" is kept unchanged.
        return if (!path.startsWith("/")) "${systemRoot}/$path" else path
    }

    @JvmField
    val systemRoot: String = Environment.getExternalStorageDirectory().absolutePath

    @JvmField
    val gson = Gson()
}
