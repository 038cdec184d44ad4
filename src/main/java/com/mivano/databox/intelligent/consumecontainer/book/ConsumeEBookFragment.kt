/*
 * Shows the inherited e-book shelf as one tab of a combined container. It hands the shelf's view
 * model the drive id list from the activity-scoped ConsumeContainerViewModel. When the host
 * activity implements ContainerActionListener, it asks the host to turn off swiping between pages
 * whenever the fragment resumes or becomes visible again.
 */
package com.mivano.databox.intelligent.consumecontainer.book

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.mivano.databox.intelligent.consumecontainer.ConsumeContainerViewModel
import com.mivano.databox.intelligent.consumecontainer.ContainerActionListener
import com.mivano.databox.readroom.bookshelf.EBookshelfFragment

/**
 * 合并tab页-电子书视图
 */
class ConsumeEBookFragment : EBookshelfFragment() {
    private val consumeContainerViewModel by activityViewModels<ConsumeContainerViewModel>()
    private var listener: ContainerActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null and the later
        // listener?. calls do nothing.
        if (context is ContainerActionListener) {
            listener = context
        }
    }

    override fun getPageSpmCnt(): String = "smartdrive.b21560658"

    override fun getPageName(): String = "Page_videoandbook_all"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, giving the inherited viewModel the drive id list held by
        // the activity-scoped container model.
        viewModel.driveIds = consumeContainerViewModel.driveIdList
    }

    override fun getPageArgs(): Map<String, String>? {
        return null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Acts only when the fragment is shown; hiding it does not turn swiping back on here.
        if (!hidden) {
            // 禁止左右滑动
            listener?.setUserInputEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // 禁止左右滑动
        listener?.setUserInputEnabled(false)
    }
}
