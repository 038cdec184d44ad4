/*
 * Turns a share's expiry choice into its other forms. makeValidDate builds a LaunchValidDateModel
 * with localized texts for a choice id. getValidDate turns that model into an RFC 3339 timestamp
 * string, or NEVER_EXPIRATION. getReceiveValidDate works the other way: it parses a received ISO
 * 8601 string into a countdown label and a near-expiry flag. All of these methods share the ID_*
 * constants, and any unknown id is treated as permanent, both in the texts and in the returned
 * expiry.
 */
package com.mivano.databox.share.helper

import android.content.Context
import com.mivano.common.config.settting.UserSettings
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DateUtil
import com.mivano.databox.share.R
import com.mivano.databox.share.model.LaunchValidDateModel
import com.mivano.databox.share.model.ReceiveValidDateModel
import java.util.Date

object ShareValidDateHelper {

    /**
     * Returned by getValidDate whenever the share has no expiry.
     */
    const val NEVER_EXPIRATION = ""
    const val MAX_VALID_DAY_NUM = 30
    /**
     * Five minutes in milliseconds. Below this threshold, getReceiveValidDate shows the
     * almost-expired text instead of a minute count.
     */
    const val MIN_TIME = 5 * 60 * 1000L
    /**
     * Choice ids kept in LaunchValidDateModel.id. The first three are presets and can be
     * persisted; ID_FIXED_TIME needs a date.
     */
    const val ID_WITHIN_7_DAYS = 0
    const val ID_WITHIN_30_DAYS = 1
    const val ID_PERMANENCE = 2
    const val ID_FIXED_TIME = 3

    /**
     * Millisecond units used in all expiry arithmetic below.
     */
    const val MINUTE = 60 * 1000L
    const val HOUR = 60 * MINUTE
    const val DAY = 24 * HOUR

    /**
     * Only the three preset ids are saved. ID_FIXED_TIME and any other id are not saved, because a
     * fixed date has no meaning as a reusable choice.
     */
    fun saveCurrentValidSection(model: LaunchValidDateModel) {
        when (model.id) {
            ID_WITHIN_7_DAYS, ID_WITHIN_30_DAYS, ID_PERMANENCE -> {
                UserSettings.saveShareLastValidDateSection(model.id)
            }
        }
    }

    /**
     * fixedDate is in epoch milliseconds and is read only for ID_FIXED_TIME.
     */
    fun makeValidDate(context: Context, id: Int, fixedDate: Long? = null): LaunchValidDateModel {
        val resources = context.resources
        return when (id) {
            ID_WITHIN_7_DAYS -> {
                val title =
                    resources.getString(R.string.share_valid_date_within_7_days_title)
                val desc = resources.getString(R.string.share_valid_date_within_7_days_desc)
                val hint = resources.getString(R.string.share_valid_date_within_7_days_hint)
                LaunchValidDateModel(id, null, title, desc, hint)
            }

            ID_WITHIN_30_DAYS -> {
                val title =
                    resources.getString(R.string.share_valid_date_within_30_days_title)
                val desc = resources.getString(R.string.share_valid_date_within_30_days_desc)
                val hint = resources.getString(R.string.share_valid_date_within_30_days_hint)
                LaunchValidDateModel(id, null, title, desc, hint)
            }

            // A fixed-time choice without a date falls back to the permanent texts but keeps the
            // id ID_FIXED_TIME. getValidDate treats that pairing as never expiring.
            ID_FIXED_TIME -> {
                if (fixedDate != null) {
                    // The title and the hint format the same date in two patterns: a dashed
                    // year-month-day, and a year/month/day pattern with CJK unit characters.
                    val title = resources.getString(
                        R.string.share_valid_date_hint_fixed_time_title,
                        DateUtil.format(fixedDate, "yyyy-MM-dd")
                    )
                    val desc =
                        resources.getString(R.string.share_valid_date_hint_fixed_time_desc)
                    val hint = resources.getString(
                        R.string.share_valid_date_fixed_time_hint,
                        DateUtil.format(fixedDate, "yyyy年MM月dd日")
                    )
                    LaunchValidDateModel(id, fixedDate, title, desc, hint)
                }
                else {
                    val title = resources.getString(R.string.share_valid_date_permanence_title)
                    val desc = resources.getString(R.string.share_valid_date_permanence_desc)
                    val hint = resources.getString(R.string.share_valid_date_permanence_hint)
                    LaunchValidDateModel(id, null, title, desc, hint)
                }
            }

            else -> {
                val title = resources.getString(R.string.share_valid_date_permanence_title)
                val desc = resources.getString(R.string.share_valid_date_permanence_desc)
                val hint = resources.getString(R.string.share_valid_date_permanence_hint)
                LaunchValidDateModel(id, null, title, desc, hint)
            }
        }

    }


    fun getValidDate(launchValidDataModel: LaunchValidDateModel?): String {
        // This guard handles both a null model and a fixed-time model with no date. It guarantees
        // that fixedDate is non-null inside the ID_FIXED_TIME branch, so the !! there cannot fail.
        return if (launchValidDataModel == null || (launchValidDataModel.id == ShareValidDateHelper.ID_FIXED_TIME && launchValidDataModel.fixedDate == null)) {
            ShareValidDateHelper.NEVER_EXPIRATION
        }
        else {
            when (launchValidDataModel.id) {
                ShareValidDateHelper.ID_FIXED_TIME -> {
                    DateUtil.formatRFC3339(Date(launchValidDataModel.fixedDate!!))
                }

                ShareValidDateHelper.ID_WITHIN_7_DAYS -> {
                    // Relative presets are counted from the clock at the moment of the call, not
                    // from when the choice was made. For example, 7 * DAY adds 604,800,000 ms to
                    // now.
                    val ms = System.currentTimeMillis() + DAY * 7
                    DateUtil.formatRFC3339(Date(ms))
                }

                ShareValidDateHelper.ID_WITHIN_30_DAYS -> {
                    val ms = System.currentTimeMillis() + DAY * 30
                    DateUtil.formatRFC3339(Date(ms))
                }

                else -> {
                    ShareValidDateHelper.NEVER_EXPIRATION
                }
            }
        }
    }


    /**
     * Null or blank input means the share never expires. The method returns null when the string
     * cannot be parsed or the date is already past.
     */
    fun getReceiveValidDate(context: Context, expirationDate: String?): ReceiveValidDateModel? {
        return if (expirationDate.isNullOrBlank()) {
            ReceiveValidDateModel(
                title = context.getString(R.string.never_expired),
                closeExpire = false,
                expirationTime = null
            )
        }
        else {
            val date = try {
                // The result is subtracted from currentTimeMillis, so it is used as epoch
                // milliseconds.
                DateUtil.parseISO8601(expirationDate)
            }
            catch (e: Exception) {
                // A parse failure is logged and then treated like a missing date, so the caller
                // gets null rather than a never-expired model.
                TraceUtil.error("ShareValidDateHelper", "getValidExpirationDisplayText", e)
                null
            }

            if (date != null) {
                val validTime = date - System.currentTimeMillis()

                // A remaining time of zero or less means the share has expired, which gives null.
                if (validTime > 0) {
                    val validDateText = when {
                        // Each unit branch rounds the remaining time up to a whole unit. For
                        // example, 1 day plus 1 ms shows 2 days, while exactly 48 h shows 2 days.
                        validTime >= DAY -> {
                            val v = validTime / DAY
                            val value = if ((validTime % DAY) > 0) {
                                v + 1
                            }
                            else {
                                v
                            }
                            context.getString(
                                R.string.inner_expired,
                                "$value${context.getString(R.string.day)}"
                            )
                        }

                        // Covers 1 hour up to under 1 day. For example, 90 minutes rounds up to 2
                        // hours.
                        validTime >= HOUR -> {
                            val v = validTime / HOUR
                            val value = if ((validTime % HOUR) > 0) {
                                v + 1
                            }
                            else {
                                v
                            }
                            context.getString(
                                R.string.inner_expired,
                                "$value${context.getString(R.string.hour)}"
                            )
                        }

                        // Covers 5 minutes up to under 1 hour. For example, 5 min 30 s shows 6
                        // minutes.
                        validTime >= MIN_TIME -> {
                            val v = validTime / MINUTE
                            val value = if ((validTime % MINUTE) > 0) {
                                v + 1
                            }
                            else {
                                v
                            }
                            context.getString(
                                R.string.inner_expired,
                                "$value${context.getString(R.string.minute)}"
                            )
                        }

                        else -> {
                            context.getString(R.string.almost_expired)
                        }
                    }

                    ReceiveValidDateModel(
                        title = validDateText,
                        closeExpire = validTime < DAY * 3,
                        expirationTime = date
                    )
                }
                else {
                    null
                }
            }
            else {
                null
            }
        }
    }
}
