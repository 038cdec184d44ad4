/*
 * Shows a bottom sheet with a guide image chosen from the last character of the logged-in
 * session's phone number, and closes it from either the confirm or the close control.
 * onCreateDialog builds the dialog without top or content padding, inflates the layout, and hands
 * it to setupContent before adding it. getCachedView caches lookups in the fragment view until
 * onDestroyView clears them.
 */
package com.mivano.databox.biz.vip

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.mivano.databox.R
import com.mivano.databox.biz.BaseBottomSheetDialogFragment
import com.mivano.databox.widgets.BaseBottomSheetDialog
import com.taobao.login4android.Login
import com.taobao.login4android.session.SessionManager

@Suppress("SpellCheckingInspection")
class VipCapacityBottomSheetFragment : BaseBottomSheetDialogFragment() {

    fun setupContent(contentView: View) {
        // The cast to SessionManager throws if Login.session is of another type.
        val loginPhone = (Login.session as SessionManager).mLoginPhone
        // A last character of 2, 5 or 8 picks guide2, and 4, 7 or 1 picks guide3; anything else
        // picks guide1. A null phone counts as "1", so a phone ending in 7 and a missing phone
        // both show guide3.
        val id =
                when (loginPhone?.substring(
                        loginPhone.length - 1,
                        loginPhone.length) ?: "1") {
                    "2", "5", "8" -> R.drawable.drawable_vip_guide2
                    "4", "7", "1" -> R.drawable.drawable_vip_guide3
                    else -> R.drawable.drawable_vip_guide1
                }
        contentView.findViewById<ImageView>(R.id.ivText)?.setImageResource(id)
        contentView.findViewById<View>(R.id.tvSure)?.setOnClickListener {
            dismiss()
        }
        contentView.findViewById<View>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            return BaseBottomSheetDialog(it, R.style.BottomFileCreateDialogStyle).apply {
                alignMode = 1
                setTopPaddingEnabled(false)
                setContentPaddingDp(0f)
                val view = View.inflate(it,
                        R.layout.fragment_bottom_sheet_vip_center_capacity, null)
                setupContent(view)
                addView(view)
            }
        }
        // Reached only when the fragment has no activity.
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * 功能：支持缓存View
     */
    private var viewCache: HashMap<Int?, View>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getCachedView(viewId: Int): View? {
        val subCache = viewCache ?: HashMap<Int?, View>().also { viewCache = it }
        return subCache[viewId]
                ?: view?.findViewById<View>(viewId)?.also { viewCache?.put(viewId, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
