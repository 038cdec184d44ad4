// Stands in for the legado reader engine's catalog entry (io.legado, not served): one entry of a
// book's table of contents, in order, with the file it points to, where in that file's text it
// starts (chapterPos) and the group it belongs to.
package io.legado.app.data.entities

data class BookCatalog(
    var bookUrl: String = "",
    var index: Int = 0,
    var title: String = "",
    var href: String = "",
    var groupId: String = "",
    var chapterPos: Int = 0
) {
    val displayTitle: String
        get() = title.trim()
}
