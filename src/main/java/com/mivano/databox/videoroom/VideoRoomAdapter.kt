/*
 * Adapts a mutable list of video-room objects into RecyclerView rows, and lets subclasses supply
 * the row layout and extra binding through two abstract hooks. Each bind draws the cover, name and
 * duration, wires click, long-click and more-menu actions, and then asks asynchronously whether
 * the file is downloaded. Selection state lives in a shared MultiSelectHelper whose listener
 * refreshes rows and opens a bottom toolbar for download, favourite and delete on the selected
 * files. The hosting activity is captured when the adapter is attached to a RecyclerView and
 * cleared when it is detached, so menus and toolbars only open while the adapter is attached.
 */
package com.mivano.databox.videoroom

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.mediaplayer.TimeFormatter
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.toolbar.ItemPopupWrap
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindow
import com.mivano.databox.documentsupport.toolbar.ToolbarPopupWindowHelper
import com.mivano.databox.documentsupport.toolbar.makeItem
import com.mivano.databox.documentsupport.util.DocumentHelper
import com.mivano.databox.documentsupport.util.MultiSelectHelper
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.FileOperationApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.AbsVideoRoomObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filemenu.FileBottomSheetDialogFragment
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.CommonIndicator
import com.mivano.databox.uikit.widgets.toolbar.MultiSelectTopPopupWindow
import com.mivano.databox.videoroom.VideoRoomAdapter.Companion.VideoItemHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class VideoRoomAdapter<T : AbsVideoRoomObject>(
    val data: MutableList<T> = ArrayList(),
    var onClickAvatarListener: Consumer<T>? = null
) :
    RecyclerView.Adapter<VideoItemHolder>() {

    companion object {
        const val MIN_DURATION = 30 * 1000L
        const val LOAD_MORE_NUM = 6

        /**
         * Views other than ivVideo and tvName are nullable because findViewById returns null when
         * the subclass layout lacks them, and every later use goes through a safe call.
         */
        class VideoItemHolder(val item: View) : RecyclerView.ViewHolder(item) {
            val ivVideo: ImageView = item.findViewById(R.id.ivVideo)
            val tvPlay: TextView? = item.findViewById(R.id.tvPlay)
            val tvName: TextView = item.findViewById(R.id.tvName)
            val tvDuration: TextView? = item.findViewById(R.id.tvDuration)
            val btnMore: View? = item.findViewById(R.id.btnMore)
            val iconSelect: CommonIndicator? = item.findViewById(R.id.iconSelect)
            val layoutCompilation: ViewGroup? = item.findViewById(R.id.layoutCompilation)
            val ivSuperHD: ImageView? = item.findViewById(R.id.ivSuperHD)
        }
    }

    /**
     * Only set when the RecyclerView's context is a BaseActivity, so in any other context the menu
     * and the toolbar silently do nothing.
     */
    private var activity: BaseActivity? = null

    abstract fun getItemResourceId(): Int
    abstract fun onBindViewHolderLater(holder: VideoItemHolder, position: Int, videoRoomObject: T)

    val multiSelectHelper =
        MultiSelectHelper<AbsVideoRoomObject>(object : MultiSelectHelper.Listener<AbsVideoRoomObject> {
            override fun getCurrentActivity(): Activity? {
                return activity
            }

            override fun showBottomToolBar(
                toolbar: ToolbarPopupWindow,
                selectedItems: Set<AbsVideoRoomObject>
            ) {
                // Each selected object is wrapped in a DocumentItem before the toolbar is built;
                // with no attached activity the toolbar is not shown.
                activity?.let {
                    showToolbarWindow(
                        it,
                        toolbar,
                        selectedItems.map { DocumentItem(it) }
                    )
                } ?: return
            }

            override fun onSelectModeChanged(
                isSelectMode: Boolean,
                selectedItems: Set<AbsVideoRoomObject>
            ) {
                // A full refresh is needed because every row's alpha, select icon and more button
                // depend on the mode.
                notifyDataSetChanged()
            }

            override fun onItemUpdateSelected(
                item: AbsVideoRoomObject,
                isSelected: Boolean,
                position: Int?
            ) {
                // The helper may not know the row's position, and then no row is redrawn here.
                position?.let {
                    notifyItemChanged(it)
                }
            }

            override fun onSelectAllChanged(selectedAll: Boolean) {
                notifyDataSetChanged()
            }

            override fun onTopBarShow(window: MultiSelectTopPopupWindow) {
                super.onTopBarShow(window)
            }
        })

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.context?.let {
            if (it is BaseActivity) {
                activity = it
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        activity = null
    }

    /**
     * The list passed to the constructor is cleared and refilled in place, so a null argument
     * leaves the adapter empty and any outside reference to that list sees the change.
     */
    fun setData(updateData: List<T>?) {
        data.clear()
        updateData?.let {
            data.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(getItemResourceId(), parent, false)
        return VideoItemHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: VideoItemHolder, position: Int) {
        // Guards against binding a position that no longer exists after the list shrank.
        if (position == RecyclerView.NO_POSITION || position >= data.size) {
            return
        }
        val videoModel = data[position]
        renderVideoCover(holder, videoModel)
        holder.tvName.text = videoModel.name ?: ""
        // Renders without the downloaded suffix first; onCheckDownloadState may redraw it once the
        // check finishes.
        renderVideoDuration(videoModel, holder, false)
        holder.item.setOnClickWithTracking {
            // In select mode a tap toggles selection for normal files; a compilation, or any tap
            // outside select mode, goes to onClickAvatarListener.
            if (multiSelectHelper.isSelectMode &&
                !videoModel.isCompilation /*非剪辑文件才能选中*/
            ) {
                multiSelectHelper.clickItem(videoModel, position)
            } else {
                onClickAvatarListener?.accept(videoModel)
            }
        }
        setOnLongClickListener(holder, videoModel)
        // In select mode the more button is hidden, and compilations are dimmed to 0.36 alpha with
        // no indicator so they read as unselectable.
        if (multiSelectHelper.isSelectMode) {
            holder.btnMore?.visibility = View.GONE
            if (videoModel.isCompilation) {
                holder.item.alpha = 0.36f
                holder.iconSelect?.visibility = View.GONE
            } else {
                holder.iconSelect?.visibility = View.VISIBLE
                holder.item.alpha = 1f
            }
            // The indicator shows "tick" for selected items and "empty" otherwise, even when it is
            // hidden for a compilation.
            if (multiSelectHelper.getSelectedItems().contains(videoModel)) {
                holder.iconSelect?.updateViewType("tick")
            } else {
                holder.iconSelect?.updateViewType("empty")
            }
        } else {
            holder.item.alpha = 1f
            holder.btnMore?.visibility = View.VISIBLE
            holder.iconSelect?.visibility = View.GONE
        }
        holder.btnMore?.setOnClickWithTracking {
            onClickMore(videoModel)
        }
        onCheckDownloadState(holder, videoModel, position)
        // The subclass hook runs last, so it can override anything the base binding set.
        onBindViewHolderLater(holder, position, videoModel)
    }

    /**
     * Long click enters select mode with the pressed video selected first.
     */
    open fun setOnLongClickListener(holder: VideoItemHolder, videoModel: T) {
        holder.item.setOnLongClickListener {
            // Returning false in select mode leaves the long press unconsumed.
            if (multiSelectHelper.isSelectMode) {
                return@setOnLongClickListener false
            }
            // Compilations do not enter select mode, but the long click is still consumed
            if (videoModel.isCompilation) {
                return@setOnLongClickListener true
            }
            // Only non-compilation VideoFileObject entries become selection candidates, so other
            // AbsVideoRoomObject kinds in the list can never be selected this way.
            val videoList = arrayListOf<AbsVideoRoomObject>()
            data.forEach {
                if (it is VideoFileObject && !it.isCompilation) {
                    videoList.add(it)
                }
            }
            multiSelectHelper.enterSelectMode(videoModel, videoList)
            true
        }
    }

    /**
     * Opens the file menu only for a VideoFileObject while an activity is attached; otherwise the
     * tap does nothing.
     */
    fun onClickMore(videoRoomModel: T) {
        val fm = activity?.supportFragmentManager
        if (videoRoomModel is VideoFileObject && fm != null) {
            FileBottomSheetDialogFragment.newInstance(
                null,
                DocumentItem(
                    videoRoomModel
                ),
                false,
                FileSource.VIDEO_ROOM
            ).show(fm, VideoRoomAdapter::class.java.simpleName)
        }
    }

    /**
     * Works out whether any selected file is not yet downloaded, then builds the toolbar with that
     * answer in the callback.
     */
    fun showToolbarWindow(
        activity: BaseActivity,
        toolbarPopupWindow: ToolbarPopupWindow,
        selectedFileList: List<DocumentItem>
    ) {
        DocumentHelper.containNotDownloaded(activity, selectedFileList) {
            showToolbarWindow(activity, toolbarPopupWindow, selectedFileList, it)
        }
    }

    /**
     * Builds three toolbar items: download is active only when something is not downloaded,
     * favourite becomes cancel-favourite once every file is starred, and delete is always present.
     */
    open fun showToolbarWindow(
        activity: BaseActivity,
        toolbarPopupWindow: ToolbarPopupWindow,
        selectedFileList: List<DocumentItem>,
        containNotDownloaded: Boolean
    ) {
        // Select mode is left right after the batch download is requested, without waiting for it
        // to finish.
        val clickDownload = View.OnClickListener {
            val fileOperationApi: FileOperationApi? =
                ModuleApiFactory.get(FileOperationApi::class.java)
            fileOperationApi?.batchRecursionDownloadFile(activity, selectedFileList)
            exitSelectModel()
        }
        toolbarPopupWindow.show(
            activity,
            ItemPopupWrap(
                    containNotDownloaded,
                    ToolbarPopupWindowHelper.downloadItemWrap,
                    clickDownload,
                    ToolbarPopupWindowHelper.downloadDisableItemWrap
                ).makeItem(activity),
            ItemPopupWrap(
                    DocumentHelper.containNotStarred(selectedFileList),
                    ToolbarPopupWindowHelper.favoriteItemWrap, {
                        // Favourite and cancel-favourite leave select mode only in their
                        // completion callbacks.
                        val fileOperationApi: FileOperationApi? =
                            ModuleApiFactory.get(FileOperationApi::class.java)
                        fileOperationApi?.batchFavoriteFile(activity, selectedFileList) {
                            exitSelectModel()
                        }
                    },
                    ToolbarPopupWindowHelper.favoriteCancelItemWrap, {
                        val fileOperationApi: FileOperationApi? =
                            ModuleApiFactory.get(FileOperationApi::class.java)
                        fileOperationApi?.batchCancelFavoriteFile(selectedFileList) {
                            exitSelectModel()
                        }
                    }
                ).makeItem(activity),
            ItemPopupWrap(
                    true,
                    ToolbarPopupWindowHelper.deleteItemWrap,
                    {
                        // An empty selection shows a toast instead of opening the recycle-bin
                        // dialog.
                        if (selectedFileList.isEmpty()) {
                            CustomToast.showToast(R.string.yp_document_no_select_file)
                            return@ItemPopupWrap
                        }
                        // Select mode is left in the dialog's completion callback, not when the
                        // dialog opens.
                        ModuleApiFactory.get(FileOperationApi::class.java)
                            ?.showRecycleBinDialog(
                                FileSource.FILE_LIST,
                                activity,
                                selectedFileList,
                                onDismissListener = null
                            ) {
                                exitSelectModel()
                            }
                    }
                ).makeItem(activity)
        )
    }

    fun exitSelectModel() {
        multiSelectHelper.quitSelectMode()
    }

    /**
     * Holders are recycled, so the check result may come back after this holder has been rebound
     * to another item.
     */
    fun onCheckDownloadState(holder: VideoItemHolder, videoRoomModel: T, position: Int) {
        ADriveDownloadInspector.checkIfDownloaded(videoRoomModel)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { isDownloaded ->
                val current = holder.adapterPosition
                // Identity comparison drops stale results: if the holder now shows a different
                // object, or none, the row is left alone.
                if (current == RecyclerView.NO_POSITION || data.getOrNull(current) !== videoRoomModel) return@doOnSuccess
                renderVideoDuration(videoRoomModel, holder, isDownloaded)
            }
            .subscribe(Subscriber.create())
    }

    /**
     * The cast is unchecked, so the caller must ask for the type that matches the view with that
     * id, or a ClassCastException occurs where the result is used.
     */
    open fun <V : View?> getView(holder: VideoItemHolder, i: Int): V {
        return holder.item.findViewById<View>(i) as V
    }

    /**
     * The cover is center-cropped and given 5dp rounded corners; if no Glide request can be built
     * for the holder, nothing is loaded.
     */
    open fun renderVideoCover(holder: VideoItemHolder, videoModel: T) {
        GlideExt.buildGlideRequest(holder)?.load(videoModel.thumbnail)?.transform(
            CenterCrop(),
            RoundedCorners(dp2px(holder.item.context, 5f))
        )?.into(holder.ivVideo)
    }

    /**
     * For a VideoFileObject the text is the formatted duration followed by the downloaded label,
     * or the duration alone when not downloaded; other object types leave tvDuration unchanged.
     */
    open fun renderVideoDuration(videoRoomModel: T, holder: VideoItemHolder, isDownloaded: Boolean) {
        if (videoRoomModel is VideoFileObject) {
            val duration = TimeFormatter.formatTime(videoRoomModel.duration)
            val downloadFlag = if (isDownloaded) {
                holder.item.context.getString(R.string.video_downloaded)
            } else {
                ""
            }
            holder.tvDuration?.text = duration + downloadFlag
        }
    }

}
