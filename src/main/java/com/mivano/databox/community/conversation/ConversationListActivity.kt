/*
 * Shows the user's conversation list and routes to chat, friend and invite screens.
 * ConversationListViewModel supplies load status and list data as LiveData. bindViewModel feeds
 * the status into a ListLoadingStatusControl, which switches between the empty, error and loading
 * views, and feeds the items into ConversationListAdapter. A tap opens a single conversation, a
 * long press offers to hide it, and the adapter's load-more callback asks the view model for more.
 * The add dialog reports its choice through the OnConversationAddActionListener methods, and a
 * chosen friend comes back through onActivityResult under REQUEST_CODE_CHOOSE_USER.
 */
package com.mivano.databox.community.conversation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.community.conversation.adapter.ConversationListAdapter
import com.mivano.databox.community.conversation.adapter.objects.ConversationObject
import com.mivano.databox.community.friends.ChooseFriendActivity
import com.mivano.databox.community.friends.ContactFriendHelper
import com.mivano.databox.community.friends.InvitePhoneFriendDialog
import com.mivano.databox.community.friends.MyFriendsActivity
import com.mivano.databox.community.friends.contacts.ContactsFriendActivity
import com.mivano.databox.community.friends.friendlist.entity.Friend
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityConversationListBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import com.mivano.databox.uikit.databinding.LayoutDocumentLoadingBinding
import com.mivano.databox.uikit.databinding.LayoutEmptyViewBinding
import com.mivano.databox.uikit.databinding.RvDocumentErrorViewBinding

class ConversationListActivity : BaseActivity(), ConversationAddActionDialogFragment.OnConversationAddActionListener {

    /**
     * The delegate inflates the binding lazily, and onCreate passes its root to setContentView
     * before any view in it is used.
     */
    private val binding by inflateViewBinding(ActivityConversationListBinding::inflate)

    private val mViewModel by viewModels<ConversationListViewModel>()
    /**
     * Assigned in initView and read by bindViewModel, so initView has to run first.
     */
    private lateinit var mAdapter: ConversationListAdapter

    companion object {
        /**
         * Passed to ChooseFriendActivity and checked in onActivityResult, which handles results
         * with no other request code.
         */
        const val REQUEST_CODE_CHOOSE_USER = 100

        @JvmStatic
        fun launch(context: Context?) {
            // With a null context the safe call skips the launch without any error.
            context?.startActivity(
                Intent(context, ConversationListActivity::class.java)
            )
        }
    }

    /**
     * This value and getPageSpmCnt are passed to every SpmUtil.click call in this class, so click
     * events are reported under this page.
     */
    override fun getPageName(): String {
        return "Page_friend_transfer"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b70909702"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initView must come before bindViewModel because it assigns mAdapter, which the status
        // control and the list observer both use; reversing the two calls throws on the
        // uninitialized lateinit.
        initView()
        bindViewModel(mViewModel)
    }

    override fun onResume() {
        super.onResume()
        // onInit runs on every resume, not only after creation, so the list is requested again
        // whenever the user comes back from a screen opened here.
        mViewModel.onInit()
    }

    private fun bindViewModel(viewModel: ConversationListViewModel) {
        // No swipe-refresh layout is given, so the only retry path is the error view, whose click
        // calls refresh.
        val statusControl = ListLoadingStatusControl(
            mAdapter,
            mSwipeRefreshLayout = null,
            mEmptyView = buildListEmptyView(),
            mErrorView = buildListErrorView(),
            mInitView = buildListLoadingView()
        )

        viewModel.getLoadStatus().observe(this) {
            statusControl.bind(it)
        }

        // An empty list clears the adapter. Otherwise the new data is compared with the adapter's
        // current list to choose between setNewData and replaceData.
        viewModel.getListData().observe(this) { data ->
            if (data.isEmpty()) {
                mAdapter.replaceData(emptyList())
            } else {
                // The != check compares list contents, so a new list holding the same items takes
                // the replaceData branch, while one with a changed or added item takes setNewData.
                if (mAdapter.data != data) {
                    mAdapter.setNewData(data)
                } else {
                    mAdapter.replaceData(data)
                }
            }
        }
    }

    private fun initView() {
        binding.ivBack.setOnClickWithTracking {
            onBackPressed()
        }

        binding.ivAdd.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_add_friends")
            // The dialog reports the chosen action back to this activity through the listener
            // overrides further down.
            ConversationAddActionDialogFragment.newInstance().show(this, null)
        }

        binding.ivUsers.setOnClickWithTracking {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_friends_list")
            MyFriendsActivity.launch(this)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = initAdapter()
        binding.recyclerView.adapter = mAdapter

    }

    private fun initAdapter(): ConversationListAdapter {

        val adapter = ConversationListAdapter(
            this,
            object : ConversationListAdapter.ConversationAdapterCallback {
                override fun onConversationItemClick(item: ConversationObject, vararg extra: Any) {
                    // The same userId is sent as user_id in the click event and passed to the
                    // single-conversation screen.
                    val userId = item.userId

                    SpmUtil.click(
                        getPageSpmCnt(), getPageName(), "Button-click_message", mapOf(
                            Pair("user_id", userId)
                        )
                    )
                    ConversationSingleMessageActivity.launch(this@ConversationListActivity, userId)
                }

                override fun onConversationItemLongClick(
                    item: ConversationObject,
                    vararg extra: Any
                ): Boolean {
                    onShowMoreDialog(item)
                    // Returning true reports the long press as handled.
                    return true
                }
            })
        // Load-more requests from the adapter, which is attached to this RecyclerView, go to the
        // view model that supplies the list data.
        adapter.setOnLoadMoreListener({
            mViewModel.loadMore()
        }, binding.recyclerView)
        return adapter
    }

    /**
     * 展示长按item时更多操作的dialog
     * @param item 对象
     */
    private fun onShowMoreDialog(item: ConversationObject) {

        val dialog = MaterialDialog(this)

        val hideString =
            dialog.context.getString(R.string.conversation_list_more_action_hide)

        // There is only one action, and the callback matches the tapped row by its text, so
        // tapping the hide row calls hideConversation with this item's conversationId.
        val itemList = listOf(hideString)

        dialog
            .title(text = item.senderName)
            .listItems(items = itemList) { _, _, text ->
                if (text == hideString) {
                    mViewModel.hideConversation(item.conversationId)
                }
            }
            .show()
    }

    private fun buildListErrorView(): LinearLayout {
        val headerViewErrorViewBinding = RvDocumentErrorViewBinding.inflate(layoutInflater)
        // A tap anywhere on the error view retries the load through refresh.
        headerViewErrorViewBinding.root.setOnClickWithTracking {
            mViewModel.refresh()
        }
        return headerViewErrorViewBinding.root
    }

    private fun buildListEmptyView(): LinearLayout {
        val binding = LayoutEmptyViewBinding.inflate(layoutInflater)
        binding.ivEmptyIcon.setImageResource(R.drawable.ic_placeholder_empty)
        binding.tvEmptyList.setText(R.string.conversation_list_empty)
        return binding.root
    }

    private fun buildListLoadingView(): ConstraintLayout {
        val loadingViewBinding = LayoutDocumentLoadingBinding.inflate(layoutInflater)
        return loadingViewBinding.root
    }


    override fun onCreateConversation() {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_create_conversation")
        // The friend picked on that screen comes back in onActivityResult with
        // REQUEST_CODE_CHOOSE_USER.
        ChooseFriendActivity.launch(this, REQUEST_CODE_CHOOSE_USER)
    }

    override fun onAddUserByWechat() {
        val handler = ContactFriendHelper
        val inviteType = ContactFriendHelper.InviteType.WECHAT
        // Invites over WeChat with no nickname or number, tagging the source with this class's
        // simple name.
        handler.inviteFriend(
            this,
            nickname = null,
            telephoneNumber = null,
            inviteType = inviteType,
            origin = ContactFriendHelper.Origin.WECHAT,
            sourcePage = ConversationListActivity::class.java.simpleName
        )
    }

    override fun onAddUserByContacts() {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_add_friends_from_maillist")
        ContactsFriendActivity.launch(this)
    }

    override fun onAddUserByPhone() {
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_add_friends_from_mobilephonenumber")
        InvitePhoneFriendDialog.show(this, object : InvitePhoneFriendDialog.Listener {
            override fun onConfirm() {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that carries no Intent is dropped before the request code is checked.
        if (data == null) return
        if (requestCode == REQUEST_CODE_CHOOSE_USER) {
            // The as? cast yields null when the extra is missing or is not a Friend. A null or
            // empty friendUserId, for example "", then returns without opening a chat.
            val chooseUser = data.getSerializableExtra("choose_friend_result") as? Friend
            val userId = chooseUser?.friendUserId
            if (userId.isNullOrEmpty()) {
                return
            }
            ConversationSingleMessageActivity.launch(this, userId)
        }
    }
}
