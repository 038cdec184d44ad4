/*
 * Wraps a DrawerLayout so callers can open, close and query its start and end drawers through the
 * MainDrawer interface. A listener registered at construction keeps a dragging flag in step with
 * the layout's drawer state, and isDragging reports that flag.
 */
package com.mivano.databox

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import unnamed.MainDrawer

class MainDrawerImpl(val drawerLayout: DrawerLayout) : MainDrawer {
    /**
     * True whenever the drawer state is not idle, so it covers both dragging and settling.
     */
    private var dragging = false

    init {
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                dragging = newState != DrawerLayout.STATE_IDLE
            }
        })
    }

    override fun openStart() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun openEnd() {
        drawerLayout.openDrawer(GravityCompat.END)
    }

    /**
     * Returns true only when the drawer was open and a close was started. A drawer that is already
     * closed gives false and nothing happens.
     */
    override fun closeStart(): Boolean {
        return if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
            true
        } else false
    }

    override fun closeEnd(): Boolean {
        return if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
            true
        } else false
    }

    /**
     * True if either side is open.
     */
    override fun isAnyDrawerOpen(): Boolean {
        return drawerLayout.isDrawerOpen(GravityCompat.START)
                || drawerLayout.isDrawerOpen(GravityCompat.END)
    }

    override fun isDragging(): Boolean {
        return dragging
    }

}
