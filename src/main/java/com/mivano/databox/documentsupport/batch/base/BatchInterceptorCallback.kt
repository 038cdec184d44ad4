/*
 * Receives the outcome of intercept: either an allowed object count with its rule, or an abort.
 */
package com.mivano.databox.documentsupport.batch.base

interface BatchInterceptorCallback {
    fun onAllow(allowedObjectCount: Int, batchRule: BatchRule)
    fun onAbort(batchRule: BatchRule)
}
