/*
 * Opens the recent-files sub page for one category. launch maps the caller's source type to an
 * IntelligentItem with a key and a localized title, falling back to documents for any unmatched
 * type. It starts this activity with that item and the account's resource drive id as extras. The
 * activity supplies its page by building a RecentSubFragment from an item and a drive id.
 */
package com.mivano.databox.intelligent.recent

import android.content.Context
import android.content.Intent
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filepages.document.base.BaseFileListFragment
import com.mivano.databox.filepages.service.idl.IntelligentItem
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.constants.IntelligentTypeEnum
import com.mivano.databox.intelligent.subpage.IntelligentSubActivity
import com.mivano.databox.intelligent.subpage.IntelligentSubFragment

class RecentSubActivity : IntelligentSubActivity<RecentSubViewModel>(),
    BaseFileListFragment.OnToolbarListener {
    companion object {
        /**
         * These are the type strings from IntelligentTypeEnum, so callers may pass either these
         * constants or the enum's type values.
         */
        val FILE_SOURCE_AUDIOS = IntelligentTypeEnum.TYPE_RECENT_LISTENING.type
        val FILE_SOURCE_READS = IntelligentTypeEnum.TYPE_BOOK.type
        val FILE_SOURCE_DOCS = IntelligentTypeEnum.TYPE_OFFICE_AND_STUDY.type
        val FILE_SOURCE_VIDEOS = IntelligentTypeEnum.TYPE_MOVIE.type

        const val EXTRA_INTELLIGENT_ITEM = "extra_intelligent_item"

        @JvmStatic
        fun launch(context: Context, fileSourceType: String) {
            val item = IntelligentItem()
            // Matches strings by equality. For example, launch(ctx, FILE_SOURCE_VIDEOS) yields key
            // TYPE_MOVIE.type and the recent-videos title. Any other string, including an empty
            // one, falls through to the documents branch.
            when (fileSourceType) {
                FILE_SOURCE_VIDEOS -> {
                    item.key = FILE_SOURCE_VIDEOS
                    item.name = context.getString(R.string.intelligent_recent_videos)
                }
                FILE_SOURCE_READS -> {
                    item.key = FILE_SOURCE_READS
                    item.name = context.getString(R.string.intelligent_recent_reads)
                }
                FILE_SOURCE_AUDIOS -> {
                    item.key = FILE_SOURCE_AUDIOS
                    item.name = context.getString(R.string.intelligent_recent_audios)
                }
                else -> {
                    // The key is set to the documents type rather than to the passed string, so an
                    // unmatched input never reaches the page as its key.
                    item.key = FILE_SOURCE_DOCS
                    item.name = context.getString(R.string.intelligent_recent_docs)
                }
            }

            val intent = Intent(context, RecentSubActivity::class.java)

            // This putExtra overload compiles only because IntelligentItem is Parcelable or
            // Serializable.
            intent.putExtra(EXTRA_INTELLIGENT_ITEM, item)
            // The page is read from the resource drive, the File tab's drive.
            intent.putExtra(IntelligentSubActivity.EXTRA_DRIVE_ID, AccountModuleApi.getInstance().resourceDriveId())
            context.startActivity(intent)
        }


    }

    override fun intelligentSubFragment(intelligentItem: IntelligentItem, driveId: String): IntelligentSubFragment<RecentSubViewModel> {

        // The drive id and item are passed through unchanged.
        return RecentSubFragment.newInstance(driveId, intelligentItem)
    }

}
