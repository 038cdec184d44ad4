/*
 * Hands out the locator and inspector implementations used by this package's download inspector.
 */
package com.mivano.databox.downloadcache.impl1

import com.mivano.databox.downloadcache.core.Factory
import com.mivano.databox.downloadcache.core.FileInspector
import com.mivano.databox.downloadcache.core.FileLocator

object FactoryImpl1 : Factory {

    /**
     * Each read of either property builds a new instance, so separate reads share no state.
     */
    override val fileLocator: FileLocator
        get() = FileLocatorImpl1()
    override val fileInspector: FileInspector
        get() = FileInspectorImpl1()
}
