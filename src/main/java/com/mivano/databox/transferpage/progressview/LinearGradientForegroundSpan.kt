/*
 * Character span that paints its text with a horizontal linear gradient from startColor to
 * endColor, set on the TextPaint whenever the span's draw state is updated. As an UpdateAppearance
 * span it changes how the text looks, not its layout.
 */
package com.mivano.databox.transferpage.progressview

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * length must >= 1
 */
class LinearGradientForegroundSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val length: Int
) : CharacterStyle(), UpdateAppearance {

    companion object {
        // Hot-patch hook; when set and supporting a method id, the call is dispatched to it
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun updateDrawState(tp: TextPaint) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "2132545539")) {
            surgeon!!.`surgeon$dispatch`("2132545539", arrayOf<Any?>(this, tp))
            return
        }
        // The gradient starts at x 0, is textSize × length pixels wide and is clamped beyond that;
        // for example, textSize 40 and length 5 give 200 px.
        tp.shader = LinearGradient(
            0f, 0f, tp.textSize * length, 0f,
            startColor, endColor, Shader.TileMode.CLAMP
        )
    }
}
