/*
 * Shows the user's friends in an indexed list and lets them pick one, either to send files to that
 * friend or to hand the friend back to the caller. Which of the two happens depends on how the
 * screen was started: one launch overload asks for a result, and the other puts a file list in the
 * intent. A friend click checks for that extra to choose the path. On creation the screen wires
 * the empty-state invite buttons, sets up the list, then fetches friends asynchronously, and the
 * outcome sets hasData, which switches between the list and the empty view.
 */
package com.mivano.databox.community.friends

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.BaseActivity
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.community.conversation.ConversationSendHelper
import com.mivano.databox.community.friends.contacts.ContactsFriendActivity
import com.mivano.databox.community.friends.friendlist.FriendListAdapter
import com.mivano.databox.community.friends.friendlist.entity.Friend
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ActivityChooseFriendBinding
import com.mivano.databox.uikit.activity.inflateViewBinding
import kotlinx.coroutines.launch

class ChooseFriendActivity : BaseActivity() {

    val binding by inflateViewBinding(ActivityChooseFriendBinding::inflate)

    val friendsAdapter: FriendListAdapter = FriendListAdapter(object : FriendListAdapter.OnItemClickListener {
        override fun onItemClick(friend: Friend) {
            SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_friend", getPageArgs())
            // Launched with files: send them to the friend; otherwise return the chosen friend
            if (intent.hasExtra(KEY_FILE_LIST)) {
                // The extra exists only when the file-list launch overload started this screen, so
                // this branch never runs for result-mode launches.
                val fileList = intent.getSerializableExtra(KEY_FILE_LIST) as ArrayList<FileObject>
                onSendFile(friend, fileList)
            } else {
                onResult(friend)
            }
        }
    })

    /**
     * The setter keeps the list and the empty view mutually exclusive: true shows only the list,
     * and false shows only the empty view. The load failure path also sets it to false.
     */
    var hasData: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        }

    /**
     * This only hands the files and the friend's user id to the helper; the screen is not finished
     * here, unlike onResult.
     */
    fun onSendFile(friend: Friend, fileList: ArrayList<FileObject>) {
        ConversationSendHelper.sendFileToSingleConversation(this, friend.friendUserId, fileList)
    }

    /**
     * The caller reads the chosen friend under CHOOSE_FRIEND_RESULT with RESULT_OK, then this
     * screen closes. This is the path for the requestCode launch.
     */
    fun onResult(friend: Friend) {
        val intent = Intent()
        intent.putExtra(CHOOSE_FRIEND_RESULT, friend)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before initView and the list setup, which configure the views
        // inside binding.root.
        setContentView(binding.root)
        initView()

        binding.iconBack.setOnClickWithTracking { onBackPressed() }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ChooseFriendActivity)
            adapter = friendsAdapter
            setIndexBarTransparentValue(0f)
            setIndexTextSize(10)
            setIndexBarTextColor(R.color.ui_context_tertiary)
            setIndexBarStrokeColor("#00000000")
        }
        // Loading starts only after the adapter is attached, so the update inside loadData lands
        // in the displayed list.
        loadData()
    }

    private fun initView() {
        // The new empty layout is shown and the old one hidden. Listeners are still attached to
        // the buttons of both layouts below.
        binding.layoutEmptyNew.root.visibility = View.VISIBLE
        binding.layoutEmptyOld.root.visibility = View.GONE

        val addFriendByContactsViews = listOf(binding.layoutEmptyOld.tvEmptyAddFriendByContacts, binding.layoutEmptyNew.tvEmptyAddFriendByContacts)
        addFriendByContactsViews.forEach { view ->
            view.setOnClickWithTracking {
                ContactsFriendActivity.launch(this)
            }
        }

        val addFriendByPhoneViews = listOf(binding.layoutEmptyOld.tvEmptyAddFriendByPhone, binding.layoutEmptyNew.tvEmptyAddFriendByPhone)
        addFriendByPhoneViews.forEach { view ->
            view.setOnClickWithTracking {
                InvitePhoneFriendDialog.show(this, object : InvitePhoneFriendDialog.Listener {
                    override fun onConfirm() {
                        SpmUtil.click(getPageSpmCnt(), getPageName(), "Button-click_add_phone_friend_done", getPageArgs())
                    }
                })
            }
        }

        // Only the new layout has a WeChat button. The invite passes nulls for the two middle
        // arguments and uses this class's simple name as the last argument.
        val addFriendByWechatViews = listOf(binding.layoutEmptyNew.tvEmptyAddFriendByWechat)
        addFriendByWechatViews.forEach { view ->
            view.setOnClickWithTracking {
                ContactFriendHelper.inviteFriend(
                    this,
                    null,
                    null,
                    ContactFriendHelper.InviteType.WECHAT,
                    ContactFriendHelper.Origin.WECHAT,
                    ChooseFriendActivity::class.java.simpleName
                )
            }
        }
    }

    private fun loadData() {
        binding.loadingSpinner.visibility = View.VISIBLE
        // lifecycleScope ties the request to this activity's lifecycle, so the callbacks below
        // touch the views only while that scope is active.
        lifecycleScope.launch {
            CommunityRpc.getAllFriends().onSuccess { res ->
                binding.loadingSpinner.visibility = View.GONE
                // A null list and an empty list both lead to the empty view. The spinner is hidden
                // before either branch.
                if (!res.items.isNullOrEmpty()) {
                    // Each response item is copied field for field into a Friend, and the whole
                    // list replaces the adapter contents in one update.
                    friendsAdapter.update(res.items!!.map {
                        Friend(it.selfUserId, it.friendUserId, it.headUrl, it.nickName, it.origin, it.originDisplay)
                    })
                    hasData = true
                } else {
                    hasData = false
                }
            }.onFailure {
                // On failure the empty view is shown, the spinner is hidden and an error toast is
                // raised. Nothing retries the request.
                hasData = false
                binding.loadingSpinner.visibility = View.GONE
                CustomToast.showToast(R.string.get_friend_list_failed)
            }
        }
    }

    companion object {
        const val KEY_FILE_LIST = "key_file_list"
        const val CHOOSE_FRIEND_RESULT = "choose_friend_result"
        /**
         * This mode has no file extra, so a friend click ends in onResult and is delivered to the
         * caller under this requestCode.
         */
        fun launch(context: Activity, requestCode: Int) {
            val intent = Intent(context, ChooseFriendActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * This starts the screen without expecting a result. The presence of KEY_FILE_LIST makes a
         * friend click send the files instead of returning a friend.
         */
        fun launch(context: Activity, fileObjectList: ArrayList<FileObject>) {
            val intent = Intent(context, ChooseFriendActivity::class.java)
            intent.putExtra(KEY_FILE_LIST, fileObjectList)
            context.startActivity(intent)
        }
    }

    override fun getPageName() = "Page_friend_select_friend"

    override fun getPageSpmCnt() = "smartdrive.b47945929"

    /**
     * The user id is read from the account module each time the page arguments are requested,
     * including on every tracked click.
     */
    override fun getPageArgs() = mapOf(
        "user_id" to AccountModuleApi.getInstance().getUserId()
    )
}
