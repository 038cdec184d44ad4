package com.mivano.databox.account.authentication

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.github.ihsg.patternlocker.CellBean
import com.github.ihsg.patternlocker.IHitCellView

/**
 * Draws a hit pattern cell as three filled concentric circles. It uses the error color when the
 * pattern is marked wrong and the hit color otherwise. Both setters return this so they can be
 * chained.
 */
class RippleLockerHitCellView : IHitCellView {

    /**
     * Both colors start at 0, which is fully transparent, so nothing shows until they are set.
     */
    @ColorInt private var hitColor: Int = 0

    @ColorInt private var errorColor: Int = 0

    private val paint: Paint = Paint()

    init {
        paint.isDither = true
        paint.isAntiAlias = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
    }

    @ColorInt
    fun getHitColor(): Int {
        return hitColor
    }

    fun setHitColor(@ColorInt hitColor: Int): RippleLockerHitCellView {
        this.hitColor = hitColor
        return this
    }

    @ColorInt
    fun getErrorColor(): Int {
        return errorColor
    }

    fun setErrorColor(@ColorInt errorColor: Int): RippleLockerHitCellView {
        this.errorColor = errorColor
        return this
    }

    /**
     * Circles are drawn from largest to smallest so the inner ones paint over the outer ones. The
     * save/restore pair keeps the canvas state unchanged for the caller.
     */
    override fun draw(canvas: Canvas, cellBean: CellBean, isError: Boolean) {
        val sc = canvas.save()
        val hitColor = getColor(isError)
        // 外圈涟漪圆
        paint.color = hitColor and 0x14FFFFFF.toInt()
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius, paint)
        // 中间圆
        paint.color = hitColor and 0x43FFFFFF.toInt()
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius * 2f / 3f, paint)
        // 内部小圆
        paint.color = hitColor
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius / 3f, paint)
        canvas.restoreToCount(sc)
    }

    @ColorInt
    fun getColor(isError: Boolean): Int {
        return if (isError) {
            getErrorColor()
        } else {
            getHitColor()
        }
    }
}
