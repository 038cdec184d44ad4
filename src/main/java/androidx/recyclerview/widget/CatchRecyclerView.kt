/*
 * Wraps RecyclerView so that exceptions thrown during layout and vertical scroll offset
 * computation are caught instead of crashing. For two recognized error messages it collects
 * diagnostic text about the view tree and hands it to
 * CrashBandageInitializer.onInterceptException. Any other exception is swallowed with no report.
 * dispatchTouchEvent records the most recent touch event so that the layout crash report can
 * include it. The shouldIgnore failure fills reportMap1 and reportMap2 and sends them together,
 * while the hide and layout-params failures walk the descendants and up to five ancestors.
 */
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.descendants
import androidx.fragment.app.FragmentActivity
import com.mivano.databox.crash.CrashBandageInitializer
import java.util.HashMap

/**
 * desc：针对Recyclerview各种问题的特定业务兜底处理
 */
class CatchRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Caps how many attached children getViewHolderMessage describes. With 20 children, only
     * indices 0 to 11 are reported.
     */
    private val maxReportNum: Int = 12 //只上报前面12个就够

    /**
     * Holds the fragment lifecycle state, the last touch event and the position/itemCount text for
     * one report.
     */
    private val reportMap1 = HashMap<String, String>()
    /**
     * Keyed by child index as a string ("0", "1", …), with one descriptive line per child.
     */
    private val reportMap2 = HashMap<String, String>()

    /**
     * Holds whatever was last passed to dispatchTouchEvent. It stays null until the first touch
     * and may itself be null.
     */
    private var touchEvent: MotionEvent? = null

    override fun dispatchLayout() {
        try {
            super.dispatchLayout()
        } catch (e: Exception) {
            // A report is sent only if both substrings appear in the message. Otherwise the
            // exception is dropped silently.
            if (e is NullPointerException && e.message?.contains("boolean androidx.recyclerview.widget.RecyclerView") == true && e.message?.contains(
                    "ViewHolder.shouldIgnore()"
                ) == true
            ) {
                // The maps are cleared first so that entries from an earlier crash, such as a
                // higher child index, do not leak into this report.
                reportMap1.clear()
                reportMap2.clear()
                //上报控件信息
                getViewMessage()
                //上报ViewHolder信息
                getViewHolderMessage()
                //上报崩溃详细信息
                reportCrashMessage(e)
            }
            // This is a separate check, not an else branch, but one exception cannot satisfy both
            // type checks.
            if (e is IllegalArgumentException && e.message?.contains("view is not a child, cannot hide android.widget.LinearLayout") == true) {
                reportHideLinearLayout(e)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //记录事件
        touchEvent = ev
        return super.dispatchTouchEvent(ev)
    }

    override fun computeVerticalScrollOffset(): Int {
        return try {
            super.computeVerticalScrollOffset()
        } catch (e: Exception) {
            // Every exception here yields an offset of 0, but only this message triggers a report.
            if (e is NullPointerException && e.message?.contains("LayoutParams android.view.View.getLayoutParams()") == true) {
                reportHideLinearLayout(e)
            }
            0
        }
    }

    //窥探View
    private fun reportHideLinearLayout(e: Exception) {
        val descendants = this.descendants
        val builder1 = StringBuilder()
        val builder2 = StringBuilder()
        descendants.forEach { view ->
            if (view is LinearLayout && view.id != View.NO_ID) {
                // getResourceEntryName throws for ids with no resource entry, so the numeric id is
                // used as text instead.
                val linearLayoutID = runCatching { resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
                val parentLinearLayoutID = (view.parent as? View)?.let {
                    if (it.id != View.NO_ID) {
                        runCatching { resources.getResourceEntryName(it.id) }.getOrDefault(it.id.toString())
                    } else {
                        ""
                    }
                } ?: ""
                // A LinearLayout whose parent is not a View, or has no id, goes to builder1. One
                // with an identified parent goes to builder2.
                if (parentLinearLayoutID.isEmpty()) {
                    builder1.append("viewId=${linearLayoutID}, ")
                } else {
                    builder2.append("viewId=${linearLayoutID}, par=${parentLinearLayoutID}, ")
                }
            }
        }

        //上报父控件的信息
        val recyclerViewID =
            if (id != View.NO_ID) runCatching { resources.getResourceEntryName(id) }.getOrDefault(id.toString()) else "null"
        val parentViewInfo = StringBuilder("recyId=${recyclerViewID}, ")
        var currentParent = parent
        // The walk stops after five ancestors or at the root. With three ancestors, exactly three
        // prId entries are appended.
        var parentCount = 0 // 连续五层即可，不需要无限循环
        while (currentParent != null && parentCount < 5) {
            // A non-View parent at the top of the hierarchy gives an empty prId.
            val parentViewID = (currentParent as? View)?.let {
                if (it.id != View.NO_ID) {
                    runCatching { resources.getResourceEntryName(it.id) }.getOrDefault(it.id.toString())
                } else {
                    ""
                }
            } ?: ""
            parentViewInfo.append("prId=${parentViewID}, ")
            currentParent = currentParent.parent
            parentCount += 1
        }

        CrashBandageInitializer.onInterceptException(
            Thread.currentThread(),
            e,
            builder1.toString(), builder2.toString(), parentViewInfo.toString()
        )
    }

    //收集控件数据
    private fun getViewMessage() {
        // If the context is not a FragmentActivity or the tag is not found, lifecycle is null and
        // LifecycleState is recorded as "null".
        val activity = context as? FragmentActivity
        val fragment =
            activity?.supportFragmentManager?.findFragmentByTag("smartdrive://app/backup_space")
        val lifecycle = fragment?.lifecycle
        //fragment生命周期状态
        reportMap1["LifecycleState"] = lifecycle?.currentState.toString()
        //最近的事件
        reportMap1["touchEvent"] = touchEvent.toString()
        //recycleview滑动位置和总item数
        reportMap1["position"] = "${this.verticalScrollbarPosition}/${this.adapter?.itemCount}"
    }

    //收集ViewHolder数据
    private fun getViewHolderMessage() {
        // Counts children through mChildHelper. With 5 children, 5 entries are produced; with 30,
        // only 12.
        val totalReportNum = minOf(mChildHelper.childCount, maxReportNum)
        val builder = StringBuilder()
        for (index in 0 until totalReportNum) {
            val view = mChildHelper.getChildAt(index)
            val viewHolder = getChildViewHolderInt(view)
            val viewName = if (view != null) {
                // Falls back to the numeric id when no entry name exists, and to "NULL" when the
                // view has no id.
                if (view.id != View.NO_ID) runCatching { resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()) ?: "NULL"
                else "NULL"
            } else {
                "NULL"
            }
            val viewExtra1 = view?.context?.toString() ?: "NULL"
            val viewHolderMessage = viewHolder?.toString() ?: "NULL"
            val adapater = viewHolder?.let {
                it.bindingAdapter?.toString()
            } ?: "NULL"
            builder.append(
                "recyclerViewPos=${this.verticalScrollbarPosition}/${this.adapter?.itemCount}, " +
                        "viewName=$viewName, " +
                        "viewExtra1=$viewExtra1, " +
                        "vhMessage=$viewHolderMessage, " +
                        "adapter=${adapater}"
            )
            // The builder is reused and cleared after each child, so every map entry holds only
            // that child's line.
            reportMap2[index.toString()] = builder.toString()
            builder.clear()
        }
    }

    //上报崩溃信息
    private fun reportCrashMessage(e: Exception) {
        // Sends null and the context text, followed by both maps rendered with toString, after the
        // per-crash data has been collected.
        CrashBandageInitializer.onInterceptException(
            Thread.currentThread(),
            e,
            null, context?.toString(),
            reportMap1.toString(), reportMap2.toString()
        )
    }
}
