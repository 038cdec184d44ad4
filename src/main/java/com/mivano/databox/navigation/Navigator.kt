/*
 * Turns smartdrive-scheme URIs into in-app navigation by passing them, together with every
 * handler's result, to RxResponsibilityChain as one Completable. baseHandle validates the URI and
 * builds that chain. handle adds error side effects (optional app update, toast, log, real-time
 * report) and moves subscription to the computation scheduler. navigate subscribes to handle for
 * callers that ignore the result and keeps the subscription in disposable. When the chain
 * completes, the URI's query parameters are handed to SpmUtil.
 */
package com.mivano.databox.navigation

import android.widget.Toast
import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mivano.common.exception.navigator.UpgradeNavigatorException
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesRealTimeReportInfo
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.CommonUtils
import com.mivano.common.util.responsibilitychain.RxResponsibilityChain
import com.mivano.databox.R
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.navigation.handler.AlbumNavigationHandler
import com.mivano.databox.navigation.handler.AppNavigationHandler
import com.mivano.databox.navigation.handler.AudioNavigationHandler
import com.mivano.databox.navigation.handler.AuthorizeHandler
import com.mivano.databox.navigation.handler.BookNavigationHandler
import com.mivano.databox.navigation.handler.BusinessHandler
import com.mivano.databox.navigation.handler.ChannelBackupHandler
import com.mivano.databox.navigation.handler.ContactNavigationHandler
import com.mivano.databox.navigation.handler.DefaultHandler
import com.mivano.databox.navigation.handler.DiscoveryNavigationHandler
import com.mivano.databox.navigation.handler.FeedbackHandler
import com.mivano.databox.navigation.handler.FileConsumeHandler
import com.mivano.databox.navigation.handler.FileNavigationHandler
import com.mivano.databox.navigation.handler.FilmNavigationHandler
import com.mivano.databox.navigation.handler.FlutterNavigationHandler
import com.mivano.databox.navigation.handler.FolderNavigationHandler
import com.mivano.databox.navigation.handler.HomeNavigationHandler
import com.mivano.databox.navigation.handler.LabNavigationHandler
import com.mivano.databox.navigation.handler.LuckyBottleNavigationHandler
import com.mivano.databox.navigation.handler.MemoryNavigationHandler
import com.mivano.databox.navigation.handler.MessageHandler
import com.mivano.databox.navigation.handler.MiniAppNavigationHandler
import com.mivano.databox.navigation.handler.PersonalProfileHandler
import com.mivano.databox.navigation.handler.RecentNavigationHandler
import com.mivano.databox.navigation.handler.RecentUsedHandler
import com.mivano.databox.navigation.handler.SafeBoxNavigationHandler
import com.mivano.databox.navigation.handler.SearchNavigationHandler
import com.mivano.databox.navigation.handler.SettingNavigationHandler
import com.mivano.databox.navigation.handler.ShareNavigationHandler
import com.mivano.databox.navigation.handler.SharePrivacyNavigationHandler
import com.mivano.databox.navigation.handler.SubscriptionNavigationHandler
import com.mivano.databox.navigation.handler.SystemNavigationHandler
import com.mivano.databox.navigation.handler.ToastHandler
import com.mivano.databox.navigation.handler.TransferNavigationHandler
import com.mivano.databox.navigation.handler.VideoNavigationHandler
import com.mivano.databox.navigation.handler.WebViewNavigationHandler
import com.mivano.databox.navigation.handler.legacy.VipCenterNavigationHandler
import com.mivano.databox.versionupdate.Updater
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

object Navigator {
    const val TAG = "[Navigator]"

    /**
     * baseHandle compares this to Uri.scheme with plain string equality, so only this exact
     * lowercase spelling passes. PushUrlControl repeats the same literal.
     */
    const val scheme = "smartdrive"

    @JvmStatic
    fun navigate(context: Context, uri: Uri?) {
        // Errors arrive here after handle's doOnError has already shown a toast. This subscriber
        // also reports the throwable and logs it.
        disposable = handle(context, uri)
            .subscribe({
                TraceUtil.trace(TAG, "Handled navigation successfully, uri: $uri")
            }, { throwable ->
                HolmesUtil.reportException(TAG, throwable)
                TraceUtil.error(TAG, "navigate", throwable)
            })
    }

    /**
     * doOnError only adds side effects, so the error still reaches the subscriber. subscribeOn
     * makes subscription, and so the start of the handler chain, happen on the computation
     * scheduler.
     */
    fun handle(context: Context, uri: Uri?): Completable {
        return baseHandle(context, uri)
            .doOnError {
                // Starting the updater needs a lifecycle scope, so it runs only for a
                // FragmentActivity. Any other context just gets the toast.
                if (it is UpgradeNavigatorException && context is FragmentActivity) {
                    Updater(context, context.lifecycleScope).start(
                        "version_scene_scheme"
                    )
                }
                // The throwable's own message wins when it is non-empty. For example, a null uri
                // from baseHandle shows "uri is null". Only an error with no message falls back to
                // the upgrade tip or the invalid-parameter string.
                var tip: String? = it.message
                if (tip.isNullOrEmpty()) {
                    tip = if (it is UpgradeNavigatorException) {
                        context.getString(R.string.scheme_upgrade_tip)
                    } else {
                        context.getString(R.string.system_invalid_parameter)
                    }
                }
                TraceUtil.error(TAG, "doOnError uri ${uri.toString()}", it)
                // The report carries the full stack text and the URI string, which is null when no
                // URI was given.
                HolmesUtil.realTimeReport(
                    HolmesRealTimeReportInfo.createNavigationException(
                        mapOf(
                            "message" to CommonUtils.getStackMsg(it),
                            "action" to uri?.toString()
                        )
                    )
                )
                CustomToast.showToast(
                    tip, "", Toast.LENGTH_SHORT,
                    icon = ContextCompat.getDrawable(context, R.drawable.ic_closecirclefill),
                    iconTint = ContextCompat.getColor(context, R.color.ui_red_primary)
                )
            }
            .subscribeOn(Schedulers.computation())
    }

    /**
     * A null URI, or one with any other scheme, fails at once with IllegalArgumentException,
     * before any handler is built.
     */
    fun baseHandle(context: Context, uri: Uri?): Completable {
        return if (uri == null) {
            Completable.error(IllegalArgumentException("uri is null"))
        } else if (uri.scheme != scheme) {
            Completable.error(IllegalArgumentException("unrecognized uri scheme: ${uri.scheme}"))
        } else {
            // Kotlin evaluates each argument before the call, so every handler's handle(context,
            // uri) runs while this list is built. assemble then receives the handlers in this
            // written order, with DefaultHandler last.
            RxResponsibilityChain.assemble(
                VipCenterNavigationHandler.handle(context, uri),
                HomeNavigationHandler.handle(context, uri),
                AlbumNavigationHandler.handle(context, uri),
                FileNavigationHandler.handle(context, uri),
                FolderNavigationHandler.handle(context, uri),
                SettingNavigationHandler.handle(context, uri),
                SafeBoxNavigationHandler.handle(context, uri),
                SystemNavigationHandler.handle(context, uri),
                ShareNavigationHandler.handle(context, uri),
                SharePrivacyNavigationHandler.handle(context, uri),
                PersonalProfileHandler.handle(context, uri),
                DiscoveryNavigationHandler.handle(context, uri),
                BusinessHandler.handle(context, uri),
                SearchNavigationHandler.handle(context, uri),
                SubscriptionNavigationHandler.handle(context, uri),
                AppNavigationHandler.handle(context, uri),
                WebViewNavigationHandler.handle(context, uri),
                ContactNavigationHandler.handle(context, uri),
                FilmNavigationHandler.handle(context, uri),
                AudioNavigationHandler.handle(context, uri),
                BookNavigationHandler.handle(context, uri),
                MiniAppNavigationHandler.handle(context, uri),
                TransferNavigationHandler.handle(context, uri),
                FeedbackHandler.handle(context, uri),
                LabNavigationHandler.handle(context, uri),
                MessageHandler.handle(context, uri),
                ToastHandler.handle(context, uri),
                VideoNavigationHandler.handle(context, uri),
                RecentNavigationHandler.handle(context, uri),
                RecentUsedHandler.handle(context, uri),
                ChannelBackupHandler.handle(context, uri),
                FileConsumeHandler.handle(context, uri),
                LuckyBottleNavigationHandler.handle(context, uri),
                FlutterNavigationHandler.handle(context, uri),
                AuthorizeHandler.handle(context, uri),
                MemoryNavigationHandler.handle(context, uri),
                DefaultHandler.handle(context, uri)
            )
        }.doOnComplete {
            // Although doOnComplete is attached after the if/else, it runs only when the chain
            // completes, and the two error branches never complete. Here uri is therefore non-null
            // and has the expected scheme.
            uri?.queryParameterNames?.let { queryParamKeys ->
                if (queryParamKeys.isNotEmpty()) {
                    // LinkedHashMap keeps the URI's parameter order. For example, ?b=2&a=1&a=3
                    // gives {b=2, a=1}, because getQueryParameter returns the first value of a
                    // repeated name.
                    LinkedHashMap<String, String>().apply {
                        queryParamKeys.forEach { paramName ->
                            // The name comes from the URI, so its value is present ("" when bare).
                            this[paramName] = uri.getQueryParameter(paramName).orEmpty()
                        }
                    }.apply {
                        // This is reached only with a non-empty map, so a URI without a query
                        // injects nothing.
                        SpmUtil.injectExtMap(this)
                    }
                }
            }
            // This is logged whether or not parameters were injected.
            TraceUtil.trace(TAG, "doOnComplete uri ${uri.toString()}")
        }
    }

    /**
     * Holds the subscription from the latest navigate call, which each call overwrites.
     */
    @JvmField
    var disposable: Disposable? = null
}
