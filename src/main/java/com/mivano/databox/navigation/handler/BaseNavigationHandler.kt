/*
 * Routes navigation URIs whose host equals this handler's domain to a suspending handler and
 * reports the outcome as an RxJava Completable. The two-argument handle rejects other hosts and
 * URIs without a path as error Completables, lowercases the path and passes it to the
 * three-argument handle, subscribing on the Android main thread. That overload runs handleResult
 * in a coroutine and signals the emitter with completion or the thrown exception. Subclasses
 * override handleResult to match paths and call super for the rest, where the default throws
 * UpgradeNavigatorException.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivano.common.exception.IncapableHandleException
import com.mivano.common.exception.navigator.IncorrectNavigatorException
import com.mivano.common.exception.navigator.UpgradeNavigatorException
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * domain is matched exactly, with case, against Uri.host, so one handler serves one host.
 */
open class BaseNavigationHandler(
    val domain: String
) : NavigationHandler {

    companion object {
        const val PARAM_URL = "url"
        const val PARAM_SRC = "src"
        const val PARAM_FROM = "from"
        const val PARAM_QUERY = "query"
        const val PARAM_PARENT_FILE_ID = "parentFileId"
        const val PARAM_TARGET_FILE_ID = "targetFileId"
        const val PARAM_FILE_IDS = "fileIds"
        const val PARAM_FILE_ID = "fileId"
        const val PARAM_FOLDER_ID = "folderId"
        const val PARAM_DRIVE_ID = "driveId"
        const val PARAM_USER_ID = "userId"
        const val PARAM_SHARE_ID = "shareId"
        const val PARAM_SHARE_PWD = "sharePwd"
        const val PARAM_MINI_APP_ID = "miniAppId"
        const val PARAM_MINI_APP_PATH = "path"
        const val PARAM_MINI_APP_PAGE = "page"
        const val PARAM_NAME = "name"
        const val PARAM_PAGE_NAME = "pagename"
        const val PARAM_ACTION = "action"
        const val PARAM_TITLE = "title"
        const val PARAM_TEXT = "text"
        const val PARAM_PARTIALLY = "partially"
        const val PARAM_SHOW_TYPE = "showType"
        const val PARAM_BIZ_NAME = "bizname"
        const val PARAM_FILTER = "filter"
        const val PARAM_STORY_ID = "storyId"
        const val PARAM_ALBUM_ID = "albumId"
        const val PARAM_TRANSFER_ID = "transferId"
        const val PARAM_COMPILATION_ID = "compilationId"
        const val PARAM_SHOW_COVER = "showCover"
        const val PARAM_INDEX = "index"
        const val PARAM_TYPE = "showType"
        const val PARAM_DARK_MODE = "darkmode"
        const val PARAM_TAB = "tab"
    }

    override fun handle(context: Context, navigationUri: Uri): Completable {
        if (navigationUri.host != domain) {
            return Completable.error(IncapableHandleException())
        } else {
            // Only the path is lowercased, so "/OpenBookDetail" matches "/openbookdetail", while
            // query parameter names and values keep their case.
            val path = navigationUri.path?.lowercase()
            return if (path != null) {
                // subscribeOn makes the Completable.create block, and so the coroutine launch, run
                // on the main thread when subscribed.
                return handle(context, navigationUri, path).subscribeOn(AndroidSchedulers.mainThread())
            } else
                Completable.error(IncorrectNavigatorException())
        }
    }

    fun handle(context: Context, navigationUri: Uri, lowerPath: String): Completable {
        return Completable.create { emitter ->
            val scope = (context as? LifecycleOwner)?.lifecycleScope ?: GlobalScope
            scope.launch {
                try {
                    handleResult(context, navigationUri, lowerPath)
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }
    }

    /**
     * Returning normally completes the Completable and throwing fails it.
     */
    open suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        throw UpgradeNavigatorException()
    }


}
