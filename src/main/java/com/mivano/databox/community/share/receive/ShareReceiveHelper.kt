/*
 * Stateless helpers used by the receive-share screens. They pick a thumbnail and icon pair for a
 * file, turn an expiration string into display text and text colour through
 * `ShareValidDateHelper`, and choose a creator display name. They also fill or hide the coupon
 * cell and copy token and share data into a `ShareTokenObject`. No state is kept between calls:
 * each function reads its arguments and either returns a value or writes straight into the given
 * views.
 */
package com.mivano.databox.community.share.receive

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.common.util.DateUtil
import com.mivano.common.util.highlight
import com.mivano.databox.community.service.idl.model.ShareTokenResponse
import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.model.share.ShareReceiveFile
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.IncludeCouponCellBinding
import com.mivano.databox.share.helper.ShareValidDateHelper

object ShareReceiveHelper {
    /**
     * 获取文件缩略图
     * @param fileObject File model
     * @return Pair(文件缩略图URL, 文件图标ResId)
     */
    fun getFileThumbnail(fileObject: FileModel): Pair<String?, Int> {
        // A file with an id gets an icon chosen from its extension; without an id it gets the
        // generic unknown icon. In both cases the thumbnail URL is passed through as is, and it
        // may be null.
        return if (fileObject.fileId != null) {
            Pair(fileObject.thumbnail,
                FileTypeDetector.fillFileType(fileObject.fileExtension).getFileIconResId())
        } else {
            Pair(fileObject.thumbnail, R.drawable.ic_file_icon_unknown)
        }
    }

    /**
     * 获取文件缩略图
     * @param fileObject File model
     * @return Pair(文件缩略图URL, 文件图标ResId)
     */
    fun getFileThumbnail(fileObject: ShareReceiveFile): Pair<String?, Int> {
        // Same rule as the `FileModel` overload, applied to a received-share file.
        return if (fileObject.fileId != null) {
            Pair(fileObject.thumbnail,
                FileTypeDetector.fillFileType(fileObject.fileExtension).getFileIconResId())
        } else {
            Pair(fileObject.thumbnail, R.drawable.ic_file_icon_unknown)
        }
    }

    /**
     * 获取订阅时间描述
     */
    fun getShareSubscriptionTime(context: Context, expiration: String): String {
        val validDate = ShareValidDateHelper.getReceiveValidDate(context, expiration)
        // When the helper returns a date, titles flagged `closeExpire` are wrapped in the
        // `share_receive_date_hint` string and other titles are shown bare. When it returns null,
        // the raw expiration is parsed as ISO 8601 and shown as year/month/day.
        return if (validDate != null) {
            if (validDate.closeExpire) {
                context.getString(R.string.share_receive_date_hint, validDate.title)
            } else {
                validDate.title
            }
        } else {
            DateUtil.format(DateUtil.parseISO8601(expiration), "yyyy/MM/dd")
        }
    }

    /**
     * 显示分享订阅时间
     */
    fun showShareSubscriptionTime(textView: TextView, expiration: String) {
        val context = textView.context
        // The text comes from `getShareSubscriptionTime`, which looks up the valid date on its
        // own; the lookup here only chooses the branch.
        val shareSubscriptionTime = getShareSubscriptionTime(context, expiration)
        val validDate = ShareValidDateHelper.getReceiveValidDate(context, expiration)
        if (validDate != null) {
            textView.visibility = View.VISIBLE
            textView.text = shareSubscriptionTime
        } else {
            textView.visibility = View.VISIBLE
            textView.text = shareSubscriptionTime
        }
    }

    /**
     * 显示接收分享时间
     */
    fun showShareReceiveTime(textView: TextView, expiration: String?) {
        val context = textView.context
        // `expiration` may be null here; whenever the helper returns null, the view is hidden with
        // GONE rather than left showing old text.
        val validDate = ShareValidDateHelper.getReceiveValidDate(context, expiration)
        if (validDate != null) {
            textView.visibility = View.VISIBLE
            // Shares that never expire show only the title; all others get the hint wrapper. The
            // colour is set separately: red when `closeExpire`, tertiary otherwise.
            textView.text = if (!validDate.neverExpire()) {
                context.getString(R.string.share_receive_date_hint, validDate.title)
            } else {
                validDate.title
            }
            textView.setTextColor(ContextCompat.getColor(context, if (validDate.closeExpire) R.color.ui_red_primary else R.color.ui_context_tertiary))
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * 显示接收分享时间
     */
    fun showShareReceiveTimeWithData(textView: TextView, expiration: String) {
        val context = textView.context
        val validDate = ShareValidDateHelper.getReceiveValidDate(context, expiration)
        if (validDate != null) {
            textView.visibility = View.VISIBLE
            // `expirationTime` is a numeric string here: `toLong` turns it into a value for
            // `DateUtil.formatDateTime`, and the title is appended after a space. A non-numeric
            // value makes `toLong` throw NumberFormatException.
            val validDateText = if (validDate.expirationTime != null) {
                // 到期时间
                val expirationTime = validDate.expirationTime
                DateUtil.formatDateTime(expirationTime!!.toLong()) + " " + validDate.title
            } else {
                validDate.title
            }
            textView.text = validDateText
            textView.setTextColor(ContextCompat.getColor(context, if (validDate.closeExpire) R.color.ui_red_primary else R.color.ui_context_tertiary))
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * The name is chosen in order: `creatorName`, then `creatorPhone`, then `defaultString`. Only
     * a found name or phone goes through `String.format`; for example, a format "From %s" with
     * phone "123" gives "From 123", while `defaultString` is returned unformatted.
     */
    fun getValidShareCreateUserName(
        mShareReceiveResponse: ShareReceiveResponse,
        validFormatString: String,
        defaultString: String): String {
        val userNameHolder = if (mShareReceiveResponse.creatorName.isNullOrEmpty()) {
            if (mShareReceiveResponse.creatorPhone.isNullOrEmpty()) {
                null
            } else {
                mShareReceiveResponse.creatorPhone
            }
        } else {
            mShareReceiveResponse.creatorName
        }
        return if (userNameHolder.isNullOrEmpty()) {
            defaultString
        } else {
            userNameHolder.let { String.format(validFormatString, it) }
        }
    }

    /**
     * An extension on a nullable coupon: a null receiver hides the whole cell and returns early.
     * Otherwise the cell is shown with "title，description", where `highlight` is given
     * `displayCurrency` followed by `maxSaving` and a red ForegroundColorSpan. The application
     * context from `AppContext` is used for both the colour and the launch.
     */
    fun CouponResponse?.showCoupon(binding: IncludeCouponCellBinding) {
        if (this == null) {
            binding.root.isVisible = false
            return
        }
        val context = AppContext.get()
        binding.root.isVisible = true
        binding.tvCouponDisplay.text = "$title，$description".highlight(
            "$displayCurrency$maxSaving") {
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.ui_red_primary)
            )
        }
        binding.tvCouponAction.apply {
            text = "$buttonText >"
            setOnClickListener {
                // `getInstance` may return null, in which case the click does nothing.
                WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(context, buttonSchemaUrl)
            }
        }
    }

    fun generateShareTokenObject(
        shareToken: ShareTokenResponse,
        shareReceiveResponse: ShareReceiveResponse?
    ): ShareTokenObject {
        // Token string, expiry time and expires-in are always copied from `shareToken`. Share id,
        // password and source are copied only when `shareReceiveResponse` is non-null; otherwise
        // they keep whatever `ShareTokenObject()` starts with.
        val tokenObject = ShareTokenObject()
        tokenObject.shareToken = shareToken.shareToken
        tokenObject.expireTime = shareToken.expireTime
        tokenObject.expiresIn = shareToken.expiresIn
        shareReceiveResponse?.let {
            tokenObject.shareId = it.shareId
            tokenObject.sharePwd = it.sharePwd
            tokenObject.shareSource = it.source
        }
        return tokenObject
    }
}
