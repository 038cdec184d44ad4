/*
 * Shows the entries of a compressed file as a folder tree, lets the user pick all or some of them
 * and a destination folder, then sends an uncompress request and polls its status. newInstance
 * sets fileObject, rootFolder and any known password. onViewCreated wires the UI and opens the
 * root, and folder taps push onto the previousFolder stack that back presses pop.
 * startSelectFolder fills the shared uncompressRequest and opens the folder chooser, and
 * onActivityResult completes it and calls unCompress. A returned task id drives executeStatus
 * polling every 1000 ms, and an InvalidPassword failure opens a password dialog whose callback
 * retries.
 */
package com.mivano.databox.preview.onlineuncompress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.SpmAutoFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.fileobject.filetype.FileTypeDetector
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.spm.clickSpm
import com.mivano.common.util.DateUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.filecore.event.CreateOfSelectFolderEvent
import com.mivano.databox.filecore.event.SureOfSelectFolderEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.preview.PreviewFileConfig
import com.mivano.databox.preview.R
import com.mivano.databox.preview.databinding.FragmentPreviewCompressDetailsBinding
import com.mivano.databox.preview.service.RemoteRpc
import com.mivano.databox.preview.service.idl.model.CompressFileItem
import com.mivano.databox.preview.service.idl.model.CompressStatusRequest
import com.mivano.databox.preview.service.idl.model.CompressStatusResponse
import com.mivano.databox.preview.service.idl.model.UncompressRequest
import com.mivano.databox.preview.service.idl.model.exceptionCompressFinally
import com.mivano.databox.preview.service.idl.model.exceptionCompressOther
import com.mivano.databox.preview.service.idl.model.putCompressTaskId
import com.mivano.databox.preview.service.idl.model.removeCompressTaskId
import com.mivano.databox.uikit.widgets.CommonIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Deque
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Locale

/**
 * 文件在线解压
 */
class PreviewCompressDetailsFragment : SpmAutoFragment(), BottomInputPasswordDialogFragment.CallbackListener {

    /**
     * Assigned in onCreateView, so any access before the view is inflated throws.
     */
    lateinit var binding: FragmentPreviewCompressDetailsBinding

    /**
     * The adapter is an inner class, so it reads isSelectMode, currFolder and binding from this
     * fragment.
     */
    val adapter = CompressFileAdapter()
    /**
     * Must be set, through newInstance, before the view is created, or onViewCreated returns early
     * and wires nothing.
     */
    var fileObject: FileObject? = null
    var rootFolder: CompressFileItem? = null
    var currFolder: CompressFileItem? = null
    /**
     * Stack of parent folders: a folder tap adds the current folder at the end, and back removes
     * the last one and reopens it.
     */
    val previousFolder: Deque<CompressFileItem> = LinkedList()
    var isSelectMode = false
    /**
     * Runs the delayed status polls on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * One request object reused for every attempt: source fields are set in onViewCreated,
     * fileList in startSelectFolder, the target in onActivityResult and password in newInstance or
     * finishPassword, so values persist between retries.
     */
    val uncompressRequest = UncompressRequest()
    /**
     * Non-null while a task is being tracked; cleared on Failed or Succeed, so onDestroy only
     * records unfinished tasks.
     */
    var lastTaskId: String? = null
    /**
     * String form of the flattened name list, e.g. names x and y give "[x, y]"; it is sent as
     * file_name in tracking extras.
     */
    private var selectedPaths: String? = null

    /**
     * Cleared in onDestroyView and disposed in onDestroy; onViewCreated adds new subscriptions
     * each time the view is created.
     */
    private val rxBusDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPreviewCompressDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rxBusDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a file or root folder the page stays unwired.
        val fileObject = this.fileObject ?: return
        this.rootFolder ?: return
        // Lowercased so "A.ZIP" and "a.zip" both give "zip" as the request type.
        val fileExtension = FileUtil.getExtensionName(fileObject.name).lowercase(Locale.getDefault())

        binding.actionBack.setOnClickWithTracking {
            requireActivity().onBackPressed()
        }
        // Moves the title below the status bar by giving it a top margin equal to the status bar
        // height.
        val titleLayoutParams = binding.viewTitle.layoutParams
        if (titleLayoutParams is ViewGroup.MarginLayoutParams) {
            titleLayoutParams.setMargins(0, ImmersiveStatusBarUtil.getStatusBarHeight(requireActivity()), 0, 0)
            binding.viewTitle.layoutParams = titleLayoutParams
        }

        // The trial banner appears only when the config returns a trial time for this file size;
        // its text combines that time with the daily price.
        val uncompressLastTrialTime = PreviewFileConfig.getUncompressLastTrialTime(fileObject.size)
        if (uncompressLastTrialTime != null) {
            binding.llTrial.visibility = View.VISIBLE
            RxUtil.setOnShakeProofClickListener(binding.llTrial) {
                WebViewModuleApi.instance?.bridgeWebLaunchBusinessPage(it.context, "unzip", "file_preview_banner")
            }
            binding.lTrial.tvProbation.text = ContextUtils.getContext().getString(
                R.string.preview_file_type_compress_probation_text,
                uncompressLastTrialTime,
                AccountModuleApi.instance.getBusinessDayDiscPrice().toString()
            )

        } else {
            binding.llTrial.visibility = View.GONE
        }
        // Entering select mode this way selects nothing, so the count shows the hint text.
        binding.select.setOnClickWithTracking {
            changeMode(true)
            changeSelectedCount()
        }
        binding.unCompressAll.setOnClickWithTracking {
            startSelectFolder("Button-click_unzip_file")
        }
        // unSelectItemAll does not refresh rows itself, hence the explicit notifyDataSetChanged;
        // selectedItemAll refreshes on its own.
        binding.selectAll.setOnClickWithTracking {
            if (adapter.isAllSelected()) {
                adapter.unSelectItemAll()
                adapter.notifyDataSetChanged()
            } else {
                adapter.selectedItemAll()
            }
            changeSelectedCount()
        }
        binding.selectFinish.setOnClickWithTracking {
            startSelectFolder("Button-click_unzip_selected_file")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(binding.noData)

        // In select mode a tap toggles the item; otherwise only folders react, by pushing the
        // current folder and opening the tapped one.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@OnItemClickListener
            if (isSelectMode) {
                if (adapter.selectedFile.contains(item)) {
                    adapter.unSelectItem(position)
                } else {
                    adapter.selectedItem(position)
                }
                changeSelectedCount()
            } else {
                if (item.isFolder == true) {
                    previousFolder.addLast(currFolder)
                    changeFolder(item)
                }
            }
        }
        // A long press enters select mode with the pressed row already selected and consumes the
        // event; in select mode it is not consumed.
        adapter.onItemLongClickListener = BaseQuickAdapter.OnItemLongClickListener { _, _, position ->
            if (!isSelectMode) {
                changeMode(true, position)
                changeSelectedCount()
                return@OnItemLongClickListener true
            }
            false
        }

        // Resets the history so a recreated view starts at the root.
        previousFolder.clear()
        uncompressRequest.apply {
            domainId = fileObject.domainId
            driveId = fileObject.driveId
            // Defaults the target to the source drive; the chooser result overwrites it.
            targetDriveId = fileObject.driveId
            fileId = fileObject.fileId
            type = fileExtension
        }
        changeFolder(rootFolder!!)

        // Both events are counted only when their starterHashCode matches this fragment and
        // startSelectFolder has already set selectedPaths.
        rxBusDisposable.addAll(
            RxBusUtil.listen(CreateOfSelectFolderEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (!selectedPaths.isNullOrEmpty() && event.starterHashCode == this@PreviewCompressDetailsFragment.hashCode()) {
                        clickSpm("Button-click_create_folder", createSpmExtras(selectedPaths))
                    }
                },
            RxBusUtil.listen(SureOfSelectFolderEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (!selectedPaths.isNullOrEmpty() && event.starterHashCode == this@PreviewCompressDetailsFragment.hashCode()) {
                        clickSpm("Button-click_unzip_confirm", createSpmExtras(selectedPaths))
                    }
                }
        )
    }

    override fun getPageSpmCnt() = "smartdrive.b90633117"

    override fun getPageName(): String = "Page_zipfile_preview"


    /**
     * Shows the number of selected items, or a hint when none are selected.
     */
    fun changeSelectedCount() {
        if (adapter.selectedFile.size > 0) {
            binding.selectCount.text = getString(R.string.file_picker_selected_count, adapter.selectedFile.size)
        } else {
            binding.selectCount.setText(R.string.bottom_sheet_dialog_tips_select_file)
        }
    }

    /**
     * The header shows the folder's last path segment, and the archive name without extension
     * everywhere except at the root. Selection is per folder: selectAll and isAllSelected look
     * only at the current list, so it is cleared before the new items are shown.
     */
    fun changeFolder(folder: CompressFileItem) {
        binding.folderName.text = getSimpleName(folder.name)
        if (folder == rootFolder) {
            binding.fileName.text = ""
        } else {
            binding.fileName.text = FileUtil.getFileNameWithoutExtension(fileObject!!.name)
        }
        currFolder = folder
        if (isSelectMode) {
            adapter.unSelectItemAll()
        }
        adapter.setNewData(folder.items)
    }

    /**
     * Does nothing if the mode is unchanged. Entering select mode clears the old selection and can
     * preselect one position; every change refreshes all rows so the indicators show or hide.
     */
    fun changeMode(isSelectMode: Boolean, selectPosition: Int? = null) {
        if (this.isSelectMode == isSelectMode) {
            return
        }
        this.isSelectMode = isSelectMode
        if (isSelectMode) {
            binding.normalModeTitle.visibility = View.GONE
            binding.selectModeTitle.visibility = View.VISIBLE
            adapter.unSelectItemAll()
            if (selectPosition != null) {
                adapter.selectedItem(selectPosition)
            }
        } else {
            binding.normalModeTitle.visibility = View.VISIBLE
            binding.selectModeTitle.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Back first leaves select mode, then climbs one folder, and only at the root falls through to
     * the default handling.
     */
    override fun onBackPressed(): Boolean {
        if (isSelectMode) {
            changeMode(false)
            return true
        }
        if (previousFolder.size > 0) {
            changeFolder(previousFolder.removeLast())
            return true
        }
        return super.onBackPressed()
    }

    /**
     * In select mode, an empty selection just leaves select mode. Otherwise the request gets the
     * names of the top-level selected items, while the tracking list is flattened to file names: a
     * selected folder F holding files x and y, plus a file z, give request fileList [F, z] and
     * tracking list [x, y, z]. Without select mode, fileList is set to null and the tracking list
     * holds every file under the root.
     */
    fun startSelectFolder(ctrlName: String) {
        val fileObject = this.fileObject ?: return
        val thumbnail = fileObject.thumbnail
        var type = 0
        val fileName: String
        val fileList: ArrayList<String> = ArrayList()

        if (isSelectMode) {
            val selectedFileCnt = adapter.selectedFile.size
            if (selectedFileCnt <= 0) {
                changeMode(false)
                return
            }
            fileName = getString(R.string.file_count, selectedFileCnt)
            adapter.selectedFile.forEach {
                if (it.isFolder == true) {
                    addItemFileNameToList(fileList, it)
                } else {
                    it.name?.let { fileName -> fileList.add(fileName) }
                }
            }
            uncompressRequest.fileList = adapter.selectedFile.mapNotNull { it.name }
        } else {
            fileName = fileObject.name
            // The icon resource is passed only when there is no thumbnail; otherwise type stays 0.
            if (TextUtils.isEmpty(thumbnail)) {
                type = fileObject.iconResId
            }
            uncompressRequest.fileList = null
            rootFolder?.let { addItemFileNameToList(fileList, it) }
        }

        selectedPaths = fileList.toString()
        // While the trial banner is visible, the trial click is logged instead of ctrlName, but
        // the chooser still opens.
        if (binding.llTrial.visibility == View.VISIBLE) {
            // 点击“去试用”
            clickSpm("Button-click_go_trial", mapOf("from" to "zipfile_preview_trial"))
        } else {
            // 点击“在线解压”
            clickSpm(ctrlName, createSpmExtras(selectedPaths))
        }

        // The chosen folder comes back in onActivityResult under SELECT_FOLDER_KEY.
        ModuleApiFactory.get(MainModuleApi::class.java)?.chooseUncompressFolderForResult(
            this@PreviewCompressDetailsFragment,
            fileName,
            thumbnail,
            type,
            fileObject.driveId,
            SELECT_FOLDER_KEY
        )
    }

    /**
     * Depth-first walk that appends names of files only; folders are descended into but not added,
     * and nameless files are skipped.
     */
    fun addItemFileNameToList(fileList: MutableList<String>, item: CompressFileItem) {
        item.items?.forEach {
            if (it.isFolder == true) {
                addItemFileNameToList(fileList, it)
            } else {
                it.name?.let { fileName -> fileList.add(fileName) }
            }
        }
    }

    /**
     * file_id is added only when the file has one; file_name may be null.
     */
    fun createSpmExtras(fileNames: String?): Map<String, String?> {
        val map: MutableMap<String, String?> = mutableMapOf()
        fileObject?.fileId?.let { fileId ->
            map["file_id"] = fileId
        }
        map["file_name"] = fileNames
        return map
    }

    /**
     * Proceeds only on RESULT_OK with both the drive id and folder id extras present; otherwise
     * the request is left unsent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            SELECT_FOLDER_KEY -> {
                val targetDriveId = data?.getStringExtra("result_selected_folder_drive_id") ?: return
                val targetFileId = data.getStringExtra("result_selected_folder_id") ?: return

                uncompressRequest.targetDriveId = targetDriveId
                uncompressRequest.targetFileId = targetFileId
                unCompress()
            }
        }
    }

    /**
     * Runs in the activity's lifecycleScope, starting once the activity is resumed. A task id
     * starts polling; a success without one shows errMsg. Failures pass the PanException code, or
     * null for other errors, to onStatusFailed.
     */
    fun unCompress() {
        activity?.lifecycleScope?.launchWhenResumed {
            RemoteRpc.uncompress(uncompressRequest).onSuccess {
                if (it.taskId != null) {
                    CustomToast.showToast(R.string.preview_file_type_compress_toast_uncompressing)
                    lastTaskId = it.taskId
                    executeStatus()
                } else {
                    CustomToast.showToast(it.errMsg)
                }
            }.onFailure {
                if (it is PanException) {
                    onStatusFailed(it.code, "unCompress")
                } else {
                    onStatusFailed(null, "unCompress")
                }
            }
        }
    }

    /**
     * Stops when no task is tracked or the fragment is detached; a fresh status request is built
     * for every poll.
     */
    fun executeStatus() {
        if (lastTaskId == null || !isAdded) {
            return
        }
        val fileObject = this.fileObject ?: return
        val request = CompressStatusRequest().apply {
            domainId = fileObject.domainId
            driveId = fileObject.driveId
            taskId = lastTaskId!!
            fileId = fileObject.fileId
        }
        activity?.lifecycleScope?.launchWhenResumed {
            RemoteRpc.getCompressStatus(request).onSuccess {
                onStatusSuccess(it)
            }.onFailure {
                if (it is PanException) {
                    onStatusFailed(it.code, "getCompressStatus")
                } else {
                    onStatusFailed(null, "getCompressStatus")
                }
            }
        }
    }

    /**
     * "Running" schedules another poll in 1000 ms, so polling continues until another state
     * arrives or the fragment is detached. Any state other than the three listed stops polling
     * without a message.
     */
    fun onStatusSuccess(response: CompressStatusResponse) {
        if (!isAdded) {
            return
        }
        val fileObject = this.fileObject ?: return
        when (response.state) {
            "Running" -> {
                if (isAdded) {
                    handler.postDelayed({ executeStatus() }, 1000)
                }
            }
            "Failed" -> {
                // Drops the stored task id for this file and clears lastTaskId, so onDestroy will
                // not record it again.
                removeCompressTaskId(true, fileObject.fileId)
                CustomToast.showToast(response.errMsg)
                lastTaskId = null
            }
            "Succeed" -> {
                removeCompressTaskId(true, fileObject.fileId)
                CustomToast.showToast(R.string.preview_file_type_compress_toast_success)
                lastTaskId = null
            }
        }
    }

    /**
     * Returns without any UI when exceptionCompressFinally reports the code as handled, or when
     * the fragment is detached.
     */
    fun onStatusFailed(code: String?, dialogTag: String) {
        val fileObject = this.fileObject ?: return
        if (exceptionCompressFinally(code, true, fileObject.fileId)) {
            return
        }
        if (!isAdded) {
            return
        }
        // A toast about a wrong password appears only when a password was already sent; the dialog
        // opens either way, tagged with the calling step, and its callbacks lead to finishPassword
        // or onClosePasswordDialog.
        if (code == "InvalidPassword") {
            if (uncompressRequest.password != null) {
                CustomToast.showToast(R.string.compress_error_password)
            }
            BottomInputPasswordDialogFragment()
                .setCallbackForInputPassword(this)
                .show(childFragmentManager, dialogTag)
        } else {
            exceptionCompressOther(code)
        }
    }

    /**
     * A task still running at destroy time is recorded through putCompressTaskId, keyed by the
     * file id.
     */
    override fun onDestroy() {
        super.onDestroy()
        val lastTaskId = this.lastTaskId
        if (lastTaskId != null) {
            fileObject?.fileId?.let { fileId ->
                putCompressTaskId(false, fileId, lastTaskId)
            }
        }

        rxBusDisposable.dispose()
    }

    /**
     * Stores the password on the shared request and resends the same request.
     */
    override fun finishPassword(password: String) {
        uncompressRequest.password = password
        unCompress()
    }

    /**
     * Closing the password dialog without a password leaves the page through the activity's back
     * handling.
     */
    override fun onClosePasswordDialog() {
        if (isAdded) {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Row binding plus selection state; every selection change refreshes the "select all" label.
     */
    inner class CompressFileAdapter : BaseQuickAdapter<CompressFileItem, BaseViewHolder>(R.layout.item_preview_compress_details) {

        /**
         * Keeps insertion order, which becomes the order of names in the request.
         */
        val selectedFile: MutableSet<CompressFileItem> = LinkedHashSet()

        override fun convert(helper: BaseViewHolder, item: CompressFileItem?) {
            item ?: return

            helper.setText(R.id.fileName, getSimpleName(item.name))

            // A missing time is formatted as 0 and a missing size as 0.0.
            helper.setText(R.id.fileTime, DateUtil.formatWithTime(helper.itemView.context, item.time ?: 0))
            // Files get an icon from their extension and a size label; folders get the folder icon
            // and no size.
            if (item.isFolder == false) {
                val fileExtension = FileUtil.getExtensionName(item.name).lowercase(Locale.getDefault())
                val fileItem = FileTypeDetector.fillFileType(fileExtension)
                helper.setImageResource(R.id.fileIcon, fileItem.getFileIconResId())
                helper.setVisible(R.id.fileSize, true)
                helper.setText(R.id.fileSize, " · " + SizeUtil.getFormatSize(item.size?.toDouble() ?: 0.0))
            } else {
                helper.setImageResource(R.id.fileIcon, R.drawable.file_icon_folder_list)
                helper.setVisible(R.id.fileSize, false)
            }

            // The tick or empty indicator is updated only in select mode; outside it the indicator
            // is hidden.
            if (isSelectMode) {
                val selectedView = helper.getView<CommonIndicator>(R.id.iconSelect)
                if (selectedFile.contains(item)) {
                    selectedView.updateViewType("tick")
                } else {
                    selectedView.updateViewType("empty")
                }
            }
            helper.setVisible(R.id.iconSelect, isSelectMode)
        }

        /**
         * 选中某一项
         */
        fun selectedItem(position: Int) {
            val item = getItem(position) ?: return
            selectedFile.add(item)
            notifyItemChanged(position)
            changeSelectAllText()
        }

        /**
         * 全选
         */
        fun selectedItemAll() {
            // Adds every item of the current folder, which is the list the adapter was given in
            // changeFolder.
            currFolder?.items?.forEach {
                selectedFile.add(it)
            }
            notifyDataSetChanged()
            changeSelectAllText()
        }

        /**
         * 取消选中某一项
         */
        fun unSelectItem(position: Int) {
            val item = getItem(position) ?: return
            selectedFile.remove(item)
            notifyItemChanged(position)
            changeSelectAllText()
        }

        /**
         * 取消全选
         */
        fun unSelectItemAll() {
            // Rows are not refreshed here; callers notify the adapter.
            selectedFile.clear()
            changeSelectAllText()
        }

        /**
         * 调整全选文案
         */
        fun changeSelectAllText() {
            if (isAllSelected()) {
                binding.selectAll.setText(R.string.btn_cancel_select_all)
            } else {
                binding.selectAll.setText(R.string.btn_select_all)
            }
        }

        /**
         * 是否全选
         */
        fun isAllSelected(): Boolean {
            // Compares counts only, so an empty folder counts as fully selected (0 == 0) and shows
            // the cancel text.
            return selectedFile.size == mData.size
        }
    }

    /**
     * Keeps only the last path segment of an entry name.
     */
    fun getSimpleName(filePath: String?): String = FileUtil.getFileNameByPath(filePath)

    companion object {
        // Request code that matches the folder chooser result in onActivityResult.
        const val SELECT_FOLDER_KEY = 1

        // The root is the first value in the map's iteration order, renamed to the archive name so
        // the root header shows it. An empty map leaves rootFolder null, and onViewCreated then
        // returns early.
        @JvmStatic
        fun newInstance(
            fileObject: FileObject,
            compressFile: HashMap<String, CompressFileItem>,
            password: String?
        ): PreviewCompressDetailsFragment {
            return PreviewCompressDetailsFragment().apply {
                this.fileObject = fileObject
                this.rootFolder = compressFile.values.firstOrNull()?.apply {
                    name = fileObject.name
                }
                this.uncompressRequest.password = password
            }
        }
    }
}
