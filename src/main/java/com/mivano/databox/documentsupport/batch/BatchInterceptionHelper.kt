/*
 * Runs a batch action through a per-action rule and turns the callback result of the inherited
 * intercept into an RxJava Maybe. When only part of the batch is allowed, a confirmation dialog
 * lets the user keep the first batchVolume items or cancel; an abort shows an alert instead. The
 * Maybe emits the list to process, or completes empty when nothing should run.
 */
package com.mivano.databox.documentsupport.batch

import android.app.Activity

import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.batch.base.BatchInterceptor
import com.mivano.databox.documentsupport.batch.base.BatchInterceptorCallback
import com.mivano.databox.documentsupport.batch.base.BatchRule

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The superclass receives BatchInterceptionConfig.actionRuleMap at construction; this object adds
 * only the dialogs and the Rx wiring.
 */
object BatchInterceptionHelper : BatchInterceptor(BatchInterceptionConfig.actionRuleMap) {

    /**
     * fire batch interception dialog
     * return process results if user takes further actions
     */
    @JvmStatic
    fun <T> fireBatchInterceptionDialog(activity: Activity, batchAction: BatchAction, objectsBeingTreatedOf: List<T>): Maybe<List<T>> {
        // Nothing runs until subscription, and subscribeOn(mainThread) below puts this block, and
        // so the dialogs, on the Android main thread.
        return Maybe.create<List<T>> {
            intercept(
                batchAction.name,
                objectsBeingTreatedOf.size,
                object : BatchInterceptorCallback {
                    override fun onAllow(allowedObjectCount: Int, batchRule: BatchRule) {
                        // A full allowance skips the dialog: 5 objects with allowedObjectCount 5
                        // emit all 5 at once.
                        if (allowedObjectCount == objectsBeingTreatedOf.size) {
                            it.onSuccess(objectsBeingTreatedOf.toMutableList())
                        } else {
                            showInterceptionDialog(
                                activity,
                                batchRule.batchVolume,
                                activity.getString(BatchInterceptionConfig.actionTextMap[batchAction.name] ?: R.string.file_action_default),
                                object : OnInteractionListener {
                                    override fun onPositive() {
                                        // With 12 objects and batchVolume 10, items 0 through 9
                                        // are emitted; subList requires batchVolume to be at most
                                        // the list size.
                                        it.onSuccess(objectsBeingTreatedOf.subList(0, batchRule.batchVolume).toMutableList())
                                    }

                                    override fun onNegative() {
                                        // Cancelling completes without a value, so subscribers see
                                        // an empty Maybe rather than an error.
                                        it.onComplete()
                                    }

                                    override fun onDismiss() {
                                    }

                                })
                        }
                    }

                    override fun onAbort(batchRule: BatchRule) {
                        showAbortionAlert(
                            activity,
                            batchRule.batchVolume,
                            activity.getString(BatchInterceptionConfig.actionTextMap[batchAction.name] ?: R.string.file_action_default),
                        )
                        // Completes right after showing the alert, without waiting for the user to
                        // acknowledge it.
                        it.onComplete()
                    }
                }
            )
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    fun showInterceptionDialog(activity: Activity, batchVolume: Int, actionText: String, onInteractionListener: OnInteractionListener) {
        MaterialDialog(activity).show {
            title(text = String.format(activity.getString(R.string.batch_interceptor_title), actionText))

            // The message format takes the action text first and batchVolume second.
            message(text = String.format(activity.getString(R.string.batch_interceptor_alternative_content), actionText, batchVolume)) {
                lineSpacing(1.2f)
            }

            positiveButton(text = actionText) {
                onInteractionListener.onPositive()
                onInteractionListener.onDismiss()
            }

            negativeButton(
                res = R.string.album_delete_cancel,
                click = {
                    onInteractionListener.onNegative()
                    onInteractionListener.onDismiss()
                }
            )
        }
    }

    fun showAbortionAlert(activity: Activity, batchVolume: Int, actionText: String) {
        MaterialDialog(activity).show {
            title(text = String.format(activity.getString(R.string.batch_interceptor_title), actionText))

            message(text = String.format(activity.getString(R.string.batch_interceptor_abort_content), actionText, batchVolume)) {
                lineSpacing(1.2f)
            }

            // This button has no click handler, because the Maybe has already completed.
            positiveButton(res = R.string.got_it)
        }
    }
}
