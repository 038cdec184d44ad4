/*
 * Extends the manual tracking fragment with a pageShown flag that onPageShow sets and onPageHide
 * clears. It also adds empty hooks for received intents and for host readiness.
 */
package com.mivano.databox.biz

import android.content.Intent

/**
 * Fragment that remembers whether its page is currently shown.
 */
abstract class HomeHostFragment : SpmManualFragment() {
    private var pageShown = false
    override fun onPageShow() {
        super.onPageShow()
        pageShown = true
    }

    override fun onPageHide() {
        super.onPageHide()
        pageShown = false
    }

    fun isPageShown() = pageShown

    open fun onIntentReceived(intent: Intent) {
    }

    open fun onHostReady() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
