package com.alibaba.core

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Tries to delete a file or directory recursively
 * @return `true` if the file is deleted successfully, `false` otherwise
 */
fun deleteFile(file: File) : Boolean {
    return file.deleteRecursively()
}

/**
 * Helper function to copy an InputStream to a file
 * @param path
 */
fun InputStream.toFile(path: String) {
    val file = File(path)
    if (file.exists()) {
        file.delete()
    }
    file.createNewFile()
    val fos = FileOutputStream(file)
    try {
        this.copyTo(fos)
    } finally {
        // Both streams are closed here, so the caller's input stream cannot be reused afterwards.
        try {
            this.close()
        } finally {
            fos.close()
        }
    }
}
