/*
 * Hosts a full-screen preview of files received through a share, with a title bar, a subtitle
 * showing either the expiry or the page position, and actions to download, copy into the user's
 * own folders, or report the file. startPreview puts the PreviewData in the PreviewDataHolder
 * singleton and passes the share token, the sender response and the single-mode flag as intent
 * extras. onCreate reads those extras back, builds shareTokenObject, sets up the views and adds
 * ShareReceivePreviewFragment, which reports page changes through onPreviewItemChanged. The
 * currentItem set there is the state every action handler reads, and each one returns early while
 * it is null. Copying goes through the folder picker (request code 100), onActivityResult,
 * copyToFolder and BatchCopyListener, which ends in either a success sheet or a failure toast.
 */
package com.mivano.databox.biz.share.receive

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.mivano.databox.R
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.preview.BasePreviewActivity
import com.mivano.databox.biz.preview.BasePreviewFragment
import com.mivano.databox.biz.preview.`object`.FileSource
import com.mivano.databox.databinding.ActivityPreviewShareBinding
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.BatchSubResponse
import com.mivano.databox.idl.model.ShareReceiveResponse
import com.mivano.databox.idl.model.ShareToken
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.ImageFileObject
import com.mivano.databox.idl.`object`.file.ShareTokenObject
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.mivano.databox.permission.PermissionDialogFragment
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.databox.util.RxUtil
import com.mivano.databox.widgets.CustomToastPopupWindow
import unnamed.AlbumType
import unnamed.AnalyticsTracker
import unnamed.AnalyticsUtil
import unnamed.ApiClient
import unnamed.DensityUtil
import unnamed.DocumentObject
import unnamed.DownloadManager
import unnamed.ExpirationFormatter
import unnamed.ExpirationResult
import unnamed.FileData
import unnamed.FileObjectCache
import unnamed.FileObjectUtils
import unnamed.Logger
import unnamed.Navigator
import unnamed.PageRouter
import unnamed.PermissionCallback
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.Permissions
import unnamed.PreviewData
import unnamed.PreviewDataHolder
import unnamed.PreviewItem2
import unnamed.PreviewListener
import unnamed.ResourceUtil
import unnamed.ResultCallback
import unnamed.SizeFormatter
import unnamed.StringBuilderUtils
import unnamed.ThreadUtil
import unnamed.TimeFormatUtil
import unnamed.ToastUtil
import unnamed.UserManager

/**
 * 接收预览 Activity
 */
class ShareReceivePreviewActivity : BasePreviewActivity(),
    PreviewListener,
    PermissionDialogFragment.PermissionResultListener,
    BasePreviewFragment.TapGestureDetector.TapListener {

    //////// companion //////////////////////////////////////////////////////

    companion object {

        private const val EXTRA_SINGLE_MODE = "key_is_single_mode"
        /**
         * Request code for PermissionRequester.request; onResult only reacts when the incoming
         * request code equals this value, so the two uses must stay in step.
         */
        private const val REQUEST_PERMISSION = 301
        private const val DEFAULT_FLAG = 1

        /**
         * Horizontal space in dp kept free on each side of the title. setupViews subtracts it
         * twice: on a 1080px-wide screen at density 3, dp2px gives 300px, so the title's max width
         * is 1080 - 600 = 480px.
         */
        private const val DP_MARGIN = 100F

        //! 接收预览 启动入口
        @JvmStatic
        fun startPreview(
            context: Activity,
            previewObject: PreviewData,
            isSingleMode: Boolean,
            shareToken: ShareToken,
            shareReceiveResponse: ShareReceiveResponse
        ) {
            // The preview data goes through the singleton holder, not the intent, so it has to be
            // set before startActivity; only the token, the response and the flag travel as
            // extras.
            PreviewDataHolder.getInstance().setPreviewData(previewObject)
            val addTaskFlags = Intent(context, ShareReceivePreviewActivity::class.java)
                .addFlags(536870912)
            // These are the keys onCreate checks. It finishes the activity when either the token
            // extra or the user-info extra is missing, and it reads both back with
            // getSerializableExtra.
            addTaskFlags.putExtra("key_share_token", shareToken)
            addTaskFlags.putExtra("key_share_user_info", shareReceiveResponse)
            addTaskFlags.putExtra("key_is_single_mode", isSingleMode)
            context.startActivity(addTaskFlags)
        }
    }

    //////// fields /////////////////////////////////////////////////////////

    val binding: ActivityPreviewShareBinding by inflateActivityViewBinding(
        ActivityPreviewShareBinding::inflate
    )

    private lateinit var shareTokenObject: ShareTokenObject
    private lateinit var shareToken: ShareToken
    private lateinit var shareReceiveResponse: ShareReceiveResponse
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    /**
     * Records which background transition ran last, so onPreviewItemChanged starts an animator
     * only when the wanted state differs from the current one.
     */
    private var isBlackBackground = false
    /**
     * Set by addPreviewFragment; onSingleTapUp uses it to refresh the fragment's full-screen
     * state.
     */
    private var previewFragment: ShareReceivePreviewFragment? = null
    /**
     * Null until the fragment first reports a page; every action below reads it and returns early
     * while it is null.
     */
    private var currentItem: PreviewItem2? = null

    //////// final methods //////////////////////////////////////////////////

    /**
     * Add a new preview fragment to the container.
     */
    private final fun addPreviewFragment() {
        val intent = this.getIntent()

        // Falls back to an empty bundle so the factory always gets one. Otherwise the full set of
        // launch extras, token and response included, is handed on to the fragment.
        val extras = intent.getExtras() ?: Bundle()
        val transaction: FragmentTransaction = this.getSupportFragmentManager().beginTransaction()
        val fragment = ShareReceivePreviewFragment.FACTORY.newInstance(extras)

        this.previewFragment = fragment

        // replace rather than add, so any fragment already in frame_container is removed and only
        // one preview fragment is ever there.
        transaction.replace(R.id.frame_container, fragment).commit()
    }

    /**
     * Setup views.
     */
    private final fun setupViews(c: Boolean, d: ShareReceiveResponse) {
        val activityPreviewShareBinding: ActivityPreviewShareBinding = this.binding
        activityPreviewShareBinding.tvTitle.setMaxWidth(
            DensityUtil.getDisplayMetrics(
                this
            ).widthPixels - DensityUtil.dp2px(this, DP_MARGIN) * 2
        )
        activityPreviewShareBinding.layoutLeft.setOnClickListener { onBackPressed() }
        if (c) {
            activityPreviewShareBinding.ivClose.setVisibility(8)
            activityPreviewShareBinding.tvClose.setVisibility(0)
        } else {
            activityPreviewShareBinding.ivClose.setVisibility(0)
            activityPreviewShareBinding.tvClose.setVisibility(8)
        }
        RxUtil.setDebouncedPlatformClickListener(
            activityPreviewShareBinding.ivMore,
            View.OnClickListener { this.showMoreDialog() }
        )
        if (c) {
            // A null result hides the subtitle. Plain text is shown as it is; any other text is
            // placed into share_receive_date_hint. isActivated becomes the TextView's activated
            // state.
            val b: ExpirationResult? = ExpirationFormatter.Companion.format(this, d.expiration)
            if (b != null) {
                setSubTitle(
                    if (b.isPlainText()) b.getText() else this.getString(R.string.share_receive_date_hint, b.getText()),
                    b.isActivated()
                )
            } else {
                setSubTitle(null)
            }
            activityPreviewShareBinding.layoutBottomAction.getRoot().setVisibility(0)
            activityPreviewShareBinding.layoutBottomAction.cardDownload.setOnClickListener(
                {
                    downloadFile()
                }
            )
            activityPreviewShareBinding.layoutBottomAction.cardSave.setOnClickListener(
                {
                    openCopyPicker()
                }
            )
            // Returns early so the last line, which hides the bottom bar for the other mode, does
            // not undo what was just shown.
            return
        }
        activityPreviewShareBinding.layoutBottomAction.getRoot().setVisibility(8)
    }

    /**
     * Open the target folder, or the home page when no folder is given.
     */
    private final fun openFolder(targetFolderId: String?) {
        // Null, empty or whitespace-only ids open the home page. This covers the null passed by
        // CopyResultCallback.onHidden and the empty id that onActivityResult falls back to.
        if (targetFolderId == null || targetFolderId.isBlank()) {
            Navigator.openHome(this, null)
        } else {
            // The folder id is appended to the scheme action string, so it goes in exactly as
            // given.
            Navigator.openScheme(
                this,
                AlbumType.Companion.getValue(),
                "scheme_next_action_open_folder_$targetFolderId"
            )
        }
    }

    /**
     * Open the file save page.
     */
    private final fun launchFileSave(saveFiles: List<FileData>) {
        // Unwraps each FileData to its FileObject, keeping the order, and opens the save page with
        // no title string.
        val arrayList = ArrayList<FileObject>(saveFiles.size)
        val it = saveFiles.iterator()
        while (it.hasNext()) {
            arrayList.add(it.next().fileObject)
        }
        Navigator.openFileSave(this, PreviewData.of(null as String?, arrayList))
    }

    /**
     * Open more dialog.
     */
    private final fun showMoreDialog() {
        // The click event label and the page ids from getPageName2 and getPageTrackId all depend
        // on whether the current file is an album file.
        val r: PreviewItem2 = this.currentItem ?: return
        val s: String = this.getPageTrackId()
        val s1: String = this.getPageName2()
        AnalyticsTracker.trackClick(
            s,
            s1,
            if (FileObjectUtils.isAlbumFile(r.fileObject)) "Button-albumfile_detail_more" else "Button-file_detail_more",
            AnalyticsUtil.buildParams(r.fileObject)
        )
        // The dialog header uses the creator name. If that is null or empty it uses the creator
        // phone, and if that is also missing it uses the generic empty title.
        this.shareReceiveResponse.let { shareReceiveResponse ->
            val creatorName = shareReceiveResponse.creatorName
            val string = if (!creatorName.isNullOrEmpty()) {
                this.getString(R.string.share_receive_title_simple, creatorName)
            } else {
                val creatorPhone = shareReceiveResponse.creatorPhone
                if (!creatorPhone.isNullOrEmpty()) {
                    this.getString(R.string.share_receive_title_simple, creatorPhone)
                } else {
                    this.getString(R.string.share_receive_title_empty)
                }
            }
            val fileObject = r.fileObject
            // A positive fileCreateAt is preferred over createdAt. Non-folders then get the date
            // and the formatted size combined in one string, while folders show the date alone.
            val hasFileCreateAt = fileObject.fileCreateAt > 0L
            var formatDateTime = TimeFormatUtil.formatDateTime(
                this,
                if (hasFileCreateAt) fileObject.fileCreateAt else fileObject.createdAt
            )
            val numberToString = SizeFormatter.formatSize(fileObject.size)

            if (!fileObject.isFolder()) {
                val getString = this.getString(
                    R.string.yp_document_file_create_time_and_size_AT_AT,
                    formatDateTime,
                    numberToString
                )
                formatDateTime = getString
            }

            // Passes the sender avatar, the header, the date or date-and-size line, and whether
            // the file is an image.
            SharePreviewActionDialogFragment.Companion.createInstance(
                shareReceiveResponse.avatar,
                string,
                formatDateTime,
                fileObject is ImageFileObject
            ).apply {
                this.setActionListener(
                    object : SharePreviewActionDialogFragment.ActionListener {
                        override fun onFirstAction() {
                            openCopyPicker()
                        }

                        // This path asks for permission through PermissionRequester, whereas
                        // onThirdAction goes through downloadFile and PermissionHelper.
                        override fun onDownloadAlbumAction() {
                            requestStoragePermission()
                        }

                        override fun onThirdAction() {
                            downloadFile()
                        }

                        override fun onFourthAction() {
                            // Reads currentItem again, because the page may have changed since the
                            // dialog opened; the report page receives that item's file id and
                            // share id.
                            val v: PreviewItem2 = currentItem ?: return
                            val map = HashMap<String, Any>()
                            map.put("presentModal", "YES")
                            map.put("fileId", v.fileObject.fileId)
                            map.put("shareId", v.fileObject.shareTokenObject.shareId)
                            PageRouter.getInstance().openPage(
                                this@ShareReceivePreviewActivity,
                                "share_report_page",
                                map,
                                0
                            )
                        }

                    }
                )
                show(getSupportFragmentManager(), null)
            }
        }
    }

    /**
     * Open the copy picker page.
     */
    private final fun openCopyPicker() {
        val r: PreviewItem2 = this.currentItem ?: return
        val fileObject = r.fileObject
        val name: String = fileObject.name
        // A thumbnail is sent only for image and video files; other types get an empty string.
        // Request code 100 is the one onActivityResult waits for.
        val previewImg = if (fileObject is ImageFileObject || fileObject is VideoFileObject) fileObject.thumbnail else ""
        Navigator.openFolderPicker(
            this,
            "select_copy",
            java.util.ArrayList(listOf(fileObject.fileId)),
            name,
            previewImg,
            100
        )
    }

    /**
     * Download the current file.
     */
    private final fun downloadFile() {
        // This check only avoids a pointless permission request. onGranted reads currentItem
        // again, so it downloads whichever item is current when the grant arrives.
        if (this.currentItem == null) {
            return
        }
        val g = this
        val r2 = object : PermissionCallback {
            override fun onGranted() {
                val previewItem2 = currentItem ?: return
                val object1 = previewItem2.fileObject
                // Attaches the activity's share token object to the item's FileObject before it is
                // queued, which changes the object held by the preview item.
                object1.shareTokenObject = this@ShareReceivePreviewActivity.shareTokenObject
                // The toast and the enqueue run only while the activity is still alive. Tapping
                // the toast opens the download screen at tab index 2.
                if (DensityUtil.isActivityAlive(g)) {
                    val builder = CustomToastPopupWindow.Builder(g)
                    val s = ResourceUtil.getString(R.string.share_download_action_success)
                    builder.withTitle(s).withListener(
                        object : CustomToastPopupWindow.OnToastClickListener {
                            override fun onClick(popupWindow: CustomToastPopupWindow) {
                                Navigator.openDownloadTab(g, 2, true)
                            }
                        }
                    ).build().showToast(g)
                    DownloadManager.enqueue(
                        g,
                        listOf(FileData(object1)),
                        false
                    ).subscribe(ThreadUtil.defaultSubscriber())
                }

            }
        }
        // 996 is only the request code handed to PermissionHelper; the callback above receives the
        // grant.
        PermissionHelper.requestPermissions(g, 996, Permissions.Group.STORAGE, r2)
    }

    /**
     * Show the permission request dialog.
     */
    private final fun requestStoragePermission() {
        PermissionRequester.request(this, REQUEST_PERMISSION)
    }

    /**
     * Copy the file to the target folder.
     */
    private final fun copyToFolder(targetFolderId: String) {
        // Copies only the current file. The same id list is given to BatchCopyListener so it can
        // compare the number of successes with the number requested.
        val r: PreviewItem2 = this.currentItem ?: return
        val arrayList: List<String> = listOf(r.fileObject.fileId)
        val wf: ApiClient = ApiClient.getInstance()
        val p: ShareToken = this.shareToken
        val shareTokenValue: String = p.shareToken
        val q: ShareReceiveResponse = this.shareReceiveResponse
        val shareId: String = q.shareId
        val xr: UserManager = UserManager.getInstance()

        wf.copyFiles(
            shareTokenValue,
            shareId,
            arrayList,
            xr.getUserId(),
            targetFolderId,
            BatchCopyListener(arrayList, targetFolderId)
        )
    }

    /**
     * A null or blank subtitle hides the view. isActivated defaults to false, so subtitles without
     * an expiry, such as the position text, are never shown as activated.
     */
    private final fun setSubTitle(subTitle: String?, isActivated: Boolean = false) {
        if (subTitle == null || subTitle.isBlank()) {
            val k: TextView = this.binding.tvSubTitle
            k.visibility = View.GONE
            return
        }
        val k: TextView = this.binding.tvSubTitle
        k.visibility = View.VISIBLE
        val k1: TextView = this.binding.tvSubTitle
        k1.setText(subTitle)
        val k2: TextView = this.binding.tvSubTitle
        k2.setActivated(isActivated)
    }


    //////// super methods //////////////////////////////////////////////////


    override fun getCustomContentView(): View? {
        return this.binding.root
    }

    override fun initAnimations() {
        super.initAnimations()
        // Both animators run for 500ms and use ArgbEvaluator, so the integer color changes channel
        // by channel instead of as one number. The hide animator runs between the same two colors
        // in reverse order.
        val bindRootViewShowAnimator: ValueAnimator =
            ObjectAnimator.ofInt(this.binding.getRootView(), "backgroundColor", -1, -16777216)
        bindRootViewShowAnimator.setDuration(500L)
        bindRootViewShowAnimator.setEvaluator(ArgbEvaluator())
        this.showAnimator = bindRootViewShowAnimator
        val bindRootViewHideAnimator: ValueAnimator =
            ObjectAnimator.ofInt(this.binding.getRootView(), "backgroundColor", -16777216, -1)
        bindRootViewHideAnimator.setDuration(500L)
        bindRootViewHideAnimator.setEvaluator(ArgbEvaluator())
        bindRootViewHideAnimator.start()
        this.hideAnimator = bindRootViewHideAnimator
    }


    /**
     * Animators that are still null are skipped. isBlackBackground follows the requested state
     * either way.
     */
    override fun onBarVisibilityChanged(toBlack: Boolean) {
        super.onBarVisibilityChanged(toBlack)
        val z: Boolean
        if (toBlack) {
            val s: ValueAnimator? = this.showAnimator
            s?.start()
            z = true
        } else {
            val t: ValueAnimator? = this.hideAnimator
            t?.start()
            z = false
        }
        this.isBlackBackground = z
    }


    override fun onResult(requestCode: Int, permissions: Array<out String>?, grantResult: Int) {
        if (grantResult == 0 && requestCode == REQUEST_PERMISSION) {
            this.onPermissionGranted()
        }
    }


    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int,
        previewItemObject: PreviewItem2?
    ) {
        // Clicks on items in the fragment's list go through the same onPreviewTap handling as taps
        // on the page.
        this.onPreviewTap(previewItemObject);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the folder picker request from openCopyPicker. A result without a folder id is
        // ignored, and a null id string becomes empty.
        if (requestCode == 100 && data != null && data.hasExtra("result_selected_folder_id")) {
            this.copyToFolder(data.getStringExtra("result_selected_folder_id") ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = this.getIntent()
        // Both extras are required. On the finish path the lateinit fields stay unset, so every
        // code that reads them depends on this branch having run.
        if (intent.hasExtra("key_share_token") && intent.hasExtra("key_share_user_info")) {
            this.showSystemUi()
            this.shareToken = intent.getSerializableExtra("key_share_token") as ShareToken
            this.shareReceiveResponse =
                intent.getSerializableExtra("key_share_user_info") as ShareReceiveResponse
            val booleanExtra = intent.getBooleanExtra("key_is_single_mode", false)
            val p: ShareToken = this.shareToken
            val q: ShareReceiveResponse = this.shareReceiveResponse
            // Built before the views and the fragment are set up; downloadFile later attaches it
            // to the file being downloaded.
            this.shareTokenObject = ShareTokenObject.parse(p, q)
            this.setupViews(booleanExtra, this.shareReceiveResponse)
            this.addPreviewFragment()
            return
        }
        this.finish()
    }


    override fun onSingleTapUp(event: MotionEvent): Boolean {
        // Only previewable items handle the tap. Returning true consumes the event; for other
        // items false leaves the tap unhandled here.
        if (isPreviewable(this.currentItem)) {
            this.onPreviewTap(this.currentItem)
            val v: ShareReceivePreviewFragment? = this.previewFragment
            v?.refreshFullScreen()
            return true
        }
        return false
    }

    //////// implemented methods ////////////////////////////////////////////


    private final fun updateTitle(currentItem: PreviewItem2?) {
        // With no current item the title is cleared to an empty string.
        val name: String =
            if (currentItem != null) currentItem.fileObject.name else ""
        this.binding.tvTitle.setText(name)
    }

    private final fun onPermissionGranted() {

    }

    override fun onSourceChanged(fromSource: FileSource?) {

    }

    override fun onItemChanged(currentItem: PreviewItem2?) {

    }

    /**
     * The fragment calls this on each page change. Outside single mode the subtitle shows the
     * 1-based position: position 0 of 5 gives "1/5". In single mode the expiry subtitle from
     * setupViews stays.
     */
    override fun onPreviewItemChanged(currentItem: PreviewItem2?, position: Int, allSize: Int) {
        this.currentItem = currentItem
        this.updateTitle(currentItem)
        if (!this.getIntent().getBooleanExtra("key_is_single_mode", false)) {
            val format: String = StringBuilderUtils.concat(position + 1, "/", allSize)
            this.setSubTitle(format)
        }
        val p3: Boolean = this.isPreviewable(currentItem)
        // The background switches only while the bars are visible, and only when previewability
        // disagrees with isBlackBackground. This way a change between two previewable items does
        // not replay the animation.
        if (this.isBarVisible()) {
            if (p3 && !this.isBlackBackground) {
                this.onBarVisibilityChanged(true)
            } else if (!p3 && this.isBlackBackground) {
                this.onBarVisibilityChanged(false)
            }
        }
    }

    override fun getPageName2(): String {
        val s = "Page_file_detail"
        // With no current item the non-album page name is returned.
        val r: PreviewItem2 = this.currentItem ?: return "Page_file_detail"
        return if (FileObjectUtils.isAlbumFile(r.fileObject)) "Page_albumfile_detail" else s
    }

    override fun getPageTrackId(): String {
        val s = "smartdrive.b94129020"
        // With no current item the non-album track id is returned, as in getPageName2.
        val r: PreviewItem2 = this.currentItem ?: return "smartdrive.b94129020"
        return if (FileObjectUtils.isAlbumFile(r.fileObject)) "smartdrive.b27031777" else s
    }

    //////// inner classes //////////////////////////////////////////////////

    /**
     * 批量复制文件监听
     */

    private inner class BatchCopyListener(
        //! 待复制的文件ID列表
        private val fileIds: List<String>,

        //! 复制到哪个目录
        private val targetFolderId: String
    ) : AbstractApiEventListener<List<BatchSubResponse>>() {

        /**
         * Handles the actions of the copy success sheet.
         */
        private open inner class CopyResultCallback(
            //! 复制的文件个数
            private val count: Int,

            //! 需要保存的文件id
            private val copiedIds: HashSet<String>
        ) : ShareReceiveCopySuccessBottomSheetFragment.ActionListener {

            /**
             * Dismissing the success sheet without acting opens the home page.
             */
            override fun onHidden() {
                openFolder(null)
            }

            /**
             * For one copied file it first queries the target folder to decide where to go next;
             * for several files it opens the folder directly.
             */
            override fun onAction() {
                if (this.count <= 1) {
                    FileObjectCache.getInstance().queryDocuments(targetFolderId, true,
                        DocumentQueryCallback()
                    )
                } else {
                    openFolder(targetFolderId)
                }

            }


            /**
             * Handles the folder query started by onAction. It chooses between the file save page
             * for the copied items and the target folder itself.
             */
            private inner class DocumentQueryCallback : ResultCallback<DocumentObject> {

                override fun onSuccess(documentObject: DocumentObject?) {
                    // With no folder data it falls back to opening the target folder.
                    if (documentObject == null) {

                        openFolder(targetFolderId)

                    } else {
                        val iterable = documentObject.items
                        val list = mutableListOf<FileData>()
                        for (o in iterable) {
                            // Keeps only the folder entries whose ids appear in the copy
                            // responses.
                            if (this@CopyResultCallback.copiedIds.contains(o.fileId)) {
                                list.add(o)
                            }
                        }

                        // If any kept entry is in conflict, the folder opens. Otherwise the save
                        // page opens with the kept entries, even when none were found.
                        val conflict = list.firstOrNull { it -> it.isConflict() }

                        if (conflict != null) {
                            openFolder(targetFolderId)
                        } else {
                            launchFileSave(list)
                        }

                    }

                }

                override fun onException(code: String?, reason: String?) {

                    // Any query failure falls back to opening the target folder.
                    openFolder(targetFolderId)
                }

                override fun onProgress(documentObject: DocumentObject?, progress: Int) {
                }

            }
        }

        /**
         * Statuses 201 and 202 count as copied. The success sheet appears only when the copied
         * count equals the number of ids requested: with 3 requested and 3 copied it shows, but
         * with 2 copied the failure branches below run.
         */
        override fun onSuccess(data: List<BatchSubResponse>?) {
            if (data == null) {return}
            val arrayList = mutableListOf<BatchSubResponse>()
            for (next in data) {
                val j: Long = next.status
                if ((j == 201L || j == 202L)) { arrayList.add(next) }
            }
            val size = this.fileIds.size
            val size1 = arrayList.size
            if (size1 == size) {showCopySuccessSheet(data, size);return }

                val  arrayList1 = mutableListOf<BatchSubResponse>()
                for (next: BatchSubResponse in data) {
                    // Quota errors are counted over every response. If all requested ids hit the
                    // quota the "all" message is shown; otherwise the partial message is formatted
                    // with the count, for example 1 of 3 gives a message built with 1.
                    if ("QuotaExhausted.Drive" == next.body.code) {
                        arrayList1.add(next)
                    }
                }
                val size2 = arrayList1.size
                var str: String
                if (size2 > 0) {
                    if (size2 == size) {
                        str = ResourceUtil.getString(R.string.share_copy_action_failed_quota_exhausted_all)
                    } else {
                        val s = ResourceUtil.getString(R.string.share_copy_action_failed_quota_exhausted_part)
                        str = String.format(s, size2)
                    }
                    ToastUtil.showToast(str)
                    return
                } else {
                    // size - size1 equals size only when nothing was copied, which picks the "all
                    // failed" text; any partial success gets the "part" text.
                    if (size - size1 == size) {
                        str = ResourceUtil.getString(R.string.share_copy_action_failed_all)
                    } else {
                        str = ResourceUtil.getString(R.string.share_copy_action_failed_part)
                    }
                    ToastUtil.showToast(str)
                    return
                }

        }

        /**
         * Show copy success bottom sheet.
         */
        private fun showCopySuccessSheet(responses: List<BatchSubResponse>, copyCount: Int) {
            // File ids are taken from every response body, and the HashSet drops duplicates before
            // they go to CopyResultCallback for filtering folder entries.
            val collection = ArrayList<String>(responses.size)
            val iterator = responses.iterator()

            while (iterator.hasNext()) {
                collection.add(iterator.next().body.fileId)
            }

            val set: HashSet<String> = HashSet(collection)
            val newInstance: ShareReceiveCopySuccessBottomSheetFragment =
                ShareReceiveCopySuccessBottomSheetFragment.FACTORY.newInstance()
            newInstance.setListener(CopyResultCallback(copyCount, set))
            newInstance.show(getSupportFragmentManager(), null as String?)
        }

        /**
         * A failure of the whole request is always reported as all files failed, and it is logged
         * with the code and reason.
         */
        override fun onException(code: String?, reason: String?) {
            ToastUtil.showToastRes(R.string.share_copy_action_failed_all)
            Logger.logError("batchCopyFile", "onException", code, reason)
        }
    }
}
