/*
 * Adapts an ImageFileObject into an album item that reports itself as an image, not a video, with
 * zero duration. The wrapped object is exposed as fileObject, so the parent's name, timestamp,
 * thumbnail and identity logic all read from it. Width, height and contentPath are copied from the
 * image object once, when the item is built. As in the parent, the getters and toFileObject first
 * offer the call to surgeon dispatch.
 */
package com.mivano.databox.photos.`object`

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject

class ImageFileAlbumItem(private val imageFileObject: ImageFileObject) : FileBaseAlbumItem() {
    /**
     * Set in this class's constructor, which runs after the parent's, so the parent's fileName
     * initializer still sees it unset.
     */
    override val fileObject: FileObject = imageFileObject
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1446931724")) {
                return surgeon!!.`surgeon$dispatch`("-1446931724", arrayOf(this)) as FileObject
            }
            return field
        }
    override val isImage: Boolean = true
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "950801501")) {
                return surgeon!!.`surgeon$dispatch`("950801501", arrayOf(this)) as Boolean
            }
            return field
        }
    override val isVideo: Boolean = false
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1333177027")) {
                return surgeon!!.`surgeon$dispatch`("-1333177027", arrayOf(this)) as Boolean
            }
            return field
        }
    override val duration: Long = 0L
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1123809676")) {
                return surgeon!!.`surgeon$dispatch`("-1123809676", arrayOf(this)) as Long
            }
            return field
        }

    /**
     * Reads through the fileObject getter rather than the field, so a fileObject answered by
     * dispatch is also what this method returns.
     */
    override fun toFileObject(): FileObject {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1429767139")) {
            return surgeon!!.`surgeon$dispatch`("1429767139", arrayOf(this)) as FileObject
        }
        return this.fileObject
    }

    override val isDataInvalid: Boolean = false
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-79715765")) {
                return surgeon!!.`surgeon$dispatch`("-79715765", arrayOf(this)) as Boolean
            }
            return field
        }
    /**
     * Stored once at construction, so later changes to the image object's width or height do not
     * show up here.
     */
    override val width: Int = imageFileObject.width
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-198087901")) {
                return surgeon!!.`surgeon$dispatch`("-198087901", arrayOf(this)) as Int
            }
            return field
        }
    override val height: Int = imageFileObject.height
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "887583168")) {
                return surgeon!!.`surgeon$dispatch`("887583168", arrayOf(this)) as Int
            }
            return field
        }
    /**
     * Copied when the item is built, and may be null.
     */
    override val contentPath: String? = imageFileObject.contentPath
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "362379944")) {
                return surgeon!!.`surgeon$dispatch`("362379944", arrayOf(this)) as String?
            }
            return field
        }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
