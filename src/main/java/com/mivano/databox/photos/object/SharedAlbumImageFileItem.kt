/*
 * Presents a shared album's ImageFileObject as an album item that always reports itself as an
 * image, never a video, with zero duration. Path, width and height are copied from the file object
 * once at construction. fileObject and toFileObject both hand back the wrapped instance itself
 * rather than a new object. As in the other album items, each accessor first offers its call to
 * `$surgeonFlag` through InstrumentAPI and returns the dispatched value when that key is
 * supported.
 */
package com.mivano.databox.photos.`object`

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject

class SharedAlbumImageFileItem(private val imageFileObject: ImageFileObject) : FileBaseAlbumItem() {
    companion object{
        @Transient
        private var `$surgeonFlag`:ISurgeon?=null
    }

    /**
     * Fixed type flags, duration and validity; nothing in this class changes them after
     * construction.
     */
    private val mIsImage:Boolean=true
    private var mIsVideo:Boolean=false
    private var mDuration:Long=0L
    private var mIsDataInvalid:Boolean=false
    /**
     * Same reference as the constructor argument, so edits made through fileObject or toFileObject
     * reach the wrapped object.
     */
    private val mFileObject:FileObject=imageFileObject
    private val mContentPath=imageFileObject.contentPath
    /**
     * Read once at construction, so later changes to the file object's size don't show in width
     * and height.
     */
    private val mWidth=imageFileObject.width
    private val mHeight=imageFileObject.height

    override val isVideo: Boolean get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1133959378")) {
            return surgeon!!.`surgeon$dispatch`("1133959378", arrayOf<Any?>(this)) as Boolean
        }
        return mIsVideo
    }

    override val isImage: Boolean get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-877029390")) {
            return surgeon!!.`surgeon$dispatch`("-877029390", arrayOf<Any?>(this)) as Boolean
        }
        return mIsImage
    }

    override val fileObject: FileObject get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "478605503")) {
            return surgeon!!.`surgeon$dispatch`("478605503", arrayOf<Any?>(this)) as FileObject
        }
        return mFileObject
    }

    override val contentPath: String? get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "959106877")) {
            return surgeon!!.`surgeon$dispatch`("959106877", arrayOf<Any?>(this)) as String?
        }
        return mContentPath
    }

    override val duration: Long get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1070315401")) {
            return surgeon!!.`surgeon$dispatch`("1070315401", arrayOf<Any?>(this)) as Long
        }
        return mDuration
    }

    override val isDataInvalid: Boolean get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-354459104")) {
            return surgeon!!.`surgeon$dispatch`("-354459104", arrayOf<Any?>(this)) as Boolean
        }
        return mIsDataInvalid
    }

    override val width: Int get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1026270674")) {
            return surgeon!!.`surgeon$dispatch`("-1026270674", arrayOf<Any?>(this)) as Int
        }
        return mWidth
    }

    override val height: Int get() {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "983720981")) {
            return surgeon!!.`surgeon$dispatch`("983720981", arrayOf<Any?>(this)) as Int
        }
        return mHeight
    }

    override fun toFileObject(): FileObject {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1833254728")) {
            return surgeon!!.`surgeon$dispatch`("-1833254728", arrayOf<Any?>(this)) as FileObject
        }
        // Goes through the fileObject getter, so a dispatched fileObject also decides what this
        // returns. No new object is built.
        return fileObject
    }
}
