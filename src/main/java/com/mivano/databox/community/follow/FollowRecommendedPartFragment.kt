/*
 * Shows recommended follow items in a bottom sheet, with a refresh button and a button that
 * subscribes to everything shown. onCreateDialog fills the adapter with four blank placeholders,
 * observes the view model's recommendedList, then asks for four random items. A success replaces
 * the adapter list; a failure goes to FollowListViewModel.dispatchFollowThrowable. The adapter and
 * fragment share one view model.
 */
package com.mivano.databox.community.follow

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.follow.adapter.FollowRecommendedAdapter
import com.mivano.databox.receive.subscription.service.idl.FollowItem
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class FollowRecommendedPartFragment : BaseBottomSheetDialogFragment() {

    private val viewModelDelegate = viewModels<FollowListViewModel>()
    val viewModel
        get() = viewModelDelegate.value

    private val adapterDelegate = lazy { FollowRecommendedAdapter(viewModel, false) }
    val adapter
        get() = adapterDelegate.value

    var actionListener: ActionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no host activity, the base dialog is returned and none of the setup below runs.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BaseBottomSheetDialog(activity, com.mivano.databox.receive.R.style.BottomFileCreateDialogStyle)
        dialog.setPaddingTopVisible(false)
        val root = View.inflate(context, com.mivano.databox.receive.R.layout.fragment_follow_recommended_part, null)

        RxUtil.setOnShakeProofClickListener(root.findViewById(com.mivano.databox.receive.R.id.btnRefresh)) {
            randomRefresh()
        }

        root.findViewById<RecyclerView>(com.mivano.databox.receive.R.id.recyclerView).adapter = adapter

        // Init adapter with placeholder items until the recommended list loads
        adapter.setRecommendedList(ArrayList<FollowItem>().apply {
            // Four placeholders match the four items randomRefresh requests.
            for (ss in 1..4) {
                add(
                    FollowItem(
                        "",
                        ""
                    )
                )
            }
        })

        RxUtil.setOnShakeProofClickListener(root.findViewById(com.mivano.databox.receive.R.id.btnSubscribeAll)) {
            // Whatever the adapter holds is sent, so clicking before loading finishes passes the
            // blank placeholders.
            val itemList = adapter.getRecommendedList()
            // If no listener is set, the click only dismisses the dialog.
            actionListener?.onClickSubscribeAll(itemList)
            dismiss()
        }

        dialog.addView(root)

        // Success and failure are checked separately, so each result either updates the list or is
        // dispatched.
        viewModel.recommendedList.observe(this) {
            it.onSuccess { list ->
                adapter.setRecommendedList(list)
            }
            it.exceptionOrNull()?.let { e ->
                FollowListViewModel.dispatchFollowThrowable(e)
            }
        }
        randomRefresh()

        return dialog
    }

    fun randomRefresh() {
        // The result arrives through the recommendedList observer, not as a return value.
        viewModel.getRandomRecommendedList(4)
    }

    interface ActionListener {
        fun onClickSubscribeAll(items: Collection<FollowItem>)
    }
}
