/*
 * Base fragment that runs a one-time hook on its first resume, works out visibility through its
 * chain of parent fragments, and forwards two local broadcast events to overridable callbacks. On
 * creation it removes non-persistent bottom sheets from its child fragment manager, then registers
 * a receiver for EVENT_A and EVENT_B. onDestroy unregisters the receiver and clears the load flag.
 */
package com.mivano.databox.biz

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import unnamed.BackPressHandler
import unnamed.BroadcastActions
import unnamed.ResourceUtil

open class BaseFragment : Fragment(), BackPressHandler {

    /**
     * Set in onActivityCreated, so onFirstResume never fires before that callback has run.
     */
    private var activityCreated = false
    /**
     * Cleared in onDestroy, while activityCreated stays set.
     */
    private var loaded = false

    /**
     * Removes each child BaseBottomSheetDialogFragment that is not persistent, including those the
     * child manager restored in super.onCreate.
     */
    private fun removeStaleSheets() {
        val fm = this.childFragmentManager
        val fragments = fm.fragments
        if (fragments.size > 0) {
            val ft = fm.beginTransaction()
            for (fragment in fragments) {
                if (fragment is BaseBottomSheetDialogFragment && !fragment.isPersistentSheet) {
                    ft.remove(fragment)
                }
            }
            // commitNow applies the removals at once, so the sheets are gone before onCreate goes
            // on.
            ft.commitNow()
        }
    }

    /**
     * A fragment with no parent counts as visible. Otherwise the parent must be a BaseFragment
     * with userVisibleHint set and must itself be effectively visible, checked recursively up the
     * chain. This fragment's own hint is not checked.
     */
    val isEffectivelyVisible: Boolean
        get() {
            val parentFragment = this.parentFragment
            if (parentFragment != null) {
                if (parentFragment !is BaseFragment ||
                    !parentFragment.userVisibleHint ||
                    !parentFragment.isEffectivelyVisible
                ) {
                    return false // any parent is invisible, be invisible
                }
            }
            return true
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCreated = true
    }

    open fun onFirstResume() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Calls [onFirstResume] once, on the first resume after the activity was created.
     */
    override fun onResume() {
        super.onResume()
        if (activityCreated && !loaded) {
            loaded = true
            onFirstResume()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        removeStaleSheets()
        var intentFilter = IntentFilter()
        intentFilter.addAction(BroadcastActions.EVENT_A)
        intentFilter.addAction(BroadcastActions.EVENT_B)
        LocalBroadcastManager.getInstance(ResourceUtil.context)
            .registerReceiver(localReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        loaded = false
        LocalBroadcastManager.getInstance(ResourceUtil.context).unregisterReceiver(localReceiver)
    }

    open fun onReceiverEventB(){}

    open fun onReceiverEventA(){}

    /**
     * Its initializer runs during construction, so it already exists when onCreate registers it,
     * even though it is declared later in the source.
     */
    private val localReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent==null){
                return
            }
            // Kotlin's equals on a null action returns false, so an intent with no action calls
            // neither callback.
            if(intent.action.equals(BroadcastActions.EVENT_A)){
                onReceiverEventA()
            }else if(intent.action.equals(BroadcastActions.EVENT_B)){
                onReceiverEventB()
            }
        }

    }
    /**
     * Returning false leaves the back press unhandled unless a subclass overrides this.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
