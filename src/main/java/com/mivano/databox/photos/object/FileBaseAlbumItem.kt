/*
 * Derives an album item's name, origin, timestamps, thumbnail and identity from the file object
 * that a subclass provides. The getters read fileObject when called and fall back to null, false,
 * 0 or an empty string when it is absent. isRemoteOnlyData instead asks AlbumDataSourceManager for
 * a local image by the item's path and id. equals and hashCode use that same path-and-id pair, so
 * a local copy and a cloud copy of one file can compare equal. Like the parent class, its getters
 * and methods first offer the call to surgeon dispatch.
 */
package com.mivano.databox.photos.`object`

import android.net.Uri
import android.text.TextUtils
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getIdentifyId
import com.mivano.databox.filecore.util.getIdentifyLocalPath
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.AlbumDataSourceManager
import java.util.Objects

abstract class FileBaseAlbumItem : BaseAlbumItem() {
    /**
     * Computed on first use and then kept for the life of the item, so the resource URI is built
     * at most once per item.
     */
    private val punishIconLazy by lazy { getPunishFileIcon() }

    override val fileName: String? = fileObject?.name
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1922816379")) {
                return surgeon!!.`surgeon$dispatch`("1922816379", arrayOf(this)) as String?
            }
            // Subclasses assign their file object only after this constructor has run
            return field ?: fileObject?.name
        }
    private val iconPunishFile: String
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1115202142")) {
                return surgeon!!.`surgeon$dispatch`("1115202142", arrayOf(this)) as String
            }
            return punishIconLazy
        }

    override val isRemoteOnlyData: Boolean
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1656103130")) {
                return surgeon!!.`surgeon$dispatch`("-1656103130", arrayOf(this)) as Boolean
            }
            // The result is true exactly when the lookup finds no local image for this path and
            // id. Without a file object, both keys passed to the lookup are null.
            val flag = AlbumDataSourceManager.getLocalImage(
                this.identifyLocalPath,
                this.identifyId
            ) == null
            if (flag && fileObject != null) {
                return true
            }
            return flag
        }

    override val isLocalOnlyData: Boolean = false
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1637281711")) {
                return surgeon!!.`surgeon$dispatch`("1637281711", arrayOf(this)) as Boolean
            }
            return field
        }

    override val isLocalData: Boolean
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1991821051")) {
                return surgeon!!.`surgeon$dispatch`("1991821051", arrayOf(this)) as Boolean
            }
            // An item without a file object counts as local, because the missing cloud flag
            // defaults to false.
            return !(fileObject?.dataFromCloud() ?: false)
        }

    override val updateAt: Long
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1500387556")) {
                return surgeon!!.`surgeon$dispatch`("1500387556", arrayOf(this)) as Long
            }
            // A missing file object gives 0, and createAt falls back to this value.
            return fileObject?.updatedAt ?: 0L
        }

    override val createAt: Long
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1580259473")) {
                return surgeon!!.`surgeon$dispatch`("1580259473", arrayOf(this)) as Long
            }
            // Falls back to updateAt when createdAt is zero or negative. For example, createdAt 0
            // and updatedAt 1700 give 1700, and a missing file object gives 0.
            return fileObject?.let {
                if (it.createdAt > 0)
                    it.createdAt else updateAt
            } ?: 0L
        }

    override fun getThumbnailPath(type: ThumbnailSizeTypeEnum): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "363737239")) {
            return surgeon!!.`surgeon$dispatch`("363737239", arrayOf(this, type)) as String
        }
        val fileObject = fileObject
        // A file marked forbidden shows the bundled punish icon instead of its own thumbnail,
        // whatever size type was requested.
        if (fileObject != null && fileObject.isForbiddenUseFile) {
            return iconPunishFile
        }
        // Returns an empty string, not null, when there is no file object or no URL for this type.
        return this.fileObject?.getThumbnailUrlByType(type) ?: ""
    }

    private fun getPunishFileIcon(): String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-688620258")) {
            return surgeon!!.`surgeon$dispatch`("-688620258", arrayOf(this)) as String
        }
        // Builds an android.resource URI from the app's package name and the drawable's resource
        // id.
        return Uri.parse("android.resource://${AppContext.get().packageName}/${R.drawable.file_icon_punish}")
            .toString()
    }

    /**
     * Both identity keys come from the file object and are null without one. equals, hashCode and
     * the local-image lookup in isRemoteOnlyData all depend on them.
     */
    override val identifyLocalPath: String?
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1525960550")) {
                return surgeon!!.`surgeon$dispatch`("1525960550", arrayOf(this)) as String?
            }
            return fileObject?.getIdentifyLocalPath()
        }

    override val identifyId: String?
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "731744859")) {
                return surgeon!!.`surgeon$dispatch`("731744859", arrayOf(this)) as String?
            }
            return fileObject?.getIdentifyId()
        }

    override fun hashCode(): Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1084830080")) {
            return surgeon!!.`surgeon$dispatch`("1084830080", arrayOf(this)) as Int
        }
        val localPath = identifyLocalPath
        val id = identifyId
        // Keyed on the id, as ImageItemV2AlbumItem is, only when path and id are both non-empty.
        // Otherwise the file object's hash is used, and a missing object gives 0.
        return if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(id)) {
            Objects.hash(id)
        } else fileObject?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1453159479")) {
            return surgeon!!.`surgeon$dispatch`("-1453159479", arrayOf(this, other)) as Boolean
        }
        if (other === this) {
            return true
        }
        if (other !is AlbumItemInterface) {
            return false
        }
        // A local item and a cloud item match by non-empty local path and id, because their file objects
        // differ. Items of the same origin match by file object. Keep hashCode keyed on the same
        // values.
        return if (isLocalData != other.isLocalData) {
            !TextUtils.isEmpty(this.identifyLocalPath) && !TextUtils.isEmpty(this.identifyId) &&
                this.identifyLocalPath == other.identifyLocalPath && this.identifyId == other.identifyId
        } else {
            // Two items that both lack a file object and have the same origin are equal here,
            // because null equals null.
            fileObject == other.fileObject
        }
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
