/*
 * Rejects every navigation it is given by returning a Completable that fails with
 * UpgradeNavigatorException once subscribed, and opens nothing.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.common.exception.navigator.UpgradeNavigatorException
import io.reactivex.Completable

/**
 * 无法识别的跳转，提示升级
 */
object DefaultHandler : NavigationHandler {
    override fun handle(context: Context, navigationUri: Uri): Completable {
        return Completable.error(UpgradeNavigatorException())
    }

}
