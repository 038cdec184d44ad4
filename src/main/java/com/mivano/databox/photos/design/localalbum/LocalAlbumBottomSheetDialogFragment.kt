/*
 * Shows the local album as a bottom sheet that opens fully expanded at screen height, loads the
 * local media folders and reflects selection state kept in an activity-scoped
 * LocalAlbumInteractionViewModel. The fragment observes the view model's select-all, select-mode
 * and selected-items LiveData to swap header buttons and titles. It writes back through selectAll,
 * cancelSelectAll, setInSelectMode and folderIdChanged. Tapping the album title opens a child
 * folder selector, whose callback updates the folder id and the header name looked up from the
 * loaded folder list.
 */
package com.mivano.databox.photos.design.localalbum

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.photos.R
import com.mivano.databox.photos.add.AlbumFolderSelectorBottomSheetFragment
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.data.local.MediaFolder
import com.mivano.databox.photos.databinding.FragmentLocalAlbumBottomSheetBinding
import com.mivano.databox.photos.viewmodel.LocalAlbumInteractionViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 *  本地相簿底部弹框
 **/
class LocalAlbumBottomSheetDialogFragment constructor() :
    BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The same tag is used to find an existing selector in childFragmentManager and to show a
         * new one.
         */
        const val ALBUM_TAG = "album_folder_selector"

        fun newInstance(): LocalAlbumBottomSheetDialogFragment {
            return LocalAlbumBottomSheetDialogFragment()
        }
    }

    /**
     * Set asynchronously by getLocalFolders and null until that callback runs, so getFolderName
     * returns "" for ordinary folder ids before then.
     */
    private var folderList: List<MediaFolder>? = null

    lateinit var binding: FragmentLocalAlbumBottomSheetBinding
    /**
     * activityViewModels scopes this to the host activity, so other fragments of that activity
     * share the same select-mode and selection state.
     */
    private val mLocalAlbumInteractionViewModel: LocalAlbumInteractionViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // lateinit, so reading binding before onCreateView has run throws.
        binding = FragmentLocalAlbumBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 选择模式下返回键先退出选择模式
        return object : BottomSheetDialog(requireContext(), theme) {
            /**
             * In select mode, back only leaves select mode and the sheet stays open; otherwise the
             * default dialog back handling runs.
             */
            override fun onBackPressed() {
                if (mLocalAlbumInteractionViewModel.isInSelectMode()) {
                    mLocalAlbumInteractionViewModel.setInSelectMode(false)
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.root.parent as? View)?.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        (dialog as? BottomSheetDialog)?.let { fullScreenDlg ->
            fullScreenDlg.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                // Sets the sheet's height to the value from DisplayMetrics.getheightPixels. With
                // STATE_EXPANDED and isFitToContents false, the sheet opens at that height instead
                // of wrapping its content.
                params.height = DisplayMetrics.getheightPixels(resources.displayMetrics)
                bottomSheet.layoutParams = params
                BottomSheetBehavior.from(bottomSheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isFitToContents = false
                }
            }
        }
        // 加载文件夹列表
        AlbumDataSourceManager.getLocalFolders {  list ->
            folderList = list
        }
        // Runs without waiting for the folder list, so getFolderName sees whatever folderList
        // holds when a folder is picked.
        initViews()
    }

    private fun initViews() {
        binding.closeIv.setOnClickWithTracking {
            dismiss()
        }

        // Only the label changes here; the click handler reads the same LiveData to pick selectAll
        // or cancelSelectAll.
        mLocalAlbumInteractionViewModel.isSelectAll().observe(viewLifecycleOwner) { isSlectAll ->
            if (isSlectAll) {
                binding.btnSelectAll.text = getString(R.string.btn_cancel_select_all)
            } else {
                binding.btnSelectAll.text = getString(R.string.btn_select_all)
            }
        }

        mLocalAlbumInteractionViewModel.getInSelectModeLiveData().observe(viewLifecycleOwner) {
            // Entering select mode hides the close icon and album title and shows the two buttons
            // and the count title. Leaving it reverses this and also shows the folder chevron.
            if (it) {
                binding.btnSelectAll.visibility = View.VISIBLE
                binding.btnSelectCancel.visibility = View.VISIBLE
                binding.closeIv.visibility = View.GONE
                binding.albumSelectTitle.visibility = View.GONE
                binding.title.visibility = View.VISIBLE
            } else {
                binding.btnSelectAll.visibility = View.GONE
                binding.btnSelectCancel.visibility = View.GONE
                binding.closeIv.visibility = View.VISIBLE
                binding.folderNameChevron.visibility = View.VISIBLE
                binding.albumSelectTitle.visibility = View.VISIBLE
                binding.title.visibility = View.GONE
            }
        }

        mLocalAlbumInteractionViewModel.getSelectedItemsLiveData().observe(viewLifecycleOwner) { files ->
            val list = files.first
            // A selection update outside select mode keeps the album title shown rather than a
            // count.
            if (mLocalAlbumInteractionViewModel.getInSelectModeLiveData().value == true) {
                binding.title.setText(getString(R.string.file_picker_selected_count, list.size))
                binding.albumSelectTitle.visibility = View.GONE
                binding.title.visibility = View.VISIBLE
            } else {
                binding.albumSelectTitle.visibility = View.VISIBLE
                binding.title.visibility = View.GONE
            }
        }

        binding.albumSelectTitle.setOnClickWithTracking {
            // Reuses a selector already registered under ALBUM_TAG; otherwise it builds one with
            // the current folder id (empty when null) and AlbumSourceType.ALL.
            val selector =
                childFragmentManager.findFragmentByTag(ALBUM_TAG) as? AlbumFolderSelectorBottomSheetFragment
                    ?: AlbumFolderSelectorBottomSheetFragment(mLocalAlbumInteractionViewModel.getFolderId().value.orEmpty(), AlbumSourceType.ALL) {
                        mLocalAlbumInteractionViewModel.folderIdChanged(it.folderId)
                        binding.tvTitle.setText(getFolderName(it.folderId))
                    }

            // Stops a second show of the same selector instance when it is already added.
            if (!selector.isAdded) {
                selector.show(childFragmentManager, ALBUM_TAG)
            }
        }

        binding.btnSelectAll.setOnClickWithTracking {
            // A null value counts as not all selected, so the tap calls selectAll.
            if (mLocalAlbumInteractionViewModel.isSelectAll().value == true) {
                mLocalAlbumInteractionViewModel.cancelSelectAll()
            } else {
                mLocalAlbumInteractionViewModel.selectAll()
            }
        }

        binding.btnSelectCancel.setOnClickWithTracking {
            if (mLocalAlbumInteractionViewModel.isInSelectMode()) {
                mLocalAlbumInteractionViewModel.setInSelectMode(false)
            }
        }
    }

    private fun getFolderName(folderId: String?): String {
        // "ALL" and "ALL_VIDEO" map to fixed string resources. Any other id is matched against
        // folderList with TextUtils.equals, and an unmatched id or an unloaded list gives "".
        return when (folderId) {
            "ALL" -> ContextUtils.getString(R.string.common_album)
            "ALL_VIDEO" ->ContextUtils.getString(R.string.common_video)
            else -> {
                folderList?.firstOrNull {
                    TextUtils.equals(it.folderId, folderId)
                }?.folder ?: ""
            }
        }
    }

    /**
     * Fixed identifiers returned for the BaseBottomSheetDialogFragment overrides.
     */
    override fun getPageName(): String {
        return "Page_album_local"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b64868856"
    }
}
