/*
 * Draws a bar of itemCount equal rounded segments separated by fixed gaps, first all in the
 * background colour, then filled from the left by a fractional progress value. updateProgress and
 * setCount only store a value and call invalidate, so onDraw reads both on the next frame.
 */
package com.mivano.databox.photos.aimemory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R

class RoundedRectProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.ui_basic_white_tertiary)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.ui_basic_white)
    }
    private val cornerRadius = context.dp2px(1f).toFloat()
    /**
     * Converted from dp to pixels once; progressWidth is the bar thickness, drawn from the top
     * whatever the view height.
     */
    private val progressWidth = context.dp2px(2f).toFloat()
    private val progressSpacing = context.dp2px(4f).toFloat()

    /**
     * Counted in segments: 2.5 means two full segments plus half of the third.
     */
    private var progress = 0f
    private var itemCount = 9

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Segments share the width left after itemCount - 1 gaps; width 212 px, 9 segments and 4
        // px gaps give (212 - 32) / 9 = 20 px each.
        val eachLength: Float = (width.toFloat() - ((itemCount - 1) * progressSpacing)) / itemCount

        // 绘制背景
        var currentStart: Float
        for (i in 0 until itemCount) {
            currentStart = i * (eachLength + progressSpacing)
            val currentEnd = currentStart + eachLength
            canvas.drawRoundRect(
                currentStart,
                0f,
                currentEnd,
                progressWidth,
                cornerRadius,
                cornerRadius,
                backgroundPaint
            )
        }

        // 绘制当前进度
        val currentProgress = progress.toInt()
        // Each full segment advances the start by one segment plus one gap, so the fill lines up
        // with the background.
        currentStart = 0f
        for (i in 0 until currentProgress) {
            val currentEnd = currentStart + eachLength
            canvas.drawRoundRect(
                currentStart,
                0f,
                currentEnd,
                progressWidth,
                cornerRadius,
                cornerRadius,
                progressPaint
            )
            currentStart += eachLength + progressSpacing
        }
        // The fractional part fills part of the next segment; progress 2.5 with 20 px segments and
        // 4 px gaps draws from 48 to 58 px.
        val currentEnd = currentStart + eachLength * (progress - currentProgress)
        canvas.drawRoundRect(
            currentStart,
            0f,
            currentEnd,
            progressWidth,
            cornerRadius,
            cornerRadius,
            progressPaint
        )
    }

    fun updateProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, itemCount.toFloat())
        invalidate()
    }

    fun setCount(count: Int) {
        itemCount = count
        invalidate()
    }
}
