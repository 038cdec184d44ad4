/*
 * Shows a one-to-one conversation with a single user: a header with that user's name and avatar, a
 * paged message list, and three pickers (drive files, album, recent files) for choosing files to
 * send. onCreate needs a non-empty user id. It then builds the views and adapter in initView, and
 * only after that does bindViewModel wrap the adapter in a loading-status control and observe the
 * view model's LiveData. Picker results come back through onActivityResult, keyed by request code,
 * and each is turned into a FileObject list for onSendFile. onSendFile runs the view model's
 * pre-check and then sends every file, asks before sending part of them, or rejects them all. The
 * action dialog calls back into the report, clear and delete handlers, and onPause marks the
 * conversation as read.
 */
package com.mivano.databox.community.conversation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.community.conversation.adapter.ConversationMessageListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageBothFileListItemObject
import com.mivano.databox.community.conversation.adapter.objects.ConversationMessageItemObject
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.move.BaseSelectFileParams
import com.mivano.databox.filecore.move.BaseSelectModeEnum
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.recent.recentselector.RecentFileSelectorActivity
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.select.album.SelectPhotoActivity
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityConversationSingleMessageListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.LayoutEmptyViewBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding

class ConversationSingleMessageActivity : BaseActivity(),
    ConversationActionDialogFragment.OnConversationActionListener {
    companion object {
        const val KEY_USER_ID = "key_user_id"
        const val KEY_FILE_LIST = "key_file_list"

        /**
         * Starts this screen for a user. A null userId is accepted here, but onCreate then shows a
         * toast and closes the screen. The file list is added only when it is non-null, so
         * onCreate's hasExtra check only sends files the caller passed; an empty list still gets
         * through and ends in the "nothing to send" toast.
         */
        @JvmStatic
        fun launch(
            context: Context,
            userId: String?,
            fileObjectList: ArrayList<FileObject>? = null
        ) {
            val intent = Intent(context, ConversationSingleMessageActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            fileObjectList?.also {
                // An ArrayList goes in as a Serializable extra, which is why onCreate reads it
                // back with getSerializableExtra and an unchecked cast.
                intent.putExtra(KEY_FILE_LIST, it)
            }
            context.startActivity(intent)
        }

        /**
         * These three codes are how onActivityResult tells the file picker, album picker and
         * recent-file picker apart.
         */
        const val REQUEST_CODE_CHOOSE_FILE = 100
        const val REQUEST_CODE_CHOOSE_ALBUM = 200
        const val REQUEST_CODE_CHOOSE_FILE_RECENT = 300
    }

    /**
     * Assigned in initView; bindViewModel reads it when it builds the status control, so initView
     * must run first or the lateinit access throws.
     */
    lateinit var mAdapter: ConversationMessageListAdapter

    val binding: ActivityConversationSingleMessageListBinding by inflateViewBinding(
        ActivityConversationSingleMessageListBinding::inflate
    )
    val mViewModel: ConversationSingleMessageViewModel by viewModels()

    /**
     * Set only after onCreate's check passes; it feeds every tracking map and the report page.
     */
    var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val inputId = intent.getStringExtra(KEY_USER_ID)
        // With no id the screen finishes right away, and neither views nor the view model are set
        // up.
        if (inputId.isNullOrEmpty()) {
            CustomToast.showToast(R.string.system_invalid_parameter)
            finish()
            return
        }

        userId = inputId
        initView()
        bindViewModel(mViewModel)

        // The launch-time file list is sent from the callback given to onInit, so sending waits
        // for whatever onInit does before it calls back.
        mViewModel.onInit(this, inputId) {
            if (intent.hasExtra(KEY_FILE_LIST)) {
                @Suppress("UNCHECKED_CAST")
                onSendFile(intent.getSerializableExtra(KEY_FILE_LIST) as ArrayList<FileObject>)
            }
        }
    }

    override fun onPause() {
        // Runs every time the screen leaves the foreground, before super.onPause.
        mViewModel.onReadAllMessage()
        super.onPause()
    }

    fun bindViewModel(viewModel: ConversationSingleMessageViewModel) {
        // 状态控制
        val listStatusControl = ListLoadingStatusControl(
            mAdapter,
            null,
            buildListEmptyView(),
            buildListErrorView(),
            buildListLoadingView()
        )

        viewModel.loadStatus.observe(this) {
            listStatusControl.bind(it)
        }

        // 用户信息
        viewModel.userInfo.observe(this) {
            // This local userId shadows the field and comes from the loaded user info, so the
            // more-button handler below uses the server-side id.
            val userId = it?.userId
            val name = it?.displayName
            val avatar = it?.avatar

            binding.tvUserName.text = name

            // A null or empty avatar goes straight to the default drawable. Otherwise Glide loads
            // it, falling back to the same drawable on error. If buildGlideRequest returns null,
            // the safe-call chain skips loading.
            if (avatar.isNullOrEmpty()) {
                binding.ivUserAvatar.setImageResource(R.drawable.default_avatar)
            } else {
                GlideExt.buildGlideRequest(this)?.load(avatar)?.error(R.drawable.default_avatar)
                    ?.circleCrop()?.into(binding.ivUserAvatar)
            }

            // The click listener is replaced on every userInfo emission, so it always captures the
            // latest id, avatar and name.
            binding.ivMore.setOnClickWithTracking {
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_more",
                    mapOf("user_id" to userId)
                )
                // Tracking fires before this check, so clicks made before an id is known are still
                // logged but open nothing.
                if (userId.isNullOrEmpty()) return@setOnClickWithTracking

                val dialog =
                    ConversationActionDialogFragment.newInstance(userId, avatar, name)
                dialog.show(this, null)
            }
        }

        // 消息列表展示
        viewModel.listData.observe(this) {
            // There are three cases: an empty list clears the adapter; a list not equal to the
            // adapter's data replaces it through setNewData; an equal list goes back through
            // replaceData so the rows are rebound.
            if (it.isEmpty()) {
                mAdapter.replaceData(emptyList())
            } else if (mAdapter.data != it) {
                mAdapter.setNewData(it)
            } else {
                mAdapter.replaceData(it)
            }
        }
    }

    private fun initView() {
        binding.apply {
            ivBack.setOnClickWithTracking {
                onBackPressed()
            }

            tvSendFile.setOnClickWithTracking {
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_transfer_from_file",
                    mapOf("user_id" to userId)
                )
                // getInstance may return null, in which case the tap only logs. The picker allows
                // multiple files up to the helper's limit and answers under
                // REQUEST_CODE_CHOOSE_FILE.
                MainModuleApi.getInstance()?.startMoveForResult(
                    this@ConversationSingleMessageActivity,
                    BaseSelectFileParams(
                        BaseSelectModeEnum.MODE_MULTIPLE_SELECT_FILE,
                        null,
                        null,
                        maxSelectMaxLimit = ConversationSendHelper.getSendFileMaxLimit()
                    ),
                    REQUEST_CODE_CHOOSE_FILE
                )
            }
            ivSendAlbum.setOnClickWithTracking {
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_transfer_from_album",
                    mapOf("user_id" to userId)
                )
                // Album picks come back under REQUEST_CODE_CHOOSE_ALBUM in the
                // "key_selected_photos" extra, capped by the same send limit.
                SelectPhotoActivity.start(
                    this@ConversationSingleMessageActivity,
                    REQUEST_CODE_CHOOSE_ALBUM,
                    ConversationSendHelper.getSendFileMaxLimit(),
                    true
                )
            }
            ivSendRecent.setOnClickWithTracking {
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_transfer_from_share",
                    mapOf("user_id" to userId)
                )
                // Recent-file picks come back under REQUEST_CODE_CHOOSE_FILE_RECENT in the
                // "extra_file_list" extra.
                RecentFileSelectorActivity.launch(
                    this@ConversationSingleMessageActivity,
                    ConversationSendHelper.getSendFileMaxLimit(),
                    REQUEST_CODE_CHOOSE_FILE_RECENT
                )
            }

            // The third argument reverses the layout, so adapter position 0 sits at the bottom
            // edge and the load-more trigger at the end of the adapter sits toward the top of the
            // screen.
            recyclerView.layoutManager = LinearLayoutManager(this@ConversationSingleMessageActivity, LinearLayoutManager.VERTICAL, true).apply {
                stackFromEnd = true
            }

            // The adapter is created here, before bindViewModel, which needs it.
            mAdapter = initAdapter()
            recyclerView.adapter = mAdapter
        }
    }

    fun initAdapter(): ConversationMessageListAdapter {
        val adapter = ConversationMessageListAdapter(this, object : ConversationMessageListAdapter.ConversationMessageListAdapterCallback {
            override fun onConversationMessageItemClick(
                item: ConversationMessageItemObject,
                vararg extra: Any
            ) {
                // Only file-list message items react to a click; other item types are ignored. The
                // file ids are logged as one list string, and the message's sendId and messageId
                // open the received-file list.
                item.takeIf {
                    it is ConversationMessageBothFileListItemObject
                }?.also {
                    SpmUtil.click(
                        getPageSpmCnt(),
                        getPageName(),
                        "Button-click_filelist",
                        mapOf("user_id" to userId, "message_id" to (it as ConversationMessageBothFileListItemObject).messageId, "file_id" to (it).fileList.map { file -> file.fileId }.toString())
                    )
                    ConversationReceiveFileListActivity.launch(this@ConversationSingleMessageActivity, it.sendId, it.messageId)
                }
            }

            override fun onConversationMessageItemLongClick(
                item: ConversationMessageItemObject,
                vararg extra: Any
            ): Boolean {
                // Returning false leaves long clicks unconsumed.
                return false
            }
        })

        // Reaching the end of the list asks the view model for the next page.
        adapter.setOnLoadMoreListener({ mViewModel.loadMore() }, binding.recyclerView)

        return adapter
    }

    // 失败页面
    private fun buildListErrorView(): LinearLayout {
        return RvDocumentErrorViewBinding.inflate(
            layoutInflater
        ).let {
            // The whole error view is tappable and retries through refresh.
            it.root.setOnClickWithTracking {
                mViewModel.refresh()
            }
            it.root
        }
    }

    private fun buildListEmptyView(): LinearLayout {
        return LayoutEmptyViewBinding.inflate(
            layoutInflater
        ).let {
            it.ivEmptyIcon.setImageResource(R.drawable.ic_placeholder_empty)
            it.tvEmptyList.setText(R.string.conversation_mesasge_list_empty)
            it.root
        }
    }

    private fun buildListLoadingView(): ConstraintLayout {
        val binding = LayoutDocumentLoadingBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers or a missing result intent end here, before any tracking or sending.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_CHOOSE_FILE -> {
                // 选择文件结果
                val driveId = data.getStringExtra("result_selected_folder_drive_id")
                // Selected ids are turned back into FileObjects through DocumentListCache for the
                // picked drive, and ids the cache cannot resolve are dropped. For example, 3 ids
                // with 1 missing send 2 files. If the id extra is absent, the list stays null and
                // onSendFile shows the empty toast, while the tracked file_id is the string
                // "null".
                val fileIdList = data.getStringArrayListExtra("result_selected_file_id_list")
                val fileObjectList = fileIdList?.map {
                    DocumentListCache.getFileObject(driveId, it)
                }?.filterNotNull()?.let { ArrayList(it) }

                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_transfer_from_file_send",
                    mapOf("user_id" to userId, "file_id" to fileObjectList?.map { it.fileId }.toString())
                )
                onSendFile(fileObjectList)
            }
            REQUEST_CODE_CHOOSE_ALBUM -> {
                // The safe cast returns early when the extra is missing or of another type, so
                // nothing is logged or sent.
                @Suppress("UNCHECKED_CAST")
                val fileObjectListInput = data.getSerializableExtra("key_selected_photos") as? ArrayList<FileObject> ?: return


                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_transfer_from_album_send",
                    mapOf("user_id" to userId, "file_id" to fileObjectListInput.map { it.fileId }.toString())
                )

                onSendFile(fileObjectListInput)

            }
            REQUEST_CODE_CHOOSE_FILE_RECENT -> {
                @Suppress("UNCHECKED_CAST")
                val fileObjectListInput = data.getSerializableExtra("extra_file_list") as? ArrayList<FileObject> ?: return

                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Button-click_transfer_from_send",
                    mapOf("user_id" to userId, "file_id" to fileObjectListInput.map { it.fileId }.toString())
                )

                onSendFile(fileObjectListInput)

            }
            else -> {}
        }
    }

    /**
     * Every send path ends here, both the launch-time list and all three picker results. A null or
     * empty list only shows a toast and never reaches the pre-check.
     */
    fun onSendFile(fileObjectList: ArrayList<FileObject>?) {
        if (fileObjectList.isNullOrEmpty()) {
            CustomToast.showToast(R.string.conversation_send_file_empty)
        } else {
            mViewModel.onPreCheck(fileObjectList) {
                val totalNum = fileObjectList.size
                val sendList = it.successFileList
                val unsendList = it.failFileList
                // The pre-check splits the input into files that can be sent and files that
                // cannot. For example, 3 of 3 sendable shows a progress toast and sends all of
                // them; 2 of 3 asks first; 0 of 3 shows the failure toast.
                if (totalNum == sendList.size) {
                    // 没有错误
                    CustomToast.showToast(R.string.conversation_send_file_doing)
                    mViewModel.onSendFile(sendList)
                } else if (sendList.isNotEmpty()) {
                    // 部分文件发送错误
                    MaterialDialog(this).show {
                        title(R.string.conversation_send_part_nonsupport_title)
                        // The message names the first rejected file; with more than one rejected,
                        // the _etc string also gets the rejected count.
                        message(null, if (unsendList.size > 1) {
                            resources.getString(R.string.conversation_send_part_nonsupport_sub_title_etc, unsendList[0].name, unsendList.size)
                        } else {
                            resources.getString(R.string.conversation_send_part_nonsupport_sub_title, unsendList[0].name)
                        }) {
                            lineSpacing(1.2f)
                        }

                        // Only the positive button sends, and it sends just the sendable subset;
                        // cancel drops everything.
                        positiveButton(R.string.conversation_send_part_nonsupport_action_next) { _ ->
                            mViewModel.onSendFile(sendList)
                        }
                        negativeButton(R.string.conversation_send_part_nonsupport_action_cancel) { _ -> }
                    }
                } else {
                    // 全文件都发送错误
                    CustomToast.showToast(
                        if (totalNum > 1) {
                            // The plural failure text is chosen by the total number of files
                            // picked, not by the number rejected.
                            R.string.conversation_send_file_fail_all_etc
                        } else {
                            R.string.conversation_send_file_fail_all
                        })
                }
            }
        }
    }

    // ####################################
    // ## ConversationActionDialogFragment 事件
    // ####################################
    override fun onClickUserReport() {
        SpmUtil.click(
            getPageSpmCnt(),
            getPageName(),
            "Button-click_more_report",
            mapOf("user_id" to userId)
        )
        // If getContext returns null, the report page is not opened, but the click has already
        // been logged.
        val context = this.getContext() ?: return
        // A missing userId is passed to the page as an empty string.
        MainModuleApi.getInstance()?.openFlutterPage(
            context,
            "share_report_page",
            mapOf(
                "presentModal" to "YES",
                "userId" to userId.orEmpty()
            ),
            0
        )
    }

    override fun onClickConversationClear() {
        SpmUtil.click(
            getPageSpmCnt(),
            getPageName(),
            "Button-click_more_clear",
            mapOf("user_id" to userId)
        )
        MaterialDialog(this).show {
            title(R.string.conversation_clear_action_title)
            message(R.string.conversation_clear_action_context) {
                lineSpacing(1.2f)
            }
            // The clear runs from the negative button; the positive button only closes the dialog.
            positiveButton(R.string.conversation_clear_action_positive) { _ -> }
            negativeButton(R.string.conversation_clear_action_negative) { _ ->
                mViewModel.onConversationClear()
            }
        }
    }

    override fun onClickConversationDeleteUser() {
        SpmUtil.click(
            getPageSpmCnt(),
            getPageName(),
            "Button-click_more_remove_friends",
            mapOf("user_id" to userId)
        )
        MaterialDialog(this).show {
            title(R.string.conversation_delete_user_action_title)
            message(R.string.conversation_delete_user_action_context) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.conversation_delete_user_action_positive) { _ -> }
            // The delete-user callback closes this screen once the view model calls it.
            negativeButton(R.string.conversation_delete_user_action_negative) { _ ->
                mViewModel.onConversationDeleteUser {
                    finish()
                }
            }
        }
    }

    /**
     * Together with getPageSpmCnt, this value is passed to every SpmUtil.click call in this class.
     */
    override fun getPageName(): String {
        return "Page_friend_conversation"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b70949368"
    }
}
