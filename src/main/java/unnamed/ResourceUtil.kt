/*
 * Reads the app's strings, colours and drawables from the context that AppContext holds. Both the
 * functions and the properties lead to the same two getters, so Java and Kotlin callers see one
 * source.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.mivano.databox.library.AppContext

/**
 * Strings, colours and drawables of the app's resources, read through the application context.
 */
object ResourceUtil {

    @JvmStatic
    fun getContext(): Context = AppContext.get()

    /**
     * Falls back to the held context itself when it has no application context.
     */
    @JvmStatic
    fun getAppContext(): Context = AppContext.get().applicationContext ?: AppContext.get()

    /**
     * The getters are renamed because a getter named getContext would clash with the getContext
     * function on the JVM.
     */
    val context: Context
        @JvmName("contextOf") get() = getContext()

    val appContext: Context
        @JvmName("appContextOf") get() = getAppContext()

    @JvmStatic
    fun getString(resId: Int): String = getContext().getString(resId)

    @JvmStatic
    fun getString(resId: Int, vararg formatArgs: Any?): String = getContext().getString(resId, *formatArgs)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(getContext(), resId)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(getContext(), resId)
}
