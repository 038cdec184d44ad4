/*
 * Shows the files of one share link passed in through the launch intent, loading them through
 * ShareDetailFileViewModel into a RecyclerView. onCreate reads the share, asks the view model for
 * the first load, builds the views and adapter, and only then subscribes to the view model's load
 * status and file list. The load status goes to a ListLoadingStatusControl built from the adapter,
 * the swipe refresh layout and the empty, error and loading views. Pull to refresh and a tap on
 * the error view both re-request the same share. Tapping an item opens a folder in a document
 * container or a file in the preview, and trashed items do nothing.
 */
package com.mivano.databox.community.share.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.util.ResourcesExt
import com.mivano.databox.community.share.manager.adapter.ShareFileManageAdapter
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.FolderFileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filepages.document.BaseDocumentContainerActivity
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityShareDetailFileListBinding
import com.mivano.databox.share.helper.isShareTrashed
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.LayoutEmptyViewBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding

class ShareDetailFileActivity : BaseActivity() {

    private val bindingDelegate = inflateViewBinding(ActivityShareDetailFileListBinding::inflate)
    val binding: ActivityShareDetailFileListBinding
        get() = bindingDelegate.value

    val mViewModel by viewModels<ShareDetailFileViewModel>()
    lateinit var mAdapter: ShareFileManageAdapter

    // 当前打开的分享
    @JvmField
    var mShareLinkModel: ShareLinkModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If the extra is absent, the nullable cast yields null, and refreshFirst and later
        // refreshes receive null.
        mShareLinkModel = intent.getSerializableExtra(
            EXTRA_SHARE
        ) as ShareLinkModel?
        mViewModel.refreshFirst(mShareLinkModel)
        // initView must run before bindViewModel, because bindViewModel reads the lateinit
        // mAdapter that initView assigns. Swapping the two calls would throw
        // UninitializedPropertyAccessException.
        initView()
        bindViewModel(mViewModel)
    }

    fun bindViewModel(viewModel: ShareDetailFileViewModel) {
        val listLoadingStatusControl = ListLoadingStatusControl(
            mAdapter,
            binding.swipeRefreshLayout,
            buildListEmptyView(),
            buildListErrorView(),
            buildListLoadingView()
        )

        viewModel.loadStatus.observe(this@ShareDetailFileActivity) {
            listLoadingStatusControl.bind(it)
        }

        // An empty list clears the adapter. A list that is not equal to the current data goes
        // through setNewData, and an equal one only through replaceData.
        viewModel.fileList.observe(this@ShareDetailFileActivity) {
            // 数据变化时整体设置新数据，否则只替换内容
            if (it.isEmpty()) {
                mAdapter.replaceData(emptyList())
            } else {
                if (mAdapter.data != it) {
                    mAdapter.setNewData(it)
                } else {
                    mAdapter.replaceData(it)
                }
            }
        }
    }

    private fun buildListLoadingView(): ConstraintLayout {
        return LayoutDocumentLoadingBinding.inflate(layoutInflater).root
    }

    private fun buildListEmptyView(): LinearLayout {
        val binding = LayoutEmptyViewBinding.inflate(layoutInflater)
        binding.tvEmptyList.setText(R.string.my_share_empty)
        return binding.root
    }

    private fun buildListErrorView(): LinearLayout {
        val binding = RvDocumentErrorViewBinding.inflate(layoutInflater)
        // The handler reuses the share read in onCreate, so a retry asks for the same share as the
        // first load.
        binding.root.setOnClickWithTracking {
            // 这里errorView不会做样式上的展示更新，直接响应事件就行
            mViewModel.refresh(shareLinkModel = mShareLinkModel)
        }
        return binding.root
    }

    private fun initView() {
        binding.tvTitle.setText(R.string.share_detail_file)
        binding.ivBack.setOnClickWithTracking {
            onBackPressed()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            mViewModel.refresh(shareLinkModel = mShareLinkModel)
        }
        binding.swipeRefreshLayout.setColorSchemeResources(
            ResourcesExt.resolveAttributeColor(
                this,
                R.attr.colorAccent
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = initAdapter()
        binding.recyclerView.adapter = mAdapter
    }

    fun initAdapter(): ShareFileManageAdapter {
        val adapter = ShareFileManageAdapter(this)
        // The lambda's adapter parameter shadows the local one. A position at or past the data
        // size is dropped, e.g. position 3 reported after the list shrank to three items. Items
        // that are not FileObject are ignored too.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            if (adapter == null || adapter.data.size <= position) {
                return@setOnItemChildClickListener
            }

            // 获取点击对象
            val fileObject = adapter.getItem(position) as? FileObject ?: return@setOnItemChildClickListener

            // Trashed items are not opened as a folder or a file.
            if (fileObject.isShareTrashed()) {
                return@setOnItemChildClickListener
            } else {
                if (fileObject is FolderFileObject) {
                    // 文件夹
                    BaseDocumentContainerActivity.launchWithSafeLockCheck(this, fileObject)
                } else {
                    // 文件
                    MainModuleApi.getInstance()?.nav2FilePreview(
                        this,
                        PreviewObject.buildPreviewObject(
                            fileObject,
                            listOf(fileObject)
                        )
                    )
                }
            }
        }
        return adapter
    }

    companion object {
        /**
         * Shared by launch and onCreate as the key of the share extra.
         */
        const val EXTRA_SHARE = "extra_share"

        @JvmStatic
        fun launch(context: Context, shareModel: ShareLinkModel) {
            context.startActivity(
                Intent(context, ShareDetailFileActivity::class.java).putExtra(
                    EXTRA_SHARE,
                    shareModel
                )
            )
        }
    }
}
