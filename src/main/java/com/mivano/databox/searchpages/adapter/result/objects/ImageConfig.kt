/*
 * Carries an optional thumbnail URL, a default drawable resource id and a circle flag that
 * defaults to false.
 */
package com.mivano.databox.searchpages.adapter.result.objects

data class ImageConfig(val thumbnailUrl: String?, val thumbnailDefaultResId: Int, val isCircle: Boolean = false)
