/*
 * Adds activity item views to an auto-flinging carousel builder. Each view is made by the
 * fragment's buildActivityView extension, which `with(fragment)` brings into scope.
 */
package com.mivano.databox.home

import androidx.fragment.app.FragmentActivity

import com.mivano.databox.home.service.idl.model.AppWidgetActivityItemResponse
import com.mivano.databox.home.views.EpoxyCarouselPageAutoFlingSnapBuilder

class ActivityAutoFlingBuilderAction(
    private val size: Int,
    private val fragment: HomeFragment,
    private val activityList: List<AppWidgetActivityItemResponse>,
    private val context: FragmentActivity,
    private val isBigScreen: Boolean,
) : (EpoxyCarouselPageAutoFlingSnapBuilder) -> Unit {
    override fun invoke(builder: EpoxyCarouselPageAutoFlingSnapBuilder) {
        // With two or more items, the list is repeated ten times and each copy gets a running
        // position of index + i * size. For example, with size 3, item 1 in pass 2 gets position
        // 7.
        if (size >= 2) {
            (0 until 10).forEach { i ->
                activityList.forEachIndexed { index, activity ->
                    with(fragment) {
                        builder.buildActivityView(
                            activity,
                            index,
                            index + i * size,
                            this@ActivityAutoFlingBuilderAction.context,
                            isBigScreen,
                        )
                    }
                }
            }
        } else {
            // A single item is built once at position zero, so activityList must hold at least one
            // element.
            with(fragment) { builder.buildActivityView(activityList[0], 0, 0, this@ActivityAutoFlingBuilderAction.context, isBigScreen) }
        }
    }
}
