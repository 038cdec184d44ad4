/*
 * Horizontal row with a tappable check icon followed by protocol text. The icon's activated state
 * is the checked state: a shared click listener flips it, and isChecked reads it back. setProtocol
 * hands a title and a map of protocol items to ProtocolHelper, which fills the text view.
 */
package com.mivano.databox.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.ali.user.mobile.register.ProtocolModel
import com.ali.user.mobile.utils.ProtocolHelper
import com.mivano.databox.R
import unnamed.DensityUtil

class LoginProtocolsCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val checkIcon: ImageView = AppCompatImageView(context)
    private val protocolText: TextView = TextView(context)

    init {
        setupViews()
    }

    private fun setupViews() {
        orientation = HORIZONTAL
        // Padding values come from DensityUtil.dpToPx and are applied to the whole row; the left
        // and right values differ.
        val horizontalPadding = DensityUtil.dpToPx(context, 44f)
        val verticalPadding = DensityUtil.dpToPx(context, 12f)
        val rightPadding = DensityUtil.dpToPx(context, 46f)
        val bottomPadding = DensityUtil.dpToPx(context, 12f)
        setPadding(horizontalPadding, verticalPadding, rightPadding, bottomPadding)

        val padding = context.resources.getDimensionPixelOffset(R.dimen.dp8)

        checkIcon.setImageResource(R.drawable.selector_checkbox_bg)
        checkIcon.setPadding(padding, padding, padding, padding)
        checkIcon.setOnClickListener(ActivatedToggleListener)
        val iconParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // A negative top margin equal to the icon's own padding lifts the icon by that padding.
        // This keeps the larger tap area while lining the drawable up with the text's top.
        iconParams.topMargin = -padding
        addView(checkIcon, iconParams)

        protocolText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        protocolText.setTextColor(ContextCompat.getColor(protocolText.context, R.color.ui_context_primary))
        val protocolParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        addView(protocolText, protocolParams)
    }

    fun isChecked(): Boolean {
        // Starts false, because nothing sets activated before the first tap.
        return checkIcon.isActivated
    }

    fun setProtocol(title: String, protocolMap: Map<String, String>) {
        val protocolModel = ProtocolModel()
        protocolModel.protocolTitle = title
        protocolModel.protocolItems = protocolMap
        // This is a color resource id passed to ProtocolHelper, not a resolved color value.
        protocolModel.protocolItemColor = R.color.ui_context_tertiary

        ProtocolHelper.generateProtocol(protocolModel, context, protocolText, "Page_Reg", false)
    }

    /**
     * It holds no state, so one object can serve every instance. Each click flips the activated
     * flag of whichever view was clicked.
     */
    private object ActivatedToggleListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.isActivated = !v.isActivated
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(@IdRes resId: Int): View? {
        viewCache = viewCache ?: hashMapOf()
        return viewCache!![resId] ?: findViewById<View?>(resId).also { viewCache!![resId] = it }
    }
}
