/*
 * Adapts a locally stored ImageItemV2 media record to the album item contract, so local photos and
 * videos can be listed, compared, selected and turned into a FileObject. Most flags and timestamps
 * are copied from the record once at construction. Duration, width and height are read lazily from
 * the media file, through MediaMetadataRetriever or bitmap bounds, and then cached. Every accessor
 * first asks InstrumentAPI whether `$surgeonFlag` handles its key and, if so, returns the
 * dispatched value instead of running the local logic. Selection changes are pushed back into the
 * wrapped record, and toFileObject builds a FileObject from the same getters.
 */
package com.mivano.databox.photos.`object`

import android.media.MediaMetadataRetriever

import com.alibaba.fastjson.JSONObject
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.util.BitmapUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.MimeUtil
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.local.ImageItemV2

import java.util.Objects

import okhttp3.internal.toLongOrDefault

/**
 * @description:封装ImageItemV2对象的AlbumItemInterface接口实现类
 */
class ImageItemV2AlbumItem(private val imageItemV2: ImageItemV2) : BaseAlbumItem() {
    /**
     * Shared by all instances. When InstrumentAPI reports support for a key, each getter and
     * method below hands its call and arguments to this bridge and casts the returned value to its
     * own result type.
     */
    companion object{
        @Transient
        private var `$surgeonFlag`: ISurgeon ?=null
    }

    /**
     * Copied once from imageItemV2 when the wrapper is built, so these getters keep reporting the
     * construction-time values even if the record changes afterwards.
     */
    private val mIsImage=imageItemV2.isImage
    private val mIsVideo=imageItemV2.isVideo
    /**
     * Fixed to true for this wrapper; equals compares it with the other item's isLocalData to
     * decide how strict the match must be.
     */
    private val mIsLocalData=true
    private val mIsLocalOnlyData=imageItemV2.isLocalOnly
    private var mIsRemoteOnlyData=false
    private val mUpdateAt=imageItemV2.addedDate
    private val mCreateAt=imageItemV2.takenDate
    /**
     * Snapshot of the path taken at construction. getThumbnailPath and identifyLocalPath read
     * imageItemV2.contentPath live instead, so the two can differ if the record's path changes
     * later.
     */
    private val mContentPath=imageItemV2.contentPath

    private var mIsDataInvalid:Boolean=false
    /**
     * Returned by the fileObject getter; toFileObject builds a separate object and doesn't store
     * it here.
     */
    private var mFileObject: FileObject?=null
    /**
     * Lazy size cache shared by width and height. Null means not yet parsed, and a call to either
     * getter fills both through parseMediaSize.
     */
    private var _width: Int ?=null
    private var _height: Int ?=null

    override val isImage: Boolean
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "820532042")) {
            return surgeon!!.`surgeon$dispatch`("820532042", arrayOf<Any?>(this)) as Boolean
        }
        return mIsImage
    }

    override val isVideo: Boolean
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1463446486")) {
            return surgeon!!.`surgeon$dispatch`("-1463446486", arrayOf<Any?>(this)) as Boolean
        }
        return mIsVideo
    }

    override val isLocalData: Boolean
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1007588688")) {
            return surgeon!!.`surgeon$dispatch`("-1007588688", arrayOf<Any?>(this)) as Boolean
        }
        return mIsLocalData
    }

    override val isLocalOnlyData: Boolean
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1438429412")) {
            return surgeon!!.`surgeon$dispatch`("1438429412", arrayOf<Any?>(this)) as Boolean
        }
        return mIsLocalOnlyData
    }

    override val isRemoteOnlyData: Boolean
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "769410193")) {
            return surgeon!!.`surgeon$dispatch`("769410193", arrayOf<Any?>(this)) as Boolean
        }
        return mIsRemoteOnlyData
    }

    override val fileObject: FileObject?
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "415640167")) {
            return surgeon!!.`surgeon$dispatch`("415640167", arrayOf<Any?>(this)) as FileObject?
        }
        return mFileObject
    }

    override val updateAt: Long
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1499022183")) {
            return surgeon!!.`surgeon$dispatch`("-1499022183", arrayOf<Any?>(this)) as Long
        }
        return mUpdateAt
    }

    override val createAt: Long
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1419150266")) {
            return surgeon!!.`surgeon$dispatch`("-1419150266", arrayOf<Any?>(this)) as Long
        }
        return mCreateAt
    }

    override val contentPath: String?
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "758317717")) {
            return surgeon!!.`surgeon$dispatch`("758317717", arrayOf<Any?>(this)) as String?
        }
        return mContentPath
    }

    override fun getThumbnailPath(type: ThumbnailSizeTypeEnum): String {
        //TODO：读取缩略图，目前用原图替代
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-117240894")) {
            return surgeon!!.`surgeon$dispatch`("-117240894", arrayOf<Any?>(this, type)) as String
        }
        // The type argument is ignored here, and a record with no path yields an empty string, so
        // callers always get a non-null result.
        return imageItemV2.contentPath ?: ""
    }

    override val duration: Long
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1375926559")) {
            return surgeon!!.`surgeon$dispatch`("-1375926559", arrayOf<Any?>(this)) as Long
        }
        // A stored duration above zero is used as is. Otherwise the file is probed, and a positive
        // result is written back to imageItemV2 so later calls skip the probe. Example: stored 0
        // and file metadata "8000" returns 8000 and stores it; a file without duration metadata
        // returns 0 and is probed again on the next call.
        var duration = 0L
        if (imageItemV2.duration <= 0) {
            duration = tryGetDuration()
            if (duration > 0) {
                imageItemV2.duration = duration
            }
        } else {
            duration = imageItemV2.duration
        }
        return duration
    }

    private fun tryGetDuration(): Long {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1579823944")) {
            return surgeon!!.`surgeon$dispatch`("-1579823944", arrayOf<Any?>(this)) as Long
        }
        // Reads the duration metadata, in milliseconds, from the file at contentPath. Any
        // exception while opening or reading leaves the result at 0, and a missing or non-numeric
        // value also becomes 0 through toLongOrDefault.
        val mmr = MediaMetadataRetriever()
        var result = 0L
        try {
            mmr.setDataSource(contentPath)
            val duration =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            result = duration?.toLongOrDefault(0) ?: 0
        } catch (e: Exception) {
        } finally {
            // Release runs in its own try, so a failure here can't escape or replace the result.
            try {
                mmr.release()
            } catch (e: Exception) {
            }
        }
        return result
    }

    override val isDataInvalid: Boolean
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1845871752")) {
            return surgeon!!.`surgeon$dispatch`("-1845871752", arrayOf<Any?>(this)) as Boolean
        }
        return mIsDataInvalid
    }

    override val fileName: String?
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "444757606")) {
            return surgeon!!.`surgeon$dispatch`("444757606", arrayOf<Any?>(this)) as String?
        }
        // Returns null when there is no path; otherwise FileUtil derives the name from the path.
        val contentPath=contentPath?: return null
        return FileUtil.getFileNameByPath(contentPath)
    }

    override val identifyLocalPath: String
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "908593883")) {
            return surgeon!!.`surgeon$dispatch`("908593883", arrayOf<Any?>(this)) as String
        }
        // Requires a non-null path on the record; a null contentPath makes this cast throw instead
        // of returning.
        return imageItemV2.contentPath as String
    }

    override val identifyId: String
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1951438982")) {
            return surgeon!!.`surgeon$dispatch`("1951438982", arrayOf<Any?>(this)) as String
        }
        // The record's origId as text; equals and hashCode key on this value.
        return imageItemV2.origId.toString()
    }

    override val width: Int
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "58526166")) {
            return surgeon!!.`surgeon$dispatch`("58526166", arrayOf<Any?>(this)) as Int
        }
        // Parses only while either dimension is unknown. Once both are set, even to 0, no further
        // file reads happen.
        if (_width != null && _height != null) {
            return _width ?: 0
        }
        parseMediaSize()
        return _width ?: 0
    }

    override val height: Int
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "252684653")) {
            return surgeon!!.`surgeon$dispatch`("252684653", arrayOf<Any?>(this)) as Int
        }
        if (_width != null && _height != null) {
            return _height ?: 0
        }
        parseMediaSize()
        return _height ?: 0
    }

    private fun parseMediaSize() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-2035740767")) {
            surgeon!!.`surgeon$dispatch`("-2035740767", arrayOf<Any?>(this))
            return
        }
        // This calls isVideo rather than reading the field, so a dispatched isVideo also decides
        // how the size is parsed.
        if (isVideo) {
            parseVideoSize()
        } else {
            parseImageSize()
        }
    }

    private fun parseVideoSize() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "2092524330")) {
            surgeon!!.`surgeon$dispatch`("2092524330", arrayOf<Any?>(this))
            return
        }
        val mmr = MediaMetadataRetriever()
        // If setDataSource or extraction throws before the fields are assigned, they stay null and
        // the next width or height call parses again. A missing or non-numeric value is stored as
        // 0 and stays cached.
        try {
            mmr.setDataSource(contentPath)
            // 旋转90/270度时宽高互换
            when (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) {
                "90",
                "270" -> {
                    // Example: a 1920x1080 stream with rotation "90" reports width 1080 and height
                    // 1920. Any other value, such as "0", "180" or none, keeps the stored order.
                    _width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                    _height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                }
                else -> {
                    _width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                    _height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                mmr.release()
            } catch (e: Exception) {
            }
        }
    }

    private fun parseImageSize() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1457024438")) {
            surgeon!!.`surgeon$dispatch`("-1457024438", arrayOf<Any?>(this))
            return
        }
        // Reads only the image bounds from the file at contentPath and stores them as the cached
        // width and height.
        val options = BitmapUtil.decodeBounds(contentPath)
        _width = options.outWidth
        _height = options.outHeight
    }

    override var isSelected: Boolean
        get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1157419122")) {
            return surgeon!!.`surgeon$dispatch`("1157419122", arrayOf<Any?>(this)) as Boolean
        }
        // Reads only the base class state; the record's own selection is not consulted.
        return super.isSelected
    }
        set(value) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1387744794")) {
            surgeon!!.`surgeon$dispatch`("1387744794", arrayOf<Any?>(this, value))
            return
        }
        // Updates both the base state and the wrapped record, passing 0L as the second argument of
        // setSelected.
        super.isSelected = value
        imageItemV2.setSelected(value, 0L)
    }

    override fun hashCode(): Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1352741355")) {
            return surgeon!!.`surgeon$dispatch`("1352741355", arrayOf<Any?>(this)) as Int
        }
        // Falls back to imageItemV2's hash when the id is empty.
        return if (identifyId.isNullOrEmpty()) {
            imageItemV2.hashCode()
        } else {
            // For a non-empty id, items that equals accepts hash alike, since both equals branches
            // require a matching identifyId.
            Objects.hash(identifyId)
        }
    }

    override fun equals(other: Any?): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-2141563340")) {
            return surgeon!!.`surgeon$dispatch`("-2141563340", arrayOf<Any?>(this, other)) as Boolean
        }
        if(other === this){
            return true
        }
        if(other is AlbumItemInterface){
           // When exactly one side is local data, the local paths must match as well as the ids;
           // when both sides agree, matching ids are enough. Example: this item and one whose
           // isLocalData is false, both with id "42", are equal only if they also report the same
           // identifyLocalPath.
           return if (isLocalData != other.isLocalData) {
                identifyLocalPath == other.identifyLocalPath && identifyId == other.identifyId
            } else {
                identifyId == other.identifyId
            }
        }
        return false
    }

    override fun toFileObject(): FileObject {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1973833200")) {
            return surgeon!!.`surgeon$dispatch`("-1973833200", arrayOf<Any?>(this)) as FileObject
        }
        var fileObject: FileObject
        // Non-image items become VideoFileObject. Reading duration here may probe the file and
        // write the duration back to the record.
        if (isImage) {
            fileObject = ImageFileObject()
        } else {
            fileObject = VideoFileObject()
            fileObject.duration = duration
        }
        // The drive id is read from the AlbumBackupManager singleton at call time.
        fileObject.driveId = AlbumBackupManager.getInstance().driveId
        // fileId, filePath and url all receive the same local path, and dataFrom is fixed at 0.
        fileObject.fileId = contentPath
        fileObject.name = fileName
        fileObject.dataFrom = 0
        fileObject.filePath = contentPath
        fileObject.url = contentPath
        fileObject.size = imageItemV2.contentSize
        fileObject.createdAt = createAt
        fileObject.updatedAt = updateAt
        // userMeta carries the record's origId and local path under fixed keys alongside the
        // object.
        fileObject.userMeta = JSONObject().apply {
            this["android_identify_id"] = imageItemV2.origId.toString()
            this["android_local_file_path"] = contentPath
        }
        // The extension is taken from fileName, which is null when contentPath is null.
        fileObject.fileExtension = MimeUtil.getFileNameExtension(fileName)
        return fileObject
    }
}
