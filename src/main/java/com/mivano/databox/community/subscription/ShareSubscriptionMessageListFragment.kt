/*
 * Shows one user's subscription activity as a paged list, and changes its empty view and its item
 * taps depending on whether the list is the viewer's own. onViewCreated reads the arguments,
 * requests the first page, builds the RecyclerView and adapter, then binds observers, and it needs
 * that order because bindViewModel uses mAdapter. The rows come from the fragment's list data
 * combined with the activity-scoped user model, and a separate load status drives the empty, error
 * and loading views. Adapter callbacks and action-dialog callbacks send user actions to the view
 * model, or log a click event and open a detail or receive screen.
 */
package com.mivano.databox.community.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.LiveDataUtils
import com.mivano.databox.community.share.manager.ShareDetailActivity
import com.mivano.databox.community.share.receive.ShareReceiveManager
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentShareSubscrpitionActivityListBinding
import com.mivano.databox.receive.databinding.LayoutShareSubscriptionMessageEmptyViewBinding
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject
import com.mivano.databox.receive.subscription.event.FollowedUpdateEvent
import com.mivano.databox.receive.subscription.service.idl.FollowItem
import com.mivano.databox.receive.subscription.utils.ShareReceiveSubscriptionControl
import com.mivano.databox.receive.subscription.utils.ShareSubscriptionObjectHelper
import com.mivano.databox.share.helper.ShareSubscriptionManger
import com.mivano.databox.share.launch.ShareSuccessBottomSheetFragment
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.LayoutEmptyViewBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding

/**
 * Implements the action dialog's listener; the dialog is opened from onSubscriptionShareMore on
 * childFragmentManager.
 */
class ShareSubscriptionMessageListFragment : SpmManualFragment(),
    ShareActivityActionDialogFragment.OnShareActivityActionListener {
    /**
     * Scoped to this fragment, while mUserModel below is scoped to the host activity and so is
     * shared with anything else in that activity using the same type.
     */
    val mViewModel: ShareSubscriptionMessageListViewModel by viewModels()
    val mUserModel: ShareSubscriptionHomeViewModel by activityViewModels()

    lateinit var binding: FragmentShareSubscrpitionActivityListBinding
    var userId: String? = null
    var isMine = false
    /**
     * Assigned in initView, which must run before bindViewModel or the adapter access there fails.
     */
    lateinit var mAdapter: ShareSubscriptionMessageListAdapter

    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_IS_MIME = "extra_is_mime"

        /**
         * The isMime flag is stored under EXTRA_IS_MIME and read back into isMine in
         * onViewCreated.
         */
        fun newInstance(userId: String, isMime: Boolean): ShareSubscriptionMessageListFragment {
            val fragment = ShareSubscriptionMessageListFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_USER_ID, userId)
            bundle.putBoolean(EXTRA_IS_MIME, isMime)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentShareSubscrpitionActivityListBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing flag gives false, which selects the non-owner behaviour; userId may stay null
        // and is passed to refreshFirst as it is.
        isMine = arguments?.getBoolean(EXTRA_IS_MIME) ?: false
        userId = arguments?.getString(EXTRA_USER_ID)

        // Loading starts before the observers exist. LiveData hands the latest value to an
        // observer when it subscribes, so a result that arrives early still reaches the list.
        mViewModel.refreshFirst(userId)
        initView()
        bindViewModel(mViewModel, mUserModel)
    }

    /**
     * Public entry point so a host can force a reload from outside the fragment.
     */
    fun onRefresh() {
        mViewModel.refresh()
    }

    fun bindViewModel(
        viewModel: ShareSubscriptionMessageListViewModel,
        userViewModel: ShareSubscriptionHomeViewModel
    ) {
        val context = activity ?: return
        val emptyView = buildListEmptyView()
        val errorView = buildListErrorView()
        val loadingView = buildListLoadingView()

        // Each value from shareLoadStatus is passed to this control, which is given the adapter
        // and the three views built above.
        val statusControl = ListLoadingStatusControl(
            mAdapter, null, emptyView, errorView, loadingView
        )
        viewModel.shareLoadStatus.observe(viewLifecycleOwner) {
            statusControl.bind(it)
        }

        // The list page and the user model are merged and passed through
        // ShareSubscriptionObjectHelper.handler together with isMine, so ownership affects the
        // rows the adapter receives.
        LiveDataUtils.combineLatest(viewModel.listData, userViewModel.userModel) { data1, data2 ->
            ShareSubscriptionObjectHelper.handler(data1, isMine, data2)
        }
            .observe(viewLifecycleOwner) {
                // There are three cases: an empty result clears the adapter, a result equal to the
                // current data goes through replaceData, and any other result goes through
                // setNewData.
                if (it.isEmpty()) {
                    mAdapter.replaceData(emptyList())
                } else if (mAdapter.data == it) {
                    mAdapter.replaceData(it)
                } else {
                    mAdapter.setNewData(it)
                }
            }

        // context is the activity captured when binding. A non-empty shareFullMsg is copied to the
        // clipboard and the success sheet is shown, while an empty message is treated as a failed
        // share and shows a toast.
        viewModel.shareLiveData.observe(viewLifecycleOwner) {
            if (it.shareFullMsg.isEmpty().not()) {
                context.setClipboardPlainText(it.shareFullMsg)
                val fragment = ShareSuccessBottomSheetFragment.newInstance()
                fragment.show(context.supportFragmentManager, null)
            } else {
                CustomToast.showToast(R.string.share_action_create_fail)
            }
        }

        // The adapter is read back from the RecyclerView with a safe cast, and a null value or a
        // missing adapter makes the update a no-op.
        viewModel.likeMessageLiveData.observe(viewLifecycleOwner) {
            val adapter =
                binding.recyclerView.adapter as? ShareSubscriptionMessageListAdapter
            if (adapter != null && it != null) {
                adapter.updateLikeMessage(it.first, it.second)
            }
        }
    }

    /**
     * Tapping the error view retries by calling the same refresh used by onRefresh.
     */
    private fun buildListErrorView(): LinearLayout {
        val errorView = RvDocumentErrorViewBinding.inflate(layoutInflater, binding.root, false)
        errorView.root.setOnClickWithTracking {
            mViewModel.refresh()
        }
        return errorView.root
    }

    private fun buildListLoadingView(): ConstraintLayout {
        return LayoutDocumentLoadingBinding.inflate(layoutInflater, binding.root, false).root
    }

    /**
     * If isMine is true, a custom layout is used whose content depends on a feature switch.
     * Otherwise a generic layout shows a fixed hint. When activity is null in the owner case, the
     * custom layout is returned without being bound.
     */
    fun buildListEmptyView(): View {
        if (isMine) {
            val emptyBinding = LayoutShareSubscriptionMessageEmptyViewBinding.inflate(
                layoutInflater,
                binding.root,
                false
            )
            activity?.let {
                // With the switch on, the empty view shows an action in the theme colour that
                // opens the FAQ page through MainModuleApi. If getInstance returns null, the tap
                // does nothing.
                if (ShareSubscriptionManger.getShareToHomePageEnable()) {
                    emptyBinding.bindEmptyView(
                        iconResId = R.drawable.ic_rays,
                        title = R.string.share_subscription_message_list_empty_title,
                        description = R.string.share_subscription_message_list_empty_desc,
                        actionConfig = R.string.share_subscription_message_list_empty_action to
                                R.color.ui_theme_primary,
                        clickEvent = {
                            MainModuleApi.getInstance()?.openFlutterPage(
                                it,
                                "common_faq_page",
                                mapOf(
                                    "type" to it.getString(R.string.share_flutter_faq_type),
                                    "ask" to it.getString(R.string.share_flutter_faq_ask_subscription)
                                ),
                                null
                            )
                        }
                    )
                } else {
                    // No actionConfig is given here, so bindEmptyView hides the action text.
                    emptyBinding.bindEmptyView(
                        iconResId = R.drawable.ic_magic,
                        title = R.string.share_subscription_message_list_empty_title_apply,
                        description = R.string.share_subscription_message_list_empty_desc_apply,
                    )
                }
            }
            return emptyBinding.root
        } else {
            val emptyViewBinding = LayoutEmptyViewBinding.inflate(
                layoutInflater,
                binding.root, false
            )
            emptyViewBinding.tvEmptyList.setText(R.string.share_subscription_activity_list_empty_hint)
            return emptyViewBinding.root
        }
    }

    /**
     * In actionConfig, first is the string resource for the action text and second is its colour
     * resource. Passing actionConfig without clickEvent shows the action but attaches no listener.
     */
    fun LayoutShareSubscriptionMessageEmptyViewBinding.bindEmptyView(
        @DrawableRes iconResId: Int,
        @StringRes title: Int,
        @StringRes description: Int,
        actionConfig: Pair<Int, Int>? = null,
        clickEvent: (() -> Unit)? = null,
    ) {
        ivEmptyIcon.setImageResource(iconResId)
        tvEmptyTitle.setText(title)
        tvEmptyDescription.setText(description)
        if (actionConfig != null) {
            tvEmptyAction.isVisible = true
            tvEmptyAction.setText(actionConfig.first)
            val color = ContextCompat.getColor(tvEmptyAction.context, actionConfig.second)
            tvEmptyAction.setTextColor(color)
            clickEvent?.let { onClick ->
                tvEmptyAction.setOnClickListener { onClick() }
            }
        } else {
            tvEmptyAction.isGone = true
        }
    }

    private fun initView() {
        val context = activity ?: return
        // The default LinearLayoutManager gives a vertical list.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = initAdapter()
        binding.recyclerView.adapter = mAdapter
    }

    /**
     * Also attaches a load-more listener on the RecyclerView, and that listener calls
     * mViewModel.loadMore.
     */
    fun initAdapter(): ShareSubscriptionMessageListAdapter {
        val activity = requireActivity()
        return ShareSubscriptionMessageListAdapter(
            activity,
            true,
            object : ShareSubscriptionMessageListAdapter.SubscriptionMessageAdapterCallback {
                override fun onSubscriptionUser(item: FollowItem) {
                    // The state is captured before the completion callback overwrites
                    // item.isFollowing, and the opposite is requested. For example, true leads to
                    // updateSubscription(false). On completion, the new state is written to the
                    // item, pushed to the shared user model and broadcast as a
                    // FollowedUpdateEvent, and then the list is refreshed.
                    val subscribing = item.isFollowing
                    ShareReceiveSubscriptionControl(
                        this@ShareSubscriptionMessageListFragment.lifecycleScope,
                        item.isFollowing,
                        item.userId
                    ) {
                        item.isFollowing = it
                        this@ShareSubscriptionMessageListFragment.mUserModel.updateSubscription(
                            it
                        )
                        RxBusUtil.send(FollowedUpdateEvent(listOf(item)))
                        this@ShareSubscriptionMessageListFragment.mViewModel.refresh()
                    }.updateSubscription(!subscribing)
                }

                override fun onClickLikeMessage(
                    layoutPosition: Int,
                    item: ShareSubscriptionActivityItemObject
                ) {
                    mViewModel.likeMessage(layoutPosition, item)
                }

                override fun onSubscriptionSharePreview(
                    item: ShareSubscriptionActivityItemObject,
                    fileObject: FileObject
                ) {
                    // Items without a shareModel are ignored, and no click event is logged for
                    // them.
                    val shareModel = item.shareModel ?: return
                    val spmCnt = this@ShareSubscriptionMessageListFragment.getPageSpmCnt()
                    val pageName = this@ShareSubscriptionMessageListFragment.getPageName()
                    val params = this@ShareSubscriptionMessageListFragment.getPageArgs()

                    // getPageArgs returns a new map on each call, so the keys added here do not
                    // carry over between clicks.
                    params["share_id"] = shareModel.shareId
                    params["subscriber_id"] = shareModel.creator
                    SpmUtil.click(
                        spmCnt, pageName, "Button-click_sharing_see_details", params
                    )
                    // The owner opens the share detail in EDIT mode. Anyone else goes through
                    // ShareReceiveManager with the share password, and the file id goes in the
                    // fourth argument for a folder and in the third for a file. For example, a
                    // folder gives null, fileId, and a file gives fileId, null.
                    if (this@ShareSubscriptionMessageListFragment.isMine) {
                        ShareDetailActivity.launch(
                            activity,
                            shareModel.shareId,
                            ShareModel(shareModel),
                            ShareDetailActivity.Mode.EDIT
                        )
                    } else {
                        ShareReceiveManager.launch(
                            activity,
                            shareModel.shareId,
                            shareModel.sharePwd,
                            if (fileObject.isFolder) null else fileObject.fileId,
                            if (fileObject.isFolder) fileObject.fileId else null
                        )
                    }
                }


                // Logs the same event as the preview handler, but the non-owner path opens the
                // share without pointing at a particular file.
                override fun onSubscriptionShare(item: ShareSubscriptionActivityItemObject) {
                    val shareModel = item.shareModel ?: return
                    val spmCnt = this@ShareSubscriptionMessageListFragment.getPageSpmCnt()
                    val pageName = this@ShareSubscriptionMessageListFragment.getPageName()
                    val params = this@ShareSubscriptionMessageListFragment.getPageArgs()

                    params["share_id"] = shareModel.shareId
                    params["subscriber_id"] = shareModel.creator
                    SpmUtil.click(
                        spmCnt, pageName, "Button-click_sharing_see_details", params
                    )


                    if (this@ShareSubscriptionMessageListFragment.isMine) {
                        ShareDetailActivity.launch(
                            activity,
                            shareModel.shareId,
                            ShareModel(shareModel),
                            ShareDetailActivity.Mode.EDIT
                        )
                    } else {
                        ShareReceiveManager.launch(
                            activity,
                            shareModel.shareId,
                            shareModel.sharePwd
                        )
                    }
                }

                override fun onSubscriptionShareMore(item: ShareSubscriptionActivityItemObject) {
                    val shareModel = item.shareModel ?: return
                    val spmCnt = this@ShareSubscriptionMessageListFragment.getPageSpmCnt()
                    val pageName = this@ShareSubscriptionMessageListFragment.getPageName()
                    val params = this@ShareSubscriptionMessageListFragment.getPageArgs()

                    params["share_id"] = shareModel.shareId
                    // Unlike the two handlers above, subscriber_id comes from item.creator.userId
                    // and falls back to an empty string when it is null.
                    params["subscriber_id"] = item.creator.userId ?: ""
                    SpmUtil.click(
                        spmCnt, pageName, "Button-click_feeds_management", params
                    )

                    // The dialog's choices come back through the three listener methods below, and
                    // each one forwards to the view model.
                    ShareActivityActionDialogFragment.newInstance(item)
                        .show(childFragmentManager, null)
                }
            }
        ).also {
            it.setOnLoadMoreListener(
                { mViewModel.loadMore() },
                binding.recyclerView
            )
        }
    }

    override fun onActivityDelete(item: ShareSubscriptionActivityItemObject) {
        mViewModel.onDeleteItem(item)
    }

    override fun onActivityTop(
        item: ShareSubscriptionActivityItemObject,
        action: ShareSubscriptionActivityItemObject.TopAction
    ) {
        mViewModel.onTopAction(item, action)
    }

    /**
     * The outcome of the share arrives through shareLiveData, which is observed in bindViewModel.
     */
    override fun onActivityShare(item: ShareSubscriptionActivityItemObject) {
        mViewModel.onShareItem(item)
    }

    /**
     * Used together with getPageSpmCnt as the page identity for each SpmUtil.click in the adapter
     * callbacks.
     */
    override fun getPageName(): String = "Page_personal_homepage"

    override fun getPageSpmCnt(): String = "smartdrive.b66458526"

    /**
     * Builds a new mutable map on each call, seeded with spm-cnt, so callers can add keys freely.
     */
    override fun getPageArgs(): MutableMap<String, String> =
        mutableMapOf("spm-cnt" to this.getPageSpmCnt())

}
