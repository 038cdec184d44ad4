/*
 * Logs an over-size chapter job failure to TraceUtil under tag ReadBook.
 */
package io.legado.app.model

import com.mivano.common.log.TraceUtil
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.allTextChapterOverSizeError(e: Throwable) {
    TraceUtil.error("ReadBook", " buildOverSizeChapterJob onError", e)
}
