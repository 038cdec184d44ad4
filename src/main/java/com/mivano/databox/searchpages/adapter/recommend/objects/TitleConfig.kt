/*
 * Title text plus an isSmall flag, which is false unless set.
 */
package com.mivano.databox.searchpages.adapter.recommend.objects

data class TitleConfig(val text: String, val isSmall: Boolean = false)
