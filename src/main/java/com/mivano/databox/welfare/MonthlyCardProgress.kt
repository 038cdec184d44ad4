/*
 * Draws a monthly progress strip: a row of week items, each labelled and marked checked or
 * unchecked, and a second row of bars that join each pair of neighbouring weeks. rendView clears
 * both rows and rebuilds them from the week count and the list of checked weeks. A bar turns blue
 * only when the weeks on both of its ends are checked.
 */
package com.mivano.databox.welfare

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.library.util.dp2px

class MonthlyCardProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val view = View.inflate(context, R.layout.layout_monthly_card, this)

    private val layoutProgress: LinearLayout = view.findViewById(R.id.layoutProgress)
    private val layoutWeekItem: LinearLayout = view.findViewById(R.id.layoutWeekItem)

    private val colorGray = ContextUtils.getColor(R.color.ui_divider_tertiary)
    private val colorBlue = ContextUtils.getColor(R.color.ui_theme_secondary)

    /**
     * With totalWeeks=4 and weekOfMonths=[1,2,4], this builds four items, three spacers and three
     * bars: 1–2 blue, 2–3 gray, 3–4 gray. A non-positive totalWeeks returns before clearing, so
     * the previous content stays on screen.
     */
    fun rendView(totalWeeks: Int, weekOfMonths: List<Int>) {
        if (totalWeeks <= 0) {
            return
        }
        // Clearing both rows first makes repeated calls replace the old views rather than add to
        // them.
        layoutProgress.removeAllViews()
        layoutWeekItem.removeAllViews()

        for (week in 1..totalWeeks) {
            val weekView = inflate(context, R.layout.layout_monthly_card_item, null)
            val textView: TextView = weekView.findViewById(R.id.textView)
            textView.text = String.format(ContextUtils.getString(R.string.vip_week_of_month), week)
            if (weekOfMonths.contains(week)) {
                weekView.findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.img_check)
            } else {
                weekView.findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.img_no_check)
            }
            // Zero width with weight 1 gives every item and spacer an equal share of the row.
            layoutWeekItem.addView(weekView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))

            // Stopping after the last item leaves n items, n−1 spacers and n−1 bars, so every bar
            // sits between two weeks.
            if (week == totalWeeks) {
                break
            }

            layoutWeekItem.addView(
                inflate(context, R.layout.layout_monthly_card_space, null),
                LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            )

            val progressView = inflate(context, R.layout.layout_monthly_card_progress, null)
            progressView.findViewById<View>(R.id.progress).setBackgroundColor(
                if (weekOfMonths.contains(week) && weekOfMonths.contains(week + 1)) colorBlue else colorGray
            )
            // Each bar is 8dp tall, and equal weights make all bars the same width.
            layoutProgress.addView(
                progressView,
                LayoutParams(0, context.dp2px(8f), 1f)
            )
        }
    }

}
