/*
 * A video room page hosted in a container the user can swipe between. On attach it keeps the host
 * activity as a ContainerActionListener when the activity implements it. On view creation it hands
 * its own viewModel the drive ids held by the activity-scoped ConsumeContainerViewModel. Whenever
 * the page is resumed or shown again, it turns off the container's swipe input, and it reports
 * fixed analytics page identifiers with no extra args.
 */
package com.mivano.databox.intelligent.consumecontainer.video

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.mivano.databox.intelligent.consumecontainer.ConsumeContainerViewModel
import com.mivano.databox.intelligent.consumecontainer.ContainerActionListener
import com.mivano.databox.videoroom.VideoRoomFragment

class ConsumeVideoFragment : VideoRoomFragment() {

    // 可左右切换的container
    var listener: ContainerActionListener? = null

    /**
     * Scoped to the activity, so this is the same ConsumeContainerViewModel instance the host
     * activity and other fragments in it get.
     */
    private val consumeContainerViewModel by activityViewModels<ConsumeContainerViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host doesn't implement the interface, listener stays null and every later
        // listener?. call does nothing.
        if (context is ContainerActionListener) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.driveIds = consumeContainerViewModel.driveIdList
    }

    override fun getPageSpmCnt(): String = "smartdrive.b21560658"

    override fun getPageName(): String = "Page_videoandbook_all"

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)


        // Only becoming visible disables input; hiding changes nothing, so whatever page is shown
        // next has to set the container's input state itself.
        if (!hidden) {
            listener?.setUserInputEnabled(false)
        }
    }

    override fun onResume() {
        super.onResume()

        // Also done here because onHiddenChanged fires only on a show/hide change, not on the
        // first display or on returning to the activity.
        listener?.setUserInputEnabled(false)
    }

    /**
     * Null means the page reports no extra arguments.
     */
    override fun getPageArgs(): MutableMap<String, String>? {
        return null
    }
}
