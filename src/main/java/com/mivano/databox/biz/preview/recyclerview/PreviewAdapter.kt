/*
 * Adapts a list of PreviewItem2 rows to preview pages chosen by file type. An ordered list of
 * configs pairs one PreviewHolder instance and one layout with a test on the view type, and every
 * adapter callback resolves the row's view type to a config and forwards the work to that holder.
 * Each holder is a single object serving every row of its type, so per-row state has to travel in
 * the BaseViewHolder passed along. Audio and video rows are bound when their views attach to the
 * window, other types are drawn in convert, and video rows also get detach and network-aware
 * recycle calls.
 */
package com.mivano.databox.biz.preview.recyclerview

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import com.mivano.databox.network.NetworkStateLifecycle
import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import unnamed.AudioPreviewHolder
import unnamed.DocPreviewHolder
import unnamed.FileObjectUtils
import unnamed.FileTypeChecker
import unnamed.FrozenPreviewHolder
import unnamed.ImagePreviewHolder
import unnamed.PreviewHolder
import unnamed.PreviewItem2
import unnamed.TransferTask
import unnamed.UnknownPreviewHolder
import unnamed.VideoPreviewHolder
import unnamed.ZipPreviewHolder

/**
 * 预览控件适配器
 */
class PreviewAdapter(
    data: List<PreviewItem2>?,
    private val config: Config,
    callback: PreviewCallback?
) :
    BaseMultiItemQuickAdapter<PreviewItem2, BaseViewHolder>(data) {

    /**
     * Order matters: the first matching predicate wins, so the specific type checks come before
     * the doc check, and the final always-true entry catches every remaining type. All holders
     * share the callback given to the constructor.
     */
    private val itemConfigs = listOf(
        PreviewItemConfig(ImagePreviewHolder(callback), R.layout.item_preview_image) { type ->
            FileTypeEnum.IMAGE.value == type
        },
        PreviewItemConfig(VideoPreviewHolder(callback), R.layout.item_preview_video) { type ->
            FileTypeEnum.VIDEO.value == type
        },
        PreviewItemConfig(AudioPreviewHolder(callback), R.layout.item_preview_audio) { type ->
            FileTypeEnum.AUDIO.value == type
        },
        PreviewItemConfig(DocPreviewHolder(callback), R.layout.item_preview_doc) { type ->
            FileTypeChecker.isDocType(type)
        },
        PreviewItemConfig(FrozenPreviewHolder(callback), R.layout.item_preview_frozen) { type ->
            FileTypeEnum.FROZEN.value == type
        },
        PreviewItemConfig(ZipPreviewHolder(callback), R.layout.item_preview_compress) { type ->
            FileTypeEnum.ZIP.value == type
        },
        PreviewItemConfig(UnknownPreviewHolder(callback), R.layout.item_preview_unknown) { true }
    )

    /**
     * One row kind: the holder that draws and handles it, the layout it inflates, and the
     * view-type test that selects it.
     */
    inner class PreviewItemConfig(
        val viewHolder: PreviewHolder,
        val layoutRes: Int,
        val predicate: (itemType: Int) -> Boolean
    )

    /**
     * Kept here rather than in the base class so that convert can hand it to each holder.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Read only when recycling video rows and in release; while it is null, video holders recycle
     * without a network lifecycle.
     */
    private var networkStateLifecycle: NetworkStateLifecycle? = null
    /**
     * Remembered so that onDetachedFromRecyclerView can unregister the exact listener that was
     * added.
     */
    private var childAttachListener: RecyclerView.OnChildAttachStateChangeListener? = null

    init {
        // Every enum value is registered with the layout of its matching config, so any value that
        // no earlier predicate claims, UNKNOWN included, inflates the unknown layout.
        FileTypeEnum.values().forEach {
            //注册类型
            addItemType(it.value, findItemConfig(it.value).layoutRes)
        }

        setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?, position: Int
            ) {
                // Looks up the view type through the adapter, so a zip row that getDefItemViewType
                // demoted reaches the unknown holder's action; a missing item is ignored.
                getItem(position)?.also {
                    getHolderByViewType(adapter.getItemViewType(position))
                        .onItemAction(it, view, position)
                }
            }
        })
    }

    /**
     * Linear scan of the seven entries in order; because the last entry accepts anything, every
     * int yields a config.
     */
    private fun findItemConfig(itemViewType: Int): PreviewItemConfig {
        return itemConfigs.firstOrNull { it.predicate(itemViewType) } ?: itemConfigs.last()
    }

    private fun getHolderByViewType(itemViewType: Int): PreviewHolder {
        return findItemConfig(itemViewType).viewHolder
    }

    /**
     * Video holders recycle with the current network lifecycle and all others get the plain
     * recycle, both before the base class runs.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        val typeHolder = getHolderByViewType(holder.itemViewType)
        if (typeHolder is VideoPreviewHolder) {
            typeHolder.recycleWithNetwork(holder, networkStateLifecycle)
        } else {
            typeHolder.recycle(holder)
        }
        super.onViewRecycled(holder)
    }

    fun setNetworkStateLifecycle(networkStateLifecycle: NetworkStateLifecycle?) {
        this.networkStateLifecycle = networkStateLifecycle
    }

    /**
     * Only the video and image holders receive the listener; since they are shared instances, it
     * applies to every row of those two types.
     */
    fun setMediaListener(listener: PreviewHolder.Listener?) {
        getHolderByViewType(FileTypeEnum.VIDEO.value).setListener(listener)
        getHolderByViewType(FileTypeEnum.IMAGE.value).setListener(listener)
    }

    /**
     * Worked number: 5 * 1024 * 1024 * 1024L becomes a Long at the last factor, giving 5368709120
     * bytes (5 GiB). A zip item whose file object fails isValid or is larger than that is shown
     * with the unknown layout; every other position defers to the base class.
     */
    override fun getDefItemViewType(position: Int): Int {
        getItem(position)?.also {
            if (FileTypeEnum.ZIP.value == it.itemType
                && (!FileObjectUtils.isValid(it.fileObject)
                        || it.fileObject.size > 5 * 1024 * 1024 * 1024L)
            ) {
                return FileTypeEnum.UNKNOWN.value
            }
        }
        return super.getDefItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {

            // Audio and video bind here rather than in convert, so they bind again each time a
            // page is attached; holders whose adapter position is NO_POSITION are skipped.
            override fun onChildViewAttachedToWindow(view: View) {
                (recyclerView.getChildViewHolder(view) as? BaseViewHolder)?.also { holder ->
                    val position = holder.adapterPosition
                    getItem(position)?.also {
                        if (position != RecyclerView.NO_POSITION) {
                            when (val typeHolder =
                                getHolderByViewType(holder.itemViewType)) {
                                is AudioPreviewHolder -> {
                                    typeHolder.bind(holder, it, position)
                                }
                                is VideoPreviewHolder -> {
                                    typeHolder.bind(holder, it, position)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }

            // Only video holders react when a page leaves the window.
            override fun onChildViewDetachedFromWindow(view: View) {
                (recyclerView.getChildViewHolder(view) as? BaseViewHolder)?.also { holder ->
                    val typeHolder =
                        getHolderByViewType(holder.itemViewType)
                    if (typeHolder is VideoPreviewHolder) {
                        typeHolder.detach(holder)
                    }
                }
            }
        }.also { childAttachListener = it })
    }

    /**
     * Removes the listener added in onAttachedToRecyclerView and clears the field, so a later
     * attach registers a fresh one.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        childAttachListener?.let { recyclerView.removeOnChildAttachStateChangeListener(it) }
        childAttachListener = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * A null item draws nothing; otherwise the holder also gets this adapter and the stored item
     * click listener.
     */
    override fun convert(helper: BaseViewHolder, item: PreviewItem2?) {
        item ?: return
        getHolderByViewType(helper.itemViewType).convert(helper, item, this, onItemClickListener)
    }

    fun getConfig(): Config {
        return config
    }

    fun getOnItemClickListener(): OnItemClickListener? {
        return onItemClickListener
    }

    /**
     * Stores the listener in this adapter's field without calling the base setter.
     */
    override fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Releases every holder, then the network lifecycle if one is set; the context may be null and
     * is only passed on.
     */
    fun release(context: Context?) {
        itemConfigs.forEach {
            it.viewHolder.release()
        }
        networkStateLifecycle?.release(context)
    }

    /**
     * Sent to all holders, since every page type receives the full-screen state.
     */
    fun setFullScreen(fullScreen: Boolean) {
        itemConfigs.forEach {
            it.viewHolder.setFullScreen(fullScreen)
        }
    }

    /**
     * True only when the row is an image page and its holder consumed the back press; every other
     * type returns false.
     */
    fun consumeImageBack(baseViewHolder: BaseViewHolder): Boolean {
        val holder = getHolderByViewType(baseViewHolder.itemViewType)
        return if (holder is ImagePreviewHolder) {
            holder.consumeBack(baseViewHolder)
        } else {
            false
        }
    }

    fun dispatchViewTouch(baseViewHolder: BaseViewHolder, e: MotionEvent): Boolean {
        return getHolderByViewType(baseViewHolder.itemViewType).dispatchTouch(baseViewHolder, e)
    }

    /**
     * Only image holders are told about the detach.
     */
    override fun onViewDetachedFromWindow(baseViewHolder: BaseViewHolder) {
        val typeHolder = getHolderByViewType(baseViewHolder.itemViewType)
        if (typeHolder is ImagePreviewHolder) {
            typeHolder.viewDetached(baseViewHolder)
        }
    }

    /**
     * Feature switches that holders can read through getConfig; JvmOverloads lets Java callers
     * pass any leading subset of the four flags, with the rest defaulting to false.
     */
    data class Config @JvmOverloads constructor(
        private val enableShare: Boolean = false,
        private val enableImageOrigin: Boolean = false,
        private val enableZipUncompress: Boolean = false,
        private val enableUnknownAction: Boolean = false
    ) {
        fun isShareEnabled(): Boolean {
            return enableShare
        }

        fun isImageOriginEnabled(): Boolean {
            return enableImageOrigin
        }

        fun isZipUncompressEnabled(): Boolean {
            return enableZipUncompress
        }

        fun isUnknownActionEnabled(): Boolean {
            return enableUnknownAction
        }
    }

    /**
     * Hooks through which the holders report back to the host screen.
     */
    interface PreviewCallback {
        fun onFilePathReady(filePath: String)
        fun onPreviewItemShown(previewItemObject: PreviewItem2)
        fun onFileInfoLoaded(info: TransferTask)
        fun onItemAction(previewItemObject: PreviewItem2)
        fun getFileSource(): FileSource?
        fun getCurrentPosition(): Int?
        fun getFragment(): Fragment?
    }

    /**
     * No-op defaults for the event hooks plus a fixed fragment and file source; getCurrentPosition
     * stays abstract, so each subclass must supply it.
     */
    abstract class DefaultPreviewCallback(
        private val fragment: Fragment,
        private val fileSource: FileSource?
    ) : PreviewCallback {
        override fun onFilePathReady(filePath: String) {
        }

        override fun onPreviewItemShown(previewItemObject: PreviewItem2) {
        }

        override fun onFileInfoLoaded(info: TransferTask) {
        }

        override fun onItemAction(previewItemObject: PreviewItem2) {
        }

        override fun getFileSource(): FileSource? {
            return fileSource
        }

        /**
         * Narrows the return type to non-null.
         */
        override fun getFragment(): Fragment {
            return fragment
        }
    }
}
