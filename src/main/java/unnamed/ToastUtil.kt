/*
 * Passes short messages to CustomToast, from text or a string resource; each function is
 * @JvmStatic, so Java callers can write ToastUtil.show directly.
 */
package unnamed

import android.widget.Toast
import androidx.annotation.StringRes
import com.mivano.databox.library.widgets.CustomToast

/**
 * Short messages to the user, shown by CustomToast.
 */
object ToastUtil {

    @JvmStatic
    fun show(text: String?) {
        CustomToast.showToast(text)
    }

    @JvmStatic
    fun show(text: String?, duration: Int) {
        CustomToast.showToast(text, null, duration)
    }

    @JvmStatic
    fun show(@StringRes textRes: Int) {
        CustomToast.showToast(textRes)
    }

    @JvmStatic
    fun showRes(@StringRes textRes: Int) {
        CustomToast.showToast(textRes)
    }

    @JvmStatic
    fun showToast(@StringRes textRes: Int) {
        // Unlike showRes, this passes the duration explicitly as Toast.LENGTH_SHORT.
        CustomToast.showToast(textRes, null, Toast.LENGTH_SHORT)
    }
}
