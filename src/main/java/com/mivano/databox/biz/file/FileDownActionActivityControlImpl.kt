/*
 * Binds a download-action control to an activity's lifecycle. The constructor registers an
 * observer that adds the control to the activity's fragment manager under "result_tag" on create
 * and removes it on destroy.
 */
package com.mivano.databox.biz.file

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FileDownActionActivityControlImpl() : FileDownActionControlImpl() {

    /**
     * Sets hostActivity before registering the observer, because both callbacks read it; the
     * no-argument constructor registers no observer.
     */
    constructor(activity: FragmentActivity) : this() {
        hostActivity = activity
        hostActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // commitAllowingStateLoss commits even after the activity's state is saved, so
                // this transaction can be lost on restore.
                hostActivity.supportFragmentManager.beginTransaction()
                    .add(this@FileDownActionActivityControlImpl, "result_tag")
                    .commitAllowingStateLoss()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                hostActivity.supportFragmentManager.beginTransaction()
                    .remove(this@FileDownActionActivityControlImpl)
                    .commitAllowingStateLoss()
            }
        })
    }

}
