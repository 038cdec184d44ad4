/*
 * Centralizes runtime permission checks and requests in one singleton. Check methods ask
 * XXPermissions or ContextCompat against an application-wide context. Request methods either go
 * through XXPermissions with a PermissionInterceptor or hand off to
 * PermissionRequestManager.requestPermissionsImmediately. Each request path turns its outcome into
 * IPermissionRequestCallback.onRequestPermissionsResult calls carrying a request code, a
 * permission array and PERMISSION_GRANTED or PERMISSION_DENIED. generatePermissionDescribes turns
 * permission names into (title, message) pairs for the explanation UI. The local-media flow shows
 * that explanation dialog before the system prompt and picks its permission set by API level.
 */
package com.mivano.common.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalk.permission.compat.util.common.CommonUtils
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.R
import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.isActivityActive
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Every member is stateless apart from the constant arrays, so calls can be made from any host in
 * any order.
 */
object PermissionRequestHelper {

    @JvmField
    val PERMISSION_RECORD_AUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)

    @JvmField
    val PERMISSION_POST_NOTIFICATION = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    @JvmField
    val PERMISSION_CAMERA_FROM_SCAN_LOGIN = arrayOf(Manifest.permission.CAMERA)

    @JvmField
    val PERMISSION_WRITE_CONTACTS = arrayOf(Manifest.permission.WRITE_CONTACTS)

    @JvmField
    val PERMISSION_READ_WRITE_CONTACTS = arrayOf(
        Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
    )

    @JvmField
    val PERMISSION_INSTALL_PACKAGES = arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES)

    @JvmField
    val PERMISSION_WRITE_CALENDAR = arrayOf(Manifest.permission.WRITE_CALENDAR)

    /**
     * Used by the local-media request on API 33 (TIRAMISU) and above, and also reported when media
     * access is already held.
     */
    @JvmField
    val PERMISSION_ACCESS_MEDIA = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
    )

    /**
     * Used by the local-media request below API 33, where READ_EXTERNAL_STORAGE still covers
     * images and video.
     */
    @JvmField
    val PERMISSION_ACCESS_MEDIA_OLD = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * The XXPermissions-based paths and the local-media path always report this fixed code,
     * whatever the caller's context.
     */
    const val DEFAULT_REQUEST_CODE = 996

    /**
     * 安装权限
     */
    fun requestInstallPermission(activity: Activity, callback: IPermissionRequestCallback) {
        // An inactive activity ends the call without invoking the callback, so callers must not
        // wait on a result in that case.
        if (!activity.isActivityActive()) {
            return
        }
        // 安卓8.0及以上才需要申请权限
        var requireInstallPermission = false
        // Both the app's target SDK and the running device must be at least 8.0 (O). For example,
        // targetSdk 25 on an Android 10 device takes the else branch.
        val targetSdk = CommonUtils.getTargetSdkVersion(activity)
        if (targetSdk >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireInstallPermission = true
        }
        if (requireInstallPermission) {
            requestPermissions(
                activity, DEFAULT_REQUEST_CODE, PERMISSION_INSTALL_PACKAGES, callback
            )
        } else {
            TraceUtil.trace("[install]low sdk version")
            // When no request is needed, the callback is still told DENIED, with a null permission
            // array rather than PERMISSION_INSTALL_PACKAGES.
            callback.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, null, PackageManager.PERMISSION_DENIED)
        }
    }

    @JvmStatic
    fun requestWriteContactsPermission(activityOrFragment: IPermissionRequestCallback?, requestCode: Int) {
        // The same object is passed as the request host and as the callback, so it must both
        // implement IPermissionRequestCallback and be something the manager can request from.
        PermissionRequestManager.requestPermissionsImmediately(
            activityOrFragment,
            requestCode,
            PERMISSION_WRITE_CONTACTS,
            generatePermissionDescribes(PERMISSION_WRITE_CONTACTS),
            activityOrFragment
        )
    }

    @JvmStatic
    fun requestReadWriteContactsPermission(activityOrFragment: IPermissionRequestCallback?, requestCode: Int) {
        PermissionRequestManager.requestPermissionsImmediately(
            activityOrFragment,
            requestCode,
            PERMISSION_READ_WRITE_CONTACTS,
            generatePermissionDescribes(PERMISSION_READ_WRITE_CONTACTS),
            activityOrFragment
        )
    }

    /**
     * 是否拥有 存储权限
     */
    @JvmStatic
    fun hasStoragePermission(): Boolean {
        // Storage is checked through MANAGE_EXTERNAL_STORAGE, not through the READ/WRITE storage
        // permissions.
        return XXPermissions.isGranted(ContextUtils.getContext(), Permission.MANAGE_EXTERNAL_STORAGE)
    }

    fun getStoragePermissionDenied(): Boolean {
        // True whenever the XXPermissions denied list for MANAGE_EXTERNAL_STORAGE is non-empty,
        // i.e. the permission is not granted. Without @JvmStatic, Java reaches this through
        // INSTANCE.
        return XXPermissions.getDenied(ContextUtils.getContext(), Permission.MANAGE_EXTERNAL_STORAGE).isNotEmpty()
    }

    /**
     * 是否拥有 localMedia 相关权限, 三种情况满足其一即可：
     * 1. 拥有 READ_MEDIA_IMAGES / READ_MEDIA_VIDEO 对应的权限
     * 2. 拥有 READ_EXTERNAL_STORAGE 权限
     * 3. 拥有 存储权限, 可以读取文件
     */
    @JvmStatic
    fun hasLocalMediaPermission(): Boolean {
        // The first alternative needs both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; holding only
        // images fails it and falls through to the READ_EXTERNAL_STORAGE and storage checks.
        return (ContextCompat.checkSelfPermission(
            AppContext.get(), Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            AppContext.get(), Manifest.permission.READ_MEDIA_VIDEO
        ) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
            AppContext.get(), Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED) || hasStoragePermission()
    }

    /**
     * 申请localMedia权限
     * PERMISSION_ACCESS_MEDIA
     * 或者
     * PERMISSION_ACCESS_MEDIA_OLD
     */
    @JvmStatic
    fun requestLocalMediaPermission(context: Context?, callback: IPermissionRequestCallback?) {
        // A null context, or one that is not a FragmentActivity, returns without calling the
        // callback, because the dialog and the request both need a FragmentActivity.
        if (context == null) {
            return
        }
        if (context !is FragmentActivity) {
            return
        }
        // The already-granted result reports PERMISSION_ACCESS_MEDIA even on older devices where
        // READ_EXTERNAL_STORAGE or storage access was what matched.
        if (hasLocalMediaPermission()) {
            callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, PERMISSION_ACCESS_MEDIA, PackageManager.PERMISSION_GRANTED)
        } else {
            // Only the describe text and the requested array differ between the two branches; both
            // map every outcome to exactly one callback result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The first lambda given to the dialog helper starts the system request; the
                // second reports DENIED without requesting anything.
                PermissionDescribeAlertDialogFragmentHelper.showPermissionDescribeDialogFragment(context, generatePermissionDescribes(PERMISSION_ACCESS_MEDIA), {
                    // Resolves to the private FragmentActivity extension below, not
                    // Activity.requestPermissions(String[], int), because of the lambda arguments.
                    // The denied list is dropped and the whole array is reported.
                    context.requestPermissions(PERMISSION_ACCESS_MEDIA, {
                            callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, PERMISSION_ACCESS_MEDIA, PackageManager.PERMISSION_GRANTED)
                        }, { deniedPermissions ->
                            callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, PERMISSION_ACCESS_MEDIA, PackageManager.PERMISSION_DENIED)
                        })
                }, {
                        callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, PERMISSION_ACCESS_MEDIA, PackageManager.PERMISSION_DENIED)
                    }
                )
            } else {
                PermissionDescribeAlertDialogFragmentHelper.showPermissionDescribeDialogFragment(
                    context, generatePermissionDescribes(PERMISSION_ACCESS_MEDIA_OLD), {
                        context.requestPermissions(PERMISSION_ACCESS_MEDIA_OLD, {
                            callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, PERMISSION_ACCESS_MEDIA_OLD, PackageManager.PERMISSION_GRANTED)
                        }, { deniedPermissions ->
                            callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, PERMISSION_ACCESS_MEDIA_OLD, PackageManager.PERMISSION_DENIED)
                        })
                    }, {
                        callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, PERMISSION_ACCESS_MEDIA_OLD, PackageManager.PERMISSION_DENIED)
                    }
                )
            }
        }
    }

    /**
     * 是否拥有 通知权限
     */
    @JvmStatic
    fun hasNotificationPermission(): Boolean {
        return XXPermissions.isGranted(
            ContextUtils.getContext(), PERMISSION_POST_NOTIFICATION
        )
    }

    @JvmStatic
    fun hasPhoneStatePermission(): Boolean {
        return XXPermissions.isGranted(ContextUtils.getContext(), Permission.READ_PHONE_STATE)
    }

    @JvmStatic
    fun hasRecordAudioPermission(): Boolean {
        return XXPermissions.isGranted(ContextUtils.getContext(), PERMISSION_RECORD_AUDIO)
    }

    @JvmStatic
    fun hasCameraPermission(): Boolean {
        return XXPermissions.isGranted(ContextUtils.getContext(), PERMISSION_CAMERA_FROM_SCAN_LOGIN)
    }

    /**
     * 申请拥有 存储权限
     */
    @JvmStatic
    fun requestStoragePermission(context: Context?, fromScene: FromScene? = null, callback: IPermissionRequestCallback?) {
        // Unlike the local-media path, any Context is accepted here; only null returns early, with
        // no callback.
        if (context == null) {
            return
        }
        // fromScene is only forwarded to PermissionInterceptor; it does not change which
        // permission is requested.
        XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .interceptor(PermissionInterceptor(fromScene)).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // XXPermissions' granted list is passed through, so the callback may receive
                    // fewer permissions than were asked for.
                    callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, permissions.toTypedArray(), PackageManager.PERMISSION_GRANTED)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, permissions.toTypedArray(), PackageManager.PERMISSION_DENIED)
                }
            })
    }

    /**
     * Kotlin calls with two arguments resolve here rather than to the overload above, since Kotlin
     * prefers a candidate that needs no default values. Java sees this method and the
     * three-argument one.
     */
    @JvmStatic
    fun requestStoragePermission(context: Context?, callback: IPermissionRequestCallback?) {
        if (context == null) {
            return
        }
        XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .interceptor(PermissionInterceptor()).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, permissions.toTypedArray(), PackageManager.PERMISSION_GRANTED)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, permissions.toTypedArray(), PackageManager.PERMISSION_DENIED)
                }
            })
    }

    /**
     * 申请拥有 录音权限
     */
    @JvmStatic
    fun requestRecordAudioPermission(context: Context?, callback: IPermissionRequestCallback?) {
        requestPermission(context, PERMISSION_RECORD_AUDIO, callback)
    }

    /**
     * 申请拥有 通知权限
     */
    @JvmStatic
    fun requestNotificationPermission(context: Context?, callback: IPermissionRequestCallback?) {
        requestPermission(context, PERMISSION_POST_NOTIFICATION, callback)
    }

    @JvmStatic
    fun requestCameraPermission(context: Context?, callback: IPermissionRequestCallback?) {
        requestPermission(context, PERMISSION_CAMERA_FROM_SCAN_LOGIN, callback)
    }

    /**
     * Shared body for the single-purpose request methods. A null context returns without calling
     * back. Because onGranted is not gated on all, a partial grant can report GRANTED for the
     * granted subset and DENIED for the rest.
     */
    fun requestPermission(
        context: Context?, permissions: Array<String>, callback: IPermissionRequestCallback?
    ) {
        if (context == null) {
            return
        }
        XXPermissions.with(context).permission(permissions)
            .interceptor(PermissionInterceptor()).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, permissions.toTypedArray(), PackageManager.PERMISSION_GRANTED)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, permissions.toTypedArray(), PackageManager.PERMISSION_DENIED)
                }
            })
    }

    @JvmStatic
    fun requestOpenCameraAndStorage(context: Context?, callback: IPermissionRequestCallback?) {
        if (context == null) {
            return
        }
        XXPermissions.with(context).permission(Permission.CAMERA)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .interceptor(PermissionInterceptor()).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Unlike requestPermission, GRANTED is reported only when both camera and
                    // storage are granted. A partial grant reaches the callback only through
                    // onDenied.
                    if (all) {
                        callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, permissions.toTypedArray(), PackageManager.PERMISSION_GRANTED)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    callback?.onRequestPermissionsResult(DEFAULT_REQUEST_CODE, permissions.toTypedArray(), PackageManager.PERMISSION_DENIED)
                }
            })
    }

    /**
     * 权限申请入口
     */
    @JvmStatic
    fun requestPermissions(
        activityOrFragment: Any?,
        requestCode: Int,
        permissions: Array<String>,
        callback: IPermissionRequestCallback?
    ) {
        // Descriptions are always built without a FromScene here, so storage permissions get the
        // default storage message.
        PermissionRequestManager.requestPermissionsImmediately(
            activityOrFragment,
            requestCode,
            permissions,
            generatePermissionDescribes(permissions),
            callback
        )
    }

    /**
     * Passed to PermissionInterceptor and generatePermissionDescribes to select scene-specific
     * behavior; EXTERNALAPP is its only value.
     */
    enum class FromScene {
        EXTERNALAPP
    }

    /**
     * 生成权限描述：
     * 1. 名字
     * 2. 描述
     */
    fun generatePermissionDescribes(
        permissions: Array<String>?, fromScene: FromScene? = null
    ): Set<Pair<String, String>> {
        // Strings are resolved from the application context, so they follow the app-level locale
        // rather than an activity's.
        val context = AppContext.get()
        // A set removes duplicate pairs. For example, PERMISSION_ACCESS_MEDIA's READ_MEDIA_IMAGES
        // and READ_MEDIA_VIDEO both map to the same storage pair, so the result holds one entry. A
        // null array yields an empty set.
        val result = mutableSetOf<Pair<String, String>>()
        // The when has no else, so a permission without a branch, such as READ_CONTACTS, adds
        // nothing to the result.
        permissions?.forEach { permission ->
            when (permission) {
                Permission.CAMERA -> {
                    result.add(
                        Pair(
                            context.getString(R.string.permission_camera),
                            context.getString(R.string.permission_camera_message)
                        )
                    )
                }

                Permission.RECORD_AUDIO -> {
                    result.add(
                        Pair(
                            context.getString(R.string.permission_record_audio),
                            context.getString(R.string.permission_record_audio_message)
                        )
                    )
                }

                Permission.WRITE_CALENDAR -> {
                    result.add(
                        Pair(
                            context.getString(R.string.permission_calendar),
                            context.getString(R.string.permission_calendar_message)
                        )
                    )
                }

                // All storage and media permissions share one title. fromScene changes only the
                // message, and only for this group.
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.MANAGE_EXTERNAL_STORAGE,
                Permission.READ_MEDIA_IMAGES,
                Permission.READ_MEDIA_VIDEO -> {
                    // 生成内容
                    when (fromScene) {
                        FromScene.EXTERNALAPP -> {
                            result.add(
                                Pair(
                                    context.getString(R.string.permission_storage),
                                    context.getString(R.string.permission_storage_message_by_external_app)
                                )
                            )
                        }

                        else -> {
                            result.add(
                                Pair(
                                    context.getString(R.string.permission_storage),
                                    context.getString(R.string.permission_storage_message)
                                )
                            )
                        }
                    }
                }

                Permission.WRITE_CONTACTS -> {
                    result.add(
                        Pair(
                            context.getString(R.string.permission_contacts),
                            context.getString(R.string.permission_contacts_message)
                        )
                    )
                }

                Permission.REQUEST_INSTALL_PACKAGES -> {
                    result.add(
                        Pair(
                            context.getString(R.string.permission_install),
                            context.getString(R.string.permission_install_message)
                        )
                    )
                }

            }
        }
        return result
    }

    /**
     * Asks for the permissions; grantedAction runs once all are granted, deniedAction gets those
     * refused.
     */
    private fun FragmentActivity.requestPermissions(
        permissions: Array<String>, grantedAction: () -> Unit, deniedAction: (List<String>) -> Unit
    ) {
        // No interceptor is attached here, unlike the public request methods, so any explanation
        // UI comes from the caller's dialog only.
        XXPermissions.with(this).permission(permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant runs neither action from this callback; grantedAction runs only
                // when every requested permission is granted.
                if (all) grantedAction()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                // Receives the refused subset from XXPermissions. The `never` flag is not passed
                // on, so callers cannot tell a permanent refusal from a one-time refusal.
                deniedAction(permissions)
            }
        })
    }
}
