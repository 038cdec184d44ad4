/*
 * A menu bar with a filter button and a density button that cycles through four grid densities,
 * reporting events through an optional callback. Assigning density refreshes the label and icon
 * and calls onDensityChanged, and the density button goes through that setter, so onDensityChanged
 * fires before onDensityButtonClick. Filter text set here is copied onto an associated floating
 * filter view, whose taps also reach onFilterClick. Text set before associateWithFloatingBtn is
 * not copied over.
 */
package com.mivano.databox.photos.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R

class GridDensityMenuView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {


    /**
     * Declaration order sets the cycle order, because the density button steps by ordinal: DAILY,
     * MONTHLY, YEARLY, STANDARD, then back to DAILY.
     */
    enum class Density(val icon: Int, @StringRes val text: Int) {
        DAILY(R.drawable.ic_calendar, R.string.daily_view),
        MONTHLY(R.drawable.ic_calendar, R.string.monthly_view),
        YEARLY(R.drawable.ic_calendar, R.string.yearly_view),
        STANDARD(R.drawable.ic_grid_square, R.string.standart_view),
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface IGridDensityCallback {
        fun onDensityButtonClick(density: Density) {}
        fun onDensityChanged(density: Density) {}
        fun onFilterClick() {}
    }


    private val mView =
            LayoutInflater.from(context)
                    .inflate(R.layout.item_grid_density_menu, this, true)

    private val mFilterBtn: View = mView.findViewById(R.id.filter_ll)
    private val mFilterTv: TextView = mView.findViewById(R.id.filter_tv)
    private val mDensityBtn: View = mView.findViewById(R.id.density_ll)
    private val mDensityTv: TextView = mView.findViewById(R.id.density_tv)
    private val mDensityIcon: ImageView = mView.findViewById(R.id.density_ic)
    private var mAssociatedFloatingView: FloatingFilterView? = null

    var callback: IGridDensityCallback? = null
    /**
     * The initial DAILY is written straight to the field, so the layout's own label and icon stay
     * and no callback fires until the setter first runs.
     */
    var density: Density = Density.DAILY
        get() = field
        set(value) {
            field = value

            mDensityTv.text = context.getString(value.text)
            mDensityIcon.setImageResource(value.icon)
            // This fires on every assignment, even when the new value equals the old one.
            callback?.onDensityChanged(value)
        }


    init {
        mFilterBtn.setOnClickWithTracking {
            callback?.onFilterClick()
        }
        mDensityBtn.setOnClickWithTracking {
            // Cycle to the next density, wrapping around after the last one
            val index = (density.ordinal + 1) % (Density.values().size)
            density = Density.values()[index]
            callback?.onDensityButtonClick(density)
        }
    }

    fun setFilterText(str: String) {
        mFilterTv.text = str
        mAssociatedFloatingView?.setFilterText(str)
    }

    fun setFilterText(@StringRes res: Int) {
        mFilterTv.text = context.getString(res)
        mAssociatedFloatingView?.setFilterText(res)
    }

    /**
     * onFilterTap runs before callback.onFilterClick, and passing null stops further text from
     * being copied to a floating view.
     */
    fun associateWithFloatingBtn(floatingFilter: FloatingFilterView?,
                                 onFilterTap: (() -> Unit)? = null) {
        mAssociatedFloatingView = floatingFilter
        floatingFilter?.setOnClickWithTracking {
            onFilterTap?.invoke()
            callback?.onFilterClick()
        }
    }

    /**
     * The click listeners sit on the two child buttons, so they are enabled or disabled directly
     * here; the associated floating view is left unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mDensityBtn.isEnabled = enabled
        mFilterBtn.isEnabled = enabled
    }
}
