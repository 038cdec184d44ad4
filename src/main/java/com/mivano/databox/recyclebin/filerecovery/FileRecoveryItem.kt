/*
 * Represents one file in the recycle bin and builds its display strings when it is created. The
 * companion factory turns a file model into an item and drops models that cannot be shown. The
 * init block builds the info line from the deletion time, the size and the days left until
 * automatic cleanup, reading the default time zone and the current clock, so these values are
 * fixed when the item is created.
 */
package com.mivano.databox.recyclebin.filerecovery

import android.text.format.DateUtils
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.util.DateUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.recyclebin.R
import java.io.Serializable
import java.util.Date
import java.util.TimeZone

class FileRecoveryItem(
    /**
     * 文件信息对象
     */
    val fileObject: FileObject,
    /**
     * 删除时间
     */
    var gmtDeleted: Date,
    /**
     * 清理时间
     */
    var gmtCleaned: Date
) : Serializable {

    /**
     * Computed once from the deletion time, so later changes to gmtDeleted do not update it.
     */
    val dateTime: String = DateUtil.formatDateTime(gmtDeleted.time)

    /**
     * 文件信息
     */
    private val fileInfo: CharSequence = StringBuilder(
        DateUtil.formatWithTime(
            ContextUtils.getContext(),
            gmtDeleted.time
        )
    )

    /**
     * 自动清理天数
     */
    var dayCount: Int = 0

    init {
        val size: Double = fileObject.size.toDouble()
        // A zero or negative size leaves the size segment out, giving "time · expiration" instead
        // of "time · size · expiration".
        if (size > 0) {
            (fileInfo as StringBuilder).append(" · ").append(SizeUtil.getFormatSize(size))
        }
        val builder = (fileInfo as StringBuilder).append(" · ")

        // Both timestamps are shifted by the same raw offset (daylight saving excluded) before
        // integer division, so the result counts day buckets rather than full 24-hour spans: now
        // in bucket 10 and cleanup in bucket 13 gives 3.
        val rawOffset = TimeZone.getDefault().rawOffset.toLong()
        dayCount =
            ((gmtCleaned.time - rawOffset) / DateUtils.DAY_IN_MILLIS - (System.currentTimeMillis() - rawOffset) / DateUtils.DAY_IN_MILLIS).toInt()
        // A cleanup time today or already past gives 0 or less, which is shown as 1 day.
        if (dayCount < 1) {
            dayCount = 1
        }

        builder.append(
            ContextUtils.getContext().getString(
                R.string.file_recovery_item_header_expiration, dayCount
            )
        )
    }

    companion object {
        fun fromModel(fileModel: FileModel?): FileRecoveryItem? {
            if (fileModel == null) {
                return null
            }
            // Fills in a missing extension from the file name before conversion; this changes the
            // passed-in model.
            if (fileModel.fileExtension == null) {
                fileModel.fileExtension = FileUtil.getExtensionName(fileModel.name)
            }
            // Returns null when the model cannot be converted, or when either date is missing.
            val fileObject = FileObject.fromModel(fileModel) ?: return null
            // 缺少删除时间或清理时间的条目不展示
            val gmtDeleted = fileModel.gmtDeleted ?: return null
            val gmtAutoClean = fileModel.gmtCleaned ?: return null
            return FileRecoveryItem(fileObject, gmtDeleted, gmtAutoClean)
        }
    }
}
