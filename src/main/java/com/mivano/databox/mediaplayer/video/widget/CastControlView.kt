/*
 * A cast-control overlay that inflates its own layout and moves the title and two side buttons
 * between a landscape and a portrait arrangement. onSizeChanged picks the orientation by comparing
 * width to height and passes it to updateLayout, which rewrites RelativeLayout rules on the
 * existing layout params. The views are looked up lazily, so they resolve only after the init
 * block has inflated the children.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.mediaplayer.R
import com.google.android.material.button.MaterialButton

class CastControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching the inflated layout to this view makes its views children of this layout,
        // which the lazy findViewById lookups below rely on.
        LayoutInflater.from(context).inflate(R.layout.video_player_cast_control_view, this, true)
    }
    
    // Public Accessors
    val tvTitle: TextView by lazy { findViewById(R.id.multi_screen_name) }
    
    val btnCastPlayPause: MaterialButton by lazy { findViewById(R.id.btnCastPlayPause) }
    val btnCastForward: MaterialButton by lazy { findViewById(R.id.btnCastForward) }
    val btnCastBackward: MaterialButton by lazy { findViewById(R.id.btnCastBackward) }
    val btnCastExit: MaterialButton by lazy { findViewById(R.id.btnCastExit) }
    val btnCastChangeDevice: MaterialButton by lazy { findViewById(R.id.btnCastChangeDevice) }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a width strictly greater than the height selects landscape: 1920x1080 gives
        // landscape, while a square 1080x1080 gives portrait.
        updateLayout(w > h)
    }

    /**
     * Each branch removes the alignment rules the other branch adds before adding its own, so
     * repeated calls in either order leave one consistent set of rules. The casts throw if the
     * children's params are not RelativeLayout params.
     */
    fun updateLayout(isLandscape: Boolean) {
        if (isLandscape) {
            // Landscape: change-device and exit buttons sit on the same row,
            // left of the backward button and right of the forward button
            (tvTitle.layoutParams as LayoutParams).apply {
                bottomMargin = context.dp2px(60f)
            }
            
            (btnCastChangeDevice.layoutParams as LayoutParams).apply {
                removeRule(START_OF)
                removeRule(ABOVE)
                addRule(CENTER_VERTICAL)
                addRule(START_OF, R.id.btnCastBackward)
                // Assigning the edited params back in the also block requests a new layout, so the
                // changed rules take effect.
                setMarginEnd(context.dp2px(24f))
            }.also { btnCastChangeDevice.layoutParams = it }
            
            (btnCastExit.layoutParams as LayoutParams).apply {
                removeRule(END_OF)
                removeRule(ABOVE)
                addRule(CENTER_VERTICAL)
                addRule(END_OF, R.id.btnCastForward)
                setMarginStart(context.dp2px(24f))
            }.also { btnCastExit.layoutParams = it }
            
        } else {
            // Portrait: change-device and exit buttons sit above play/pause,
            // on either side of the center anchor
            (tvTitle.layoutParams as LayoutParams).apply {
                bottomMargin = context.dp2px(200f)
            }
            
            (btnCastChangeDevice.layoutParams as LayoutParams).apply {
                removeRule(CENTER_VERTICAL)
                removeRule(START_OF)
                removeRule(ABOVE)
                // Anchoring to centerAnchor puts the two buttons on either side of it.
                addRule(START_OF, R.id.centerAnchor)
                addRule(ABOVE, R.id.btnCastPlayPause)
                bottomMargin = context.dp2px(100f)
            }.also { btnCastChangeDevice.layoutParams = it }
            
            (btnCastExit.layoutParams as LayoutParams).apply {
                removeRule(CENTER_VERTICAL)
                removeRule(END_OF)
                removeRule(ABOVE)
                addRule(END_OF, R.id.centerAnchor)
                addRule(ABOVE, R.id.btnCastPlayPause)
                bottomMargin = context.dp2px(100f)
            }.also { btnCastExit.layoutParams = it }
        }
    }
}
