/*
 * Fills list rows for three kinds of share item: the user's own shares (ShareModel), received
 * shares (TransferredShareModel) and search hits inside received shares
 * (SearchInShareReceiveItemModel). Each public bindShareItemInfo overload routes one item through
 * private show* helpers, which fill the cover image, title, time or count line, and status or size
 * views. Covers load through Glide with a fallback icon. Tag icons in titles load in a coroutine,
 * and that coroutine is tracked per TextView in hotIconJobs. This map is the only shared state,
 * and every rebind of a title cancels the job still pending for it.
 */
package com.mivano.databox.community.share

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.DateUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.community.ShareFileCardHelper
import com.mivano.databox.community.share.model.SearchInShareReceiveItemModel
import com.mivano.databox.community.share.model.TransferredShareModel
import com.mivano.databox.community.share.receive.ShareReceiveDataCenter
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.SupportThumbnailFile
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.receive.R
import com.mivano.databox.share.helper.ShareFileThumbnailHelper
import com.mivano.databox.share.helper.ShareValidDateHelper
import com.mivano.databox.share.helper.getVailName
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.share.service.idl.model.ShareLinkTagModel
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs
import java.util.WeakHashMap

object ShareShowHelper {

    /**
     * Weak keys let title views be garbage-collected without explicit removal. The stored job is
     * cancelled whenever the same view is bound again, so a slow icon load for an earlier item
     * cannot overwrite the title of the item the recycled view now shows.
     */
    private val hotIconJobs = WeakHashMap<TextView, Job>()

    /**
     * Gives ShareFileCardHelper the raw thumbnail field only, without the SupportThumbnailFile
     * thumbnailPath preference used by the other helpers here.
     */
    val shareFileHandle = object : ShareFileCardHelper.FileHandler {
        override fun onHandleThumbnail(fileObject: FileObject): String? {
            return fileObject.thumbnail
        }
    }

    /**
     * On an exception share the files are ignored and a single entry is returned: no URL, plus the
     * mapped exception icon or the generic system image icon. With three files and an exception,
     * the result therefore still has size 1.
     */
    fun getFileListThumbnail(shareModel: ShareModel, files: List<FileObject>): List<Pair<String?, Int>> {
        return if (shareModel.isException) {
            listOf(null to (ShareModel.getExceptionIconRes(shareModel) ?: R.drawable.file_icon_system_image))
        } else {
            // Files implementing SupportThumbnailFile contribute thumbnailPath and other files
            // contribute thumbnail, each paired with its own icon resource in input order.
            files.map {
                (it.let { file -> if (file is SupportThumbnailFile) file.thumbnailPath else file.thumbnail }) to it.iconResId
            }
        }
    }

    /**
     * Maps one pair per file through ShareFileThumbnailHelper, so an empty input gives an empty
     * list.
     */
    fun getFileListThumbnail(files: List<FileObject>): List<Pair<String?, Int>> {
        return files.map {
            getFileThumbnail(it)
        }
    }

    fun getFileThumbnail(fileObject: FileObject): Pair<String?, Int> {
        return ShareFileThumbnailHelper.getFileThumbnail(fileObject)
    }

    /**
     * Row for the user's own share without a sort order. The time line always shows the creation
     * time, and the status comes from the variant that has no delete or expire badges.
     */
    fun bindShareItemInfo(
        item: ShareModel,
        ivThumbnail: ImageView,
        tvTitle: TextView,
        tvTime: TextView,
        tvState: TextView,
    ) {

        showShareIcon(ivThumbnail, item)

        showShareNameAndIcon(tvTitle, item)

        showShareStatus(tvState, item)

        showShareTime(tvTime, item)
    }

    /**
     * Search-hit row. The title may carry an update badge, size and separator dot are hidden for
     * folders, and the time is the item's creation time.
     */
    fun bindShareItemInfo(
        item: SearchInShareReceiveItemModel,
        ivThumbnail: ImageView,
        tvTitle: TextView,
        ivUpdateTag: ImageView,
        tvTime: TextView,
        tvShareSize: TextView,
        ivDot: View,
    ) {
        showShareIcon(ivThumbnail, item)

        showShareNameWithTag(tvTitle, ivUpdateTag, item)

        showShareSize(tvShareSize, ivDot, item)

        showShareTime(tvTime, item)
    }

    /**
     * 绑定 我的分享 item 信息
     *
     * @param item share model
     * @param ivThumbnail 封面图
     * @param tvTitle 标题
     * @param tvTimeOrCount 时间或者  浏览量 或者 保存量
     * @param tvState 状态
     * @param orderBy 排序字段
     */
    @SuppressLint("SetTextI18n")
    fun bindShareItemInfo(
        item: ShareModel,
        ivThumbnail: ImageView,
        tvTitle: TextView,
        tvTimeOrCount: TextView,
        tvState: TextView,
        ivDelete: ImageView,
        ivExpire: ImageView,
        orderBy: DocumentSortType,
    ) {
        // Unlike the five-view overload, the status also toggles the delete and expire badges, and
        // the second line follows orderBy.
        showShareIcon(ivThumbnail, item)

        showShareNameAndIcon(tvTitle, item)

        showShareStatus(item, tvState, ivDelete, ivExpire)

        showShareTimeOrCount(orderBy, tvTimeOrCount, item)
    }


    /**
     * Received-share row whose time is the recent copy's modification time and whose state line
     * shows validity through showShareExpiration.
     */
    fun bindShareItemInfo(
        item: TransferredShareModel,
        ivThumbnail: ImageView,
        tvTitle: TextView,
        tvTime: TextView,
        tvState: TextView,
    ) {
        showShareIcon(ivThumbnail, item)

        showShareName(tvTitle, item)

        showShareTime(tvTime, item)

        showShareExpiration(tvState, item)
    }

    /**
     * 绑定 收到的分享 item 信息
     *
     * @param item share model
     * @param ivThumbnail 封面图
     * @param tvTitle 标题
     * @param tvTime 时间
     * @param tvShareText 分享 文字
     * @param orderBy 排序字段
     */
    fun bindShareItemInfo(
        item: TransferredShareModel,
        ivThumbnail: ImageView,
        tvTitle: TextView,
        tvTime: TextView,
        tvShareText: TextView,
        tvShareCreator: TextView,
        orderBy: DocumentSortType,
    ) {
        // Here the time line and its save or update label follow orderBy, and a creator line is
        // filled in.
        showShareIcon(ivThumbnail, item)

        showShareName(tvTitle, item)

        showShareTimeAndText(orderBy, tvTime, tvShareText, item)

        showShareCreator(tvShareCreator, item)
    }

    /**
     * 获取过期时间文本
     */
    fun getExpirationText(expiration: String?): String {
        // A null, empty or whitespace-only expiration reads as never expired. Any other value is
        // formatted and inserted into the localized expire-time template.
        return if (expiration.isNullOrBlank()) {
            AppContext.get().getString(R.string.never_expired)
        } else {
            val format = AppContext.get().getString(R.string.share_detail_expire_time)
            String.format(format, DateUtil.formatDateTime(expiration))
        }
    }

    /**
     * Badges and text are decided separately. The delete badge shows only for exceptions, the
     * expire badge only for a non-exception share whose parsed expiration is already past, and
     * otherwise both are hidden.
     */
    private fun showShareStatus(item: ShareModel, tvState: TextView, ivDelete: ImageView, ivExpire: ImageView) {
        val context = tvState.context
        val expiration = item.shareLinkModel.expiration
        // Never-expiring shares skip parsing, so expirationTime stays null and neither
        // past-expiration test can match.
        val expirationTime = if (item.isNeverExpired) null else DateUtil.parseISO8601(expiration)
        val currentTimeMillis = System.currentTimeMillis()
        val colorExpired = ContextCompat.getColor(context, R.color.ui_red_primary)
        val colorSafe = ContextCompat.getColor(context, R.color.ui_context_tertiary)
        if (item.isException) {
            ivDelete.visibility = View.VISIBLE
            ivExpire.visibility = View.GONE
        } else if (expirationTime != null && expirationTime < currentTimeMillis) {
            ivDelete.visibility = View.GONE
            ivExpire.visibility = View.VISIBLE
        } else {
            ivDelete.visibility = View.GONE
            ivExpire.visibility = View.GONE
        }
        // Branch order sets priority: a non-empty displayLabel wins even over exception or expired
        // states. In this variant the label, exception, expired and never-expired texts all use
        // the tertiary color.
        val (stateColor, hint) = when {
            !item.shareLinkModel.displayLabel.isNullOrEmpty() -> {
                colorSafe to item.shareLinkModel.displayLabel
            }
            item.isException -> {
                colorSafe to context.getString(ShareModel.getExceptionStringRes(item) ?: R.string.share_unknown_status)
            }
            expirationTime != null && expirationTime < currentTimeMillis -> {
                colorSafe to context.getString(R.string.share_link_expired)
            }
            item.isNeverExpired -> {
                colorSafe to context.getString(R.string.never_expired)
            }
            expirationTime != null -> {
                // An empty delta string is treated as about to expire and shown in red.
                val sub = DateUtil.formatTimeDelta(expirationTime)
                // Example: expiration 3 hours ahead gives a difference of 10,800,000 ms, below
                // 86,400,000, so the text shows in red. Expiration 2 days ahead exceeds it and
                // uses the tertiary color.
                if (sub.isEmpty()) {
                    colorExpired to context.getString(R.string.almost_expired)
                } else {
                    // 距离过期超过一天
                    (if (abs(currentTimeMillis - expirationTime) > 86400000L) colorSafe else colorExpired) to
                            context.getString(R.string.expired_after, sub)
                }
            }
            else -> {
                // Reached only when the share is not never-expiring and parsing gave null, which
                // leaves an empty red text.
                colorExpired to ""
            }
        }

        tvState.setTextColor(stateColor)
        tvState.text = hint
    }

    /**
     * Same decision order as the badge variant, but without the displayLabel step or badges.
     * Exceptions render red here, and expired links use the theme primary color.
     */
    private fun showShareStatus(tvState: TextView, item: ShareModel) {
        val context = tvState.context
        val expiration = item.shareLinkModel.expiration
        val expirationTime = if (item.isNeverExpired) null else DateUtil.parseISO8601(expiration)
        val currentTimeMillis = System.currentTimeMillis()
        val colorExpired = ContextCompat.getColor(context, R.color.ui_red_primary)
        val colorSafe = ContextCompat.getColor(context, R.color.ui_context_tertiary)
        val (stateColor, hint) = when {
            item.isException -> {
                colorExpired to context.getString(ShareModel.getExceptionStringRes(item) ?: R.string.share_unknown_status)
            }
            expirationTime != null && expirationTime < currentTimeMillis -> {
                ContextCompat.getColor(
                    context,
                    R.color.ui_theme_primary
                ) to context.getString(R.string.share_link_expired)
            }
            item.isNeverExpired -> {
                colorSafe to context.getString(R.string.never_expired)
            }
            expirationTime != null -> {
                val sub = DateUtil.formatTimeDelta(expirationTime)
                if (sub.isEmpty()) {
                    colorExpired to context.getString(R.string.almost_expired)
                } else {
                    // 距离过期超过一天
                    (if (abs(currentTimeMillis - expirationTime) > 86400000L) colorSafe else colorExpired) to
                            context.getString(R.string.expired_after, sub)
                }
            }
            else -> {
                colorExpired to ""
            }
        }

        tvState.setTextColor(stateColor)
        tvState.text = hint
    }

    /**
     * Only the browse and save sort orders show a count. Every other order, including all time
     * sorts, falls back to the creation time.
     */
    fun showShareTimeOrCount(orderBy: DocumentSortType, tvTimeOrCount: TextView, item: ShareModel) {
        val context = tvTimeOrCount.context
        when (orderBy) {
            DocumentSortType.BROWSE_COUNT_ASC, DocumentSortType.BROWSE_COUNT_DESC -> {
                // From 1000 upward the thousand template receives the count divided by 1000.0, so
                // 1530 is passed as 1.53 and the string resource decides the digits shown. A count
                // of 999 goes through the plain template unchanged.
                val browseCountText = if (item.browseCount >= 1000) {
                    context.getString(R.string.my_share_browse_thousand_count).format(item.browseCount / 1000.0)
                } else {
                    context.getString(R.string.my_share_browse_count).format(item.browseCount)
                }
                tvTimeOrCount.text = browseCountText
            }

            DocumentSortType.SAVE_COUNT_ASC, DocumentSortType.SAVE_COUNT_DESC -> {
                // Same thousand split as browse counts, applied to the save count and its own two
                // templates.
                val saveCountText = if (item.saveCount >= 1000) {
                    context.getString(R.string.my_share_save_thousand_count).format(item.saveCount / 1000.0)
                } else {
                    context.getString(R.string.my_share_save_count).format(item.saveCount)
                }
                tvTimeOrCount.text = saveCountText
            }

            else -> {
                tvTimeOrCount.text = DateUtil.formatDateTime(item.shareLinkModel.createdAt)
            }
        }
    }

    private fun showShareTime(tvTime: TextView, item: ShareModel) {
        tvTime.text = DateUtil.formatDateTime(item.shareLinkModel.createdAt)
    }

    private fun showShareTime(tvTime: TextView, item: TransferredShareModel) {
        // Received shares show when their recent copy was last modified, not when the link was
        // created.
        tvTime.text = DateUtil.formatDateTime(item.getShareLinkRecentCopyModel().modifiedAt)
    }

    private fun showShareTime(tvTime: TextView, item: SearchInShareReceiveItemModel) {
        tvTime.text = DateUtil.formatDateTime(item.getCreatedAt())
    }

    private fun showShareTimeAndText(
        orderBy: DocumentSortType,
        tvTime: TextView,
        tvShareText: TextView,
        item: TransferredShareModel,
    ) {
        val context = tvShareText.context
        // Creation-time sorts show the copy's createAt with the save label. Every other order
        // shows modifiedAt with the update label, so the label always names the time shown.
        if (orderBy == DocumentSortType.CREATE_AT_ASC || orderBy == DocumentSortType.CREATE_AT_DESC) {
            tvTime.text = DateUtil.formatDateTime(item.getShareLinkRecentCopyModel().createAt)
            tvShareText.text = context.getString(R.string.save_text)
        } else {
            tvTime.text = DateUtil.formatDateTime(item.getShareLinkRecentCopyModel().modifiedAt)
            tvShareText.text = context.getString(R.string.update_text)
        }
    }

    /**
     * 显示有效期
     */
    private fun showShareExpiration(tvState: TextView, item: TransferredShareModel) {
        // A null expiration is passed on as an empty string. If the valid-date helper gives no
        // result, the blank check in the fallback branch treats it as no expiration.
        showShareReceiveTimeWithData(tvState, item.getShareLinkRecentCopyModel().expiration?.toString() ?: "")
    }

    /**
     * 显示到期时间
     */
    private fun showShareReceiveTimeWithData(textView: TextView, expiration: String?) {
        val context = textView.context
        // When the helper returns a result, the view is shown with its title, in red when
        // closeExpire is set and tertiary otherwise.
        val receiveValidDate = ShareValidDateHelper.getReceiveValidDate(context, expiration)
        if (receiveValidDate != null) {
            textView.visibility = View.VISIBLE
            textView.text = if (receiveValidDate.expirationTime != null) {
                "${receiveValidDate.title}"
            } else {
                receiveValidDate.title
            }
            textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (receiveValidDate.closeExpire) R.color.ui_red_primary else R.color.ui_context_tertiary
                )
            )
        } else {
            // Without a helper result, only an already-past expiration shows the expired text.
            // Blank, unparsable or future expirations hide the view.
            val expirationTime = if (expiration.isNullOrBlank()) {
                null
            } else {
                DateUtil.parseISO8601(expiration)
            }

            val currentTimeMillis = System.currentTimeMillis()
            if (expirationTime != null && expirationTime < currentTimeMillis) {
                textView.visibility = View.VISIBLE
                textView.text = context.getString(R.string.share_link_expired)
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    /**
     * 加载带有hot 的分享名字
     * @param tvTitle title
     * @param item item
     */
    private fun showShareNameAndIcon(tvTitle: TextView, item: ShareModel) {
        // Non-empty tags take the asynchronous icon path. The else branch cancels any job still
        // pending for this view, so the plain name cannot later be replaced by icons of a previous
        // item.
        val tags = item.tags
        val context = tvTitle.context
        val shareName = getShareName(context, item)

        if (!tags.isNullOrEmpty()) {
            setShareHotIcon(tvTitle, tags, shareName)
        } else {
            hotIconJobs.remove(tvTitle)?.cancel()
            tvTitle.text = shareName
        }
    }

    private fun showShareNameWithTag(tvTitle: TextView, ivUpdateTag: ImageView, item: SearchInShareReceiveItemModel) {
        // A null name falls back to the empty-name placeholder string.
        tvTitle.text = item.getName()
            ?: AppContext.get().getString(R.string.share_info_file_name_empty)

        // The update badge shows only when the pair of share id and file id is in the data
        // center's recently-updated set.
        ivUpdateTag.visibility = if (ShareReceiveDataCenter.isRecentUpdateSetContains(item.getShareId(), item.getFileId())) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    /**
     * 加载分享名字
     * @param tvTitle title
     * @param item item
     */
    private fun showShareName(tvTitle: TextView, item: TransferredShareModel) {
        val context = tvTitle.context
        tvTitle.text = getShareName(context, item)
    }

    /**
     * 加载分享大小
     */
    private fun showShareSize(tvShareSize: TextView, ivDot: View, item: SearchInShareReceiveItemModel) {
        // An item whose type string is "folder" hides both size and dot. For other types a null
        // size leaves the text null, so the dot shows beside an empty size.
        if (item.getType() == "folder") {
            tvShareSize.visibility = View.GONE
            ivDot.visibility = View.GONE
        } else {
            tvShareSize.visibility = View.VISIBLE
            ivDot.visibility = View.VISIBLE
            tvShareSize.text = item.getSize()?.let {
                SizeUtil.getFormatSize(it.toLong())
            }
        }
    }

    private fun getShareName(context: Context, item: ShareModel): String {
        // The title is whatever getVailName derives from the link model.
        val vailName = item.shareLinkModel.getVailName()
        return vailName
    }

    /**
     * 获取分享名字
     */
    private fun getShareName(context: Context, item: TransferredShareModel): String {
        // Examples: name "A" with 1 file gives "A". Name "A" with 3 files gives the transferred
        // title template filled with "A" and 3. An empty or null name gives the placeholder for
        // any count, and a count of 0 with name "A" still gives "A".
        val shareLinkModel = item.getShareLinkRecentCopyModel()

        return if (shareLinkModel.shareName.isNullOrEmpty() || item.getFileCount() <= 1) {
            shareLinkModel.shareName?.takeIf { it.isNotEmpty() && item.getFileCount() <= 1 }
                ?: AppContext.get().getString(R.string.share_info_file_name_empty)
        } else {
            context.getString(R.string.transferred_share_title)
                .format(shareLinkModel.shareName, item.getFileCount())
        }
    }

    /**
     * 加载收到的分享的创建者
     */
    private fun showShareCreator(tvShareCreator: TextView, item: TransferredShareModel) {
        val context = tvShareCreator.context
        val shareCreator = getShareCreator(context, item)
        val result = context.getString(R.string.transferred_share_creator).format(shareCreator)
        tvShareCreator.text = result
    }

    private fun getShareCreator(context: Context, item: TransferredShareModel): String {
        val shareLinkModel = item.getShareLinkRecentCopyModel()
        val creatorName = shareLinkModel.creatorName

        // A null or empty creator name becomes the placeholder before showShareCreator inserts it
        // into the creator template.
        return creatorName?.takeIf { it.isNotEmpty() }
            ?: AppContext.get().getString(R.string.share_info_creator_name_empty)
    }

    /**
     * 加载分享封面
     */
    private fun showShareIcon(ivThumbnail: ImageView, item: ShareModel) {
        // Source priority: the cover's thumbnailPath when the cover supports thumbnails, then the
        // cover's thumbnail, and only without a cover the link model's thumbnail.
        val coverFileObject = item.coverFileObject
        val thumbnail = when {
            coverFileObject is SupportThumbnailFile -> coverFileObject.thumbnailPath
            coverFileObject != null -> coverFileObject.thumbnail
            else -> item.shareLinkModel.thumbnail
        }

        // Both static-icon branches clear the view's Glide request first, so a load started for
        // the previously bound item cannot replace the icon set here.
        if (item.isException) {
            GlideExt.buildGlideRequest(ivThumbnail.context)?.clear(ivThumbnail)
            ivThumbnail.setImageResource(
                ShareModel.getExceptionIconRes(item) ?: R.drawable.file_icon_system_image
            )
        } else if (thumbnail.isNullOrEmpty()) {
            GlideExt.buildGlideRequest(ivThumbnail.context)?.clear(ivThumbnail)
            ivThumbnail.setImageResource(
                coverFileObject?.iconResId ?: R.drawable.file_icon_system_image
            )
        } else {
            // When buildGlideRequest returns null, the whole chain is skipped and the view keeps
            // its previous image. Otherwise a failed load shows the cover's icon or the generic
            // image with the same 4 dp rounding.
            GlideExt.buildGlideRequest(ivThumbnail.context)
                ?.load(thumbnail)
                ?.error(coverFileObject?.iconResId ?: R.drawable.file_icon_system_image)
                ?.transform(RoundedCorners(ivThumbnail.context.dp2px(4f)))
                ?.into(ivThumbnail)
        }
    }

    /**
     * 加载分享封面
     */
    private fun showShareIcon(ivThumbnail: ImageView, item: SearchInShareReceiveItemModel) {

        val thumbnail = item.getGetThumbnail()
        // The fallback icon comes only from the item's extension, since a search hit has no file
        // object here.
        val iconResId = FileTypeDetector.fillFileType(item.getExtension()).getFileIconResId()

        if (thumbnail.isNullOrEmpty()) {
            GlideExt.buildGlideRequest(ivThumbnail.context)?.clear(ivThumbnail)
            ivThumbnail.setImageResource(
                iconResId
            )
        } else {
            GlideExt.buildGlideRequest(ivThumbnail.context)
                ?.load(thumbnail)
                ?.error(iconResId)
                ?.transform(RoundedCorners(ivThumbnail.context.dp2px(4f)))
                ?.into(ivThumbnail)
        }
    }

    /**
     * 加载收到的分享的封面
     */
    private fun showShareIcon(ivThumbnail: ImageView, item: TransferredShareModel) {
        val mainFileObject = item.getCoverFileObject()
        // A non-null item thumbnail always wins, even when empty. An empty one then leads to the
        // static icon at the check below without consulting the cover file's thumbnail.
        val thumbnail = if (item.getGetThumbnail() != null) {
            item.getGetThumbnail()
        } else {
            if (mainFileObject is SupportThumbnailFile) {
                mainFileObject.thumbnailPath
            } else {
                mainFileObject?.thumbnail
            }
        }
        if (thumbnail.isNullOrEmpty()) {
            GlideExt.buildGlideRequest(ivThumbnail.context)?.clear(ivThumbnail)
            ivThumbnail.setImageResource(
                mainFileObject?.iconResId ?: R.drawable.file_icon_system_image
            )
        } else {
            GlideExt.buildGlideRequest(ivThumbnail.context)
                ?.load(thumbnail)
                ?.error(mainFileObject?.iconResId ?: R.drawable.file_icon_system_image)
                ?.transform(RoundedCorners(ivThumbnail.context.dp2px(4f)))
                ?.into(ivThumbnail)
        }
    }

    /**
     * Tag icons load asynchronously, so the plain name is shown first and the title with icons is
     * set only once every icon has been tried. The
     * coroutine uses the context's lifecycle scope when the context is a LifecycleOwner, and
     * GlobalScope otherwise.
     */
    private fun setShareHotIcon(tvTitle: TextView, tags: List<ShareLinkTagModel>, originalName: String) {
        val context = tvTitle.context
        // Starts as the plain name. Icons are appended in tag order because loads run one after
        // another, not in the order they would finish.
        var updateName = SpannableStringBuilder(originalName)

        // The icon target is requested at the title's text size in pixels, square.
        val size = tvTitle.textSize.toInt()

        // Cancelling before the launch ensures that at most one job per view is stored and
        // running, and the plain name shows until icons are ready.
        hotIconJobs.remove(tvTitle)?.cancel()
        tvTitle.text = originalName
        // Main.immediate starts the coroutine at once when already on the main thread, so views
        // are only touched on the main thread. The job is stored so the next bind of this view can
        // cancel it.
        hotIconJobs[tvTitle] = ((context as? LifecycleOwner)?.lifecycleScope ?: GlobalScope).launch(Dispatchers.Main.immediate) {
            // Each load suspends until its result arrives. A null drawable from a failed or empty
            // URL leaves the name unchanged for that tag.
            tags.forEach { share ->
                val drawable = getHotIconResource(share, context, size)
                updateName = handleHotIconResource(updateName, drawable)
            }

            // Middle ellipsis keeps both the start of the name and the trailing icons visible when
            // the single line is too long.
            tvTitle.maxLines = 1
            tvTitle.ellipsize = TextUtils.TruncateAt.MIDDLE
            tvTitle.text = updateName
        }
    }

    /**
     * Suspends until Glide reports ready or failed, and resumes with the drawable or with null. An
     * empty or null URL resumes with null at once, without a request. A missing request builder
     * or a cleared load also resumes with null.
     */
    private suspend fun getHotIconResource(tag: ShareLinkTagModel, context: Context, size: Int): Drawable? {
        return suspendCancellableCoroutine { continuation ->
            val iconUrl = tag.iconUrl
            if (iconUrl.isNullOrEmpty()) {
                continuation.resume(null)
                return@suspendCancellableCoroutine
            }

            // Resuming a cancellable continuation twice throws, so only the cleared callback,
            // which can follow ready or failed, checks isActive first.
            GlideExt.buildGlideRequest(context)
                ?.load(iconUrl)
                ?.into(object : CustomTarget<Drawable>(size, size) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        continuation.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        continuation.resume(null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (continuation.isActive) continuation.resume(null)
                    }
                }) ?: continuation.resume(null)
        }
    }

    /**
     * Mutates and returns the same builder. Each icon adds two spaces and the ImageSpan covers
     * only the last one, leaving the first as a gap. For "Doc" the text becomes length 5 with the
     * span on 4 to 5. Bounds are set to the intrinsic size because ImageSpan draws within the
     * drawable's bounds.
     */
    private fun handleHotIconResource(updateName: SpannableStringBuilder, resource: Drawable?): SpannableStringBuilder {
        resource?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            updateName.append("  ")
            updateName.setSpan(
                ImageSpan(drawable, ImageSpan.ALIGN_CENTER),
                updateName.length - 1,
                updateName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return updateName
    }
}
