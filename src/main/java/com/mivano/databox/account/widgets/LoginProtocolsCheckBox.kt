/*
 * Builds a horizontal row with a tappable check image and a protocol text line, for the login and
 * registration pages. The checked state lives only in ivCheckbox's activated flag. Taps flip it,
 * isCheck reads it and updateCheck sets it, and no listener reports changes. updateProtocol hands
 * the title, items and optional color to ProtocolHelper together with tvProtocols.
 */
package com.mivano.databox.account.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.ali.user.mobile.register.ProtocolModel
import com.ali.user.mobile.utils.ProtocolHelper
import com.mivano.databox.account.R
import com.mivano.databox.library.util.dp2px

/**
 * 登录注册页，用户协议的view
 */
class LoginProtocolsCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    val ivCheckbox: ImageView = AppCompatImageView(context)
    @JvmField
    val tvProtocols: TextView = TextView(context)

    /**
     * Both views are created by the property initializers above. Kotlin runs those in declaration
     * order, so they must stay above this block or initView would see them unset.
     */
    init {
        initView()
    }

    /**
     * Must run only once: a second call would addView children that already have a parent, which
     * Android rejects with an exception.
     */
    fun initView() {
        orientation = HORIZONTAL
        setPadding(0, context.dp2px(12f), 0, context.dp2px(12f))
        val imageViewP = context.dp2px(8f)
        ivCheckbox.apply {
            setImageResource(R.drawable.selector_checkbox_bg)
            setPadding(imageViewP, imageViewP, imageViewP, imageViewP)
            setOnClickListener {
                it.isActivated = !it.isActivated
            }
        }
        //ivCheckbox 带有内边距，所以这里向上偏移
        addView(ivCheckbox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // For example, the view starts 8 dp above the row's 12 dp top padding, so its drawn
            // image begins at 12 dp, level with the text.
            topMargin = -imageViewP
        })
        tvProtocols.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        }
        addView(tvProtocols, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun isCheck(): Boolean {
        return ivCheckbox.isActivated
    }

    fun updateCheck(check: Boolean) {
        ivCheckbox.isActivated = check
    }

    fun updateProtocol(
        title: String,
        protocolMap: MutableMap<String, String>,
        @ColorRes protocolItemColors: Int? = null
    ) {
        val protocolModel = ProtocolModel()
        protocolModel.protocolTitle = title
        protocolModel.protocolItems = protocolMap
        // When no color is given, the model keeps whatever protocolItemColor it starts with.
        if (protocolItemColors != null) {
            protocolModel.protocolItemColor = protocolItemColors //协议项的颜色
        }
        ProtocolHelper.generateProtocol(
            protocolModel,
            context,
            tvProtocols,
            "Page_Reg",
            false
        )
    }

}
