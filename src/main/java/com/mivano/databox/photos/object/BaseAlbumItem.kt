/*
 * Holds an album item's selection flag and tells the one registered listener whenever that flag is
 * set. Each accessor first asks InstrumentAPI whether its key is supported for the class's surgeon
 * flag. If it is, the call goes to surgeon dispatch and the local logic is skipped; otherwise the
 * backing value is read or written. Subclasses supply the file-related members of
 * AlbumItemInterface.
 */
package com.mivano.databox.photos.`object`

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.album.AlbumItemInterface
import java.io.Serializable

abstract class BaseAlbumItem : AlbumItemInterface, Serializable {
    private var _isSelected = false

    /**
     * Marked transient, so Java serialization skips it and a deserialized item starts with no
     * listener.
     */
    @Transient
    var listener: AlbumItemInterface.OnItemStateChangedListener? = null
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "35906859")) {
                return surgeon!!.`surgeon$dispatch`(
                    "35906859",
                    arrayOf(this)
                ) as AlbumItemInterface.OnItemStateChangedListener?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1896155745")) {
                surgeon!!.`surgeon$dispatch`("-1896155745", arrayOf(this, value))
                return
            }
            field = value
        }

    override var isSelected: Boolean
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "96078763")) {
                return surgeon!!.`surgeon$dispatch`("96078763", arrayOf(this)) as Boolean
            }
            return _isSelected
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-653091053")) {
                surgeon!!.`surgeon$dispatch`("-653091053", arrayOf(this, value))
                return
            }
            // The listener is called on every set, even when the value is unchanged. It runs after
            // the field is updated, so a listener that reads isSelected sees the new value.
            _isSelected = value
            listener?.onItemStateChanged(this, value)
        }

    override fun setOnItemStateChangedListener(onItemStateChangedListener: AlbumItemInterface.OnItemStateChangedListener?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-974640556")) {
            surgeon!!.`surgeon$dispatch`("-974640556", arrayOf(this, onItemStateChangedListener))
            return
        }
        // Goes through the listener property's setter, so that setter's dispatch check also
        // applies; passing null stops notifications.
        this.listener = onItemStateChangedListener
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
