/*
 * Shows a contact's avatar with one of two overlapping views: a loaded image when the avatar is
 * valid, otherwise the name's first letter, otherwise a default drawable. Setting the unused view
 * to INVISIBLE rather than GONE keeps its layout space.
 */
package com.mivano.contacts

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.AppInfoUtil
import com.mivano.contacts.viewobject.Contact
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.widgets.DefaultAvatarDrawable

object ContactUiHelper {
    /**
     * 渲染头像
     *
     * @param contact 联系人实体
     * @param ivAvatar 展示联系人信息的 ImageView
     * @param tvAvatar 展示联系人首字母的 TextView
     */
    fun renderAvatar(contact: Contact, ivAvatar: ImageView, tvAvatar: TextView) {
        if (contact.isAvatarValid) {
            ivAvatar.visibility = View.VISIBLE
            tvAvatar.visibility = View.INVISIBLE
            // Glide's request builder may be null, in which case nothing is loaded. The
            // placeholder shows while loading, and the fallback is drawn when the loaded model is
            // null, built from the app user's nickname at 100dp size and 16dp text.
            GlideExt.buildGlideRequest(ivAvatar.context)
                ?.load(contact.avatarData)
                ?.circleCrop()
                ?.placeholder(R.drawable.default_avatar)
                ?.fallback(
                    DefaultAvatarDrawable(
                        AppInfoUtil.getNickName(),
                        ivAvatar.context.dp2px(100f).toFloat(),
                        ivAvatar.context.dp2px(16f).toFloat()
                    )
                )
                ?.into(ivAvatar)
        } else if (contact.isNameValid) {
            ivAvatar.visibility = View.INVISIBLE
            tvAvatar.visibility = View.VISIBLE
            tvAvatar.text = contact.firstLetterInName
        } else {
            // With neither a valid avatar nor a valid name, the fixed default image is set
            // directly, without Glide.
            ivAvatar.visibility = View.VISIBLE
            tvAvatar.visibility = View.INVISIBLE
            ivAvatar.setImageResource(R.drawable.default_avatar)
        }
    }
}
