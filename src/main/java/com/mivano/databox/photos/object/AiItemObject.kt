/*
 * Holds the AI-derived details attached to one multi-selectable item: location groups, memories,
 * faces, scene tags and albums, each a nullable list that starts as null. Every accessor and
 * getItemType first asks InstrumentAPI whether the shared companion ISurgeon supports its key. If
 * it does, the call goes to surgeon$dispatch with this object, and for setters the new value, and
 * the handler's answer replaces the normal body. Otherwise the accessors read or write their
 * backing fields and getItemType returns a fixed 7.
 */
package com.mivano.databox.photos.`object`

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.idl.model.ListAddressGroupModel
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryModel
import com.mivano.databox.photos.idl.model.aims.AimsItemTag
import com.mivano.databox.photos.widgets.multiselection.objects.AbstractMultiSelectionItemObject

class AiItemObject : AbstractMultiSelectionItemObject() {

    companion object {
        @Transient
        @JvmStatic
        private var `$surgeonFlag`: ISurgeon? = null
    }

    /**
     * 位置信息
     */
    var locationData: List<ListAddressGroupModel>? = null
        get() {
            // Read into a local once so the support check and the dispatch use the same handler
            // even if the static field changes between them.
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1266985155")) {
                // Only the receiver is passed to the handler; on this path the backing field is
                // never read.
                return surgeon!!.`surgeon$dispatch`("1266985155", arrayOf<Any?>(this)) as List<ListAddressGroupModel>?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-582502551")) {
                surgeon!!.`surgeon$dispatch`("-582502551", arrayOf<Any?>(this, value))
                // Returning here leaves the backing field untouched, so a later non-dispatched get
                // still returns the previous value.
                return
            }
            field = value
        }

    /**
     * 记忆信息
     */
    var memoryItems: List<AiMemoryModel>? = null
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1278926305")) {
                return surgeon!!.`surgeon$dispatch`("-1278926305", arrayOf<Any?>(this)) as List<AiMemoryModel>?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-2051667931")) {
                surgeon!!.`surgeon$dispatch`("-2051667931", arrayOf<Any?>(this, value))
                return
            }
            // Stores the list reference as given; null and empty lists are both kept as they are.
            field = value
        }

    /**
     * 人物数据
     */
    var faceData: List<ImageFacesItem>? = null
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "311650923")) {
                return surgeon!!.`surgeon$dispatch`("311650923", arrayOf<Any?>(this)) as List<ImageFacesItem>?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "581698753")) {
                surgeon!!.`surgeon$dispatch`("581698753", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * 场景信息
     */
    var sceneData: List<AimsItemTag>? = null
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1244393226")) {
                return surgeon!!.`surgeon$dispatch`("-1244393226", arrayOf<Any?>(this)) as List<AimsItemTag>?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-632191186")) {
                surgeon!!.`surgeon$dispatch`("-632191186", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * 相册信息
     */
    var aiAlbumsData: List<AiAlbumModel>? = null
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1390628858")) {
                return surgeon!!.`surgeon$dispatch`("1390628858", arrayOf<Any?>(this)) as List<AiAlbumModel>?
            }
            return field
        }
        set(value) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "-1044515054")) {
                surgeon!!.`surgeon$dispatch`("-1044515054", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    override fun getItemType(): Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1094114633")) {
            // The dispatched result is cast to Int, so the handler has to return an integer value
            // or the cast throws.
            return surgeon!!.`surgeon$dispatch`("1094114633", arrayOf<Any?>(this)) as Int
        }
        // Constant type code for this item kind; it does not depend on any of the lists above.
        return 7
    }

    /**
     * Runs after the AbstractMultiSelectionItemObject constructor, so it replaces whatever
     * selection state the base class sets.
     */
    init {
        // Items start selected.
        isSelected = true
    }
}
