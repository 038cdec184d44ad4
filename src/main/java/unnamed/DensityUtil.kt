package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment
import kotlin.math.roundToInt

/**
 * Sizes in dp to pixels, the screen's metrics, and small helpers of the screens.
 */
object DensityUtil {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @JvmStatic
    fun displayMetrics(context: Context): DisplayMetrics = getDisplayMetrics(context)

    /**
     * False for null and for an activity that is finishing or destroyed.
     */
    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /**
     * False for null, for a fragment not added or being removed, and for one whose activity is
     * not valid.
     */
    @JvmStatic
    fun isFragmentValid(fragment: Fragment?): Boolean =
        fragment != null && fragment.isAdded && !fragment.isRemoving && isActivityValid(fragment.activity)

    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
