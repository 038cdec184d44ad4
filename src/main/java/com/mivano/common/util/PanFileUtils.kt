/*
 * Resolves files under a named subfolder of the app's external files directory and creates the
 * subfolder when needed; makeYunPanImageFile names a PNG inside a given parent and deletes any old
 * file of that name.
 */
package com.mivano.common.util

import android.content.Context
import java.io.File

class PanFileUtils {
    companion object {
        const val YUNPAN_FILE_PREFIX = "AliYunPan"
        const val YUNPAN_PATHS_IMAGES = "images"

        @JvmStatic
        fun Context.getExternalFilesFolder(path: String): File? {
            // Returns null when the platform gives no external files directory.
            val folder = getExternalFilesDir(null) ?: return null
            val folderFile = File(folder, path)
            if (!folderFile.exists()) {
                folderFile.mkdirs()
            }
            return folderFile
        }

        @JvmStatic
        fun makeYunPanImageFile(parentFile: File?, name: String): File? {
            if (parentFile == null) {
                return null
            }
            // For example, name "cover" gives AliYunPan_cover.png.
            val yunPanFileName = "${YUNPAN_FILE_PREFIX}_${name}.png"
            val file = File(parentFile, yunPanFileName)
            if (file.exists()) {
                file.delete()
            }
            return file
        }
    }
}
