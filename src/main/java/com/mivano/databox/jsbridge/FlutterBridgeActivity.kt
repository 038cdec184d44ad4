/*
 * Hands a list of files to the share flow through a screen with no layout of its own. launch
 * stores the list in the static datas field and starts the activity, and onCreate passes that list
 * to ShareLaunchManager. If the share is accepted, a batch interception dialog runs first and then
 * a share bottom sheet is shown, and dismissing the sheet finishes the activity. If it is refused,
 * the reason is shown as a toast and the activity finishes. datas is the only channel between
 * launch and onCreate, so it must be set before the activity is created.
 */
package com.mivano.databox.jsbridge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivano.common.activity.BaseActivity
import com.mivano.databox.documentsupport.batch.BatchAction
import com.mivano.databox.documentsupport.batch.BatchInterceptionHelper
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager

class FlutterBridgeActivity  : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startShare()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the static list keeps the files from outliving this screen, so every later
        // launch has to set it again.
        datas = null
    }

    fun startShare() {
        // When datas is null, the elvis return leaves startShare without calling tryShareAction
        // and without finishing the activity.
        ShareLaunchManager.tryShareAction(
            this,
            datas ?: return,
            ShareType.PRIVACY,
            object : ShareLaunchManager.ShareActionCallback<List<FileObject>> {
                override fun onAccept(
                    result: List<FileObject>,
                    launchShareType: ShareType
                ) {
                    // The activity is captured here because inside the lambdas below `this` would
                    // not refer to it.
                    val activity = this@FlutterBridgeActivity
                    BatchInterceptionHelper.fireBatchInterceptionDialog(
                        this@FlutterBridgeActivity,
                        BatchAction.SHARE,
                        result
                    ).doOnSuccess {
                        // This block runs only when the interception dialog's result succeeds, and
                        // `it` is the file list that result carries. The subscribe call at the end
                        // is what starts the chain.
                        val sheetFragment = ShareLaunchBottomSheetFragment.newInstance(
                            launchShareType,
                            it,
                            FileSourcePage.SCENE
                        )
                        // newInstance can return null; in that case no sheet is shown and nothing
                        // finishes the activity.
                        sheetFragment?.setDismissListener {
                            activity.finish()
                        }
                        sheetFragment?.show(activity, null)
                    }.subscribe()
                }

                override fun onRefuse(reason: String) {
                    CustomToast.showToast(reason)
                    this@FlutterBridgeActivity.finish()
                }
            }
        )
    }

    companion object {

        @JvmField
        var datas: List<FileObject>? = null

        fun launch(context: Context, objects: List<FileObject>) {
            val intent = Intent(context, FlutterBridgeActivity::class.java)
            // The list is stored before startActivity because onCreate reads it as soon as the
            // activity is created.
            datas = objects
            context.startActivity(intent)
        }
    }
}
