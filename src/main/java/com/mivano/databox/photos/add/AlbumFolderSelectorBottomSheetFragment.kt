/*
 * Shows a bottom-sheet dialog that lists local media folders so the user can pick one. The chosen
 * folder goes to a callback, and then the sheet closes. onCreateDialog inflates the layout and
 * sets rootView, which the lazy recycler and adapter read, so neither can be touched before the
 * dialog is built. onActivityCreated loads the folders through AlbumDataSourceManager and drops
 * the all-videos folder in image-only mode. It then hands the list to the adapter, which is built
 * and attached to the list on first access.
 */
package com.mivano.databox.photos.add

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.local.MediaFolder
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class AlbumFolderSelectorBottomSheetFragment @JvmOverloads constructor(
    currentFolderId: String = "",
    sourceType: AlbumSourceType = AlbumSourceType.ALL,
    action: ((MediaFolder) -> Unit)? = null) : BaseBottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateDialog, and only when the fragment has an activity; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var rootView : View

    @JvmField
    var mCurrentFolderId: String = ""

    @JvmField
    var mAction: ((MediaFolder) -> Unit)? = null

    @JvmField
    var mSourceType: AlbumSourceType

    init {
        mCurrentFolderId = currentFolderId
        mAction = action
        mSourceType = sourceType
    }

    private val recycler: RecyclerView by lazy {
        rootView.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@AlbumFolderSelectorBottomSheetFragment.context)
        }
    }

    /**
     * The click callback and sourceType come from the constructor parameters, not from mAction or
     * mSourceType, so changing those fields later does not change what a click runs. Building the
     * adapter also installs it on the recycler.
     */
    val recyclerAdapter: BottomFolderAdapter by lazy {
        BottomFolderAdapter(mCurrentFolderId, {
            action?.invoke(it)
            dismiss()
        }, sourceType = sourceType).apply {
            recycler.adapter = this
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val modalBottomSheetDialog = BaseBottomSheetDialog(
            activity, R.style.BottomFileCreateDialogStyle
        )
        rootView = View.inflate(activity, R.layout.fragment_bottom_sheet_album_folder_selector, null)
        // The view must be added first, because rootView has no parent until it is attached, and
        // the cast below needs one.
        modalBottomSheetDialog.addView(rootView)
        modalBottomSheetDialog.setPaddingHorizontal(0f)

        (rootView.parent as View).setBackgroundColor(
            ContextCompat.getColor(activity, android.R.color.transparent)
        )
        return modalBottomSheetDialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null folder list stays null through the filter and is passed to setData as is.
        AlbumDataSourceManager.getLocalFolders {
            // Image-only mode hides the all-videos folder
            val list = it?.filter { folder ->
                !(mSourceType == AlbumSourceType.IMAGE_ONLY && TextUtils.equals(
                    "ALL_VIDEO", folder.folderId
                ))
            }
            recyclerAdapter.setData(list)
        }
    }

    companion object {
        /**
         * Forwards its arguments straight to the constructor, and nothing is written to an
         * arguments Bundle.
         */
        fun newInstance(
            currentFolderId: String,
            sourceType: AlbumSourceType,
            action: (MediaFolder) -> Unit
        ): AlbumFolderSelectorBottomSheetFragment {
            return AlbumFolderSelectorBottomSheetFragment(currentFolderId, sourceType, action)
        }
    }

}
