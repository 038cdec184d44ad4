/*
 * Holds the on/off switches for the album screens as one shared object, reached through the
 * companion's INSTANCE or getConfig. Every getter and setter, the companion's two getters
 * included, first asks InstrumentAPI.support whether the shared surgeonFlag handle takes the call
 * under that accessor's own id. If it does, the call goes to surgeon$dispatch with the receiver
 * (plus the new value for setters) and its result is used; otherwise the stored flag is read or
 * written. surgeonFlag lives in the companion and starts as null, so one handle governs the
 * accessors of every instance.
 */
package com.mivano.databox.photos.data.local

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * 相册侧优化开关
 */
class AlbumModelConfig constructor(isAlbumLoadRefreshOpt: Boolean = false, isAlbumLoadOpt: Boolean = false, isPhotoSelectOptEnable: Boolean = false, isVideoLoadUseV2: Boolean = false, isAsyncLoadThumbnail: Boolean = false, checkImageCountOfFolder: Boolean = false) {

    /**
     * 相册列表打空-优化
     */
    private var isAlbumLoadRefreshOpt: Boolean = isAlbumLoadRefreshOpt

    /**
     * 相册列表加载优化
     */
    private var isAlbumLoadOpt: Boolean = isAlbumLoadOpt

    /**
     * 相册相册页面选中照片优化
     */
    private var isPhotoSelectOptEnable: Boolean = isPhotoSelectOptEnable

    /**
     * 视频加载使用V2方式
     */
    var isVideoLoadUseV2: Boolean = isVideoLoadUseV2
        get() {
            // The handle is copied into a local so that the support check and the dispatch both
            // use the same object, even if the companion field changes between them.
            val surgeon = surgeonFlag
            return if (InstrumentAPI.support(surgeon, "480912111")) {
                // The !! relies on support having answered true for this handle. The result is
                // cast to Boolean, so a dispatch that returns anything else throws
                // ClassCastException.
                surgeon!!.`surgeon$dispatch`("480912111", arrayOf<Any>(this)) as Boolean
            } else {
                // The constructor value sits here. A property initializer writes the backing field
                // directly and does not go through the custom setter, so building an instance
                // never dispatches.
                field
            }
        }
        set(value) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "144776453")) {
                surgeon!!.`surgeon$dispatch`("144776453", arrayOf(this, value))
                // Returning here leaves the backing field untouched, so a later getter that is not
                // dispatched still sees the old value.
                return
            }
            field = value
        }

    /**
     * 异步加载缩略图
     */
    var isAsyncLoadThumbnail: Boolean = isAsyncLoadThumbnail
        get() {
            // This getter and its setter follow the same dispatch-or-field pattern as
            // isVideoLoadUseV2, each under its own id.
            val surgeon = surgeonFlag
            return if (InstrumentAPI.support(surgeon, "584362823")) {
                surgeon!!.`surgeon$dispatch`("584362823", arrayOf<Any>(this)) as Boolean
            } else {
                field
            }
        }
        set(value) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-177118803")) {
                surgeon!!.`surgeon$dispatch`("-177118803", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * 检查文件夹下是否有图片
     */
    var checkImageCountOfFolder: Boolean = checkImageCountOfFolder
        get() {
            val surgeon = surgeonFlag
            return if (InstrumentAPI.support(surgeon, "-279038448")) {
                surgeon!!.`surgeon$dispatch`("-279038448", arrayOf<Any>(this)) as Boolean
            } else {
                field
            }
        }
        set(value) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "75581884")) {
                surgeon!!.`surgeon$dispatch`("75581884", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * When not dispatched, this reads the private property. Inside the class, the bare name
     * without parentheses resolves to that property, not to this function.
     */
    fun isAlbumLoadRefreshOpt(): Boolean {
        val surgeon = surgeonFlag
        return if (InstrumentAPI.support(surgeon, "2144121364")) {
            surgeon!!.`surgeon$dispatch`("2144121364", arrayOf<Any>(this)) as Boolean
        } else {
            isAlbumLoadRefreshOpt
        }
    }

    fun setAlbumLoadRefreshOpt(albumLoadRefreshOpt: Boolean) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1914210440")) {
            surgeon!!.`surgeon$dispatch`("1914210440", arrayOf(this, albumLoadRefreshOpt))
            return
        }
        // With no dispatch, the next isAlbumLoadRefreshOpt() call returns this value.
        isAlbumLoadRefreshOpt = albumLoadRefreshOpt
    }

    fun isAlbumLoadOpt(): Boolean {
        val surgeon = surgeonFlag
        return if (InstrumentAPI.support(surgeon, "1437876179")) {
            surgeon!!.`surgeon$dispatch`("1437876179", arrayOf<Any>(this)) as Boolean
        } else {
            isAlbumLoadOpt
        }
    }

    fun setAlbumLoadOpt(albumLoadOpt: Boolean) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1457216417")) {
            surgeon!!.`surgeon$dispatch`("1457216417", arrayOf(this, albumLoadOpt))
            return
        }
        isAlbumLoadOpt = albumLoadOpt
    }

    /**
     * The same get/set pair pattern repeats for isAlbumLoadOpt and isPhotoSelectOptEnable, each
     * backed by its private property.
     */
    fun isPhotoSelectOptEnable(): Boolean {
        val surgeon = surgeonFlag
        return if (InstrumentAPI.support(surgeon, "779420201")) {
            surgeon!!.`surgeon$dispatch`("779420201", arrayOf<Any>(this)) as Boolean
        } else {
            isPhotoSelectOptEnable
        }
    }

    fun setPhotoSelectOptEnable(photoSelectOptEnable: Boolean) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1314494453")) {
            surgeon!!.`surgeon$dispatch`("-1314494453", arrayOf(this, photoSelectOptEnable))
            return
        }
        isPhotoSelectOptEnable = photoSelectOptEnable
    }

    companion object {
        private var surgeonFlag: ISurgeon? = null

        /**
         * This instance is created eagerly with every switch false. Companion properties
         * initialise in declaration order, so surgeonFlag already exists when it is built.
         */
        private val instance = AlbumModelConfig()

        val INSTANCE: AlbumModelConfig
            get() {
                val surgeon = surgeonFlag
                return if (InstrumentAPI.support(surgeon, "-1849835726")) {
                    // A dispatched call can hand back a different AlbumModelConfig than the stored
                    // one.
                    surgeon!!.`surgeon$dispatch`("-1849835726", arrayOf<Any>(this)) as AlbumModelConfig
                } else {
                    instance
                }
            }

        @JvmStatic
        fun getConfig(): AlbumModelConfig {
            val surgeon = surgeonFlag
            return if (InstrumentAPI.support(surgeon, "-139856827")) {
                surgeon!!.`surgeon$dispatch`("-139856827", arrayOf<Any>(this)) as AlbumModelConfig
            } else {
                // This goes through the INSTANCE getter, so one call can meet two dispatch checks:
                // first under getConfig's id and, if that one is not taken, under INSTANCE's.
                INSTANCE
            }
        }
    }
}
