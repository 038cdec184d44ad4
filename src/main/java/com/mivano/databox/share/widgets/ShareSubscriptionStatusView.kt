/*
 * Shows one status label whose enabled state, text and color come from a StatusUi object, and
 * reports taps on the label to a listener. updateStatus is the only public way in: it ignores a
 * status equal to the current one and otherwise stores it through the private setter, which
 * repaints the label. The label starts disabled and stays that way until a status is applied. A
 * tap hands the current status, possibly null, to the listener.
 */
package com.mivano.databox.share.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.share.databinding.LayoutShareSubscriptionStatusBinding

class ShareSubscriptionStatusView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
): RelativeLayout(context, attrs, defStyle) {

    private lateinit var binding: LayoutShareSubscriptionStatusBinding

    /**
     * The null initializer writes the backing field without running the setter, so binding is not
     * touched before init inflates it.
     */
    var status: StatusUi?=null
        private set(value) {
            field = value
            // Reads the property back after storing it; a null status leaves the label exactly as
            // it was.
            val ui = status ?: return
            binding.tvSubscriptionStatus.apply {
                isEnabled = ui.checkNextEnable()
                setText(ui.actionNameRes)
                setTextColor(ContextCompat.getColor(context, ui.getStatusColor()))
            }
        }

    private var onStatusChangeListener: OnStatusChangeListener?=null

    fun setOnStatusChangeListener(onStatusChangeListener: OnStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener
    }

    private fun initView() {
        binding = LayoutShareSubscriptionStatusBinding.inflate(LayoutInflater.from(context), this)
        binding.tvSubscriptionStatus.apply {
            isEnabled = false
            setOnClickWithTracking {
                onStatusChangeListener?.onStatusChange(status)
            }
        }
    }

    fun updateStatus(newStatus: StatusUi) {
        // The check uses equals, so if a StatusUi implementation compares by value, an equal new
        // object skips the repaint.
        if (newStatus==status) {
            return
        }
        status=newStatus
    }

    init {
        initView()
    }

    /**
     * 状态 UI 协议
     * 实现此协议，作为 UI 参数传入
     */
    interface StatusUi {

        /**
         * 状态按钮是否可用
         */
        fun checkNextEnable(): Boolean

        /**
         * @return 当前状态的展示文案
         */
        @get:StringRes
        val actionNameRes: Int

        /**
         * 返回状态文案的颜色
         */
        @ColorRes
        fun getStatusColor(): Int

    }

    interface OnStatusChangeListener {
        fun onStatusChange(currentStatus: StatusUi?)
    }

}
