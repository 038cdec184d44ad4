/*
 * Keeps the PDF reader's settings in one in-memory Config, loaded once from a JSON file in the
 * app's files directory, with defaults used when the file is missing or unreadable. Changes made
 * through pageOrientation stay in memory until save() writes the whole config back on a background
 * coroutine.
 */
package com.mivano.databox.ebook.pdf

import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.AppContext
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.utils.FileUtils
import io.legado.app.utils.GSON
import java.io.File

/**
 * 文件说明：PDF 阅读配置<br>
 * 功能描述：记录 PDF 阅读的配置，目前支持横向与纵向阅读模式<br>
 */
object PdfReadConfig {

    const val TAG = "PdfReadConfig"
    const val CONFIG_FILE_NAME = "readConfig_pdf_version_1.json"
    private val configFilePath = FileUtils.getPath(AppContext.get().filesDir, CONFIG_FILE_NAME)

    var pageOrientation: String
        get() = config.pageOrientation
        set(value) {
            // Changes memory only; call save() to persist it.
            config.pageOrientation = value
        }

    /**
     * Must stay below configFilePath: object properties initialize top to bottom, and loadConfig
     * reads that path.
     */
    val config: Config = loadConfig()

    fun save() {
        Coroutine.async {
            // Locking on the object keeps concurrent saves from interleaving their
            // delete-and-rewrite steps.
            synchronized(this@PdfReadConfig) {
                val json = GSON.toJson(config)
                FileUtils.delete(configFilePath)
                val file = FileUtils.createFileIfNotExist(configFilePath)
                file.writeText(json)
            }
        }
    }

    fun loadConfig(): Config {
        var cfg: Config? = null
        var file = File(configFilePath)
        if (file.exists()) {
            try {
                cfg = GSON.fromJson(file.readText(), Config::class.java)
            } catch (e: Exception) {
                TraceUtil.error(TAG, "loadConfig", e)
            }
        }
        // Yields name "default" and vertical mode.
        return cfg ?: Config()
    }

    data class Config(
        var name: String = "default",
        // 阅读模式，有 PAGE_ORIENTATION_VERTICAL、PAGE_ORIENTATION_HORIZONTAL 两种模式
        var pageOrientation: String = PAGE_ORIENTATION_VERTICAL
    ) {

        companion object {
            // 纵向模式，默认
            const val PAGE_ORIENTATION_VERTICAL = "vertical"

            // 横向模式
            const val PAGE_ORIENTATION_HORIZONTAL = "horizontal"
        }
    }
}
