/*
 * Lays out a two-sided chat message row. The user's own messages align to the end with a status
 * icon beside them. Messages from others align to the start, with a status icon and a circular
 * avatar. convert calls the base binding, then the typed convert sets the status text, the info
 * line via bindInfo, and the views for each side. bindInfo asks the open handleMore for its text;
 * this class returns null, so the line stays hidden unless a subclass overrides handleMore.
 */
package com.mivano.databox.community.conversation.adapter.holder

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.receive.R

open class ConversationMessageItemBothHolderHelper(
    callback: ConversationMessageListAdapter.ConversationMessageListAdapterCallback
) : BaseConversationMessageItemHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: ConversationMessageItemObject, adapter: ConversationMessageListAdapter) {
        if (InstrumentAPI.support(surgeonFlag, "-1305508389")) {
            surgeonFlag!!.`surgeon$dispatch`("-1305508389", arrayOf(this, helper, item, adapter))
            return
        }
        // Keeps the base time binding; subclasses override this same method and call super to
        // reach here.
        super.convert(helper, item, adapter)
        if (item is ConversationMessageBothItemObject) {
            convert(helper, item, adapter)
        }
    }

    fun convert(helper: BaseViewHolder, item: ConversationMessageBothItemObject, adapter: ConversationMessageListAdapter) {
        if (InstrumentAPI.support(surgeonFlag, "-20933158")) {
            surgeonFlag!!.`surgeon$dispatch`("-20933158", arrayOf(this, helper, item, adapter))
            return
        }
        val context = adapter.context

        val mine = item.isMine

        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val ivStatusMine = helper.getView<ImageView>(R.id.ivStatusMine)
        val ivAvatarOpposite = helper.getView<ImageView>(R.id.ivAvatarOpposite)
        val ivStatusOpposite = helper.getView<ImageView>(R.id.ivStatusOpposite)

        val contextRootLayout = helper.getView<LinearLayout>(R.id.contextRootLayout)
        val contextLayout = helper.getView<LinearLayout>(R.id.contextLayout)

        val status = item.status
        val statusText = status?.text
        // A status with blank text hides only the label; its icon, bound below, can still show.
        if (status == null || statusText.isNullOrBlank()) {
            tvStatus.visibility = View.GONE
        } else {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text = statusText
            tvStatus.setTextColor(ContextCompat.getColor(context, status.textColorRes))
        }

        // Runs before the side branches and reads item.isMine itself to pick the margin.
        bindInfo(helper, item, adapter)


        if (mine) {

            contextRootLayout.gravity = Gravity.END
            contextLayout.gravity = Gravity.END

            val iconStatusRes = status?.iconRes
            // An iconRes of 0 or below counts as no icon. INVISIBLE, unlike GONE, keeps the icon's
            // space in the row.
            if (status != null && iconStatusRes != null && iconStatusRes > 0) {
                ivStatusMine.visibility = View.VISIBLE
                ivStatusMine.setImageResource(iconStatusRes)
                ivStatusMine.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, status.iconColorRes))
            } else {
                ivStatusMine.visibility = View.INVISIBLE
            }

            // The avatar slot is set INVISIBLE so its space remains, while the opposite status
            // icon is removed with GONE.
            ivAvatarOpposite.visibility = View.INVISIBLE
            ivStatusOpposite.visibility = View.GONE

        } else {

            contextRootLayout.gravity = Gravity.START
            contextLayout.gravity = Gravity.START

            ivStatusMine.visibility = View.GONE

            val iconStatusRes = status?.iconRes
            if (status != null && iconStatusRes != null && iconStatusRes > 0) {
                ivStatusOpposite.visibility = View.VISIBLE
                ivStatusOpposite.setImageResource(iconStatusRes)
                ivStatusOpposite.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, status.iconColorRes))
            } else {
                ivStatusOpposite.visibility = View.INVISIBLE
            }

            ivAvatarOpposite.visibility = View.VISIBLE
            // Clearing the Glide request first stops a load started for an earlier item on this
            // reused view from replacing the default image later.
            if (item.sendAvatarUrl.isNullOrEmpty()) {
                GlideExt.buildGlideRequest(context)?.clear(ivAvatarOpposite)
                ivAvatarOpposite.setImageResource(R.drawable.default_avatar)
            } else {
                GlideExt.buildGlideRequest(context)?.load(item.sendAvatarUrl)
                    ?.circleCrop()?.into(ivAvatarOpposite)
            }

        }
    }

    fun bindInfo(helper: BaseViewHolder, item: ConversationMessageBothItemObject, adapter: ConversationMessageListAdapter) {
        if (InstrumentAPI.support(surgeonFlag, "-920615952")) {
            surgeonFlag!!.`surgeon$dispatch`("-920615952", arrayOf(this, helper, item, adapter))
            return
        }
        // Layouts without tvInfo skip info binding entirely.
        val tvInfo = helper.getView<TextView>(R.id.tvInfo) ?: return

        val infoString = handleMore(adapter.context, item)
        if (infoString.isNullOrEmpty()) {
            tvInfo.visibility = View.GONE
        } else {
            tvInfo.visibility = View.VISIBLE
            tvInfo.text = infoString

            // The start margin is 88dp for the user's own messages and 52dp for others, converted
            // to pixels with dp2px. Params without margin support are left as they are.
            val layoutParams = tvInfo.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.marginStart = adapter.context.dp2px(
                    if (item.isMine) INFO_MARGIN_START_MINE else INFO_MARGIN_START_OPPOSITE
                )
            }
            // Setting the params back makes the view apply the changed margin.
            tvInfo.layoutParams = layoutParams

            // Clicking the info text reports the whole message item through the callback.
            tvInfo.setOnClickWithTracking {
                if (InstrumentAPI.support(surgeonFlag, "-1689630447")) {
                    surgeonFlag!!.`surgeon$dispatch`("-1689630447", arrayOf(this, item, it))
                    return@setOnClickWithTracking
                }
                callback.onConversationMessageItemClick(item)
            }
        }
    }

    /**
     * The default returns null, which bindInfo treats as no info line; a subclass returns text to
     * show it.
     */
    open fun handleMore(context: ComponentActivity, item: ConversationMessageBothItemObject): String? {
        if (InstrumentAPI.support(surgeonFlag, "-117308333")) {
            return surgeonFlag!!.`surgeon$dispatch`("-117308333", arrayOf(this, context, item)) as String?
        }
        return null
    }

    companion object {
        /**
         * Start margins in dp for the info line, applied by bindInfo for each side.
         */
        const val INFO_MARGIN_START_MINE = 88f
        const val INFO_MARGIN_START_OPPOSITE = 52f

        // Hot-patch hook set by the Surgeon runtime
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }
}
