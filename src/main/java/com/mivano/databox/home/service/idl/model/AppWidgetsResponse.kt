/*
 * Groups eight nullable widget sections into one value, so callers must handle any section being
 * absent.
 */
package com.mivano.databox.home.service.idl.model

data class AppWidgetsResponse(
    val signIn: AppWidgetsSignInResponse?,
    val album: AppWidgetAlbumResponse?,
    val mainBackup: AppWidgetsBackupResponse?,
    val coreFeatures: AppWidgetsCoreFeaturesResponse?,
    val banners: AppWidgetActivityResponse?,
    val introduceAlipan: AppWidgetIntroduceResponse?,
    val newUserGift: AppWidgetGiftResponse?,
    val shareUpdate: AppWidgetShareUpdatedResponse?,
)
