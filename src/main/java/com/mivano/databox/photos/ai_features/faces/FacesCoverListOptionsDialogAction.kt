/*
 * Handles taps on the page's popup menu. It compares the tapped item with the two menu items it
 * captured: merge switches the interaction view model into select mode, and recover switches it
 * into restore mode. Each branch logs its own click event and dismisses the popup. Any other item
 * does nothing and leaves the popup open.
 */
package com.mivano.databox.photos.ai_features.faces

import android.view.View
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.uikit.widgets.pagemenu.PageMenuPopupWindow
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class `FacesCoverListActivity$showOptionsDialog$1`(
    val itemPopMerge: PageMenuPopupWindow.PageMenuItem,
    val activity: FacesCoverListActivity,
    val itemMoreRecover: PageMenuPopupWindow.PageMenuItem
) : Lambda<Unit>(3),
    Function3<PageMenuPopupWindow.PageMenuItem, View, PageMenuPopupWindow, Unit> {
    override fun invoke(p0: PageMenuPopupWindow.PageMenuItem, p1: View, p2: PageMenuPopupWindow) {
        // Uses equality against the captured instances, so the items shown in the popup must be
        // these same objects.
        if (p0 == itemPopMerge) {
            SpmUtil.click(
                activity.getPageSpmCnt(),
                activity.getPageName(),
                "Button-click_pop_merge",
                null
            )
            activity.mFacesCoverInteractionViewModel.setInSelectMode(true)
            p2.dismiss()
        } else if (p0 == itemMoreRecover) {
            SpmUtil.click(
                activity.getPageSpmCnt(),
                activity.getPageName(),
                "Button-click_more_recover",
                null
            )
            activity.mFacesCoverInteractionViewModel.setIsRestoreMode(true)
            p2.dismiss()
        }
    }
}
