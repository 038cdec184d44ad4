/*
 * Turns onboarding responses into home header banner objects: it picks a color scheme from a theme
 * name and wires click and close callbacks that report SpmUtil clicks and navigate through
 * MainModuleApi. buildBannerObject picks one of four layouts from the response fields.
 * buildTopBannerObject builds a business banner with an optional title link, a styled button and a
 * close icon. Both resolve colors through the shared mutable supportColorConfig map, and a cache
 * extension keeps the last non-null value for each HomeSection.
 */
package com.mivano.databox.home

import android.content.Context
import androidx.annotation.ColorRes
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.home.head.`object`.HomeHeadBannerObject
import com.mivano.databox.home.head.`object`.HomeHeadBusinessBannerObject

object HomeObjectHelper {

    @JvmField
    val supportColorConfig: MutableMap<String, ColorConfig> = mutableMapOf(
        "normal" to ColorConfig.YELLOWY,
        "primary" to ColorConfig.RED,
        "theme" to ColorConfig.THEME
    )

    /**
     * Null or unknown names fall back to YELLOWY, e.g. "primary" gives RED but "blue" or null
     * gives YELLOWY.
     */
    fun getSupportColorConfig(colorName: String?): ColorConfig {
        return supportColorConfig[colorName] ?: ColorConfig.YELLOWY
    }

    /**
     * Returns null when content or its title is missing. The branch order matters: a non-empty
     * buttonText wins over closable, which wins over a non-empty action, so a closable banner that
     * has button text still shows no close icon.
     */
    fun OnboardingResponse.buildBannerObject(closeBannerSection: ((String?) -> Unit)? = null): HomeHeadBannerObject? {
        val content = this.content ?: return null
        val title = content.title ?: return null
        val subTitle = content.buttonText ?: ""
        val action = content.action ?: ""

        val colorName = content.theme
        val showClose = content.closable

        val colorConfig = getSupportColorConfig(colorName)

        // One lambda is shared by the title, the subtitle and the arrow, so all three report the
        // same click and go to the same action.
        val sectionAction: (Context) -> Unit = {
            SpmUtil.click("Button-click_notification")
            MainModuleApi.getInstance()?.navigate(it, action)
        }

        return if (subTitle.isNotEmpty()) {
            //有副标题，展示副标题，可点击（不展示关闭）
            HomeHeadBannerObject(
                colorConfig,
                SectionActionText(
                    title, sectionAction
                ),
                SectionActionText(
                    subTitle,
                    sectionAction
                ),
                null,
                spm = "Exposure_notification"
            )
        } else if (showClose) {
            //无副标题，展示关闭按钮
            HomeHeadBannerObject(
                colorConfig,
                SectionActionText(
                    title, sectionAction
                ),
                null,
                SectionActionImage(R.drawable.ic_close) {
                    SpmUtil.click("Button-click_notification_close")
                    // id resolves to the receiving response's id, so the caller learns which
                    // banner was closed.
                    closeBannerSection?.invoke(id)
                },
                spm = "Exposure_notification"
            )
        } else if (action.isNotEmpty()) {
            //无副标题，有跳转，展示箭头
            HomeHeadBannerObject(
                colorConfig,
                SectionActionText(
                    title, sectionAction
                ),
                null,
                SectionActionImage(R.drawable.ic_chevron_right, sectionAction),
                spm = "Exposure_notification"
            )
        } else {
            //无副标题，无关闭按钮，不可点击（不展示关闭）
            HomeHeadBannerObject(
                colorConfig,
                SectionActionText(
                    title, EMPTY_ACTION
                ),
                null,
                null,
                spm = "Exposure_notification"
            )
        }
    }

    /**
     * Unlike buildBannerObject, a null or empty theme defaults to THEME rather than YELLOWY.
     * clickSpmCallback runs after navigation from both the title and the button, while the close
     * icon reports no click.
     */
    fun OnboardingResponse.buildTopBannerObject(exposureCode: String? = null, clickSpmCallback: (() -> Unit)? = null, closeBannerSection: ((String?) -> Unit)? = null): HomeHeadBusinessBannerObject? {
        val content = this.content ?: return null
        val title = content.title ?: return null
        val action = content.action ?: ""
        val subAction = content.buttonAction ?: ""

        // e.g. a theme of "" gives THEME, "normal" gives YELLOWY and "primary" gives RED.
        val colorConfig = if (content.theme.isNullOrEmpty()) {
            ColorConfig.THEME
        } else {
            getSupportColorConfig(content.theme)
        }

        val finalTitle = if (action.isEmpty()) {
            SectionActionText(title, EMPTY_ACTION)
        } else {
            SectionActionText(title) {
                MainModuleApi.getInstance()?.navigate(it, action)
                clickSpmCallback?.invoke()
            }
        }

        // The button appears only when buttonAction is non-empty, whatever buttonText holds, and
        // its type defaults to "banner-small".
        val finalSubTitle = if (subAction.isEmpty()) {
            null
        } else {
            SectionActionTextColor(
                content.buttonText,
                content.type ?: "banner-small",
                content.buttonTextColor,
                content.buttonBackgroundColor
            ) {
                MainModuleApi.getInstance()?.navigate(it, subAction)
                clickSpmCallback?.invoke()
            }
        }

        val closeAction = if (content.closable) {
            SectionActionImage(R.drawable.ic_close) {
                closeBannerSection?.invoke(id)
            }
        } else {
            null
        }

        return HomeHeadBusinessBannerObject(colorConfig, finalTitle, closeAction, finalSubTitle, exposureCode)
    }

    /**
     * A non-null currentValue is stored under key and returned. On null, the cached value is
     * returned if it is a T, otherwise null. Reified T lets the as? cast check the real type, so a
     * cached String read as Int yields null.
     */
    inline fun <reified T> HashMap<HomeSection, Any>.getOrUpdateCache(
        key: HomeSection,
        currentValue: T?
    ): T? {
        return if (currentValue != null) {
            this[key] = currentValue
            currentValue
        } else this[key] as? T
    }

    /**
     * Each entry bundles four color resource ids; in every entry the first and fourth are the same
     * resource.
     */
    enum class ColorConfig(
        @ColorRes val contextColorResId: Int,
        @ColorRes val backgroundColorResId: Int,
        @ColorRes val subActionIconColorResId: Int,
        @ColorRes val subActionContentColorResId: Int,
    ) {
        THEME(
            R.color.ui_theme_primary,
            R.color.ui_theme_quarternary,
            R.color.ui_theme_secondary,
            R.color.ui_theme_primary
        ),
        YELLOWY(
            R.color.ui_orange_primary,
            R.color.ui_yellow_quarternary,
            R.color.ui_orange_secondary,
            R.color.ui_orange_primary
        ),
        RED(
            R.color.ui_red_primary,
            R.color.ui_red_quarternary,
            R.color.ui_red_secondary,
            R.color.ui_red_primary
        )
    }


    /**
     * String tags for file types, media data keys, file categories and recent-view kinds.
     */
    const val SUPPORT_FILE_TYPE_HYBRID = "hybrid"
    const val SUPPORT_FILE_TYPE_FILE = "file"
    const val SUPPORT_FILE_TYPE_FOLDER = "folder"

    const val SUPPORT_MEDIA_DATA_KEY_DURATION = "duration"
    const val SUPPORT_MEDIA_DATA_KEY_WIDTH = "width"
    const val SUPPORT_MEDIA_DATA_KEY_HEIGHT = "height"
    const val SUPPORT_MEDIA_DATA_KEY_FILE_COUNT = "fileCount"

    const val SUPPORT_FILE_CATEGORY_IMAGE = "image"
    const val SUPPORT_FILE_CATEGORY_VIDEO = "video"

    const val SUPPORT_RECENT_VIEW_TYPE_BOOK = "book"
    const val SUPPORT_RECENT_VIEW_TYPE_AUDIO = "audio"
    const val SUPPORT_RECENT_VIEW_TYPE_VIDEO = "video"
    const val SUPPORT_RECENT_VIEW_CATEGORY_CAD = "CAD"
    const val SUPPORT_RECENT_VIEW_GROUP_TYPE_GROUP = "group"

}
