/*
 * Shows the contents of a compressed file as a folder tree the user can browse, and sends a
 * request to uncompress all of it or selected entries into a chosen folder. create seeds
 * fileObject, rootFolder and the password. onViewCreated fills uncompressRequest with the drive
 * and file ids and shows the root. openFolderPicker sets fileList and launches
 * DocumentMoveActivity, and its result sets targetFileId and calls requestUncompress. A returned
 * task id is polled every second through compressStatusListener until it succeeds or fails.
 * previousFolder holds the browsing stack, and selectMode decides whether a tap opens a folder or
 * toggles a selection.
 */
package com.mivano.databox.biz.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.databox.R
import com.mivano.databox.biz.SpmAutoFragment
import com.mivano.databox.biz.document.move.DocumentMoveActivity
import com.mivano.databox.databinding.FragmentPreviewCompressDetailsBinding
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.CompressFileItem
import com.mivano.databox.idl.model.CompressStatusRequest
import com.mivano.databox.idl.model.CompressStatusResponse
import com.mivano.databox.idl.model.UncompressRequest
import com.mivano.databox.idl.model.UncompressResponse
import com.mivano.databox.idl.model.exceptionCompressFinally
import com.mivano.databox.idl.model.exceptionCompressOther
import com.mivano.databox.idl.model.putCompressTaskId
import com.mivano.databox.idl.model.removeCompressTaskId
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.spm.SpmEntity
import com.mivano.databox.widgets.CommonIndicator
import java.util.Deque
import java.util.LinkedList
import java.util.Locale
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.FileUtils2
import unnamed.SizeFormatter
import unnamed.TimeFormatUtil
import unnamed.ToastUtil
import unnamed.EventBus
import unnamed.DocumentMoveParams
import unnamed.StatusBarUtil
import unnamed.RxSchedulers
import unnamed.DisposableSet
import unnamed.CreateFolderEvent
import unnamed.FileType
import unnamed.UncompressConfirmEvent

class PreviewCompressDetailsFragment : SpmAutoFragment(), BottomInputPasswordDialogFragment.InputPasswordCallback {

    companion object {

        /**
         * Request code for the folder picker; onActivityResult acts only on results that carry
         * this code.
         */
        const val selectFolderRequestCode = 1

        @JvmStatic
        fun create(fileObject: FileObject, compressFile: HashMap<String, CompressFileItem>, password: String?): PreviewCompressDetailsFragment {

            return PreviewCompressDetailsFragment().apply {
                this.fileObject = fileObject
                // Only the first map value becomes the root, and its name is overwritten on that
                // same object. An empty map leaves rootFolder null, and onViewCreated then returns
                // before wiring any listener.
                this.rootFolder = compressFile.values.firstOrNull()?.apply {
                    this.name = fileObject.name  // 根目录重命名为压缩文件名.
                }
                // May be null, in which case the first request goes without a password;
                // handleException uses this null to skip the wrong-password toast on the first
                // prompt.
                this.uncompressRequest.password = password
            }
        }

    }

    var fileObject: FileObject? = null

    /**
     * Stays fixed for the page; showFolder compares against it to decide whether to blank the
     * subtitle.
     */
    var rootFolder: CompressFileItem? = null
    var currentFolder: CompressFileItem? = null

    var selectMode = false

    /**
     * String form of the name list built in openFolderPicker, reused as the file_name analytics
     * value by the two event subscribers; null until the picker has been opened once.
     */
    private var fileNames: String? = null

    /**
     * Set from the uncompress response and cleared on Succeed or Failed; if it is still set at
     * onDestroy it is saved under the file id.
     */
    var taskId: String? = null

    val adapter = CompressFileAdapter()

    /**
     * Browsing stack: a tap on a folder pushes the folder being left, and onBackPressed pops and
     * reshows it.
     */
    val previousFolder: Deque<CompressFileItem> = LinkedList()

    /**
     * Main-looper handler that delays each status poll by one second.
     */
    val handler = Handler(Looper.getMainLooper())

    val uncompressRequest = UncompressRequest()

    /**
     * A var so onDestroyView can swap in a fresh set after disposing, letting a recreated view add
     * its subscriptions again.
     */
    private var disposables = DisposableSet()

    lateinit var binding: FragmentPreviewCompressDetailsBinding

    override fun getSpmId(): String {
        return "smartdrive.b90633117"
    }

    override fun getPageName(): String {
        return "Page_zipfile_preview"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPreviewCompressDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the event subscriptions made in onViewCreated, which belong to this view.
        disposables.dispose()
        disposables = DisposableSet()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a task that has not reached Succeed or Failed still has a taskId here, so only
        // unfinished uncompress tasks are saved.
        taskId?.let { taskId ->
            fileObject?.fileId?.let { fileId ->
                // 保存未完成的解压任务 id.
                putCompressTaskId(false, fileId, taskId)
            }
        }

        disposables.dispose()
    }

    inner class CompressFileAdapter : BaseQuickAdapter<CompressFileItem, BaseViewHolder>(R.layout.item_preview_compress_details) {

        /**
         * Keeps insertion order; in select mode it is cleared whenever another folder is shown, so
         * it only holds entries of the current folder.
         */
        val selectedItems: MutableSet<CompressFileItem> = LinkedHashSet()

        override fun convert(helper: BaseViewHolder, item: CompressFileItem?) {
            item ?: return

            // Shows only the last path segment; for example "docs/a.txt" becomes "a.txt".
            helper.setText(R.id.fileName, trimToFileName(item.name))
            helper.setText(R.id.fileTime, TimeFormatUtil.formatTime(helper.itemView.context, item.time ?: 0L))

            // Only an explicit false takes the file branch, so an entry whose isFolder is null is
            // drawn as a folder.
            if (item.isFolder == false) {
                val fileExtend = FileUtils2.getExtension(item.name)?.lowercase(Locale.getDefault())
                val fileType = FileType.Companion.fromExtension(fileExtend).fileIconResId
                helper.setImageResource(R.id.fileIcon, fileType)
                helper.setVisible(R.id.fileSize, true)
                // A missing size is shown as 0.
                helper.setText(R.id.fileSize, " · " + SizeFormatter.format((item.size ?: 0L).toDouble()))
            } else {
                helper.setImageResource(R.id.fileIcon, R.drawable.file_icon_folder_list)
                helper.setVisible(R.id.fileSize, false)
            }

            // The indicator state is set only in select mode; outside it, the view is hidden a few
            // lines below.
            if (this@PreviewCompressDetailsFragment.selectMode) {
                val indicator = helper.getView<CommonIndicator>(R.id.iconSelect)

                if (selectedItems.contains(item)) {
                    indicator.setViewType("tick")
                } else {
                    indicator.setViewType("empty")
                }
            }

            helper.setVisible(R.id.iconSelect, this@PreviewCompressDetailsFragment.selectMode)
        }

        val isAllSelected: Boolean
            get() {
                // Compares counts only. An empty folder gives 0 == 0, so the button reads as
                // cancel-select-all.
                return selectedItems.size == mData.size
            }

        fun selectItem(position: Int) {
            getItem(position)?.let { item ->
                selectedItems.add(item)
                notifyItemChanged(position)
                updateSelectAllButton()
            }
        }

        fun selectAllItems() {
            // Adds the entries of currentFolder, which is the same list showFolder passed to
            // setNewData.
            this@PreviewCompressDetailsFragment.currentFolder?.items?.forEach { item ->
                selectedItems.add(item)
            }
            notifyDataSetChanged()
            updateSelectAllButton()
        }

        fun deselectItem(position: Int) {
            getItem(position)?.let { item ->
                selectedItems.remove(item)
                notifyItemChanged(position)
                updateSelectAllButton()
            }
        }

        /**
         * Does not redraw rows; each caller calls notifyDataSetChanged itself or reloads the data.
         */
        fun clearSelection() {
            selectedItems.clear()
            updateSelectAllButton()
        }

        private fun updateSelectAllButton() {
            if (isAllSelected) {
                this@PreviewCompressDetailsFragment.binding.selectAll.setText(R.string.btn_cancel_select_all)
            } else {
                this@PreviewCompressDetailsFragment.binding.selectAll.setText(R.string.btn_select_all)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If any of these three values is missing, the page stays blank with no click handlers,
        // including back.
        val file = fileObject ?: return
        val root = rootFolder ?: return
        val fileType = FileUtils2.getExtension(file.name)?.lowercase(Locale.getDefault()) ?: return

        binding.actionBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Pushes the title bar down by the status bar height so it is not drawn under it.
        binding.viewTitle.layoutParams.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                setMargins(0, StatusBarUtil.getStatusBarHeight(requireActivity()), 0, 0)
                binding.viewTitle.layoutParams = this
            }
        }

        binding.select.setOnClickListener {
            applySelectMode(true)
            updateSelectCount()
        }

        binding.unCompressAll.setOnClickListener {
            openFolderPicker(ctrlName = "Button-click_unzip_file")
        }

        binding.selectAll.setOnClickListener {
            // Acts as a toggle: with everything selected it clears the selection, otherwise it
            // selects every entry of the current folder.
            if (adapter.isAllSelected) {
                adapter.clearSelection()
                adapter.notifyDataSetChanged()
            } else {
                adapter.selectAllItems()
            }
            updateSelectCount()
        }

        binding.selectFinish.setOnClickListener {
            openFolderPicker(ctrlName = "Button-click_unzip_selected_file")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter

        adapter.setEmptyView(binding.noData)
        // In select mode a tap toggles that row; otherwise only folders react, by pushing the
        // current folder and opening the tapped one, and taps on files do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { item ->
                if (selectMode) {
                    if (adapter.selectedItems.contains(item)) {
                        adapter.deselectItem(position)
                    } else {
                        adapter.selectItem(position)
                    }
                    updateSelectCount()
                } else if (item.isFolder == true) {
                    previousFolder.addLast(currentFolder)
                    showFolder(item)
                }
            }
        }

        // A long press enters select mode with the pressed row already selected and consumes the
        // event; in select mode it is not consumed.
        adapter.setOnItemLongClickListener { _, _, position ->
            if (!selectMode) {
                applySelectMode(true, position)
                updateSelectCount()
                true
            } else {
                false
            }
        }

        // Empties the stack so a recreated view starts again from the root.
        previousFolder.clear()

        uncompressRequest.apply {
            domainId = file.domainId
            driveId = file.driveId
            // Extracts into the same drive as the archive; targetFileId is only filled in when the
            // picker returns.
            targetDriveId = file.driveId
            fileId = file.fileId
            type = fileType
        }

        showFolder(root)

        // Both subscribers react only to events whose owner hash code matches this fragment's, and
        // only send analytics when fileNames has a non-empty value.
        disposables.addAll(

            EventBus.toObservable(CreateFolderEvent::class.java).observeOn(RxSchedulers.mainThread()).subscribe { event ->
                if (event.getOwnerHashCode() == this.hashCode()) {
                    fileNames?.apply {
                        if (this.isEmpty()) {
                            return@subscribe
                        }
                        AnalyticsTracker.track(buildSpmEntity("Button-click_create_folder", this))
                    }
                }
            },

            EventBus.toObservable(UncompressConfirmEvent::class.java).observeOn(RxSchedulers.mainThread()).subscribe { event ->
                if (event.getOwnerHashCode() == this.hashCode()) {
                    fileNames?.apply {
                        if (this.isEmpty()) {
                            return@subscribe
                        }
                        AnalyticsTracker.track(buildSpmEntity("Button-click_unzip_confirm", this))
                    }
                }
            },
        )
    }

    /**
     * Closing the password prompt without submitting leaves the page, because nothing can be read
     * without the password.
     */
    override fun onDismissedWithoutSubmit() {
        if (isAdded) {
            // 密码输入框取消则直接退出.
            requireActivity().onBackPressed()
        }
    }

    /**
     * The request keeps its other fields, such as the target folder and file list, so a retry only
     * needs to change the password.
     */
    override fun onPasswordSubmitted(password: String) {
        uncompressRequest.password = password
        requestUncompress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick, a missing intent or a result with no folder id leaves the request
        // unsent.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        data ?: return

        val targetFileId = data.getStringExtra("result_selected_folder_id") ?: return

        when (requestCode) {
            selectFolderRequestCode -> {
                uncompressRequest.targetFileId = targetFileId
                requestUncompress()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Back first leaves select mode, then climbs one folder level, and only at the root falls
        // through to the default handling.
        if (selectMode) {
            applySelectMode(false)
            return true
        }

        if (previousFolder.size > 0) {
            val lastFolder = previousFolder.removeLast()
            showFolder(lastFolder)
            return true
        }

        return super.onBackPressed()
    }

    private fun openFolderPicker(ctrlName: String) {
        val file = fileObject ?: return
        val fileSubject: String
        val nextIcon: String?
        val nextIconId: Int
        val suddleFileList: MutableList<String> = mutableListOf()

        nextIcon = file.thumbnail
        // The request gets the top-level names of the selected entries, while the analytics list
        // expands folders into their files. For example, folder "a" holding x and y plus file z
        // sends [a, z] but tracks [x, y, z].
        if (selectMode) {
            val selected = adapter.selectedItems
            val count = selected.size

            // With nothing selected, the action just leaves select mode without opening the
            // picker.
            if (count <= 0) {
                applySelectMode(false)
                return
            }

            fileSubject = getString(R.string.file_count, count)

            selected.forEach {
                if (it.isFolder == true) {
                    collectFileNames(suddleFileList, it)
                } else {
                    it.name?.let { name -> suddleFileList.add(name) }
                }
            }

            val fileList = adapter.selectedItems.mapNotNull { it.name }


            uncompressRequest.fileList = (fileList)
            nextIconId = 0 // 多选时不使用文件图标
        } else {
            // The file's icon id is passed only when it has no thumbnail; otherwise 0 is passed
            // and the thumbnail is used.
            nextIconId = if (nextIcon.isNullOrEmpty()) {
                file.iconResId
            } else {
                0
            }

            fileSubject = file.name
            // A null file list asks for the whole archive.
            uncompressRequest.fileList = (null)

            rootFolder?.let { folder ->
                collectFileNames(suddleFileList, folder)
            }
        }
        fileNames = suddleFileList.toString()
        // The analytics event is sent before the picker opens, so it is recorded even if the user
        // cancels the pick.
        AnalyticsTracker.track(buildSpmEntity(ctrlName, fileNames!!))

        DocumentMoveActivity.launch(
            this, DocumentMoveParams(fileSubject, nextIcon, nextIconId, file.driveId, "select_uncompress"),
            selectFolderRequestCode
        )
    }

    /**
     * Does nothing when the mode is unchanged, so a repeated call keeps the current selection;
     * entering the mode clears it and then preselects activeItemAtFirst.
     */
    private fun applySelectMode(
        selectMode: Boolean,
        activeItemAtFirst: Int? = null,
    ) {
        if (this.selectMode == selectMode) {
            return
        }

        this.selectMode = selectMode

        if (selectMode) {
            binding.normalModeTitle.visibility = View.GONE
            binding.selectModeTitle.visibility = View.VISIBLE

            adapter.clearSelection()
            if (activeItemAtFirst != null) {
                adapter.selectItem(activeItemAtFirst)
            }
        } else {
            binding.normalModeTitle.visibility = View.VISIBLE
            binding.selectModeTitle.visibility = View.GONE
        }

        // Redraws every row so the select indicators appear or disappear.
        adapter.notifyDataSetChanged()
    }

    private fun updateSelectCount() {
        val selectedSize = adapter.selectedItems.size

        // With no selection the header shows a prompt instead of a count of zero.
        if (selectedSize > 0) {
            binding.selectCount.text = getString(R.string.file_picker_selected_count, adapter.selectedItems.size)
        } else {
            binding.selectCount.setText(R.string.bottom_sheet_dialog_tips_select_file)
        }
    }

    private fun buildSpmEntity(ctrlName: String, fileNames: String): SpmEntity {
        val map: MutableMap<String, String> = mutableMapOf()
        // file_id is added only when the file has an id; file_name is always set.
        fileObject?.let { fileObject ->
            fileObject.fileId?.let { map["file_id"] = it }
        }
        map["file_name"] = fileNames
        return SpmEntity(getSpmId(), getPageName(), ctrlName, map)
    }

    private fun queryCompressStatus() {
        val taskId = taskId ?: return
        // Stops the poll chain once the fragment is detached; taskId is kept so onDestroy can save
        // it.
        if (!isAdded) {
            return
        }

        val file = fileObject ?: return
        val request = CompressStatusRequest()

        request.apply {
            this.domainId = file.domainId
            this.driveId = file.driveId
            this.taskId = taskId
            this.fileId = file.fileId
        }

        ApiClient.getInstance().getCompressStatus(request, compressStatusListener)
    }

    private fun showFolder(folder: CompressFileItem) {
        binding.folderName.text = trimToFileName(folder.name)

        // Compared with ==, so an entry equal to the root also gets the empty subtitle; deeper
        // folders show the archive's name.
        if (folder == rootFolder) {
            binding.fileName.text = ""
        } else {
            binding.fileName.text = FileUtils2.formatFileName(fileObject!!.name)
        }

        currentFolder = folder

        // Drops selections from the folder being left so select-all and the count refer only to
        // the new folder.
        if (selectMode) {
            adapter.clearSelection()
        }

        adapter.setNewData(folder.items)
    }

    private fun trimToFileName(filePath: String?): String {
        return filePath?.let { path ->
            val index = path.lastIndexOf("/")
            // Uses index > 0, so a path such as "/a" whose only slash is at position 0 is returned
            // unchanged.
            if (index > 0) {
                return path.substring(index + 1)
            } else {
                return path
            }
        } ?: ""
    }

    private fun requestUncompress() {
        ApiClient.getInstance().uncompress(uncompressRequest, object : AbstractApiEventListener<UncompressResponse>() {
            override fun onSuccess(response: UncompressResponse) {
                val taskId = response.taskId

                // A response without a task id shows its error message and starts no polling.
                if (taskId != null) {
                    ToastUtil.showToast(R.string.preview_file_type_compress_toast_uncompressing)
                    this@PreviewCompressDetailsFragment.taskId = taskId
                    queryCompressStatus()
                } else {
                    ToastUtil.showText(response.errMsg)
                }
            }

            override fun onException(code: String?, reason: String?) {
                super.onException(code, reason)
                handleException(code, reason, "unCompress")
            }
        })
    }

    // 递归收集文件夹下所有文件名.
    private fun collectFileNames(fileList: MutableList<String>, folder: CompressFileItem) {
        // Only the names of files are added; folders add nothing themselves, and entries with a
        // null name are skipped.
        folder.items?.forEach { item ->
            if (item.isFolder == true) {
                collectFileNames(fileList, item)
            } else {
                item.name?.let { fileList.add(it) }
            }
        }
    }

    fun handleException(code: String?, reason: String?, dialogTag: String) {
        val file = fileObject ?: return

        // When exceptionCompressFinally returns true, handling stops here, even if the fragment is
        // detached.
        if (exceptionCompressFinally(code, true, file.fileId)) {
            return
        }

        if (!isAdded) {
            // 忽略请求发出后退出了界面的情况.
            return
        }

        when (code) {
            "InvalidPassword" -> {
                // On the first InvalidPassword no password was sent, so the dialog opens without
                // the error toast.
                if (uncompressRequest.password != null) {
                    ToastUtil.showToast(R.string.compress_error_password)
                }
                // The dialog tag tells whether the error came from the uncompress call or the
                // status poll.
                BottomInputPasswordDialogFragment().setCallback(this).show(childFragmentManager, dialogTag)
            }
            else -> exceptionCompressOther(code, reason)
        }
    }

    /**
     * Drives the poll loop: each response schedules at most one further query, so only one poll is
     * pending at a time.
     */
    private val compressStatusListener = object : AbstractApiEventListener<CompressStatusResponse>() {
        override fun onSuccess(response: CompressStatusResponse) {
            if (!isAdded) {
                return
            }
            val file = fileObject ?: return
            when (response.state) {
                "Running" -> if (isAdded) {
                    handler.postDelayed({
                        queryCompressStatus()
                    }, 1_000L)
                }
                "Succeed" -> {
                    // Removes the saved task id and clears taskId so onDestroy does not save a
                    // finished task.
                    removeCompressTaskId(true, file.fileId)
                    ToastUtil.showToast(R.string.preview_file_type_compress_toast_success)
                    taskId = null
                }
                "Failed" -> {
                    removeCompressTaskId(true, file.fileId)
                    ToastUtil.showText(response.errMsg)
                    taskId = null
                }
                else -> {}
            }
        }

        override fun onException(code: String?, reason: String?) {
            super.onException(code, reason)
            // Sends poll errors through the same handling as uncompress errors, so a password
            // error during polling also opens the prompt.
            handleException(code, reason, "getCompressStatus")
        }
    }
}
