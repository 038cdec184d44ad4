/*
 * A bottom sheet that lists the user's saved collection entries from a view model shared with the
 * host activity, and lets the user open or delete one. The view model's collectModels LiveData
 * drives the screen: a non-empty list fills the recycler, and anything else shows an empty view.
 * Tapping that empty view asks the view model to load the list again. Picking an item forwards it
 * to collectActionListener and closes the sheet, while deleting only calls the view model.
 */
package com.mivano.databox.webview.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.webview.R
import com.mivano.databox.webview.databinding.FragmentCollectDialogBinding
import com.mivano.databox.webview.rpc.idl.CollectModel

class CollectDialogFragment : BaseBottomSheetDialogFragment() {
    lateinit var binding: FragmentCollectDialogBinding
    private val collectViewModel: CollectViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCollectDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    var collectActionListener: CollectAdapter.CollectActionListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyView = ViewUtil.getEmptyView(
            requireContext(),
            R.drawable.ic_document_empty,
            R.string.search_no_favorite_url,
            0,
            0,
            null
        )
        emptyView.setOnClickWithTracking {
            collectViewModel.getCollectList()
        }
        (binding.layoutRoot.parent as? ViewGroup)?.setBackgroundResource(R.drawable.bg_radius_10_white_top)
        binding.llEmptyView.addView(emptyView)

        // Empty view takes 60% of the screen height
        val layoutParams = binding.llEmptyView.layoutParams
        // On a screen 2000 pixels high this gives 1200, and toInt drops any fraction.
        layoutParams.height =  (DisplayMetrics.getheightPixels(getDefaultDisplayMetric(requireContext())) * 0.6).toInt()

        binding.ivClose.setOnClickWithTracking {
            dismiss()
        }

        binding.collectRecycler.layoutManager = LinearLayoutManager(view.context)
        binding.collectRecycler.adapter =
            CollectAdapter(
                arrayListOf(),
                object : CollectAdapter.CollectActionListener {
                    override fun onClickCollectionItem(collectModel: CollectModel) {
                        collectActionListener?.onClickCollectionItem(collectModel)
                        dismiss()
                    }

                    // The adapter is not touched here, so the row stays until collectModels emits
                    // a new list.
                    override fun onDeleteCollection(collectModel: CollectModel) {
                        collectViewModel.deleteCollection(collectModel.id)
                    }
                })
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        // A null list takes the empty branch.
        collectViewModel.collectModels.observe(viewLifecycleOwner) { collectList ->
            if (collectList?.isNotEmpty() == true) {
                binding.collectRecycler.visibility = View.VISIBLE
                // INVISIBLE keeps the empty view's fixed height in the layout, unlike the GONE
                // used for the recycler below.
                binding.llEmptyView.visibility = View.INVISIBLE
                (binding.collectRecycler.adapter as? CollectAdapter)?.setData(collectList)
            } else {
                binding.collectRecycler.visibility = View.GONE
                binding.llEmptyView.visibility = View.VISIBLE
            }
        }
    }
}
