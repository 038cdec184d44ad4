/*
 * Defines the category tabs of the upload file list container. Each entry pairs a category key, a
 * label string resource and an spmType value. The companion exposes the tabs in display order
 * along with three source string constants.
 */
package com.mivano.databox.localfilepages.upload

import androidx.annotation.StringRes
import com.mivano.databox.localfilepages.R

/**
 * 上传上传文件管理页面-类别文件列表容器过滤器类型
 */
enum class LocalFileUploadContainerFilterType(
  val category: String,
  @StringRes val nameId: Int,
  val spmType: String
) {
  VIDEO("video", R.string.root_folder_radio_button_video, "video"),
  PICTURE("image", R.string.root_folder_radio_button_picture, "picture"),
  DOCUMENT(
      "document",
      R.string.root_folder_radio_button_document,
      "doc"
  ),
  COMPRESS(
      "compress",
      R.string.root_folder_radio_button_compress,
      "compress"
  ),
  AUDIO("audio", R.string.root_folder_radio_button_audio, "audio");

  companion object {
    const val SOURCE_ALL = "all"
    const val SOURCE_BACKUP = "backup"
    const val SOURCE_RESOURCE = "resource"

    /**
     * 于上传类别标签列表
     *
     * @return 按顺序排列的标签类别
     */
    fun getTAB_LIST(): List<LocalFileUploadContainerFilterType> = tabList

    private val tabList = listOf(
        VIDEO,
        PICTURE,
        DOCUMENT,
        COMPRESS,
        AUDIO
    )
  }
}
