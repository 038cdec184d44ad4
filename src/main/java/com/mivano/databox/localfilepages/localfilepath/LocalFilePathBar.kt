/*
 * Shows a breadcrumb row: a root label followed by a horizontal list of folder segments mirrored
 * from LocalFilePathBarViewModel. Each LiveData event edits the adapter and sets the row's
 * visibility. It then restyles the root label from the view model's list. An add first reconciles
 * the adapter's size with that list, because the view model stores the item before it emits. Taps
 * on the root and on segments go to the two public callbacks.
 */
package com.mivano.databox.localfilepages.localfilepath

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.util.RxUtil
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.localfilepages.R
import com.mivano.databox.localfilepages.databinding.LayoutLocalFilePathBarBinding

class LocalFilePathBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    settingViewModel: LocalFilePathBarViewModel? = null,
    rootName: String? = null,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutLocalFilePathBarBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var mLocalFilePathListAdapter: LocalFilePathListAdapter
    /**
     * Uses the constructor argument if one is given, else a view model scoped to the context when
     * it is a ViewModelStoreOwner; it stays null otherwise, and then no events are observed.
     */
    var viewModel: LocalFilePathBarViewModel? = null

    var onClickRootFile: View.OnClickListener? = null
    var onClickFile: ((file: LocalFileModel) -> Unit)? = null

    init {
        viewModel = settingViewModel ?: (context as? ViewModelStoreOwner)?.let { ViewModelProvider(it).get(LocalFilePathBarViewModel::class.java) }
        RxUtil.setOnShakeProofClickListener(binding.llRootFile) {
            onClickRootFile?.onClick(it)
        }

        if (!rootName.isNullOrEmpty()) {
            binding.tvRootFile.text = rootName
        }

        binding.rvFilePath.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.rvFilePath.adapter = LocalFilePathListAdapter(context).also {
            mLocalFilePathListAdapter = it
            it.setOnItemChildClickListener { adapter, view, position ->
                if (adapter != null && adapter.data.size > position && view != null) {
                    val viewId = view.id
                    val item = adapter.getItem(position) as? LocalFileModel ?: return@setOnItemChildClickListener
                    when (viewId) {
                        R.id.ll_parent_file -> {
                            onClickFile?.invoke(item)
                        }
                    }
                }
            }
        }

        // Without a LifecycleOwner context nothing is observed, which leaves the public
        // handleReplaceFilePathEvent as the way to fill the bar.
        if (context is LifecycleOwner) {
            viewModel?.getLocalFilePathLiveData()?.observe(context) { event ->
                when(event) {
                    is LocalFilePathEvent.ReplaceFilePathEvent -> handleReplaceFilePathEvent(event.filePathItemList)
                    is LocalFilePathEvent.AddFilePathEvent -> handleAddFilePath(event.item)
                    is LocalFilePathEvent.RemoveFilePathEvent -> removeFilePath()
                    is LocalFilePathEvent.VisibleFilePathEvent -> handleFilePathVisible(event.isVisible)
                    else -> {}
                }
            }
        }
    }

    private fun handleFilePathVisible(isVisible: Boolean) {
        // While filePathForceVisible is set the row stays shown, even for an empty path or a hide
        // request.
        binding.llFilePath.isVisible = isVisible || viewModel?.filePathForceVisible == true
    }

    private fun handleAddFilePath(item: LocalFileModel) {
        // Leaves the adapter exactly one item short of the view model, which already holds the new
        // item.
        checkFilePathListAdapterData()
        handleFilePathVisible(true)
        mLocalFilePathListAdapter.addData(item)
        // Rebinds the segment that was last before this append; at three items, position 1 is
        // refreshed.
        if (mLocalFilePathListAdapter.data.size > 1) {
            mLocalFilePathListAdapter.notifyItemChanged((mLocalFilePathListAdapter.data.size - 2).coerceAtLeast(0))
        }
        binding.rvFilePath.scrollToPosition(mLocalFilePathListAdapter.data.size - 1)
        updateRootFilePathStyle()

    }

    private fun removeFilePath() {
        if (mLocalFilePathListAdapter.data.size == 0) {
            handleFilePathVisible(false)
        } else {
            // Always drops the last segment, since the remove event carries no position.
            mLocalFilePathListAdapter.remove(mLocalFilePathListAdapter.data.size - 1)
            if (mLocalFilePathListAdapter.data.size > 0) {
                // Rebinds the new last segment; going from 3 items to 2 refreshes position 1.
                mLocalFilePathListAdapter.notifyItemChanged((mLocalFilePathListAdapter.data.size - 1).coerceAtLeast(0))
            }
            if (mLocalFilePathListAdapter.data.size == 0) {
                handleFilePathVisible(false)
            } else {
                handleFilePathVisible(true)
            }
        }
        updateRootFilePathStyle()
    }

    fun handleReplaceFilePathEvent(list: List<LocalFileModel>) {
        // A non-empty list replaces the segments and scrolls to the deepest one, while an empty
        // list clears them and hides the row.
        if (list.isNotEmpty()) {
            handleFilePathVisible(true)
            mLocalFilePathListAdapter.replaceData(list)
            binding.rvFilePath.scrollToPosition(mLocalFilePathListAdapter.data.size - 1)
        } else {
            handleFilePathVisible(false)
            mLocalFilePathListAdapter.replaceData(listOf())
        }
        updateRootFilePathStyle()
    }

    // Brings the adapter back in line with the view model's path list before a new item is appended
    private fun checkFilePathListAdapterData() {
        val renderData = viewModel?.filePathList ?: listOf()
        // With 4 items in the view model, an adapter of 2 is refilled with all 4 and trimmed to 3,
        // and an adapter of 4 is trimmed to 3. An adapter of 3 is left alone, so the following
        // addData brings each of these to 4.
        if (mLocalFilePathListAdapter.data.size < renderData.size - 1) {
            mLocalFilePathListAdapter.replaceData(renderData)
            removeFilePath()
        } else if (mLocalFilePathListAdapter.data.size == renderData.size) {
            removeFilePath()
        }
    }

    private fun updateRootFilePathStyle() {
        // Reads the view model's list rather than the adapter. Any segment gives the primary
        // colour and the arrow, while none, or a null view model, gives the tertiary colour and no
        // arrow.
        if (!viewModel?.filePathList.isNullOrEmpty()) {
            binding.tvRootFile.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
            binding.ivRootFileArrow.visibility = View.VISIBLE
        } else {
            binding.tvRootFile.setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
            binding.ivRootFileArrow.visibility = View.GONE
        }
    }
}
