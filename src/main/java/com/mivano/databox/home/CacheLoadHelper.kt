/*
 * Runs a caller-supplied fetch in fresh-first or cache-first order, hands usable results to
 * onResult, and falls back to the cache result when the fresh fetch fails.
 */
package com.mivano.databox.home

internal object CacheLoadHelper {
    /**
     * @param isFirstLoad 先加载缓存或者新数据，不为空时需求接收者自行处理缓存或新数据
     * @param onCall 调用回调
     * @param onResult 返回结果，参数1：数据结果，参数2：当前加载的是缓存还是新数据
     */
    suspend fun <T> onDispatchedCall(
        isFirstLoad: Boolean = false,
        onCall: suspend (fromCache: Boolean) -> Result<T>,
        onResult: (result: Result<T>, cacheOrNew: Boolean?) -> Unit,
    ) {
        // Fresh-first calls onResult once, always with a null origin flag; a failed fresh result
        // is replaced only by a successful cache result, otherwise the fresh failure is reported.
        if (!isFirstLoad) {
            onCall(false).also {
                // 首先使用新数据更新
                if (it.isSuccess) return onResult(it, null)
                //当返回值为失败时，检查是否可以使用缓存进行补偿
                onCall(true).also { cacheRes ->
                    if (cacheRes.isSuccess) return onResult(cacheRes, null)
                    else return onResult(it, null)
                }
            }
        } else {
            // 首先分别返回新的缓存数据和新数据
            val cacheRes = onCall(true).also {
                // A cached success is delivered right away, tagged true, and the fresh fetch still
                // runs afterwards.
                if (it.isSuccess) onResult(it, true)
            }
            onCall(false).also {
                if (it.isSuccess) return onResult(it, false)
                //当返回值为失败时，检查是否可以使用缓存进行补偿
                if (cacheRes.isSuccess) return
                else return onResult(cacheRes, false)
            }
        }
    }
}
