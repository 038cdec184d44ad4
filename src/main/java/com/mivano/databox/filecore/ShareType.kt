/*
 * Pairs each share type with the string resource for its title.
 */
package com.mivano.databox.filecore

import androidx.annotation.StringRes

enum class ShareType(@StringRes val titleResId: Int) {
    PUBLIC(R.string.share_type_public), //公开
    PRIVACY(R.string.share_type_privacy), //私密
}
