/*
 * Gates a batch action on a list of objects against configured batch rules and reports the outcome
 * through an emitter-built result. intercept passes the action name and the list size to
 * checkBatch. Its callback then does one of three things: emits the whole list, asks the user by
 * dialog whether to go ahead with only the first batchVolume items, or shows an abort alert and
 * completes with no list. The wording in both dialogs uses the action's label string, or a default
 * label when the action has no entry in the text map.
 */
package com.mivano.databox.biz.batch

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.databox.R
import com.mivano.databox.base.batch.BatchRule
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import unnamed.BaseBatchInterceptor
import unnamed.BatchActionConfig
import unnamed.BatchRuleCallback
import unnamed.OnInteractionListener
import unnamed.e34
import unnamed.h44

object BatchInterceptionHelper : BaseBatchInterceptor(BatchActionConfig.instance.rules()) {

    /**
     * Offers the user a reduced batch. The title is filled with the action label, and the message
     * with the label and batchVolume. Each button calls its own listener method first and then
     * onDismiss.
     */
    private fun showInterceptionDialog(activity: Activity, batchVolume: Int, actionText: String, onInteractionListener: OnInteractionListener) {
        MaterialDialog(activity).show {
            title(text = activity.getString(R.string.batch_interceptor_title).format(actionText))
            message(text = activity.getString(R.string.batch_interceptor_alternative_content).format(actionText, batchVolume)) {
                lineSpacing(1.2f)
            }
            positiveButton(text = actionText) {
                onInteractionListener.onConfirm()
                onInteractionListener.onDismiss()
            }
            negativeButton(R.string.album_delete_cancel) {
                onInteractionListener.onCancel()
                onInteractionListener.onDismiss()
            }
        }
    }

    /**
     * This alert has only an acknowledge button and reports nothing back, so the caller has to
     * finish the emitter itself.
     */
    private fun showAbortionAlert(activity: Activity, batchVolume: Int, actionText: String) {
        MaterialDialog(activity).show {
            title(text = activity.getString(R.string.batch_interceptor_title).format(actionText))
            message(text = activity.getString(R.string.batch_interceptor_abort_content).format(actionText, batchVolume)) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.got_it)
        }
    }

    @JvmStatic
    fun <T> intercept(activity: Activity, batchAction: BatchAction, objectsBeingTreatedOf: List<T>): e34<List<T>> {
        return e34.D<List<T>> { emitter ->
            checkBatch(batchAction.name, objectsBeingTreatedOf.size, object : BatchRuleCallback {

                override fun onAllowed(allowedObjectCount: Int, batchRule: BatchRule) {
                    // Only an exact match emits the list unchanged. Any smaller allowed count goes
                    // through the dialog: for example, 120 objects under a rule with batchVolume
                    // 50 ask whether to proceed with 50.
                    if (allowedObjectCount == objectsBeingTreatedOf.size) {
                        emitter.onSuccess(ArrayList(objectsBeingTreatedOf))
                    } else {
                        val textResId = BatchActionConfig.instance.actionTextMap()[batchAction.name] ?: R.string.file_action_default
                        showInterceptionDialog(activity, batchRule.batchVolume, activity.getString(textResId),
                                object : OnInteractionListener {
                                    override fun onCancel() {
                                        // Cancelling ends the emitter without a value, so
                                        // subscribers see completion instead of a list.
                                        emitter.onComplete()
                                    }

                                    override fun onConfirm() {
                                        // Takes the first batchVolume items, which must not exceed
                                        // the list size or subList throws. Copying into an
                                        // ArrayList detaches the result from the source list.
                                        emitter.onSuccess(ArrayList(objectsBeingTreatedOf.subList(0, batchRule.batchVolume)))
                                    }

                                    override fun onDismiss() {

                                    }
                                })
                    }
                }

                override fun onRejected(batchRule: BatchRule) {
                    val textResId = BatchActionConfig.instance.actionTextMap()[batchAction.name] ?: R.string.file_action_default
                    showAbortionAlert(activity, batchRule.batchVolume, activity.getString(textResId))
                    // Completes straight after showing the alert, without waiting for the user to
                    // close it.
                    emitter.onComplete()
                }

            })
        }.r1(h44.b())
    }

}
