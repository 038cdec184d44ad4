/*
 * A subclass of AbstractLinearProgressView that returns false from isShaderVisible and reports a
 * bottom-line Y position ratio of 1.
 */
package com.mivano.databox.biz.transfer.progressview

import android.content.Context
import android.util.AttributeSet

class BottomLineProgressView : AbstractLinearProgressView {
    constructor(context: Context?) : this(context, null, 0)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun isShaderVisible(): Boolean {
        return false
    }

    override fun getBottomLinePositionYRatio(): Float {
        return 1f
    }
}
