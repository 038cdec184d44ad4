package io.legado.app.model

/**
 * Where the reader is in a book: the chapter and how far into it, the page of the book and its
 * page count, and the book's progress in percent.
 */
data class ReadBookProgress(
    val chapterNumber: Int,
    val chapterPercent: Float,
    val currentPageNumber: Int,
    val totalPageNumber: Int,
    val bookProgress: Int
)
