package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import io.reactivex.Completable

/**
 * 导航处理器
 */
interface NavigationHandler {

    /**
     * 处理导航跳转
     */
    fun handle(context: Context, navigationUri: Uri): Completable
}
