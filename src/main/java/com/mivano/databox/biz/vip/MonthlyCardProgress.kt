/*
 * Draws a row of week markers with check or no-check icons, plus a row of bar segments linking
 * adjacent weeks. Each segment takes the theme colour when both of its weeks are checked and the
 * divider colour otherwise. updateWeeks rebuilds both rows from scratch on every call, using the
 * two colours resolved once in init. getCachedView remembers findViewById results until
 * clearViewCache is called.
 */
package com.mivano.databox.biz.vip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivano.databox.R
import unnamed.DensityUtil
import unnamed.ResourceUtil

class MonthlyCardProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr){
    private val rootView = inflate(context, R.layout.layout_monthly_card, this)

    private val progressLayout: LinearLayout =  rootView.findViewById(R.id.layoutProgress)
    private val weekItemLayout: LinearLayout = rootView.findViewById(R.id.layoutWeekItem)

    private val dividerColor: Int
    private val themeColor: Int
    init {
        dividerColor = ResourceUtil.getColor(R.color.ui_divider_tertiary);
        themeColor = ResourceUtil.getColor(R.color.ui_theme_secondary);
    }

    fun updateWeeks(totalWeeks: Int, weekOfMonths: List<Int>) {
        // Zero or negative totals return before anything is cleared, so the previous rows stay on
        // screen.
        if(totalWeeks <= 0){
            return
        }
        progressLayout.removeAllViews()
        weekItemLayout.removeAllViews()
        // Weeks are numbered from 1, so entries in weekOfMonths outside 1..totalWeeks change
        // nothing.
        for(week in 1..totalWeeks){
            val itemView = inflate(context, R.layout.layout_monthly_card_item, null)
            val textView = itemView.findViewById<TextView>(R.id.textView)
            textView.text = String.format(ResourceUtil.getString(R.string.vip_week_of_month), week)
            if(weekOfMonths.contains(week)){
                itemView.findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.img_check)
            }else {
                itemView.findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.img_no_check)
            }
            weekItemLayout.addView(itemView, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))

            // Spacers and segments go only between weeks: for totalWeeks = 4, the item row gets 4
            // items and 3 spacers of equal weight, and the progress row gets 3 segments.
            if(week != totalWeeks){
                val spaceView = inflate(context, R.layout.layout_monthly_card_space, null)
                weekItemLayout.addView(spaceView, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))


                val progressView = inflate(context, R.layout.layout_monthly_card_progress, null)
                // The segment from week to week + 1 is highlighted only if both weeks are checked:
                // weeks [1, 2, 4] of 4 colour the 1–2 segment and leave 2–3 and 3–4 in the divider
                // colour.
                if(weekOfMonths.contains(week) && weekOfMonths.contains(week + 1)){
                    progressView.findViewById<View>(R.id.progress).setBackgroundColor(themeColor)
                }else {
                    progressView.findViewById<View>(R.id.progress).setBackgroundColor(dividerColor)
                }
                // Each segment is 8 dp tall and shares the row width equally through weight 1.
                progressLayout.addView(progressView, LinearLayout.LayoutParams(0, DensityUtil.dpToPx(context, 8f), 1f))

            }
        }

    }


    /**
     * 功能：支持缓存View
     */
    private var viewCache: HashMap<Int?, View>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getCachedView(viewId: Int): View? {
        val subCache = viewCache ?: HashMap<Int?, View>().also { viewCache = it }
        return subCache[viewId]
                ?: findViewById<View>(viewId).also { viewCache?.put(viewId, it) }
    }
}
