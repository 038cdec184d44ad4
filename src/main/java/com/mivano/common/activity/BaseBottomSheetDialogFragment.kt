/*
 * A base bottom-sheet dialog that hooks three concerns into its lifecycle. onAttach captures a
 * dark-theme context. onStart and onStop report page enter and leave to SpmUtil, using the page
 * name, spm code and arguments that subclasses supply by overriding the getters. The show and
 * dismiss overloads return silently once the fragment manager has saved state, and fall back to
 * state-loss transactions when the normal path throws. isSupportRebuild decides whether
 * BaseFragment keeps this dialog when it restores its child fragments.
 */
package com.mivano.common.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.mivano.common.log.BehaviorUtil
import com.mivano.common.spm.SpmHost
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.util.isFragmentActive
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), LaunchHost, SpmHost {

    /**
     * Stays null until onAttach runs. It falls back to the attach context when
     * DarkThemeManager.getDarkContext returns null.
     */
    var darkCompatContext: Context? = null
        private set
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A non-Activity context is passed to needForceDarkTheme as null.
        val ctx =
            if (DarkThemeManager.needForceDarkTheme(context as? Activity)) {
                DarkThemeManager.getDarkContext(context)
            } else {
                context
            }
        darkCompatContext = ctx ?: context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        BehaviorUtil.info(javaClass.simpleName, "onCreateDialog")
        val dialog = super.onCreateDialog(savedInstanceState)

        return dialog
    }

    /**
     * Re-checks the force-dark decision on each access and, when dark is forced, inflates from the
     * context stored by onAttach, so read it only after attach.
     */
    val darkCompatLayoutInflater: LayoutInflater
        get() {
            val activity = context as? Activity
            return if (DarkThemeManager.needForceDarkTheme(activity)) {
                LayoutInflater.from(darkCompatContext)
            } else {
                LayoutInflater.from(context)
            }
        }

    /**
     * Subclasses override the three page getters; these defaults (null, empty map, null) are what
     * onStart and onStop pass to SpmUtil.
     */
    override fun getPageName(): String? {
        return null
    }

    override fun getPageArgs(): Map<String, String> {
        return mapOf<String, String>()
    }

    override fun getPageSpmCnt(): String? {
        return null
    }

    /**
     * With the default false, BaseFragment.clearRebuildDialogFragment removes this dialog from its
     * child manager when the parent fragment is created again.
     */
    open fun isSupportRebuild(): Boolean {
        return false
    }

    override fun onStart() {
        BehaviorUtil.info(javaClass.simpleName, "onStart")
        super.onStart()
        SpmUtil.trackPageEnter(this, getPageName(), getPageSpmCnt(), getPageArgs())
    }

    override fun onStop() {
        BehaviorUtil.info(javaClass.simpleName, "onStop")
        super.onStop()

        SpmUtil.trackPageLeave(this, getPageName(), getPageSpmCnt())
    }

    override fun onDismiss(dialog: DialogInterface) {
        BehaviorUtil.info(javaClass.simpleName, "onDismiss")

        // The custom listener runs before the base dismissal handling.
        onDismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    /**
     * Holds a single listener. A new call replaces the old one, and null clears it.
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    override fun dismiss() {
        if (!isAdded) {
            return
        }
        // Once state is saved, the call is ignored and the dialog stays shown. If super.dismiss
        // throws IllegalStateException, the state-loss variant is tried instead.
        if (fragmentManager?.isStateSaved == true) {
            return
        }
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun dismissAllowingStateLoss() {
        if (!isAdded) {
            return
        }
        super.dismissAllowingStateLoss()
    }

    fun show(activity: FragmentActivity?, tag: String?) {
        // Nothing is shown if the activity is null or isActivityActive reports false.
        if (activity != null && activity.isActivityActive()) {
            val manager: FragmentManager = activity.supportFragmentManager
            show(manager, tag)
        }
    }

    fun show(fragment: Fragment?, tag: String?) {
        if (fragment != null && fragment.isFragmentActive()) {
            // Uses the child manager, which makes this dialog a child of that fragment; that is
            // the list BaseFragment scans when it is recreated.
            val manager: FragmentManager = fragment.childFragmentManager
            show(manager, tag)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing entirely after state is saved. Any exception from the normal show is
        // retried with showAllowingStateLoss.
        if (manager.isStateSaved) {
            return
        }
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

    /**
     * Adds this fragment under the tag and commits, allowing state loss. It does not check
     * isStateSaved, so it also works when called directly.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

}
