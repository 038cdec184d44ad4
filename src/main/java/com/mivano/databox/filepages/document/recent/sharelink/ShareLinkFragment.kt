/*
 * Shows the files reached through a share link in the shared list layout, with the paging and
 * opening handled by ShareLinkViewModel. newInstance stores the drive id, transfer id and name as
 * fragment arguments, and viewModelInitParams reads them back into the view model. The adapter,
 * recycler view, pull-to-refresh layout and view model are supplied to BaseFileListFragment
 * through overrides. Folder launches come back through handleLaunchPageEvent.
 */
package com.mivano.databox.filepages.document.recent.sharelink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.databinding.FragmentBaseFileCommonListBinding
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.base.BaseFileListFragment

class ShareLinkFragment : BaseFileListFragment<ShareLinkViewModel>() {
    companion object {

        const val EXTRA_TRANSFER_ID = "extra_transfer_id"
        const val EXTRA_NAME = "extra_name"
        const val TAG = "ShareLinkFragment"

        /**
         * Null arguments are stored as null. The drive id key is a string literal, so it must
         * match the literal read in viewModelInitParams.
         */
        fun newInstance(driveId: String?, transferId: String?, name: String?): ShareLinkFragment {
            val fragment = ShareLinkFragment()
            val arguments = Bundle()
            arguments.putString("extra_drive_id", driveId)
            arguments.putString(EXTRA_TRANSFER_ID, transferId)
            arguments.putString(EXTRA_NAME, name)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        // binding is lateinit, so getRecyclerView and getRefreshPullLayout throw if they are
        // called before this assignment.
        binding = FragmentBaseFileCommonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun viewModelInitParams() {
        // With no drive id, the method returns before initData, so the view model keeps its
        // default drive id, transfer id and name.
        val driveId = arguments?.getString("extra_drive_id") ?: return
        val transferId = arguments?.getString(EXTRA_TRANSFER_ID)
        val name = arguments?.getString(EXTRA_NAME)

        mViewModel.initData(driveId, transferId, name)
    }

    override fun getBaseAdapter(): BaseDocumentAdapter {
        return ShareLinkAdapter(requireActivity())
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getRefreshPullLayout(): SwipeRefreshLayout {
        return binding.pullLayout
    }

    override fun getBaseViewModel(): ShareLinkViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes but is not shared with the activity.
        return ViewModelProvider(this)[ShareLinkViewModel::class.java]
    }

    override fun handleLaunchPageEvent(selectedItem: DocumentItem) {
        // The selected item's file object opens in a new container page, going through the
        // safe-lock check first.
        BaseDocumentContainerActivity.launchWithSafeLockCheck(
            context, selectedItem.fileObject
        )
    }

    lateinit var binding: FragmentBaseFileCommonListBinding
}
