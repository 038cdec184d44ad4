/*
 * Wraps a list of trace file objects as one row of the guess section type.
 */
package com.mivano.databox.searchpages.adapter.recommend.objects

import com.mivano.databox.searchpages.TraceFileObject

class SearchRecommendGuessObject(
        val traceFileList: List<TraceFileObject>
) : SearchRecommendBaseObject() {
    override fun getItemType(): Int = TYPE_SECTION_GUESS
}
