/*
 * Fragment lifecycle callbacks, each with an empty default body, so implementers override only the
 * events they need.
 */
package com.mivano.common.activity

import android.content.Context

interface FragmentLifecycleObserver {

    fun onFragmentAttach(context: Context) {}

    fun onFragmentResume() {}

    fun onFragmentPause() {}

    fun onFragmentHiddenChanged(hidden: Boolean) {}

    fun setUserVisibleHint(userVisibleHint: Boolean) {}

}
