/*
 * Displays a paged list of shared files, with a header showing the sharer's avatar, the sort order
 * and a select-all toggle, and a bottom action bar that appears once files are selected. `start`
 * passes a `ShareToken` and a `ShareReceiveResponse` as serializable extras. `onCreate` builds the
 * adapter, creates the presenter from those extras and the same adapter, binds listeners and calls
 * `mPresenter.start()`. From then on the presenter drives the screen through the View callbacks
 * below, while the activity forwards taps, sort changes, folder results and back presses to it.
 */
package com.mivano.databox.biz.share.receive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.databox.R
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.biz.BaseActivity
import com.mivano.databox.biz.document.DocumentSortType
import com.mivano.databox.databinding.ActivityShareReceiceFileListBinding
import com.mivano.databox.databinding.ItemShareReceiveHeadBinding
import com.mivano.databox.idl.model.ShareReceiveResponse
import com.mivano.databox.idl.model.ShareToken
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.databox.recycleview.adapter.listener.OnItemClickListener
import com.bumptech.glide.Glide
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.BackgroundHelper
import unnamed.ExpirationFormatter
import unnamed.FileData
import unnamed.FileItem2
import unnamed.ShareReceiveFileListContract
import unnamed.ShareReceiveFileListPresenter

class ShareReceiveFileListActivity : BaseActivity(), ShareReceiveFileListContract.View,
    ShareReceiveFileListSortDialogFragment.OnShareReceiveFileListSortListener {

    companion object {
        /**
         * Used both as the grid column count and as the span of the header row, so the header
         * always fills a whole row.
         */
        const val GRID_SPAN_COUNT = 3

        /**
         * @param context 通过哪个Activity来启动
         */
        @JvmStatic
        fun start(
            context: Activity?,
            shareToken: ShareToken,
            shareReceiveResponse: ShareReceiveResponse
        ) {

            // A null or unavailable activity starts nothing and reports nothing.
            context?.let {
                if (ActivityUtils.isAvailable(it)) {
                    val intent = Intent(context, ShareReceiveFileListActivity::class.java)
                    // These two keys must match the ones `onCreate` reads back with
                    // `getSerializable`.
                    intent.putExtra("key_share_token", shareToken)
                    intent.putExtra("key_share_user_info", shareReceiveResponse)
                    context.startActivity(intent)
                }

            }
        }
    }

    private val binding by inflateActivityViewBinding(ActivityShareReceiceFileListBinding::inflate)
    /**
     * Its root is handed to the adapter as the header view, so header widgets live in this binding
     * and not in `binding`.
     */
    private val headBinding by inflateActivityViewBinding(ItemShareReceiveHeadBinding::inflate)
    /**
     * Assigned in `initAdapter`, which must run before `bindListeners` and before the presenter is
     * built, since both use it.
     */
    private lateinit var mAdapter: ShareReceiveFileAdapterWarp
    private val activity: FragmentActivity = this
    /**
     * Assigned only inside the extras block of `onCreate`; every later call, including
     * `pageParams`, assumes that assignment happened.
     */
    private lateinit var mPresenter: ShareReceiveFileListContract.Presenter

    private fun initAdapter() {
        mAdapter = ShareReceiveFileAdapterWarp(
            isGrid = false,
            headView = headBinding.root
        )
        // With no item animator, data replacements and selection changes redraw immediately
        // without change animations.
        binding.recyclerView.itemAnimator = null
        // The adapter starts in list mode (`isGrid = false`), so the first layout is a
        // `LinearLayoutManager`.
        updateRecyclerLayoutType(mAdapter.isGridMode())
    }

    /**
     * 绑定监听，注意该方法一定要在 initAdapter 之后调用
     */
    private fun bindListeners() {
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            mPresenter.loadMore()
        }, binding.recyclerView)
        mAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (mAdapter.data.size <= position) return@OnItemChildClickListener
            // Only the select icon inside a row toggles that row's selection; a tap anywhere else
            // on the row reaches `onItemClick` through the touch listener below.
            when (view?.id) {
                R.id.icon_select_all -> mPresenter.onItemSelectClick(position)
            }
        })
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                mPresenter.onItemClick(position)
            }
        })

        binding.layoutLeft.setOnClickListener {
            onBackPressed()
        }
        binding.ivChangeViewType.setOnClickListener {
            // `toggleLayout` returns the new mode, and `updateRecyclerLayoutType` then reattaches
            // the adapter and swaps the layout manager to match it.
            updateRecyclerLayoutType(mAdapter.toggleLayout())
        }
        binding.layoutBottomAction.btnAction1.setOnClickListener {
            mPresenter.onBottomAction1Click()
        }

        binding.layoutBottomAction.btnAction2.setOnClickListener {
            mPresenter.onBottomAction2Click()
        }
    }

    /**
     * An empty page adds nothing but still updates the load-more state, so a final empty page ends
     * paging.
     */
    override fun appendFileList(list: List<FileData>, hasMore: Boolean) {
        if (list.isNotEmpty()) {
            val wrapList = list.map { FileItem2(it) }
            mAdapter.addData(wrapList)
        }
        mAdapter.setEnableLoadMore(hasMore)
        // With more data, the spinner resets for the next page; otherwise load-more is finished.
        if (hasMore) mAdapter.loadMoreComplete() else mAdapter.loadMoreEnd(true)
    }

    /**
     * Listeners are set only here; later header changes go through `updateHeadObject`, which
     * rewrites only the texts.
     */
    override fun bindHeadObject(headObject: ShareReceiveFileListPresenter.HeadObject) {
        Glide.with(this).load(headObject.userInfo.avatar).circleCrop().into(headBinding.avatar)

        val orderView = headBinding.order
        updateSortTypeText(headObject.sortType)
        // The dialog opens with the sort type held by the head object that was passed here.
        orderView.setOnClickListener {
            ShareReceiveFileListSortDialogFragment
                .newInstance(headObject.sortType)
                .show(supportFragmentManager, null)
        }

        val selectAllButton = headBinding.tvSelectAll
        updateSelectAllText(headObject.isAllSelected)
        selectAllButton.setOnClickListener {
            mPresenter.toggleSelectAll()
        }
    }

    override fun updateHeadObject(headObject: ShareReceiveFileListPresenter.HeadObject) {
        updateSortTypeText(headObject.sortType)
        updateSelectAllText(headObject.isAllSelected)
    }

    private fun updateBottomActionVisibility(fileList: List<FileData>?) {
        // The bar shows while at least one file is selected; a null or empty selection hides it.
        if (fileList.isNullOrEmpty()) {
            binding.layoutBottomAction.layoutAction.visibility = View.GONE
        } else {
            binding.layoutBottomAction.layoutAction.visibility = View.VISIBLE
        }
    }

    private fun updateSelectAllText(isAllSelected: Boolean) {
        if (isAllSelected) {
            headBinding.tvSelectAll.setText(R.string.btn_cancel_select_all)
        } else {
            headBinding.tvSelectAll.setText(R.string.btn_select_all)
        }
        // The activated state is the inverse of "all selected": it is on while the label offers
        // select-all.
        headBinding.tvSelectAll.isActivated = !isAllSelected
    }

    private fun updateSortTypeText(sortType: DocumentSortType) {
        // Both update-time orders share one label, and every other sort type shows the name label;
        // for example, `UPDATE_AT_ASC` shows the update-time title.
        val sortResId = when (sortType) {
            DocumentSortType.UPDATE_AT_DESC, DocumentSortType.UPDATE_AT_ASC -> R.string.share_file_sort_type_title_update_at
            else -> R.string.share_file_sort_type_title_name_at
        }
        headBinding.order.setText(sortResId)
    }

    override fun onSortTypeChanged(sortType: DocumentSortType) {
        mPresenter.changeSortType(sortType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 100 with a result intent is handled; a result without the folder-id
        // extra is ignored, and a null id is passed on as an empty string.
        if (requestCode == 100 && data != null) {
            if (data.hasExtra("result_selected_folder_id")) {
                val destParentId = data.getStringExtra("result_selected_folder_id")
                mPresenter.onFolderSelected(destParentId ?: "")
            }
        }
    }

    override fun onBackPressed() {
        // The presenter gets the back press first; the activity closes only when the presenter
        // returns false.
        if (!mPresenter.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    private fun updateRecyclerLayoutType(isGridLayoutType: Boolean) {
        if (isGridLayoutType){
            binding.ivChangeViewType.isActivated = true
        } else {
            binding.ivChangeViewType.isActivated = false
        }
        // The adapter is reattached on every mode change because `currentAdapter` is read from the
        // wrapper each time.
        binding.recyclerView.adapter = mAdapter.currentAdapter
        if (isGridLayoutType) {
            val gridLayoutManager = GridLayoutManager(this, GRID_SPAN_COUNT)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 0 is the header and takes all 3 columns; each file takes 1, so a
                    // grid row holds 3 files.
                    return if (position == 0) GRID_SPAN_COUNT else 1
                }
            }
            binding.recyclerView.layoutManager = gridLayoutManager
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
    }

    /**
     * The presenter is constructed directly in `onCreate`, so nothing is stored here.
     */
    override fun attachPresenter(presenter: ShareReceiveFileListContract.Presenter?) {
        // ignore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val baseActivityRootView =
            findViewById<RelativeLayout>(R.id.ui_common_base_ui_activity_root)
        // Inserted at index 0 so the background is drawn behind every other child of the base root
        // layout.
        baseActivityRootView.addView(
            BackgroundHelper.createBackground(
                baseActivityRootView,
                baseActivityRootView.context,
                R.layout.layout_share_background
            ), 0
        )
        // Must come before the presenter is created, because the presenter receives `mAdapter`.
        initAdapter()
        intent.extras?.let { bundle ->
            val shareToken =
                bundle.getSerializable("key_share_token") as ShareToken
            val shareReceiveResponse =
                bundle.getSerializable("key_share_user_info") as ShareReceiveResponse

            mPresenter = ShareReceiveFileListPresenter(this, mAdapter, shareToken, shareReceiveResponse)
        }

        bindListeners()
        mPresenter.start()
    }

    /**
     * @param hasMore 是否有更多
     */
    override fun showFileList(list: List<FileData>, hasMore: Boolean) {
        // A full reload also recovers from the error state by hiding the error layout and showing
        // the list.
        binding.layoutError.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        val wrapList = list.map { FileItem2(it) }
        // Replaces all rows, unlike `appendFileList`, which adds to them.
        mAdapter.setNewData(wrapList)
        mAdapter.setEnableLoadMore(hasMore)
        if (hasMore) mAdapter.loadMoreComplete() else mAdapter.loadMoreEnd(true)
    }

    override fun updateFolderName(fileObject: FileObject) {
        val name = fileObject.name
        // A null or empty name shows the close text and hides the close icon; a real name shows
        // the name and the icon.
        if (name.isNullOrEmpty()) {
            binding.tvFolderName.setText(R.string.close)
            binding.ivClose.visibility = View.GONE
        } else {
            binding.tvFolderName.text = name
            binding.ivClose.visibility = View.VISIBLE
        }
    }

    override fun onSelectedFilesChanged(
        selectedFileList: MutableList<FileData>,
        currentFolderFileObject: FileObject
    ) {
        updateBottomActionVisibility(selectedFileList)
    }

    override fun hideLoading() {
    }

    /**
     * The error layout replaces the list and always shows the deleted-share message.
     */
    override fun showErrorState() {
        binding.layoutError.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.layoutError.errorText.setText(R.string.share_error_deleted)
    }

    override fun showCopySuccessSheet(nextListener: ShareReceiveCopySuccessBottomSheetFragment.ActionListener) {
        val sheetFragment = ShareReceiveCopySuccessBottomSheetFragment.FACTORY.create()
        sheetFragment.setListener(nextListener)
        sheetFragment.show(supportFragmentManager, null)
    }

    override fun showTitle(shareReceiveResponse: ShareReceiveResponse) {
        // The creator's name wins, then the phone, then a title with no name; for example, a blank
        // name with a phone set uses the phone.
        val title = if (!shareReceiveResponse.creatorName.isNullOrEmpty()) {
            getString(R.string.share_receive_title, shareReceiveResponse.creatorName)
        } else if (!shareReceiveResponse.creatorPhone.isNullOrEmpty()) {
            getString(R.string.share_receive_title, shareReceiveResponse.creatorPhone)
        } else {
            getString(R.string.share_receive_title_empty)
        }
        binding.tvTitle.text = title
        ExpirationFormatter.getExpirationInfo(this, shareReceiveResponse.expiration).let { expiredInfo ->
            if (expiredInfo != null) {
                binding.tvSubTitle.visibility = View.VISIBLE
                // Raw text is shown as is; otherwise it is wrapped in the date hint, and
                // `isHighlighted` sets the activated state.
                binding.tvSubTitle.text = if (expiredInfo.showRawText) expiredInfo.text else getString(R.string.share_receive_date_hint, expiredInfo.text)
                binding.tvSubTitle.isActivated = expiredInfo.isHighlighted
            } else {
                binding.tvSubTitle.visibility = View.GONE
            }
        }
    }

    override fun showLoading() {
        // ignore
    }

    override val pageName2: String
        get() = "Page_sharing_file"

    override val pageTrackId: String
        get() = "smartdrive.b65412641"

    /**
     * A new map is built on every read, so entries that `trackEvent` adds never carry over to the
     * next event; `share_id` is included only when the presenter's id is not null.
     */
    override val pageParams: MutableMap<String, String>
        get() = LinkedHashMap<String, String>().apply {
            put("spm-cnt", pageTrackId)
            mPresenter.shareId.let { shareId ->
                if (shareId != null) put("share_id", shareId)
            }
        }

    override fun getActivity(): FragmentActivity = activity

    /**
     * The view counts as active until `finish` has been called.
     */
    override fun isActive(): Boolean {
        return !isFinishing
    }

    override fun showMessage(title: String?, message: String?) {
    }

    override fun trackEvent(ctrlName: String, vararg args: Pair<String, String>) {
        // Extra pairs are put after the page parameters, so a pair with the same key, such as
        // `share_id`, overrides the page value.
        val map = pageParams.apply {
            args.forEach {
                put(it.first, it.second)
            }
        }
        AnalyticsTracker.trackClick(
            pageTrackId,
            pageName2,
            ctrlName,
            map
        )
    }

    override fun dismissLoading() {
    }
}
