/*
 * Supplies the locator and inspector that BaseDownloadInspector uses.
 */
package com.mivano.databox.downloadcache.core

interface Factory {
    val fileLocator: FileLocator
    val fileInspector: FileInspector
}
