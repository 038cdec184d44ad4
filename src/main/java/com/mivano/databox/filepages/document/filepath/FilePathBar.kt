/*
 * Shows a horizontal folder path bar: a root label followed by a RecyclerView of DocumentItem
 * entries. It uses the view model passed in, or one obtained from the hosting context, and, when
 * that context is a LifecycleOwner, observes filePathLiveData and routes each FilePathEvent to a
 * replace, add, remove, loading, error or visibility handler. Clicks on the root area and on path
 * items go to the onClickRootFile and onClickFile callbacks, which the host sets. After each path
 * change, the root label's color and arrow are restyled from the view model's filePathList.
 */
package com.mivano.databox.filepages.document.filepath

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.MainLooperHandler
import com.mivano.common.util.RxUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.databinding.LayoutFilePathBarBinding
import com.mivano.databox.filepages.document.adapter.FilePathListAdapter
import com.mivano.databox.filepages.document.base.sealedlivedata.FilePathEvent

class FilePathBar
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    settingViewModel: FilePathBarViewModel? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    var viewModel: FilePathBarViewModel? = null

    var onClickFile: ((item: DocumentItem) -> Unit)? = null

    var onClickRootFile: OnClickListener? = null

    private val binding: LayoutFilePathBarBinding
    private lateinit var mFilePathListAdapter: FilePathListAdapter

    init {
        // A view model passed in takes precedence; otherwise one is resolved from the context when
        // it is a ViewModelStoreOwner. If neither applies, viewModel stays null, every viewModel?.
        // call below does nothing, and no events are observed.
        viewModel = settingViewModel ?: (context as? ViewModelStoreOwner)?.let {
            ViewModelProvider(it)[FilePathBarViewModel::class.java]
        }
        binding = LayoutFilePathBarBinding.inflate(LayoutInflater.from(context), this, true)
        // Falls back to the tab_file string when the view model is null or returns a null or empty
        // root folder name.
        binding.tvRootFile.text =
            viewModel?.getRootPathFolderName()?.takeIf { it.isNotEmpty() } ?: context.getString(
                R.string.tab_file
            )
        // The callback is read when the click happens, so onClickRootFile may be assigned after
        // construction.
        RxUtil.setOnShakeProofClickListener(binding.llRootFile) {
            onClickRootFile?.onClick(it)
        }
        binding.rvFilePath.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mFilePathListAdapter = FilePathListAdapter(context).apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (adapter != null && adapter.data.size > position && view != null) {
                    val id = view.id
                    val item = adapter.getItem(position) as? DocumentItem
                        ?: return@setOnItemChildClickListener
                    when (id) {
                        R.id.ll_parent_file -> {
                            onClickFile?.invoke(item)
                        }
                    }
                }
            }
        }
        binding.rvFilePath.adapter = mFilePathListAdapter
        // Without a LifecycleOwner context nothing is observed, so the bar only changes when its
        // public handlers are called directly.
        if (context is LifecycleOwner) {
            viewModel?.filePathLiveData?.observe(context, {
                when (it) {
                    is FilePathEvent.ReplaceFilePathEvent -> {
                        handleReplaceFilePathEvent(it.filePathItemList)
                    }

                    is FilePathEvent.AddFilePathEvent -> {
                        handleAddFilePath(it.documentItem)
                    }

                    is FilePathEvent.RemoveFilePathEvent -> {
                        removeFilePath()
                    }

                    is FilePathEvent.FilePathLoadingEvent -> {
                        handleFilePathLoadingStatus()
                    }

                    is FilePathEvent.FilePathLoadErrorEvent -> {
                        handleFilePathLoadFailStatus()
                    }

                    is FilePathEvent.VisibleFilePathEvent -> {
                        handleFilePathVisible(it.isVisible)
                    }

                    else -> {

                    }
                }
            })
        }
    }

    // Goes through handleFilePathVisibility, so false still leaves the bar visible when the view
    // model reports that the root is shown.
    fun handleFilePathVisible(isVisible: Boolean) {
        binding.llFilePath.visibility = if (isVisible) {
            handleFilePathVisibility(true)
        } else {
            handleFilePathVisibility(false)
        }
    }

    /**
     * 通通过viewmodel主动请求Path后的刷新，有结果后都走该条件
     */
    fun handleReplaceFilePathEvent(filePathItemList: List<DocumentItem>) {
        // Hides the loading or error row before the new list is applied.
        handleFilePathLoadSuccessStatus()
        if (filePathItemList.isNotEmpty()) {
            binding.llFilePath.visibility = handleFilePathVisibility(true)
            mFilePathListAdapter.replaceData(filePathItemList)
            // Scrolls to the last entry, so the deepest folder stays in view.
            binding.rvFilePath.scrollToPosition(mFilePathListAdapter.data.size - 1)
        } else {
            binding.llFilePath.visibility = handleFilePathVisibility(false)
            mFilePathListAdapter.replaceData(emptyList())
        }
        // filePath的可视状态发生变化后，需要刷新RootPath相对FilePath的样式
        updateRootFilePathStyle()
    }

    fun handleFilePathLoadingStatus() {
        // Clears the items and removes any retry click while loading.
        mFilePathListAdapter.replaceData(emptyList())
        binding.llFilePathLoadInfo.setOnClickWithTracking(null)
        binding.llFilePathLoadInfo.visibility = View.VISIBLE
        // The text is set in a runnable posted to the main looper, so it appears after the current
        // message finishes.
        MainLooperHandler.instance().post {
            binding.tvFilePathLoadInfo.text = context.getString(R.string.file_path_loading)
        }
    }

    fun handleFilePathLoadFailStatus() {
        binding.llFilePathLoadInfo.visibility = View.VISIBLE
        MainLooperHandler.instance().post {
            binding.tvFilePathLoadInfo.text =
                this@FilePathBar.context?.getString(R.string.file_path_loading_fail) ?: ""
        }
        // Retry asks the view model to load the path again for its current folder and drive ids.
        binding.llFilePathLoadInfo.setOnClickWithTracking {
            viewModel?.tryInitFilePathData(viewModel?.getCurrentFolderId(), viewModel?.getCurrentDriveId())
        }
    }

    /**
     * 通过mFilePathListAdapter进行FilePath的滚动添加处理
     */
    fun handleAddFilePath(documentItem: DocumentItem) {
        // Makes the adapter one item shorter than the view model's list where possible, so that
        // the following addData brings it level.
        checkFilePathListAdapterData()
        binding.llFilePath.visibility = handleFilePathVisibility(true)
        mFilePathListAdapter.addData(documentItem)
        if (mFilePathListAdapter.data.size > 1) {
            // Rebinds the entry that was last before the add; with 3 items after adding, that is
            // position 1.
            mFilePathListAdapter.notifyItemChanged(
                (mFilePathListAdapter.data.size - 2).coerceAtLeast(0)
            )
        }
        binding.rvFilePath.scrollToPosition(mFilePathListAdapter.data.size - 1)
        updateRootFilePathStyle()
    }


    fun checkFilePathListAdapterData() {
        val mFilePathList = viewModel?.filePathList ?: emptyList()
        // Example: with 5 entries in filePathList and 2 in the adapter, 2 < 4, so the adapter
        // takes all 5 and then drops the last, leaving 4. With 5 and 5, only the last is dropped.
        // With 4 and 5, nothing changes.
        if (mFilePathListAdapter.data.size < mFilePathList.size - 1) {
            mFilePathListAdapter.replaceData(mFilePathList)
            removeFilePath()
        } else if (mFilePathListAdapter.data.size == mFilePathList.size) {
            removeFilePath()
        }
    }

    /**
     * 通过mFilePathListAdapter进行FilePath的滚动移除处理
     * 需要注意的是，最左侧重省略目录的移除
     */
    fun removeFilePath() {
        if (mFilePathListAdapter.data.size == 0) {
            binding.llFilePath.visibility = handleFilePathVisibility(false)
        } else {
            // Keeps the entry about to be removed, because its fileObject's parentFileId and
            // driveId are needed below for a reload.
            val beforeRemoveItemParentFolderId = mFilePathListAdapter.data.lastOrNull()
            (mFilePathListAdapter.data.size - 1).let {
                mFilePathListAdapter.remove(it)
            }
            if (mFilePathListAdapter.data.size > 0) {
                // Rebinds the entry that is now last.
                mFilePathListAdapter.notifyItemChanged(
                    (mFilePathListAdapter.data.size - 1).coerceAtLeast(0)
                )
            }
            // When two entries remain and the first is the ellipsis entry, the path is requested
            // again, starting from the removed entry's parent folder.
            if (mFilePathListAdapter.data.size == 2 && viewModel?.checkEllipsisDocumentItem(mFilePathListAdapter.data[0]) == true) {
                viewModel?.tryInitFilePathData(
                    beforeRemoveItemParentFolderId?.fileObject?.parentFileId,
                    beforeRemoveItemParentFolderId?.fileObject?.driveId
                )
            }
            // When only the ellipsis entry is left, the path is hidden (unless the root is shown)
            // and the method returns early after restyling the root.
            if (mFilePathListAdapter.data.size == 1 && viewModel?.checkEllipsisDocumentItem(
                    mFilePathListAdapter.data[0]
                ) == true
            ) {
                binding.llFilePath.visibility = handleFilePathVisibility(false)
                updateRootFilePathStyle()
                return
            }
            if (mFilePathListAdapter.data.size == 0) {
                binding.llFilePath.visibility = handleFilePathVisibility(false)
            }
        }
        updateRootFilePathStyle()
    }

    fun handleFilePathVisibility(isVisible: Boolean): Int {
        // Showing the root overrides the requested state, so the result is VISIBLE whenever
        // getIsShowRoot() is true.
        return if (viewModel?.getIsShowRoot() == true || isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun handleFilePathLoadSuccessStatus() {
        // Clears the retry click so tapping the hidden row no longer triggers a reload.
        binding.llFilePathLoadInfo.setOnClickWithTracking(null)
        binding.llFilePathLoadInfo.visibility = View.GONE
    }

    fun updateRootFilePathStyle() {

        // The style follows the view model's filePathList, not the adapter. A null view model or
        // an empty list gives the tertiary color with the arrow hidden; otherwise the primary
        // color with the arrow shown.
        if (viewModel?.filePathList.isNullOrEmpty()) {
            binding.tvRootFile.setTextColor(
                ContextCompat.getColor(context, R.color.ui_context_tertiary)
            )
            binding.ivRootFileArrow.visibility = View.GONE
        } else {
            binding.tvRootFile.setTextColor(
                ContextCompat.getColor(context, R.color.ui_context_primary)
            )
            binding.ivRootFileArrow.visibility = View.VISIBLE
        }
    }
}
