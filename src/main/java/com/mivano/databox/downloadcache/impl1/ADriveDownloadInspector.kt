/*
 * Supplies FactoryImpl1 to BaseDownloadInspector as one shared object.
 */
package com.mivano.databox.downloadcache.impl1

import com.mivano.databox.downloadcache.core.BaseDownloadInspector

object ADriveDownloadInspector : BaseDownloadInspector(
    FactoryImpl1
)
