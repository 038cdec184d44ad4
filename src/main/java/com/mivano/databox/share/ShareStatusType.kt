/*
 * Defines three share status filters, each with a title string resource; RADIO_BUTTON_LIST keeps
 * their declaration order.
 */
package com.mivano.databox.share

enum class ShareStatusType(val titleResId: Int) {
    ALL(R.string.share_status_type_all), VALID(R.string.share_status_type_valid), INVALID(R.string.share_status_type_expired);

    companion object {
        val RADIO_BUTTON_LIST = values().asList()
    }
}
