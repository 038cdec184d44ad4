/*
 * Recolors the tagged child views of a container using the reader style config. Each child with a
 * String tag is looked up in a tag-to-color map. Text views get the match as their text color, and
 * image views get it as their image tint. A match can be a plain Int color or a ColorStateList.
 */
package com.mivano.databox.ebook.reader

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.util.applyAllChildView
import com.mivano.databox.ebook.R
import com.mivano.databox.uikit.drawable.ColorStateListBuilder
import com.mivano.databox.uikit.drawable.DrawableBuilder
import io.legado.app.help.config.ReadBookConfig

object ViewColorHelper {

    fun initChildViewColor(view: ViewGroup) = with(view) {
        val textToolBarColor = ReadBookConfig.textColor
        val textToolBarSecondaryColor = ReadBookConfig.textSecondaryColor
        // Built from the config text color string, with the config's activated color passed to
        // activated().
        val textColorState = ColorStateListBuilder(DrawableBuilder.string2Color(ReadBookConfig.config.textColor)).apply {
            activated(ReadBookConfig.config.textActivatedColor)
        }.build()
        // The keys are tag strings read from resources, so a view's tag must match one of these
        // resource texts exactly to be recolored.
        val tagToColorMap = mapOf(
            context.getString(R.string.reader_style_tag_text_color) to textToolBarColor,
            context.getString(R.string.reader_style_tag_text_secondary_color) to textToolBarSecondaryColor,
            context.getString(R.string.reader_style_tag_text_color_state) to textColorState,
        )
        initChildViewColor(this, tagToColorMap)

    }

    fun initChildViewColor(
        view: ViewGroup,
        tagToColorMap: Map<String, Any>,
    ) {
        view.applyAllChildView {
            val tag = it.tag
            if (tag is String) {
                if (it is TextView) {
                    // A tag with no map entry, or an entry that is neither an Int nor a
                    // ColorStateList, leaves the view unchanged.
                    when (val color = tagToColorMap[tag]) {
                        is Int -> {
                            it.setTextColor(color)
                        }

                        is ColorStateList -> {
                            it.setTextColor(color)
                        }
                    }

                } else if (it is ImageView) {
                    when (val color = tagToColorMap[tag]) {
                        is Int -> it.imageTintList = ColorStateList.valueOf(color)

                        is ColorStateList -> it.imageTintList = color

                    }
                }
            }

        }

    }
}
