/*
 * Drives a RecyclerView of file previews by handing each row to a preview holder object chosen by
 * the row's view type. An ordered list of PreviewConfig entries pairs each holder with a layout
 * and a predicate over the view type. The first entry whose predicate matches wins, and a final
 * always-true entry catches every other type. Each holder is built once and shared by all rows of
 * its type, so binding, child clicks, recycling and attach/detach take the row's BaseViewHolder as
 * an argument. Adapter-wide events such as full screen, item changes and destroy are broadcast to
 * every registered holder.
 */
package com.mivano.databox.preview.recyclerview

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.CustomBaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.network.PanNetworkCallback
import com.mivano.databox.core.imageview.biv.BigImageViewer
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.preview.PreviewFileConfig
import com.mivano.databox.preview.R
import com.mivano.databox.preview.loader.glide.GlideImageLoader
import com.mivano.pantransfer.task.TaskInfo

/**
 * The callback is passed into every preview holder constructed below, so all holders report to the
 * same receiver; config is kept as a public property.
 */
class PreviewAdapter constructor(
    data: List<PreviewItemObject>?,
    val config: Config,
    callback: PreviewAdapterCallback?,
) :
    CustomBaseMultiItemQuickAdapter<PreviewItemObject, BaseViewHolder>(data) {

    data class Config @JvmOverloads constructor(
        val enableShare: Boolean = false,
        val enableImageOrigin: Boolean = false,
        val enableZipUncompress: Boolean = false,
        val enableDownloadAction: Boolean = false,
        val enableVideoPreview: Boolean = false,
        val enableVideoSingle: Boolean = false,
        val enableVideoDirectPlay: Boolean = false,
        val enableCommentBtn: Boolean = false,
        val enableShareBtn: Boolean = false,
        val enableCastBtn: Boolean = false,
    )

    /**
     * Supplies no-op defaults for every callback except fileSource, which stays abstract.
     * previewComplete returns null and onSliding returns false unless overridden.
     */
    abstract class SimplePreviewAdapterCallback(override val fragment: Fragment) :
        PreviewAdapterCallback {
        override fun onClickMenu(previewItemObject: PreviewItemObject) {}

        override fun onClickEditImage(previewItemObject: PreviewItemObject) {}

        override fun onAddBackUpListener(filePath: String) {}

        override fun onClickShareFile(previewItemObject: PreviewItemObject) {}

        override fun onClickSave(previewItemObject: PreviewItemObject) {}

        override fun onClickOpenByExternalApp(previewItemObject: PreviewItemObject) {}

        override fun onClickScanText(previewItemObject: PreviewItemObject) {}

        override fun onClickOnlinePrint(previewItemObject: PreviewItemObject) {}

        override fun previewComplete(previewItemObject: PreviewItemObject): Boolean? {
            return null
        }

        override fun onBackUpItemSuccess(info: TaskInfo) {}

        override fun onSliding(distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        /**
         * This default does nothing and never invokes callback, so any caller waiting on the
         * result gets no answer unless a subclass overrides it.
         */
        override fun checkUrlBeforePreviewDocument(
            fileObject: FileObject,
            callback: (resultUrl: Boolean) -> Unit
        ) {
        }
    }

    /**
     * Fills in fileSource from the constructor, so a subclass only overrides the events it cares
     * about.
     */
    abstract class SimpleFileSourcePreviewAdapterCallback(
        override val fragment: Fragment,
        override val fileSource: FileSource
    ) : SimplePreviewAdapterCallback(fragment)

    interface PreviewAdapterCallback {

        val fragment: Fragment?

        fun onClickMenu(previewItemObject: PreviewItemObject)

        fun onClickEditImage(previewItemObject: PreviewItemObject)

        fun onAddBackUpListener(filePath: String)

        fun onClickShareFile(previewItemObject: PreviewItemObject)

        fun onClickSave(previewItemObject: PreviewItemObject)

        fun onClickOpenByExternalApp(previewItemObject: PreviewItemObject)

        fun onClickScanText(previewItemObject: PreviewItemObject)

        fun onClickOnlinePrint(previewItemObject: PreviewItemObject)

        fun previewComplete(previewItemObject: PreviewItemObject): Boolean?

        fun onBackUpItemSuccess(info: TaskInfo)

        fun onSliding(distanceX: Float, distanceY: Float): Boolean

        val fileSource: FileSource

        fun checkUrlBeforePreviewDocument(
            fileObject: FileObject,
            callback: ((resultUrl: Boolean) -> Unit)
        )
    }

    /**
     * Ties one shared holder instance to the layout registered for matching view types and to the
     * predicate used by getPreviewConfig.
     */
    inner class PreviewConfig(
        val viewHolder: BasePreviewViewHolder,
        val layoutRes: Int,
        val predicate: (itemViewType: Int) -> Boolean
    )

    /**
     * Kotlin runs init blocks and property initializers in textual order, so the image viewer is
     * initialized before the holders in mRegisterPreviewConfigs are constructed.
     */
    init {
        BigImageViewer.initialize(GlideImageLoader.build())
    }

    /**
     * Order matters because lookup takes the first match. For example, a view type accepted by
     * both the e-book and doc predicates resolves to the e-book holder because it comes earlier.
     */
    private val mRegisterPreviewConfigs = listOf(
        PreviewConfig(PreviewPunishViewHolder(callback), R.layout.item_preview_frozen) {
            it == FileTypeEnum.FROZEN.value
        },
        PreviewConfig(PreviewImageViewHolder(callback), R.layout.item_preview_image) {
            it == FileTypeEnum.IMAGE.value
        },
        PreviewConfig(PreviewVideoViewHolder(callback), R.layout.item_preview_video) {
            it == FileTypeEnum.VIDEO.value
        },
        PreviewConfig(PreviewAudioViewHolder(callback), R.layout.item_preview_audio) {
            it == FileTypeEnum.AUDIO.value
        },
        PreviewConfig(PreviewEBookViewHolder(callback), R.layout.ebook_preview_item) {
            PreviewFileConfig.isPreviewEBookType(
                it
            )
        },
        PreviewConfig(PreviewDocViewHolder(callback), R.layout.item_preview_doc) {
            PreviewFileConfig.isPreviewDocType(it)
        },
        PreviewConfig(PreviewKingsoftDocViewHolder(callback), R.layout.item_preview_kingsoft_doc) {
            PreviewFileConfig.isPreviewKingsoftDocType(it)
        },
        PreviewConfig(
            PreviewDingTalkDocViewHolder(callback),
            R.layout.item_preview_dingtalk_doc
        ) {
            PreviewFileConfig.isPreviewDingTalkDocType(it)
        },
        PreviewConfig(PreviewCompressViewHolder(callback), R.layout.item_preview_compress) {
            it == FileTypeEnum.ZIP.value
        },

        PreviewConfig(PreviewCadViewHolder(callback), R.layout.item_preview_cad) {
            it == FileTypeEnum.CAD.value
        },
        PreviewConfig(PreviewUnknownViewHolder(callback), R.layout.item_preview_unknown) {
            // This always-true predicate must stay last, or it would shadow every entry after it.
            true
        }
    )
    /**
     * Kept here because the override below stores the listener instead of passing it to the base
     * class; it is handed to each holder's convert.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    private var childAttachListener: RecyclerView.OnChildAttachStateChangeListener? = null

    /**
     * Stores the listener only; it reaches holders on the next convert call.
     */
    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    init {
        // Runs after mRegisterPreviewConfigs exists, so every enum value gets a layout. For
        // example, VIDEO registers item_preview_video, and a value matched by no specific
        // predicate registers item_preview_unknown.
        FileTypeEnum.values().forEach { addItemType(it.value, getPreviewConfig(it.value).layoutRes) }
        // Child-view clicks are routed to the shared holder for the row's view type. Positions
        // with no item are ignored.
        setOnItemChildClickListener { adapter, view, position ->
            val item = getItem(position) ?: return@setOnItemChildClickListener
            getViewHolder(adapter.getItemViewType(position))
                .onItemChildClicked(item, view, position)
        }
    }

    /**
     * Forbidden-use files keep the base type. Zip files that cannot be previewed are forced to
     * UNKNOWN, and e-book files are forced to EBOOK regardless of what the base type would be.
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position) ?: return super.getDefItemViewType(position)
        if (item.fileObject.isForbiddenUseFile) {
            return super.getDefItemViewType(position)
        }
        if (PreviewFileConfig.isZipNotSupportPreview(item.fileObject))
            return FileTypeEnum.UNKNOWN.value
        return if (PreviewFileConfig.isPreviewEBookType(item.fileObject)) {
            FileTypeEnum.EBOOK.value
        } else super.getDefItemViewType(position)
    }

    /**
     * Null items are skipped; otherwise the holder matching the row's view type binds it,
     * receiving this adapter and the stored click listener.
     */
    override fun convert(helper: BaseViewHolder, item: PreviewItemObject?) {
        item ?: return
        getViewHolder(helper.itemViewType)
            .convert(helper, item, this, mOnItemClickListener)
    }

    /**
     * The holder resets the row before the base detach handling runs.
     */
    override fun onViewDetachedFromWindow(baseViewHolder: BaseViewHolder) {
        getViewHolder(baseViewHolder.itemViewType).reset(baseViewHolder)
        super.onViewDetachedFromWindow(baseViewHolder)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Drops the network-change callback keyed by this row's hashCode string, then lets the type's
     * holder release the row before the base recycling.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        PanNetworkCallback.removeNetworkChangedCallback(holder.hashCode().toString())
        getViewHolder(holder.itemViewType).onViewRecycled(holder)
        super.onViewRecycled(holder)
    }

    /**
     * The same listener is set on both the VIDEO and IMAGE holders. Because they are shared, it
     * applies to every video and image row.
     */
    fun setPreviewVideoViewHolderListener(
        listener: BasePreviewViewHolder.PreviewViewHolderListener?
    ) {
        getViewHolder(FileTypeEnum.VIDEO.value).setListener(listener)
        getViewHolder(FileTypeEnum.IMAGE.value).setListener(listener)
    }

    /**
     * Broadcast to all eleven registered holders, whether or not a row of their type is showing.
     */
    fun onFullScreenStateChange(isFullScreen: Boolean) {
        mRegisterPreviewConfigs.forEach { it.viewHolder.onFullScreenStateChange(isFullScreen) }
    }

    /**
     * Also broadcast to every holder; each decides whether the changed item concerns it.
     */
    fun onPreviewItemObjectChanged(previewItemObject: PreviewItemObject) {
        mRegisterPreviewConfigs.forEach { it.viewHolder.onPreviewItemObjectChanged(previewItemObject) }
    }

    /**
     * Logs the edit click, then opens the doc preview URL with an edit query appended. A web view
     * is opened once for each registered holder that is a PreviewDocViewHolder, and nothing opens
     * when WebViewModuleApi.getInstance() returns null.
     */
    fun onEditOfficeFile(item: PreviewItemObject) {
        SpmUtil.click(
            "smartdrive.b94129020",
            "Page_file_detail",
            "Button-file_detail_edit",
            item.fileObject.buildExtras()
        )
        mRegisterPreviewConfigs.forEach {
            if (it.viewHolder is PreviewDocViewHolder) {
                WebViewModuleApi.getInstance()
                    ?.nav2WVWebViewActivity(
                        mContext,
                        PreviewFileConfig.getDocPreviewUrl(item.fileObject) + "?edit=true"
                    )
            }
        }
    }

    /**
     * Every shared holder is destroyed, so the adapter should not bind rows afterwards.
     */
    fun onDestroy(context: Context?) {
        mRegisterPreviewConfigs.forEach { it.viewHolder.onDestroy() }
    }

    /**
     * Adds a child attach listener that forwards row attach events to audio and video holders and
     * row detach events to the video holder. The listener is stored so it can be removed when the
     * adapter leaves the RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val holder = recyclerView.getChildViewHolder(view) as? BaseViewHolder ?: return
                // adapterPosition can be NO_POSITION while layout is pending; such rows get no
                // attached call.
                val position = holder.adapterPosition
                val item = getItem(position) ?: return
                if (RecyclerView.NO_POSITION != position) {
                    val viewHolder = getViewHolder(holder.itemViewType)
                    if (viewHolder is PreviewAudioViewHolder) {
                        viewHolder.attached(holder, item, position)
                    } else if (viewHolder is PreviewVideoViewHolder) {
                        viewHolder.attached(holder, item, position)
                    }
                }
            }

            // Only the video holder is told about detaching rows.
            override fun onChildViewDetachedFromWindow(view: View) {
                val holder = recyclerView.getChildViewHolder(view) as? BaseViewHolder ?: return
                val viewHolder = getViewHolder(holder.itemViewType)
                if (viewHolder is PreviewVideoViewHolder) {
                    viewHolder.detached(holder)
                }
            }

        }.also { childAttachListener = it })
    }

    /**
     * Removing the stored listener keeps a later reattach from registering a second one alongside
     * the first.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        childAttachListener?.let { recyclerView.removeOnChildAttachStateChangeListener(it) }
        childAttachListener = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    // Falls back to the last registered config (unknown file type) when no predicate matches
    fun getPreviewConfig(itemViewType: Int): PreviewConfig {
        // A linear scan on each lookup. For example, AUDIO fails the frozen, image and video
        // predicates and matches the fourth entry.
        return mRegisterPreviewConfigs.firstOrNull { it.predicate(itemViewType) } ?: mRegisterPreviewConfigs.last()
    }

    /**
     * Returns the single shared holder for that type, not a per-row instance.
     */
    fun getViewHolder(itemViewType: Int): BasePreviewViewHolder = getPreviewConfig(itemViewType).viewHolder
}
