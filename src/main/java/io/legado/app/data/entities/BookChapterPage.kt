package io.legado.app.data.entities

/**
 * How many pages one chapter of a book takes in the current layout. A chapter counted by sections
 * takes one page per section instead. pagePositions: where each page starts in the chapter's text.
 */
data class BookChapterPage(
    val index: Int,
    val href: String?,
    val chapterTitle: String,
    val sections: List<Section> = emptyList(),
    val pageSize: Int = 1,
    val pagePositions: List<Int> = emptyList()
) {
    data class Section(val sectionTitle: String)

    companion object {
        /** The sections of a chapter that was not laid out (the book is too big): one page for it. */
        val OVER_SIZE_SECTIONS: List<Section> = listOf(Section(""))
    }
}
