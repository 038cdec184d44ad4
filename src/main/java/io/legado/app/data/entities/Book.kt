package io.legado.app.data.entities

import java.io.Serializable

/**
 * A book on the reader's shelf: the local file it was imported from (bookUrl), the drive file it
 * belongs to (fileKey, null for a file that is only on this device), what the book says about
 * itself, where the reader stands in it, and its own page animation (null: the reader's setting).
 */
data class Book(
    var bookUrl: String = "",
    var fileKey: String? = null,
    var name: String = "",
    var author: String = "",
    var intro: String? = null,
    var coverUrl: String? = null,
    var totalChapterNum: Int = 0,
    var latestChapterTime: Long = System.currentTimeMillis(),
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
    var durChapterTime: Long = System.currentTimeMillis(),
    var pageAnim: Int? = null,
) : Serializable
