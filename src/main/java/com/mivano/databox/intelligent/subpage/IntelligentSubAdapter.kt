/*
 * Shows document items in a list whose single keyType string, fixed at construction, decides both
 * the row layout and which holder helper binds and recycles each row. The init block maps every
 * FileTypeEnum value to one layout, so rows look the same whatever the file type. initViewHolders
 * creates the four helpers. convert sets up clicks and the row tag, then hands off to the
 * overridable startConvert. onViewRecycled routes by the same keyType mapping as startConvert.
 */
package com.mivano.databox.intelligent.subpage

import androidx.lifecycle.ViewModelStoreOwner

import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.base.BaseFileListAdapter
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.constants.IntelligentTypeEnum
import com.mivano.databox.intelligent.subpage.holder.IntelligentAudioViewHolder
import com.mivano.databox.intelligent.subpage.holder.IntelligentBookViewHolder
import com.mivano.databox.intelligent.subpage.holder.IntelligentOfficeAndStudyViewHolder
import com.mivano.databox.intelligent.subpage.holder.IntelligentVideoViewHolder

open class IntelligentSubAdapter(viewModelStoreOwner: ViewModelStoreOwner, keyType: String) :
    BaseFileListAdapter(viewModelStoreOwner) {

    /**
     * The four helpers are shared by all rows of this adapter; for a given keyType only one of
     * them is ever called.
     */
    var mFileViewHolder: IntelligentOfficeAndStudyViewHolder? = null
    var mAudioViewHolder: IntelligentAudioViewHolder? = null
    var mBookViewHolder: IntelligentBookViewHolder? = null
    var mVideoViewHolder: IntelligentVideoViewHolder? = null
    var keyType: String = keyType

    init {
        this.keyType = keyType
        // Every FileTypeEnum value gets the same layout, so keyType alone picks the row look. For
        // example, a book key registers layout_intelligent_book_item for all file types.
        when (keyType) {
            IntelligentTypeEnum.TYPE_BOOK.type -> {
                for (type in FileTypeEnum.values()) {
                    addItemType(type.value, R.layout.layout_intelligent_book_item)
                }
            }
            IntelligentTypeEnum.TYPE_TV.type, IntelligentTypeEnum.TYPE_MOVIE.type -> {
                for (type in FileTypeEnum.values()) {
                    addItemType(type.value, R.layout.layout_intelligent_video_item)
                }
            }
            else -> {
                for (type in FileTypeEnum.values()) {
                    addItemType(type.value, R.layout.layout_intelligent_list_item)
                }
            }
        }
        // Only the TV key turns off the compilation number; movie lists leave the video helper's
        // setting unchanged.
        if (this.keyType == IntelligentTypeEnum.TYPE_TV.type) {
            mVideoViewHolder?.isShowCompilationNum = false
        }
    }

    /**
     * Each helper is created with isRefreshDownloadInfo turned off.
     */
    override fun initViewHolders() {
        mFileViewHolder = IntelligentOfficeAndStudyViewHolder()
        mFileViewHolder?.isRefreshDownloadInfo = false
        mAudioViewHolder = IntelligentAudioViewHolder()
        mAudioViewHolder?.isRefreshDownloadInfo = false
        mBookViewHolder = IntelligentBookViewHolder()
        mBookViewHolder?.isRefreshDownloadInfo = false
        mVideoViewHolder = IntelligentVideoViewHolder()
        mVideoViewHolder?.isRefreshDownloadInfo = false
    }

    override fun convert(helper: BaseViewHolder, documentItem: DocumentItem?) {
        val fileObject = documentItem?.fileObject
        // The root and the more button are registered for click handling. The tag lets handlers
        // read the file object back from the row view; it is null when documentItem is null.
        helper.addOnClickListener(R.id.root, R.id.dt_file_more)
        helper.itemView.tag = fileObject

        startConvert(helper, documentItem)
    }

    /**
     * Open so that subclasses can change how rows are bound. A null documentItem is passed on to
     * the helper unchanged.
     */
    open fun startConvert(helper: BaseViewHolder, documentItem: DocumentItem?) {
        when (keyType) {
            IntelligentTypeEnum.TYPE_AUDIO_BOOK.type, IntelligentTypeEnum.TYPE_MUSIC.type -> mAudioViewHolder?.convert(
                helper, documentItem, this
            )

            IntelligentTypeEnum.TYPE_TV.type, IntelligentTypeEnum.TYPE_MOVIE.type -> mVideoViewHolder?.convert(
                helper, documentItem, this
            )

            IntelligentTypeEnum.TYPE_BOOK.type -> mBookViewHolder?.convert(
                helper, documentItem, this
            )

            else -> mFileViewHolder?.convert(helper, documentItem, this)
        }
    }

    /**
     * The key-to-helper mapping must match startConvert so that the helper that bound a row also
     * handles its recycling; change both together.
     */
    override fun onViewRecycled(helper: BaseViewHolder) {
        when (keyType) {
            IntelligentTypeEnum.TYPE_AUDIO_BOOK.type, IntelligentTypeEnum.TYPE_MUSIC.type -> mAudioViewHolder?.onViewRecycled(
                helper
            )

            IntelligentTypeEnum.TYPE_TV.type, IntelligentTypeEnum.TYPE_MOVIE.type -> mVideoViewHolder?.onViewRecycled(
                helper
            )

            IntelligentTypeEnum.TYPE_BOOK.type -> mBookViewHolder?.onViewRecycled(helper)

            else -> mFileViewHolder?.onViewRecycled(helper)
        }
    }

    /**
     * Left empty on purpose, so no extra layout setup happens here.
     */
    override fun settingLayout() {

    }
}
