/*
 * Base for share screens hosted inside a dialog fragment. It reports page enter in onStart and
 * page leave in onStop through SpmUtil, and gives subclasses helpers to close the parent dialog or
 * clear its dismiss listener.
 */
package com.mivano.databox.share.launch

import androidx.fragment.app.DialogFragment
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.LaunchHost
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.spm.SpmUtil

open class ShareLaunchBaseFragment : SpmManualFragment(), LaunchHost {

  var mDismissListener: (() -> Unit)? = null

  override fun onStart() {
    super.onStart()
    SpmUtil.trackPageEnter(this, getPageName(), getPageSpmCnt(), getPageArgs())
  }

  override fun onStop() {
    super.onStop()
    SpmUtil.trackPageLeave(this, getPageName(), getPageSpmCnt(), getPageArgs())
  }

  fun closeParentDialogFragment() {
    // Does nothing when the parent is not a DialogFragment; the state-loss variant lets this run
    // even after state has been saved.
    getParentDialogFragment()?.dismissAllowingStateLoss()
  }

  fun removeParentDialogFragmentDismissListener() {
    // Only a BaseBottomSheetDialogFragment parent is touched; clearing its listener means a later
    // dismiss will not call it.
    val parent = (parentFragment as? BaseBottomSheetDialogFragment) ?: return
    parent.setOnDismissListener(null)
  }

  fun getParentDialogFragment(): DialogFragment? {
    return parentFragment as? DialogFragment
  }
}
