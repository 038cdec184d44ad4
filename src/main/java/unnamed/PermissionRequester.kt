/*
 * Asks for runtime permissions on behalf of a fragment through XXPermissions and reports the
 * outcome to a PermissionCallback, which may be null.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Asks for runtime permissions on behalf of a fragment and tells the callback how it went.
 */
object PermissionRequester {

    @JvmStatic
    fun requestPermissions(fragment: Fragment, requestCode: Int, permissions: Array<String>, callback: PermissionCallback?) {
        val context = fragment.context
        // A fragment without a context asks for nothing and reports onCancelled.
        if (context == null) {
            callback?.onCancelled()
            return
        }
        XXPermissions.with(context).permission(permissions).request(object : OnPermissionCallback {
            override fun onGranted(granted: MutableList<String>, all: Boolean) {
                // onGranted fires only when all the permissions were granted; a partial grant
                // reports nothing here.
                if (all) {
                    callback?.onGranted()
                }
            }

            override fun onDenied(denied: MutableList<String>, never: Boolean) {
                // Every denial, permanent or not, reports onDenied.
                callback?.onDenied()
            }
        })
    }
}
