/*
 * Shows the user's messages as a paged RecyclerView list, with an optional banner that asks for
 * notification permission. onCreate inflates the layout, builds the adapter in initView,
 * subscribes to the view model's LiveData in bindViewModel, and then calls onInit, so mAdapter
 * must exist before any observer uses it. Clicks on items and their buttons go through one
 * callback object, which logs a tracking event and then opens the item's scheme URL or shows a
 * toast instead. Leaving the screen marks every message as read.
 */
package com.mivano.databox.community.message

import android.widget.Toast
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.NotificationHelper
import com.mivano.common.util.RxUtil
import com.mivano.databox.community.message.adapter.MessageListAdapter
import com.mivano.databox.community.message.adapter.objects.MessageContextActionItemObject
import com.mivano.databox.community.message.adapter.objects.MessageContextItemObject
import com.mivano.databox.community.message.adapter.objects.MessageItemObject
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityMessageListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.LayoutEmptyViewBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding
import com.mivano.databox.uikit.widgets.banner.BannerIconView

class MessageListActivity : BaseActivity() {
    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate.
     */
    private val bindingDelegate = inflateViewBinding(ActivityMessageListBinding::inflate)
    val binding: ActivityMessageListBinding
        get() = bindingDelegate.value

    private val mViewModelDelegate = viewModels<MessageListViewModel>()
    val mViewModel: MessageListViewModel
        get() = mViewModelDelegate.value

    /**
     * Assigned in initView; bindViewModel reads it, so reading it before initView runs throws.
     */
    lateinit var mAdapter: MessageListAdapter

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, MessageListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // initView must run before bindViewModel because the loading-status control and the list
        // observer both use mAdapter.
        initView()
        bindViewModel(mViewModel)
        mViewModel.onInit(this)
    }

    override fun onPause() {
        // Runs on every pause, including when a tapped message opens another screen, so messages
        // seen up to that point are marked read.
        mViewModel.onReadAllMessage()
        super.onPause()
    }

    private fun initView() {
        binding.apply {
            ivBack.setOnClickWithTracking {
                // The guide is closed only while its setting says it is shown, so a normal back
                // press does not call closeNoticeGuide.
                if (GuideSetting.isShowGuideMessageNotice()) {
                    mViewModel.closeNoticeGuide()
                }
                onBackPressed()
            }


            RxUtil.setOnShakeProofClickListener(ivCloseNotice) {
                mViewModel.closeNoticeGuide()
            }

            // Both banner actions close the guide; only the action button also requests
            // notification permission.
            bannerIconView.setClickListener(object : BannerIconView.OnBannerIconClickListener {
                override fun onActionClick(bannerView: BannerIconView) {
                    mViewModel.closeNoticeGuide()
                    SpmUtil.click("Button-click_push_request_alart_agree")
                    // with(NotificationHelper) brings requestNotification into scope so that it
                    // can be called on this activity as receiver.
                    with(NotificationHelper) {
                        this@MessageListActivity.requestNotification()
                    }
                }

                override fun onCloseClick(bannerView: BannerIconView) {
                    mViewModel.closeNoticeGuide()

                }

            })

            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@MessageListActivity)

                mAdapter = initAdapter()
                adapter = mAdapter
            }
        }
    }

    fun initAdapter(): MessageListAdapter {
        return MessageListAdapter(this, object : MessageListAdapter.MessageListAdapterCallback {
            override fun onMessageItemClick(item: MessageItemObject, vararg extra: Any) {
                track(item)

                // Gives a schemaUrl only for MessageContextActionItemObject; any other item yields
                // null, and navigate then shows the upgrade toast.
                val schemaUrl = item.takeIf {
                    it is MessageContextActionItemObject
                }?.let {
                    (it as MessageContextActionItemObject).schemaUrl
                }

                navigate(schemaUrl)
            }

            // Only MessageContextItemObject items open the delete dialog and return true, which
            // consumes the long press; other items return false.
            override fun onMessageItemLongClick(item: MessageItemObject, vararg extra: Any): Boolean {
                if (item is MessageContextItemObject) {
                    MaterialDialog(this@MessageListActivity).apply {
                        title(R.string.message_delete_action_title)
                        message(R.string.message_delete_action_context) {
                            lineSpacing(1.2f)
                        }
                        positiveButton(R.string.message_delete_action_positive) {
                            // Deletion happens only when the positive button is pressed; the
                            // negative button just dismisses the dialog.
                            mViewModel.deleteMessage(item.messageId)
                        }
                        negativeButton(R.string.message_delete_action_negative)
                    }.show()

                    return true
                }

                return false
            }

            override fun onMessageItemButtonActionClick(
                item: MessageItemObject,
                vararg extra: Any
            ) {
                track(item)

                // The URL comes from the item's button model, not its own schemaUrl, and is null
                // if the item has no button model or is not an action item.
                val schemaUrl = (item as? MessageContextActionItemObject)?.buttonModel?.schemaUrl
                navigate(schemaUrl)
            }

            fun track(item: MessageItemObject) {
                // For items that are not MessageContextItemObject, message_id is sent as null.
                SpmUtil.click(
                    getPageSpmCnt(),
                    getPageName(),
                    "Page_message_list_Buttion-click_message_open_detail",
                    mapOf(
                        "message_id" to (item.takeIf { it is MessageContextItemObject }?.let { it as MessageContextItemObject }?.messageId)
                    )
                )
            }
            fun navigate(url: String?) {
                val activity = this@MessageListActivity

                // A null URL means the item cannot be opened here, so a red error toast is shown
                // and nothing is navigated.
                if (url == null) {
                    CustomToast.showToast(
                        activity.getString(R.string.scheme_upgrade_tip), null, Toast.LENGTH_SHORT,
                        icon = ContextCompat.getDrawable(activity, R.drawable.ic_closecirclefill),
                        iconTint = ContextCompat.getColor(activity, R.color.ui_red_primary)
                    )
                    return
                }

                // User-page links are blocked with a fixed toast before they reach the main
                // module.
                if (isNavToUserPage(url)) {
                    CustomToast.showToast("订阅功能已下线")
                    return
                }

                // If getInstance returns null, the safe call skips navigation without any
                // feedback.
                MainModuleApi.getInstance()?.navigate(
                    this@MessageListActivity,
                    url
                )
            }

        }).apply {
            // Each load-more trigger on binding.recyclerView sends a tracking click and then asks
            // the view model for the next page.
            setOnLoadMoreListener ({
                SpmUtil.click(getPageSpmCnt(), getPageName(), "Buttion-click_message_list_more")
                mViewModel.loadMore()
            }, binding.recyclerView)
        }
    }

    fun bindViewModel(viewModel: MessageListViewModel) {
        // The notice card is shown only while the status is true, and each true emission logs one
        // exposure event.
        viewModel.getNoticeGuideStatus().observe(this) { visible ->
            binding.rlyCardNotice.visibility = if (visible) View.VISIBLE else View.GONE

            if (visible) {
                SpmUtil.exposureManual("Exposure-push_request_alart")
            }
        }

        // Empty, error and loading views are built once here and reused for every status change.
        val emptyView = buildListEmptyView()
        val errorView = buildListErrorView()
        val loadingView = buildListLoadingView()
        // The second argument is passed as null.
        val listLoadingStatusControl = ListLoadingStatusControl(mAdapter, null,emptyView, errorView, loadingView)
        viewModel.getLoadStatus().observe(this) { status ->
            listLoadingStatusControl.bind(status)
        }

        // An empty list clears the adapter; a list unequal to the current data goes to setNewData;
        // an equal list goes to replaceData.
        viewModel.listData.observe(this) { data ->
            if (data.isEmpty()) {
                mAdapter.replaceData(emptyList())
            } else {
                val oldData = mAdapter.data
                if (oldData != data) {
                    mAdapter.setNewData(data)
                } else {
                    mAdapter.replaceData(data)
                }
            }
        }
    }

    private fun buildListErrorView(): LinearLayout {
        val view = RvDocumentErrorViewBinding.inflate(layoutInflater).apply {
            // Tapping the error view starts a fresh load through the view model.
            root.setOnClickWithTracking {
                mViewModel.refresh()
            }
        }
        return view.root
    }

    private fun buildListEmptyView(): LinearLayout {
        val view = LayoutEmptyViewBinding.inflate(layoutInflater)
        view.ivEmptyIcon.setImageResource(R.drawable.ic_placeholder_empty_blue)
        view.tvEmptyList.setText(R.string.mesasge_list_empty)
        return view.root
    }

    private fun buildListLoadingView(): ConstraintLayout {
        val view = LayoutDocumentLoadingBinding.inflate(layoutInflater)
        return view.root
    }
    /**
     * Used as the page name in every tracking click sent from this screen.
     */
    override fun getPageName(): String {
        return "Page_message_list"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b37938733"
    }

    fun isNavToUserPage(url: String?): Boolean {
        return !url.isNullOrEmpty() && url.contains("smartdrive://userpage/openroot")
    }
}
