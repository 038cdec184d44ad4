/*
 * Holds album-tab state in one process-wide singleton: the selected RemoteAlbum tag position, the
 * current list of remote image grid objects and whether select mode is on. Each accessor first
 * asks support whether its id is handled for surgeonFlag; if so, it forwards to dispatch and
 * returns that result, and otherwise it reads or writes the field. The fields are also public
 * @JvmField members, so Java callers can read and write them directly without going through that
 * check.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject

object PersonalAlbumHelper {

    @kotlin.jvm.Transient
    private var surgeonFlag: com.alibaba.surgeon.bridge.ISurgeon? = null;

    /**
     * Starts at 0, and the setter stores any Int without range checks.
     */
    @JvmField
    var remoteAlbumTagsSelectedPosition = 0

    /**
     * Null until setImageObject runs, and the setter keeps the caller's list reference as given.
     */
    @JvmField
    var albumImageGridObjects: List<RemoteImageGridObject>? = null

    @JvmField
    var isInSelectMode = false;

    /**
     * True when the list is null or has no elements, for example before any setImageObject call or
     * after setImageObject(null).
     */
    fun isNullOrEmpty(): Boolean {
        val surgeonTarget: com.alibaba.surgeon.bridge.ISurgeon? = surgeonFlag
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonTarget, "-1408673664")) {
            return surgeonTarget!!.`surgeon$dispatch`("-1408673664", arrayOf(this)) as Boolean
        }
        return albumImageGridObjects.isNullOrEmpty()
    }

    /**
     * 相册-RemoteAlbum tags选中的position
     */
    fun getSelectedPosition(): Int {
        val surgeonTarget: com.alibaba.surgeon.bridge.ISurgeon? = surgeonFlag
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonTarget, "418086542")) {
            // Integer.valueOf reboxes the dispatched Int, which is then returned as a plain Int.
            return Integer.valueOf(surgeonTarget!!.`surgeon$dispatch`("418086542", arrayOf(this)) as Int)
        }
        return remoteAlbumTagsSelectedPosition
    }

    fun setSelectedPosition(position: Int) {

        val surgeonTarget: com.alibaba.surgeon.bridge.ISurgeon? = surgeonFlag
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonTarget, "2128082644")) {
            surgeonTarget!!.`surgeon$dispatch`("2128082644", arrayOf(this, position))
            return
        }
        this.remoteAlbumTagsSelectedPosition = position
    }

    fun getImageObject(): List<RemoteImageGridObject>? {
        val surgeonTarget: com.alibaba.surgeon.bridge.ISurgeon? = surgeonFlag
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonTarget, "-1421403594")) {
            // The cast is unchecked, so a dispatch result with the wrong element type fails only
            // when its elements are read.
            @Suppress("UNCHECKED_CAST")
            return surgeonTarget!!.`surgeon$dispatch`("-1421403594", arrayOf(this)) as List<RemoteImageGridObject>?
        }
        return albumImageGridObjects
    }

    fun setImageObject(data: List<RemoteImageGridObject>?) {

        val surgeonTarget: com.alibaba.surgeon.bridge.ISurgeon? = surgeonFlag
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonTarget, "2121470702")) {
            surgeonTarget!!.`surgeon$dispatch`("2121470702", arrayOf(this, data))
            return
        }
        this.albumImageGridObjects = data;
    }

    fun getIsInSelectedMode(): Boolean {
        val surgeonTarget: com.alibaba.surgeon.bridge.ISurgeon? = surgeonFlag
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonTarget, "344348278")) {
            return surgeonTarget!!.`surgeon$dispatch`("344348278", arrayOf(this)) as Boolean
        }
        return isInSelectMode
    }

    fun setIsInSelectedMode(inSelectedMode: Boolean) {
        val surgeonTarget: com.alibaba.surgeon.bridge.ISurgeon? = surgeonFlag
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(surgeonTarget, "-157787730")) {
            surgeonTarget!!.`surgeon$dispatch`("-157787730", arrayOf(this, inSelectedMode))
            return
        }
        this.isInSelectMode = inSelectedMode
    }

}
