// Stands in for the legado reader engine's file helpers (io.legado, not served).
package io.legado.app.utils

import java.io.File

/**
 * Joins paths skipping empty names, deletes directory trees, creates files with parents.
 */
object FileUtils {
    fun getPath(root: File, vararg subDirFiles: String): String {
        var file = root
        for (name in subDirFiles) {
            if (name.isNotEmpty()) file = File(file, name)
        }
        return file.absolutePath
    }

    fun delete(path: String): Boolean {
        val file = File(path)
        return if (file.isDirectory) file.deleteRecursively() else file.delete()
    }

    fun createFileIfNotExist(filePath: String): File {
        val file = File(filePath)
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        return file
    }
}
