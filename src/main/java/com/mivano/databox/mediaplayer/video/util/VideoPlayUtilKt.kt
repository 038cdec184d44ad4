/*
 * Maps a quality level to the localized labels shown in the quality menu, on the quality button
 * and in a toast, and to the business codes sent with play and download requests. The three label
 * properties read the source's quality and differ only in which string resources they pick.
 * JvmName exposes these top-level members to Java under VideoPlayUtilKt.
 */
@file:JvmName("VideoPlayUtilKt")

package com.mivano.databox.mediaplayer.video.util

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource

val VideoPlaySource.menuText: String
    get() {
        // The when has no else branch, so it must cover every VideoQualityLevel; a new level will
        // not compile until all three label properties give it a string.
        return when (this.quality) {
            VideoQualityLevel.Local -> ContextUtils.getString(R.string.video_player_quality_local)
            // QHD and FHD_SUPER share one label, so the menu shows them alike.
            VideoQualityLevel.QHD -> ContextUtils.getString(R.string.video_player_quality_super_hd)
            VideoQualityLevel.FHD_SUPER -> ContextUtils.getString(R.string.video_player_quality_super_hd)
            VideoQualityLevel.FHD -> ContextUtils.getString(R.string.video_player_quality_fhd)
            VideoQualityLevel.HD -> ContextUtils.getString(R.string.video_player_quality_hd)
            VideoQualityLevel.SD -> ContextUtils.getString(R.string.video_player_quality_sd)
            VideoQualityLevel.LD -> ContextUtils.getString(R.string.video_player_quality_ld)
            VideoQualityLevel.DownloadUrl -> ContextUtils.getString(R.string.video_player_quality_download_url)
        }
    }

val VideoPlaySource.buttonText: String
    get() {
        return when (this.quality) {
            // The button uses the _display variants of the menu strings.
            VideoQualityLevel.Local -> ContextUtils.getString(R.string.video_player_quality_local_display)
            VideoQualityLevel.QHD -> ContextUtils.getString(R.string.video_player_quality_super_hd_display)
            VideoQualityLevel.FHD_SUPER -> ContextUtils.getString(R.string.video_player_quality_super_hd_display)
            VideoQualityLevel.FHD -> ContextUtils.getString(R.string.video_player_quality_fhd_display)
            VideoQualityLevel.HD -> ContextUtils.getString(R.string.video_player_quality_hd_display)
            VideoQualityLevel.SD -> ContextUtils.getString(R.string.video_player_quality_sd_display)
            VideoQualityLevel.LD -> ContextUtils.getString(R.string.video_player_quality_ld_display)
            VideoQualityLevel.DownloadUrl -> ContextUtils.getString(R.string.video_player_quality_download_url_display)
        }
    }

val VideoPlaySource.toastText: String
    get() {
        return when (this.quality) {
            VideoQualityLevel.Local -> ContextUtils.getString(R.string.video_player_quality_local_display)
            // The toast differs from the button only for QHD and FHD_SUPER, which use the display2
            // string.
            VideoQualityLevel.QHD -> ContextUtils.getString(R.string.video_player_quality_super_hd_display2)
            VideoQualityLevel.FHD_SUPER -> ContextUtils.getString(R.string.video_player_quality_super_hd_display2)
            VideoQualityLevel.FHD -> ContextUtils.getString(R.string.video_player_quality_fhd_display)
            VideoQualityLevel.HD -> ContextUtils.getString(R.string.video_player_quality_hd_display)
            VideoQualityLevel.SD -> ContextUtils.getString(R.string.video_player_quality_sd_display)
            VideoQualityLevel.LD -> ContextUtils.getString(R.string.video_player_quality_ld_display)
            VideoQualityLevel.DownloadUrl -> ContextUtils.getString(R.string.video_player_quality_download_url_display)
        }
    }

// 1440p和1080p都是用传的高清业务码
val VideoQualityLevel.playBusinessCode: String?
    get() {
        return when (this) {
            VideoQualityLevel.QHD -> "hd.1080p.plus"
            VideoQualityLevel.FHD_SUPER -> "hd.1080p.plus"
            VideoQualityLevel.FHD -> "hd.1080p.plus"
            VideoQualityLevel.HD -> "hd.720p"
            VideoQualityLevel.SD -> "sd.480p"
            else -> null
        }
    }

// 1440p和1080p都是用传的高清业务码
val VideoQualityLevel.downloadBusinessCode: String?
    get() {
        // Covers the same levels as playBusinessCode but maps each to a download code; every other
        // level again yields null.
        return when (this) {
            VideoQualityLevel.QHD -> "hd.1080p.cache"
            VideoQualityLevel.FHD_SUPER -> "hd.1080p.cache"
            VideoQualityLevel.FHD -> "hd.1080p.cache"
            VideoQualityLevel.HD -> "hd.720p.cache"
            VideoQualityLevel.SD -> "sd.480p"
            else -> null
        }
    }
