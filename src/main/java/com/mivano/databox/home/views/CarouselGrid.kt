/*
 * Epoxy carousel view that lays its items out in a freely scrolling grid, taking its column count
 * from an integer resource and leaving no spacing between items.
 */
package com.mivano.databox.home.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelView
import com.mivano.databox.home.R

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    saveViewState = true
)
class CarouselGrid @JvmOverloads constructor(context: Context) :
    Carousel(context) {

    /**
     * Returning null gives the grid no snap helper, so scrolling stops wherever the fling ends.
     */
    override fun getSnapHelperFactory(): Nothing? {
        return null
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The span count is read from resources when the layout manager is created, so it can vary
        // with the device configuration.
        val spanCount = context.resources.getInteger(R.integer.home_section_grid_span_count)
        return GridLayoutManager(context, spanCount)
    }

    override fun getDefaultSpacingBetweenItemsDp(): Int {
        return 0
    }
}
