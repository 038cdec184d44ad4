package com.mivano.databox.photos.`object`

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ImageFileObject

/**
 * Wraps a shared-album ImageFileObject. It is always an image and never a video, and its duration
 * is 0.
 */
class SharedAlbumImageFileItem(private val imageFileObject: ImageFileObject) : FileBaseAlbumItem() {
    companion object{
        @Transient
        private var `$surgeonFlag`:ISurgeon?=null
    }

    private val isImage:Boolean=true
    /**
     * isVideo, duration and isDataInvalid are vars, but nothing in this class changes them.
     */
    private var isVideo:Boolean=false
    private var duration:Long=0L
    private var isDataInvalid:Boolean=false
    /**
     * This is the wrapped object itself, not a copy. getFileObject and toFileObject hand it out,
     * so changes by callers reach imageFileObject.
     */
    private val fileObject:FileObject=imageFileObject
    private val contentPath=imageFileObject.contentPath
    /**
     * Width and height are read once at construction, so later size changes on imageFileObject are
     * not seen here.
     */
    private val width=imageFileObject.width
    private val height=imageFileObject.height

    override fun isVideo(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1133959378")) {
            return surgeon!!.`surgeon$dispatch`("1133959378", arrayOf<Any?>(this)) as Boolean
        }
        return isVideo
    }

    override fun isImage(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-877029390")) {
            return surgeon!!.`surgeon$dispatch`("-877029390", arrayOf<Any?>(this)) as Boolean
        }
        return isImage
    }

    override fun getFileObject(): FileObject {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "478605503")) {
            return surgeon!!.`surgeon$dispatch`("478605503", arrayOf<Any?>(this)) as FileObject
        }
        return fileObject
    }

    override fun getContentPath(): String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "959106877")) {
            return surgeon!!.`surgeon$dispatch`("959106877", arrayOf<Any?>(this)) as String?
        }
        return contentPath
    }

    override fun getDuration(): Long {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1070315401")) {
            return surgeon!!.`surgeon$dispatch`("1070315401", arrayOf<Any?>(this)) as Long
        }
        return duration
    }

    override fun isDataInvalid(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-354459104")) {
            return surgeon!!.`surgeon$dispatch`("-354459104", arrayOf<Any?>(this)) as Boolean
        }
        return isDataInvalid
    }

    override fun getWidth(): Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1026270674")) {
            return surgeon!!.`surgeon$dispatch`("-1026270674", arrayOf<Any?>(this)) as Int
        }
        return width
    }

    override fun getHeight(): Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "983720981")) {
            return surgeon!!.`surgeon$dispatch`("983720981", arrayOf<Any?>(this)) as Int
        }
        return height
    }

    override fun toFileObject(): FileObject {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1833254728")) {
            return surgeon!!.`surgeon$dispatch`("-1833254728", arrayOf<Any?>(this)) as FileObject
        }
        return getFileObject()
    }
}
