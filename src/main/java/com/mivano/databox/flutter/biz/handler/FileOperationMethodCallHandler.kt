/*
 * Handles Flutter calls on "channel_file_operation" that either open a file or folder, or show its
 * info sheet, from the current Flutter activity. The listener converts the "data" map into a
 * FileModel through fastjson, builds a FileObject from it, and then chooses the navigation by the
 * "operation_type" string. Folders open in the document container and files in the preview, both
 * through the safe-lock checks, while the info action opens a bottom sheet. As in the other
 * handlers, each method yields to surgeonFlag's dispatch when InstrumentAPI supports its key.
 */
package com.mivano.databox.flutter.biz.handler

import com.alibaba.fastjson.JSONObject
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.flutter.channel.AbsMethodCallHandler
import com.mivano.databox.flutter.channel.MethodCallListener
import com.mivano.databox.flutter.channel.MethodCallResult
import com.mivano.databox.navigation.NavUtil
import com.idlefish.flutterboost.FlutterBoost

class FileOperationMethodCallHandler : AbsMethodCallHandler() {
    override fun getMethod(): String {
        val params = arrayOf<Any>(this)
        return if (InstrumentAPI.support(surgeonFlag, "1655268841")) {
            surgeonFlag!!.`surgeon$dispatch`("1655268841", params) as String
        } else {
            "channel_file_operation"
        }
    }

    /**
     * Supplies the listener for this channel, unless the instrumented dispatch returns its own.
     */
    override fun getListener(): MethodCallListener {
        val params = arrayOf<Any>(this)
        return if (InstrumentAPI.support(surgeonFlag, "1347353419")) {
            surgeonFlag!!.`surgeon$dispatch`("1347353419", params) as MethodCallListener
        } else {
            MethodCallListener { call, result ->
                val agentParams = arrayOf(call, result)
                // When the dispatch handles the call, it receives only call and result, not the
                // handler itself.
                if (InstrumentAPI.support(surgeonFlag, "-800638536")) {
                    surgeonFlag!!.`surgeon$dispatch`("-800638536", agentParams)
                } else if (call.hasArgument("data")) {
                    // A ClassCastException while reading the argument is treated as a missing
                    // value. Anything that is not a map then ends the call at the as? cast.
                    val anyTmp: Any? = try {
                        call.argument<Any>("data")
                    } catch (e: ClassCastException) {
                        null
                    }
                    val modelMap = anyTmp as? Map<String, Any> ?: return@MethodCallListener
                    val model = try {
                        // The map is wrapped in a fastjson JSONObject so that its keys fill
                        // FileModel's fields; any exception during conversion ends the call.
                        JSONObject(modelMap).toJavaObject(FileModel::class.java)
                    } catch (e: Exception) {
                        return@MethodCallListener
                    }

                    val operationTypeTmp: Any? = try {
                        call.argument<Any>("operation_type")
                    } catch (e: ClassCastException) {
                        null
                    }
                    // A missing or non-string type becomes null. Null matches neither action and
                    // reaches the "action not implemented" reply.
                    val operationType = operationTypeTmp as? String

                    // Navigation needs both a FileObject built from the model and a current
                    // activity; if either is null, the call ends before any reply.
                    val fileObj: FileObject? = FileObject.fromModel(model)
                    val activity = FlutterBoost.instance().currentActivity()
                    if (fileObj == null || activity == null) {
                        return@MethodCallListener
                    }

                    // Both known actions navigate and then reply with an empty success.
                    if (ACTION_VIEW_INFO == operationType) {
                        NavUtil.nav2FileBottomSheetActivity(activity, fileObj)
                        result.success(null)
                    } else if (ACTION_OPEN == operationType) {
                        if (fileObj.isFolder()) {
                            BaseDocumentContainerActivity.launchWithSafeLockCheck(activity, fileObj)
                        } else {
                            // The preview object is built with this file as both the item to show
                            // and the only entry in its list.
                            val previewObject: PreviewObject =
                                PreviewObject.buildPreviewObject(
                                    fileObj, listOf(fileObj)
                                )
                            NavUtil.nav2FilePreviewWithSafeLockCheck(activity, previewObject)
                        }
                        result.success(null)
                    } else {
                        result.success(MethodCallResult.message("action not implemented"))
                    }
                }
            }
        }
    }

    /**
     * Holds the patch flag and the "operation_type" values that the listener compares against.
     */
    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null

        const val ACTION_VIEW_INFO = "view_info"
        const val ACTION_OPEN = "open"
    }
}
