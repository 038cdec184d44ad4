/*
 * Registers bubble windows under a Bind tag and hides or shows their content as the activity's
 * state changes. showBubble records a window in bubbleBinds and removes it again when the window
 * is dismissed. The init block subscribes to the action bar view model, tab changes and drawer
 * events. Each of these filters bubbleBinds by Bind and calls hideContent or showContent, so only
 * windows registered through showBubble react to them.
 */
package com.mivano.databox.bubble

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.mivano.databox.MainActivity
import com.mivano.databox.widgets.BubbleWindow
import unnamed.AlbumType

class MainBubbleController(val activity: MainActivity) {

    /**
     * Maps each live window to its Bind; an entry is removed only by the dismiss listener that
     * showBubble adds.
     */
    private val bubbleBinds = hashMapOf<BubbleWindow, Bind>()

    /**
     * hideDrawer marks bubbles that are hidden while the drawer is open or moving; every constant
     * sets it, so drawer events reach all registered bubbles.
     */
    enum class Bind(val hideDrawer: Boolean = false) {
        HomeBarAvatar(hideDrawer = true),
        DocPlusSign(hideDrawer = true),
        NavVideoTab(hideDrawer = true)
    }

    init {
        // Avatar bubbles are only visible while the action bar state is 0
        activity.actionBarViewModel.observe(activity, Observer {
            if (it == null || it != 0) {
                hideBubbles {
                    it.value == Bind.HomeBarAvatar
                }
            } else {
                showBubbles {
                    it.value == Bind.HomeBarAvatar
                }
            }
        })
        activity.setOnTabChangedListener(object : MainActivity.OnTabChangedListener {
            override fun onTabChanged(fragment: Fragment, index: Int) {
                // DocPlusSign bubbles show only while the selected tab index equals the document
                // album position; any other tab hides them.
                if (index == AlbumType.DOCUMENT.position) {
                    showBubbles {
                        it.value == Bind.DocPlusSign
                    }
                } else {
                    hideBubbles {
                        it.value == Bind.DocPlusSign
                    }
                }
            }
        })
        activity.drawerLayout?.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                openDrawerBubbles()
            }

            override fun onDrawerClosed(drawerView: View) {
                closeDrawerBubbles()
            }

            // Any non-idle state, such as dragging or settling, hides drawer bubbles at once; on
            // idle the drawer's actual open state decides whether they return.
            override fun onDrawerStateChanged(newState: Int) {
                if (newState == DrawerLayout.STATE_IDLE) {
                    if (activity.isDrawerOpen()) {
                        openDrawerBubbles()
                    } else {
                        closeDrawerBubbles()
                    }
                } else {
                    openDrawerBubbles()
                }
            }

            private fun closeDrawerBubbles() {
                showBubbles {
                    it.value.hideDrawer
                }
            }

            private fun openDrawerBubbles() {
                hideBubbles {
                    it.value.hideDrawer
                }
            }
        })
    }

    /**
     * Registration does not call showContent; it only hides a hideDrawer bubble when the drawer is
     * already open, so it does not appear over the drawer.
     */
    fun showBubble(bubbleWindow: BubbleWindow, bind: Bind) {
        if (bind.hideDrawer && activity.isDrawerOpen()) {
            bubbleWindow.hideContent()
        }
        bubbleBinds[bubbleWindow] = bind
        // Removing the entry on dismiss keeps later hide, show and dismiss calls from touching
        // closed windows.
        bubbleWindow.addOnDismissListener {
            bubbleBinds.remove(bubbleWindow)
        }
    }

    fun dismissBubble(bind: Bind) {
        bubbleBinds.forEach {
            if (it.value == bind) {
                it.key.dismiss()
            }
        }
    }

    /**
     * Applies the predicate to each registered entry; showBubbles below works the same way but
     * calls showContent.
     */
    fun hideBubbles(accept: (entry: MutableMap.MutableEntry<BubbleWindow, Bind>) -> Boolean) {
        bubbleBinds.forEach {
            if (accept(it)) {
                it.key.hideContent()
            }
        }
    }

    fun showBubbles(accept: (entry: MutableMap.MutableEntry<BubbleWindow, Bind>) -> Boolean) {
        bubbleBinds.forEach {
            if (accept(it)) {
                it.key.showContent()
            }
        }
    }
}
