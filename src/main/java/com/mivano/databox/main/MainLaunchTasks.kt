/*
 * Checks at launch whether the shared cache has grown past a fixed limit and, at most once per
 * completed onboarding task, asks the user to clear it. The work is wrapped in a Completable, so
 * callers can chain it with other startup steps and wait for it. When a dialog is shown, the
 * Completable finishes only after the user dismisses it. In every other case it finishes at once.
 */
package com.mivano.databox.main

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.cache.Cache
import com.mivano.common.config.onbarding.task.OnBoardingTaskManager
import com.mivano.common.util.SizeUtil
import com.mivano.databox.R
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.main.onboardingtask.ClearCacheOnBoardingTask

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

object MainLaunchTasks {
    /**
     * The product is done in Long arithmetic because the final operand is Long, giving
     * 2,147,483,648 bytes (2 GiB).
     */
    const val LARGE_CACHE_SIZE = 2 * 1024 * 1024 * 1024.toLong()
    /**
     * Right now, launch work consists only of the cache notice.
     */
    fun get(context: Context): Completable {
        return determineClearCacheNotice(context)
    }

    fun determineClearCacheNotice(context: Context): Completable {
        // Subscribing on the main thread lets the dialog be built and shown from this block.
        return Completable.create { emitter ->
            val cache = Doraemon.getArtifact("CACHE") as Cache
            if (cache.cacheSize > LARGE_CACHE_SIZE) {
                if (!OnBoardingTaskManager.hasTasksAccomplished(ClearCacheOnBoardingTask)) {
                    // The task is marked as done before the dialog appears. Because of this, the
                    // notice is not offered again on later launches, whichever button is pressed.
                    OnBoardingTaskManager.accomplishTask(ClearCacheOnBoardingTask)
                    AlertDialog.Builder(context)
                        .setTitle(R.string.cache_size_too_large)
                        .setMessage(
                            String.format(
                                context.getString(R.string.cache_size_too_large_desc),
                                SizeUtil.getFormatSize(LARGE_CACHE_SIZE.toDouble())
                            )
                        )
                        .setPositiveButton(R.string.btn_clear_cache) { _, _ ->
                            if (cache.clear()) {
                                CustomToast.showToast(R.string.clear_cache_success)
                            } else {
                                CustomToast.showToast(R.string.clear_cache_fail)
                            }
                        }
                        .setNegativeButton(R.string.btn_cancel) { _, _ ->
                        }
                        .setOnDismissListener {
                            // Completion waits for the dialog to close, so downstream work sees
                            // the Completable finish only after the user has responded.
                            emitter?.onComplete()
                        }
                        .show()
                } else {
                    // The notice was already shown once, so there is nothing to wait for.
                    emitter?.onComplete()
                }
            } else {
                emitter?.onComplete()
            }

        }
            .subscribeOn(AndroidSchedulers.mainThread())
    }
}
