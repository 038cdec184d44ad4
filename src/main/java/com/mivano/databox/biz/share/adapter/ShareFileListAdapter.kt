/*
 * Shows share files as a list and picks a renderer by the row's view type. Every FileTypeEnum
 * value maps to the list item layout except FOLDER, which gets its own layout. Folders, images and
 * videos, and all other types go to three separate renderers, and onViewRecycled hands rows back
 * to a renderer by the same view type.
 */
package com.mivano.databox.biz.share.adapter

import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView

import unnamed.DefaultListRenderer
import unnamed.FileItem
import unnamed.FolderListRenderer
import unnamed.ListItem2
import unnamed.MediaListRenderer

class ShareFileListAdapter : ShareFileAdapter() {
    private val folderRenderer = FolderListRenderer()
    private val mediaRenderer = MediaListRenderer()
    private val defaultRenderer = DefaultListRenderer()

    init {
        FileTypeEnum.values().forEach {
            addItemType(it.value, R.layout.layout_document_list_item)
        }
        // Registered after the loop so it replaces the generic list layout that the loop gave
        // FOLDER.
        addItemType(FileTypeEnum.FOLDER.value, R.layout.layout_document_list_folder_item)
        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, item: ListItem2?) {
        // Registered on every row, whatever its item type.
        helper.addOnClickListener(R.id.icon_select_all)

        // Items that are not a FileItem get no binding.
        when (item) {
            is FileItem -> {
                val file = item.file
                when (helper.itemViewType) {
                    FileTypeEnum.FOLDER.value -> {
                        folderRenderer.bind(helper, file, isSelectable())
                    }
                    // Images and videos share the media renderer; every type not matched here
                    // falls to the default renderer.
                    FileTypeEnum.IMAGE.value -> {
                        mediaRenderer.bind(helper, file, isSelectable())
                    }
                    FileTypeEnum.VIDEO.value -> {
                        mediaRenderer.bind(helper, file, isSelectable())
                    }
                    else -> {
                        defaultRenderer.bind(helper, file, isSelectable())
                    }
                }
            }
        }
    }

    override fun onViewRecycled(helper: BaseViewHolder) {
        when (helper.itemViewType) {
            FileTypeEnum.FOLDER.value -> {
                folderRenderer.recycle(helper)
            }
            FileTypeEnum.IMAGE.value -> {
                mediaRenderer.recycle(helper)
            }
            else -> {
                // Only view types from FileTypeEnum go to the default renderer, so load-more and
                // any other adapter view types are skipped.
                if (FileTypeEnum.values().find { it.value == helper.itemViewType } != null) {
                    defaultRenderer.recycle(helper)
                }
            }
        }
    }
}
