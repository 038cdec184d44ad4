/*
 * Draws the preview card for a compressed file and keeps an online uncompress progress display in
 * step with the server. convert picks a local or a cloud layout. The cloud path records the holder
 * and file in two maps and starts one shared Timer that runs executeUnCompressProgressTask on the
 * main thread every 2000 ms. That task requests status for files with a cached task id, and each
 * reply redraws the card through convertDifferent, which also writes the button mode onto the
 * button's tag for clicks to read. Recycling removes map entries, and onDestroy stops the timer
 * and empties both maps.
 */
package com.mivano.databox.preview.recyclerview

import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.spm.SpmEntity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewItemObject
import com.mivano.databox.preview.PreviewFileConfig
import com.mivano.databox.preview.R
import com.mivano.databox.preview.onlineuncompress.PreviewCompressActivity
import com.mivano.databox.preview.service.idl.model.CompressStatusRequest
import com.mivano.databox.preview.service.idl.model.exceptionCompressFinally
import com.mivano.databox.preview.service.idl.model.exceptionCompressOther
import com.mivano.databox.preview.service.idl.model.getCompressTaskId
import com.mivano.databox.preview.service.idl.model.removeCompressTaskId
import com.mivano.databox.preview.service.RemoteRpc
import com.mivano.common.exception.PanException
import com.mivano.databox.library.widgets.CustomToast
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PreviewCompressViewHolder(mCallback: PreviewAdapter.PreviewAdapterCallback?) :
    BasePreviewViewHolder(mCallback) {
    /**
     * Button mode codes written to the button tag by convertDifferent and matched in
     * onItemChildClicked; they only need to differ from each other.
     */
    private var btnTypeVIP = 0
    private val btnTypeSVIP = 1
    private val btnTypeUncompress = 2
    private val btnTypeUncompressTrial = 21
    private val btnTypeUncompressing = 3


    /**
     * convertDifferent also stores the value on that item's buttonPreviewCompress tag, and a click
     * reads it back from the clicked button. btnTypeVIP is only the starting value, since
     * convertDifferent never sets it.
     */
    private var btnType = btnTypeVIP

    private var mFileDownActionControl: FileDownActionControl? = null
    /**
     * Created by the first cloud-file bind and shared by every card this holder draws, until
     * onDestroy cancels it.
     */
    private var timer:Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Kept in step with fileToViewHolder: setCloudFileView adds to both and removeTask removes
     * from both, so either side can find the other.
     */
    private val viewHolderToFile = hashMapOf<BaseViewHolder, FileObject>()

    private val fileToViewHolder = hashMapOf<FileObject, BaseViewHolder>()
    /**
     * Task ids whose status request is still in flight, so a later tick does not start a second
     * request for the same task.
     */
    private var taskIdOfRunning = mutableListOf<String>()


    override fun convert(
        helper: BaseViewHolder,
        item: PreviewItemObject,
        adapter: PreviewAdapter,
        onItemClickListener: BaseQuickAdapter.OnItemClickListener?
    ) {
        // Populates the card fields shared by all preview holders before the compress-specific
        // parts below.
        super.convert(helper, item, adapter, onItemClickListener)

        val fileObject = item.fileObject
        helper.setText(R.id.tvFileSize, SizeUtil.getFormatSize(fileObject.size))
        helper.addOnClickListener(
            R.id.buttonPreviewCompress,
            R.id.llProbation,
            R.id.buttonOpenByExternalApp
        )

        // The local layout needs both a LOCAL_FILE source and a file object backed by local data;
        // anything else, even from a LOCAL_FILE source, gets the cloud layout.
        if (mCallback.fileSource == FileSource.LOCAL_FILE && item.fileObject.dataFromLocal()) {
            setLocalFileView(helper, item)
        } else {
            setCloudFileView(helper, adapter, fileObject)
        }
    }

    private fun setLocalFileView(
        helper: BaseViewHolder,
        item: PreviewItemObject
    ) {
        // Local files get only the name and the open-by-external-app button; all uncompress
        // controls and tips stay hidden.
        helper.setVisible(R.id.buttonOpenByExternalApp, true)
        helper.setVisible(R.id.tvTipsTitle, true)
        helper.setText(R.id.tvTipsTitle, item.fileObject.name)
        helper.setVisible(R.id.llProbation, false)
        helper.setVisible(R.id.buttonPreviewCompress, false)
        helper.setVisible(R.id.tvTipsPreviewCompress, false)
        showOpenByExternalAppIcon(helper, false)
    }

    private fun setCloudFileView(
        helper: BaseViewHolder, adapter: PreviewAdapter, fileObject: FileObject
    ) {

        listOf(helper.getView<View>(R.id.layoutActionCompress), helper.getView(R.id.tvTipsTitle)).forEach {
            // When the adapter config disables zip uncompress, both the action area and the title
            // are gone.
            it.visibility = if (adapter.config.enableZipUncompress) View.VISIBLE else View.GONE
        }

        helper.setGone(R.id.buttonOpenByExternalApp, false)

        // Registered before convertDifferent, because convertDifferent returns early for a holder
        // missing from viewHolderToFile.
        fileToViewHolder.put(fileObject, helper)
        viewHolderToFile.put(helper, fileObject)
        // With no progress this draws the idle state; a running task's progress only appears once
        // a timer tick gets a status reply.
        convertDifferent(helper)
        //execute 立即执行一次查询进度，再根据间隔定时查询，可以加快发现进度取消或者异常
        if (timer == null) {
            // The null check means later binds rely on the same running timer instead of starting
            // more.
            timer = Timer()
            val task = timerTask {
                // TimerTask runs on the Timer's own thread; launching on Dispatchers.Main keeps
                // the map and view access on the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    executeUnCompressProgressTask()
                }
            }
            timerTask = task
            timer?.schedule(task, 0, 2000)
        }
    }

    /**
     * A null progress draws the idle state, chosen by size: uncompress allowed, else trial if a
     * trial time exists, else the SVIP purchase text. A value draws the uncompressing state, e.g.
     * 40 sets the progress bar to 40 and shows the pay wall.
     */
    private fun convertDifferent(helper: BaseViewHolder, progress: Int? = null) {
        // Cleared first so branches that never set the tips text leave it empty instead of stale.
        helper.setText(R.id.tvTipsPreviewCompress, "")
        // A holder removed by recycling or onDestroy is left untouched.
        val fileObject = viewHolderToFile[helper] ?: return

        val size = fileObject.size
        val uncompressLastTrialTime = PreviewFileConfig.getUncompressLastTrialTime(size)
        if (progress == null) {
            helper.setText(R.id.tvTipsTitle, R.string.preview_file_type_compress_tips_tile)
            helper.setVisible(R.id.progress, false)
            helper.setVisible(R.id.payWallLayout, false)
            if (PreviewFileConfig.canUncompressBySize(size)) {
                //现在状态，可以立刻解压
                btnType = btnTypeUncompress
                helper.setText(R.id.buttonPreviewCompress, R.string.file_action_online_uncompress)
            } else if (uncompressLastTrialTime != null) {
                //尝试解压
                btnType = btnTypeUncompressTrial
                helper.setText(R.id.buttonPreviewCompress, R.string.business_trial_use)
            } else {
                //文件过大，无法解压
                btnType = btnTypeSVIP
                helper.setText(
                    R.id.buttonPreviewCompress,
                    R.string.business_opening_member_supper
                )
                helper.setText(R.id.tvTipsPreviewCompress, getRechargeMemberText())
            }
        } else {
            //uncompressId 可以获取到
            btnType = btnTypeUncompressing
            helper.setText(R.id.buttonPreviewCompress, R.string.preview_file_type_compress_button)
            if (AccountModuleApi.instance.isUserIdentityMember()) {
                helper.setText(
                    R.id.tvTipsTitle,
                    R.string.preview_file_type_compress_uncompressing
                )
            } else {
                helper.setText(
                    R.id.tvTipsTitle,
                    R.string.preview_file_type_compress_uncompressing_vip
                )
            }

            helper.setVisible(R.id.progress, true)
            helper.setVisible(R.id.payWallLayout, true)
            helper.getView<ProgressBar>(R.id.progress).progress = progress
        }


        // The trial banner depends only on the trial time, so it also shows in the uncompress and
        // uncompressing states, and it overwrites the tips text.
        if (uncompressLastTrialTime != null) {

            helper.setVisible(R.id.llProbation, true)
            helper.setText(
                R.id.tvProbation, ContextUtils.getContext()
                    .getString(
                        R.string.preview_file_type_compress_probation_text,
                        uncompressLastTrialTime,
                        AccountModuleApi.instance.getBusinessDayDiscPrice().toString()
                    )
            )
            helper.setText(R.id.tvTipsPreviewCompress, getRechargeMemberText())
        } else {
            helper.setVisible(R.id.llProbation, false)
        }
        // Stored per view because btnType is one field shared by all cards; the click handler
        // reads the clicked button's own mode from here.
        helper.getView<View>(R.id.buttonPreviewCompress).tag = btnType
    }

    /**
     * @return 会员文案，包含单文件解压最大支持文件大小
     */
    private fun getRechargeMemberText(): String {
        // Any ".00" in the formatted size string is dropped before it goes into
        // business_member_context.
        val maxSize = SizeUtil.getFormatSize(PreviewFileConfig.getUncompressMaxSize().toDouble())
            .replace(".00", "")
        return ContextUtils.getContext().getString(R.string.business_member_context, maxSize)
    }

    /**
     * Posted to the main thread by the Timer every 2000 ms. It only picks out files that have a cached
     * task id and starts a status request for each; the views are updated later on the main
     * thread.
     */
    private fun executeUnCompressProgressTask() {
        fileToViewHolder.keys.forEach { fileObject ->
            val compressTaskId = getCompressTaskId(false, fileObject.fileId) ?: return@forEach
            if (!taskIdOfRunning.contains(compressTaskId)) {

                executeStatus(fileObject, compressTaskId)
            }

        }
    }

    /**
     * The id is marked running before the request starts; the success path and PanException
     * failures take it out again.
     */
    private fun executeStatus(fileObject: FileObject, taskId: String) {
        taskIdOfRunning.add(taskId)
        val statusRequest = CompressStatusRequest()
        statusRequest.domainId = fileObject.domainId
        statusRequest.driveId = fileObject.driveId
        statusRequest.taskId = taskId
        statusRequest.fileId = fileObject.fileId
        GlobalScope.launch(Dispatchers.Main) {
            val kotlinResult = RemoteRpc.getCompressStatus(statusRequest)
                kotlinResult.onSuccess {
                    taskIdOfRunning.remove(taskId)
                    // Looked up after the reply, since the card may have been recycled while the
                    // request was in flight; then nothing is redrawn.
                    val holder = fileToViewHolder[fileObject] ?: return@onSuccess

                    when (it.state) {
                        "Running" -> {
                            // A Running reply with no progress value leaves the card as it is.
                            it.progress?.let {
                                convertDifferent(holder, it.toInt())
                            }
                        }
                        "Succeed" -> {
                            // Dropping the cached task id makes later ticks ignore this file; the
                            // card then returns to the idle state.
                            removeCompressTaskId(false, fileObject.fileId)
                            CustomToast.showToast(R.string.preview_file_type_compress_toast_success)
                            convertDifferent(holder)
                        }
                        "Failed" -> {
                            removeCompressTaskId(false, fileObject.fileId)
                            CustomToast.showToast(it.errMsg)
                            convertDifferent(holder)
                        }
                        else -> {
                        }
                    }
                }
                // Only a PanException clears the running mark and may redraw; other failures
                // change nothing here.
                kotlinResult.onFailure {
                     if (it is PanException) {
                        taskIdOfRunning.remove(taskId)
                        // When exceptionCompressFinally returns true, handling ends without a
                        // redraw.
                        if (exceptionCompressFinally(it.code, false, fileObject.fileId)){
                            return@onFailure
                        }
                        // Otherwise, if the card is still registered, it is redrawn in the idle
                        // state and the code is passed to exceptionCompressOther.
                        fileToViewHolder[fileObject]?.let { holder ->
                            convertDifferent(holder)
                            exceptionCompressOther(it.code)
                        }
                    }
                }
        }
    }

    override fun onItemChildClicked(previewItemObject: PreviewItemObject, view: View?, position: Int) {
        super.onItemChildClicked(previewItemObject, view, position)
        if (view?.id == R.id.buttonPreviewCompress) {
            // The tag written by convertDifferent wins; if it is not an Int, the last shared
            // btnType is used.
            btnType = view.tag as? Int ?: btnType
            when (btnType) {
                btnTypeVIP, btnTypeSVIP -> {
                    WebViewModuleApi.instance?.bridgeWebLaunchBusinessPage(
                        view.context,
                        "unzip",
                        "file_detail_button"
                    )

                    // Both purchase modes open the same business page but log different click
                    // events.
                    if (btnType == btnTypeVIP) {
                        SpmUtil.click(
                            SpmEntity(
                                "smartdrive.b94129020",
                                "Page_file_detail",
                                "Button-click_buy_vip_fromzip"
                            )
                        )
                    } else if (btnType == btnTypeSVIP) {
                        SpmUtil.click(
                            SpmEntity(
                                "smartdrive.b94129020",
                                "Page_file_detail",
                                "Button-click_buy_svip_fromzip"
                            )
                        )
                    }
                }
                btnTypeUncompress -> {
                    SpmUtil.click(
                        SpmEntity(
                            "smartdrive.b94129020",
                            "Page_file_detail",
                            "Button-click_unzip_file"
                        )
                    )
                    PreviewCompressActivity.start(view.context, previewItemObject.fileObject)
                }
                // A task is already running, so the uncompress screen opens without a click event.
                btnTypeUncompressing -> {
                    PreviewCompressActivity.start(view.context, previewItemObject.fileObject)
                }
                btnTypeUncompressTrial -> {
                    SpmUtil.click("smartdrive.b94129020",
                        "Page_file_detail",
                        "Button-click_go_trial", mapOf("from" to "unzip_trial")
                    )
                    // The uncompress screen opens only from the trialFeature callback.
                    AccountModuleApi.instance.trialFeature("cloud.unzip") {
                        PreviewCompressActivity.start(view.context, previewItemObject.fileObject)
                    }
                }
            }
        } else if (view?.id == R.id.llProbation) {
            // The trial banner opens the business page with its own source name.
            WebViewModuleApi.instance?.bridgeWebLaunchBusinessPage(
                view.context,
                "unzip",
                "file_detail_trial_banner"
            )
        } else if (view?.id == R.id.buttonOpenByExternalApp) {
            mCallback.onClickOpenByExternalApp(previewItemObject)
        }
    }


    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Unregisters the recycled card so ticks stop querying its file; the cached task id is
        // kept, so binding the file again resumes its progress.
        removeTask(holder)
    }

    /**
     * Takes a holder or a file and looks up the missing one in the maps, e.g. a holder alone finds
     * its file in viewHolderToFile; if the lookup fails it returns without changes.
     * isRemoveInCache also drops the cached task id.
     */
    private fun removeTask(
        holder: BaseViewHolder? = null,
        fileObject: FileObject? = null,
        isRemoveInCache: Boolean = false
    ) {
        val baseViewHolder = holder ?: (fileObject?.let {
            fileToViewHolder[fileObject]
        } ?: return)

        val file = fileObject?: (holder?.let{
            viewHolderToFile[holder]
        } ?: return)

        fileToViewHolder.remove(file)
        viewHolderToFile.remove(baseViewHolder)

        if (isRemoveInCache) {
            removeCompressTaskId(false, file.fileId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops future ticks; replies to requests already started find the maps empty
        // below and redraw nothing.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        fileToViewHolder.clear()
        viewHolderToFile.clear()
    }

}
