/*
 * Shows the user's friend list in an indexed RecyclerView, or an empty view when there are none,
 * and offers contact, phone-number and WeChat ways to add friends. onCreate inflates the layout,
 * wires the add buttons in initView, sets up the list and then calls loadData. loadData fetches
 * friends inside lifecycleScope, maps them into Friend items for friendsAdapter and sets hasData,
 * whose setter swaps the list and empty view. Tapping a friend reports a click event and opens a
 * one-to-one conversation.
 */
package com.mivano.databox.community.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.community.conversation.ConversationSingleMessageActivity
import com.mivano.databox.community.friends.contacts.ContactsFriendActivity
import com.mivano.databox.community.friends.friendlist.FriendListAdapter
import com.mivano.databox.community.friends.friendlist.entity.Friend
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityMyFriendsBinding
import com.mivano.databox.uikit.activity.inflateViewBinding

import kotlinx.coroutines.launch

/**
 * 我的好友
 */
class MyFriendsActivity : BaseActivity(), FriendListAdapter.OnItemClickListener {
    val binding by inflateViewBinding(ActivityMyFriendsBinding::inflate)

    /**
     * The setter does not run for the initial false, so until loadData sets a value the list and
     * empty view keep the visibility the layout gives them. Each later assignment shows exactly
     * one of contentList and emptyView and hides the other.
     */
    private var hasData: Boolean = false
        set(value) {
            field = value
            if (hasData) {
                binding.contentList.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.VISIBLE
                binding.contentList.visibility = View.GONE
            }
        }

    /**
     * The activity passes itself as the adapter's item-click listener, so row taps arrive in
     * onItemClick below.
     */
    val friendsAdapter = FriendListAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.iconBack.setOnClickWithTracking {
            onBackPressed()
        }

        // Listeners are wired before loadData starts, so the add buttons respond while the spinner
        // is showing.
        initView()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = friendsAdapter
        binding.recyclerView.setIndexBarTransparentValue(0f)
        binding.recyclerView.setIndexTextSize(10)
        binding.recyclerView.setIndexBarTextColor(R.color.ui_context_tertiary)
        binding.recyclerView.setIndexBarStrokeColor("#00000000")

        loadData()
    }

    private fun initView() {
        // Only the new empty layout is shown, but the hidden old layout's buttons still get the
        // same handlers in the lists below.
        binding.layoutEmptyNew.root.visibility = View.VISIBLE
        binding.addWechatFriend.visibility = View.VISIBLE
        binding.layoutEmptyOld.root.visibility = View.GONE

        listOf(
            binding.addContactFriend,
            binding.layoutEmptyOld.tvEmptyAddFriendByContacts,
            binding.layoutEmptyNew.tvEmptyAddFriendByContacts,
        ).forEach {
            it.setOnClickWithTracking {
                SpmUtil.click(
                    getPageSpmCnt(), getPageName(),
                    "Button-click_add_friends_from_maillist", getPageArgs()
                )
                ContactsFriendActivity.launch(this)
            }
        }

        listOf(
            binding.addPhoneFriend,
            binding.layoutEmptyOld.tvEmptyAddFriendByPhone,
            binding.layoutEmptyNew.tvEmptyAddFriendByPhone,
        ).forEach {
            it.setOnClickWithTracking {
                SpmUtil.click(
                    getPageSpmCnt(), getPageName(),
                    "Button-click_add_friends_from_mobilephonenumber", getPageArgs()
                )
                // The listener only reports a click event when the dialog is confirmed; no other
                // work is done here on confirm.
                InvitePhoneFriendDialog.show(this, object: InvitePhoneFriendDialog.Listener {
                    override fun onConfirm() {
                        SpmUtil.click(
                            getPageSpmCnt(), getPageName(),
                            "Button-click_add_phone_friend_done", getPageArgs()
                        )
                    }
                })
            }
        }

        listOf(
            binding.addWechatFriend,
            binding.layoutEmptyNew.tvEmptyAddFriendByWechat
        ).forEach {
            it.setOnClickWithTracking {
                // Evaluates to the runtime class's simple name, which for this activity is
                // "MyFriendsActivity", and is passed as the entry source.
                val enterFromValue = this::class.java.simpleName
                ContactFriendHelper.inviteFriend(
                    this,
                    null,
                    null,
                    ContactFriendHelper.InviteType.WECHAT,
                    ContactFriendHelper.Origin.WECHAT,
                    enterFromValue,
                )
            }
        }
    }

    /**
     * Can be called again to refresh; each call shows the spinner and starts a new coroutine that
     * is cancelled if the activity's lifecycle ends first.
     */
    fun loadData() {
        binding.loadingSpinner.visibility = View.VISIBLE
        lifecycleScope.launch {
            val allFriendsResult = CommunityRpc.getAllFriends()
            allFriendsResult.onSuccess { allFriendsResponse ->
                binding.loadingSpinner.visibility = View.GONE
                val items = allFriendsResponse.items
                // A null or empty list hides the list without calling update, so rows from an
                // earlier successful load stay in the adapter but are not shown.
                if (!items.isNullOrEmpty()) {
                    friendsAdapter.update(items.map { Friend(
                        it.selfUserId,
                        it.friendUserId,
                        it.headUrl,
                        it.nickName,
                        it.origin,
                        it.originDisplay) })
                    hasData = true
                } else {
                    hasData = false
                }
            }
            // On failure the empty view replaces the list and a toast reports the error; nothing
            // retries automatically.
            allFriendsResult.onFailure {
                hasData = false
                binding.loadingSpinner.visibility = View.GONE
                CustomToast.showToast(R.string.get_friend_list_failed)
            }
        }
    }

    override fun getPageName(): String = "Page_friend_list"

    override fun getPageSpmCnt() = "smartdrive.b48014393"

    /**
     * Read on every call, so tracking events carry the current account's user id.
     */
    override fun getPageArgs(): Map<String, String> = mapOf("user_id" to AccountModuleApi.getInstance().getUserId())

    override fun onItemClick(friend: Friend) {
        // If no context is available the tap is ignored, and no click event is reported.
        val context = getContext() ?: return
        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_friend", getPageArgs())
        ConversationSingleMessageActivity.launch(context, friend.friendUserId)
    }

    companion object {
        /**
         * Exposes launch as a static method to Java callers as well as Kotlin ones.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MyFriendsActivity::class.java))
        }
    }
}
