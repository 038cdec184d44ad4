/*
 * Logs a failed chapter-range layout job, including the affected index range, under tag ReadBook.
 */
package io.legado.app.model

import com.mivano.common.log.TraceUtil
import kotlin.ranges.IntRange
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.textChapterJobError(intRange: IntRange, e: Throwable) {
    TraceUtil.error("ReadBook", " buildTextChapterJob onError intRange=$intRange", e)
}
