/*
 * Turns the forceDarkMode flag and the paywall state into the colors, drawables and button texts
 * the download sheet uses. Each mode-dependent getter picks a white-based resource in dark mode
 * and a context or background resource otherwise. Every call resolves the resource from the given
 * context again.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.mivano.databox.mediaplayer.R

object FileDownloadActionViewShowHelper{
    /**
     * Used with getSvipButtonBackground for paywalled qualities; getConfirmButtonText and
     * getConfirmButtonBackground form the plain pair.
     */
    fun getSvipButtonText(context: Context): String {
        return context.getString(R.string.file_download_action_svip)
    }

    fun getSvipButtonBackground(context: Context): Drawable?{
        return ContextCompat.getDrawable(context, R.drawable.bg_radius_10_business_theme)
    }

    fun getConfirmButtonText(context: Context): String {
        return context.getString(R.string.file_download_action_confirm)
    }

    fun getConfirmButtonBackground(context: Context): Drawable?{
        return ContextCompat.getDrawable(context, R.drawable.bg_radius_10_theme_primary)
    }

    /**
     * Returns a resolved color int, ready for setTextColor.
     */
    fun getChooseTitleColor(context: Context, forceDarkMode: Boolean): Int{
        return if(forceDarkMode){
            ContextCompat.getColor(context, R.color.ui_basic_white_tertiary)
        }else{
            ContextCompat.getColor(context, R.color.ui_context_tertiary)
        }
    }

    fun getTitleColor(context: Context, forceDarkMode: Boolean): Int{
        return if(forceDarkMode){
            ContextCompat.getColor(context, R.color.ui_basic_white)
        }else{
            ContextCompat.getColor(context, R.color.ui_context_primary)
        }
    }

    fun getSubtitleColor(context: Context, forceDarkMode: Boolean): Int{
        return if(forceDarkMode){
            ContextCompat.getColor(context, R.color.ui_basic_white_secondary)
        }else{
            ContextCompat.getColor(context, R.color.ui_context_secondary)
        }
    }

    /**
     * Loads a color resource through getDrawable, which gives a flat color drawable; dark mode
     * uses transparent.
     */
    fun getLinearLayoutListEndBackground(context: Context, forceDarkMode: Boolean): Drawable?{
        return if(forceDarkMode){
            //深色模式
            ContextCompat.getDrawable(context, R.color.transparent)
        }else{
            //浅色模式
            ContextCompat.getDrawable(context, R.color.ui_background_primary)
        }
    }

    /**
     * The sheet sets these backgrounds on the save-path items and toggles the items' isSelected
     * state.
     */
    fun getFileDownloadActionItemBackground(context: Context, forceDarkMode: Boolean): Drawable? {
        return if(forceDarkMode){
            //深色模式
            ContextCompat.getDrawable(context, R.drawable.selector_bg_file_download_action_item_force_dark)
        }else{
            //浅色模式
            ContextCompat.getDrawable(context, R.drawable.selector_bg_file_download_action_item)
        }
    }

    fun getDownloadedSubtitleColor(context: Context, forceDarkMode: Boolean): Int{
        return if(forceDarkMode){
            ContextCompat.getColor(context, R.color.ui_basic_white_quarternary)
        }else{
            ContextCompat.getColor(context, R.color.ui_context_quarternary)
        }
    }

     /**
      * Resolves to the same colors as getChooseTitleColor.
      */
     fun getDownloadedTitleColor(context: Context, forceDarkMode: Boolean): Int{
        return if(forceDarkMode){
            ContextCompat.getColor(context, R.color.ui_basic_white_tertiary)
        }else{
            ContextCompat.getColor(context, R.color.ui_context_tertiary)
        }
    }



}
