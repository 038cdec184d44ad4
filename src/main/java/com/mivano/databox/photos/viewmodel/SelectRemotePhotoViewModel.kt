package com.mivano.databox.photos.viewmodel

/**
 * The overview cap, 10, is a tenth of the full cap, 100.
 */
internal const val PHOTO_TYPE_OVERVIEW_COUNT_MAX = 10
internal const val PHOTO_TYPE_COUNT_MAX = 100
