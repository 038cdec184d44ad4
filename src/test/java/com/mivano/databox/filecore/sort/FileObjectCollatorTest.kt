/*
 * Sorts file objects by name and by size and reads back their sort names. sorted copies the given
 * files into a mutable list, which FileObjectCollator.sort reorders in place.
 */
package com.mivano.databox.filecore.sort

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import org.junit.Assert.assertEquals
import org.junit.Test

class FileObjectCollatorTest {

    private fun file(name: String, folder: Boolean = false, size: Long = 0) =
        (if (folder) FolderFileObject() else FileObject()).apply { this.name = name; this.size = size }

    private fun sorted(type: DocumentSortType, vararg files: FileObject): List<String?> {
        val list = files.toMutableList<SortableFileObject>()
        FileObjectCollator.sort(list, type)
        return list.map { it.sortName }
    }

    @Test
    fun foldersComeFirstAndNumbersInNamesCompareByValue() {
        val files = arrayOf(file("file10"), file("Beta", folder = true), file("file2"), file("apple"), file("7 days"))
        // The folder leads in both orders. Among the files, a name with a leading digit comes
        // first, and file2 comes before file10 because 2 < 10. Descending reverses only the files.
        assertEquals(listOf("Beta", "7 days", "apple", "file2", "file10"), sorted(DocumentSortType.FILE_NAME_ASC, *files))
        assertEquals(listOf("Beta", "file10", "file2", "apple", "7 days"), sorted(DocumentSortType.FILE_NAME_DESC, *files))
    }

    @Test
    fun sizeSortKeepsFoldersOnTop() {
        assertEquals(listOf("dir", "big", "small"),
            sorted(DocumentSortType.FILE_SIZE_DESC, file("small", size = 1), file("dir", folder = true), file("big", size = 9)))
    }
}
