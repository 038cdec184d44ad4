/*
 * Wraps a checkable icon as a toggle. A tap on the icon flips isCheck through updateCheck, which
 * is also the public way to set the value from code. Each real change redraws the icon's checked
 * state and then notifies the listener, so programmatic calls fire the listener too.
 */
package com.mivano.databox.share.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.share.databinding.LayoutShareSubscriptionSwitchBinding
import com.mivano.databox.share.launch.ShareLaunchViewHelper

/**
 * 描述：开关类型
 */
class ShareSubscriptionSwitchView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
):RelativeLayout(context, attrs, defStyle) {

    private lateinit var binding: LayoutShareSubscriptionSwitchBinding
    var isCheck: Boolean = false
        private set
    private var onCheckChangeListener: OnCheckChangeListener?=null

    fun setOnCheckChangeListener(onCheckChangeListener: OnCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener
    }

    private fun initView() {
        binding = LayoutShareSubscriptionSwitchBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
        binding.ivSubscriptionCheck.setOnClickWithTracking {
            updateCheck(!isCheck)
        }
    }

    /**
     * Passes both the root and the icon to the shared helper so they follow the same enabled flag.
     */
    fun updateEnable(enable: Boolean) {
        ShareLaunchViewHelper.apply {
            updateEnable(binding.root, enable)
            updateEnable(binding.ivSubscriptionCheck, enable)
        }
    }

    fun updateCheck(newCheck: Boolean) {
        // A repeated value returns early, so the icon is not redrawn and the listener is not
        // called.
        if (newCheck==isCheck) {
            return
        }
        isCheck = newCheck
        // A positive state_checked marks the icon as checked, while the negated value means not
        // checked in a state set, so a drawable state list picks its unchecked item.
        binding.ivSubscriptionCheck.setImageState(
            intArrayOf(android.R.attr.state_checked * (if (newCheck) 1 else -1)),
            true,
        )
        onCheckChangeListener?.onCheckChange(newCheck)
    }

    init {
        initView()
    }

    interface OnCheckChangeListener {
        fun onCheckChange(isCheck: Boolean)
    }

}
