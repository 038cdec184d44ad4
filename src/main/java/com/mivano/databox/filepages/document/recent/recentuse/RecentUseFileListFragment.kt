/*
 * Shows a list of recently used files through the shared base file list fragment, which this class
 * feeds with the views from its inflated layout, a fresh adapter and its view model. newInstance
 * puts the drive id and source into the fragment arguments under the keys "extra_drive_id" and
 * "extra_source".
 */
package com.mivano.databox.filepages.document.recent.recentuse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivano.databox.filepages.databinding.FragmentBaseFileCommonListBinding
import com.mivano.databox.filepages.document.adapter.BaseDocumentAdapter
import com.mivano.databox.filepages.document.base.BaseFileListFragment

open class RecentUseFileListFragment : BaseFileListFragment<RecentUseFileListViewModel>() {

    companion object {
        const val TAG = "SearchFileListFragment"

        /**
         * Either argument may be null, and null is stored as given under its key.
         */
        fun newInstance(
            driveId: String?, source: String?
        ): RecentUseFileListFragment {
            return RecentUseFileListFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_drive_id", driveId)
                    putString("extra_source", source)
                }
            }
        }
    }

    /**
     * Set only in onCreateView, so calling getRecyclerView or getRefreshPullLayout before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBaseFileCommonListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The third argument is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentBaseFileCommonListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getRefreshPullLayout(): SwipeRefreshLayout {
        return binding.pullLayout
    }

    /**
     * Builds a new adapter on every call, tied to the host activity; requireActivity throws if the
     * fragment is not attached.
     */
    override fun getBaseAdapter(): BaseDocumentAdapter {
        return RecentUseFileListAdapter(requireActivity())
    }

    /**
     * Scoped to this fragment, so repeated calls return the same instance for as long as the
     * fragment lives, including across configuration changes.
     */
    override fun getBaseViewModel(): RecentUseFileListViewModel {
        return ViewModelProvider(this).get(RecentUseFileListViewModel::class.java)
    }

}
