/*
 * Resolves one upload item against a shared list of files whose names clash with existing ones. If
 * the item's file name is not in the list, it passes through unchanged; otherwise a dialog on the
 * current activity offers overwrite, skip or keep both, and the choice is set as the item's
 * conflict policy. Each answer consumes the caller's list: one entry is removed, or the whole list
 * is cleared when "apply to all" is checked. In the clear case the Single ends with an
 * ApplyPolicyToAll error carrying the policy. A missing activity or a cancelled dialog ends it
 * with CancellationException.
 */
package com.mivano.databox.biz.upload

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.mivano.common.fileobject.NameConflictPolicyEnum
import com.mivano.databox.R
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.library.AppContext
import com.mivano.pantransfer.upload.TaskUploadObject
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmStatic

object NamesakeFileInterceptionHelper {

    @JvmStatic
    fun matchAndApplyNamesakePolicy(
        objectToMatch: TaskUploadObject, // 待匹配上传项
        remainingUndoneNamesakes: MutableList<FileModel>, // 剩余待解决的重名文件合集
        totalNamesakesCount: Int // 重名文件总数
    ): Single<TaskUploadObject> {
        // Work starts on subscription, and subscribeOn(main thread) keeps view inflation and the
        // dialog on the UI thread; calls sharing one list see each other's removals.
        return Single.create<TaskUploadObject> {
            val activity = AppContext.getInstance()?.currentActiveActivity
            // With no foreground activity there is nowhere to show the dialog, so the item is
            // reported as cancelled.
            if (activity == null) {
                it.onError(CancellationException())
                return@create
            }

            // Names are compared exactly against the last path segment, and only the first equal
            // entry is used.
            val currentUploadingName = extractFileName(objectToMatch)
            val index = remainingUndoneNamesakes.indexOfFirst { it.name == currentUploadingName }
            // No clash: emit the item with whatever policy it already had.
            if (index == -1) {
                it.onSuccess(objectToMatch)
                return@create
            }

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_view_namesake, null, false)
            // Written by the checkbox listener set in onShow and read only when a button is
            // pressed.
            var applyAll = false
            MaterialDialog(activity)
                .title(
                    text = activity.getString(R.string.namesake_dialog_title).format(
                        remainingUndoneNamesakes.size
                    )
                )
                .customView(
                    view = dialogView,
                    scrollable = true,
                    horizontalPadding = false,
                    noVerticalPadding = false,
                    dialogWrapContent = false
                )
                .positiveButton(R.string.overwrite) { _ ->
                    val targetPolicy = NameConflictPolicyEnum.OVERWRITE
                    // The item is changed before emitting, so the caller's reference holds the
                    // policy even when the error path is taken.
                    objectToMatch.nameConflictPolicy = targetPolicy
                    if (applyAll) {
                        // An empty list means later items find no match, and the error's policy
                        // lets the caller apply the choice to all the rest.
                        remainingUndoneNamesakes.clear()
                        it.onError(ApplyPolicyToAll(targetPolicy))
                    } else {
                        // Removal uses the index found before the dialog opened, so the list must
                        // stay unchanged while it is showing.
                        remainingUndoneNamesakes.removeAt(index)
                        it.onSuccess(objectToMatch)
                    }
                }
                .negativeButton(R.string.skip) { _ ->
                    val targetPolicy = NameConflictPolicyEnum.IGNORE
                    objectToMatch.nameConflictPolicy = targetPolicy
                    if (applyAll) {
                        remainingUndoneNamesakes.clear()
                        it.onError(ApplyPolicyToAll(targetPolicy))
                    } else {
                        remainingUndoneNamesakes.removeAt(index)
                        it.onSuccess(objectToMatch)
                    }
                }
                .neutralButton(R.string.retain_both) { _ ->
                    val targetPolicy = NameConflictPolicyEnum.AUTO_RENAME
                    objectToMatch.nameConflictPolicy = targetPolicy
                    if (applyAll) {
                        remainingUndoneNamesakes.clear()
                        it.onError(ApplyPolicyToAll(targetPolicy))
                    } else {
                        remainingUndoneNamesakes.removeAt(index)
                        it.onSuccess(objectToMatch)
                    }
                }
                .onCancel { _ ->
                    it.onError(CancellationException())
                }
                .onShow {
                    val tvMessage = dialogView.findViewById<TextView>(R.id.tvMessage)
                    val cbApplyAll = dialogView.findViewById<CheckBox>(R.id.cbApplyAll)
                    // The position is resolved count plus one: with 5 clashes in total and 3 left,
                    // the message reads 3 of 5.
                    tvMessage.text = activity.getString(R.string.namesake_dialog_message).format(
                        currentUploadingName,
                        totalNamesakesCount - remainingUndoneNamesakes.size + 1,
                        totalNamesakesCount
                    )

                    // Only records the flag; nothing is applied until a button is pressed.
                    cbApplyAll.setOnCheckedChangeListener { _, isChecked ->
                        applyAll = isChecked
                    }
                }
                .cancelOnTouchOutside(false)
                .show()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    // TODO 这里获取文件名合理吗。
    fun extractFileName(objectToMatch: TaskUploadObject): String = File(objectToMatch.filePath).name

    /**
     * Used as a signal, not a failure: it ends the Single and carries the policy chosen for every
     * remaining clash.
     */
    class ApplyPolicyToAll(val policy: NameConflictPolicyEnum) : Exception()
}
