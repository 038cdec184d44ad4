/*
 * Base class that registers every instance with PanModuleCacheDataManager during construction, so
 * subclasses receive its broadcasts without registering themselves.
 */
package com.mivano.common.launch

import android.app.Activity

/**
 * onLogout is still abstract here, so concrete subclasses must implement it.
 */
abstract class PanModuleCacheData : IPanModuleAssociated {

    /**
     * Runs before any subclass initializer, so the manager already holds the object before the
     * subclass has finished constructing it.
     */
    init {
        PanModuleCacheDataManager.addCacheData(this)
    }

    override fun onLaunch() {}

    override fun onLogin() {}

    override fun onClearAccount() {
        super.onClearAccount()
    }

    override fun onSessionCreate() {
    }

    override fun onOrangeLoaded() {
    }

    override fun onEnterBackground(hasPendingBackgroundTask: Boolean) {

    }

    override fun onEnterForeground(activity: Activity?) {
    }

    override fun onMainPageCreate() {

    }

    override fun onHomeContentLoaded() {

    }

    override fun onMainHandleIntent() {

    }
}
