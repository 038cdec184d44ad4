/*
 * Shows the device's phone contacts as a list with invite buttons, then marks which of them are
 * already friends. loadData reads local contacts on an Rx stream and turns them into one entry per
 * usable telephone number. It shows that list at once, then calls fetchContactFriends, which sends
 * all numbers in one request. The isFriend flags are set on the same list objects, and that list
 * is handed back to the adapter. Both steps share the binding, the loading spinner and the
 * adapter, and onDestroyView disposes the contacts subscription.
 */
package com.mivano.databox.community.friends.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.SpmAutoFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.contacts.ContactLogic
import com.mivano.databox.community.friends.ContactFriendHelper
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.friends.ContactFriendItem
import com.mivano.databox.community.service.idl.model.friends.ContactFriendListRequest
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.FragmentContactsFriendListBinding
import com.mcxiaoke.koi.ext.trimAllWhitespace
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

class ContactsFriendFragment : SpmAutoFragment() {

    lateinit var binding: FragmentContactsFriendListBinding
    private var hasData: Boolean = false
    /**
     * Holds the contacts subscription so onDestroyView can dispose it, which stops a later result
     * from reaching a binding whose view is gone.
     */
    private var contactsDisposable: Disposable? = null

    /**
     * Created with the fragment rather than the view, so the same adapter is attached again each
     * time the view is recreated.
     */
    val contactsFriendAdapter = ContactsFriendAdapter(object : ContactsFriendAdapter.Listener {
        override fun onClickInvite(friend: ContactsFriend) {
            trackClick("Button-click_add_friend", getPageArgs())
            // When the fragment has no activity, the click is still tracked but no invite is sent.
            activity?.let { activity ->
                ContactFriendHelper.inviteFriend(
                    activity,
                    friend.nickName,
                    friend.telephoneNumber,
                    ContactFriendHelper.InviteType.PHONE,
                    ContactFriendHelper.Origin.CONTACT,
                    ContactsFriendFragment::class.java.simpleName
                )
            }
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentContactsFriendListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(binding.list.context)
        binding.list.adapter = contactsFriendAdapter
        binding.iconBack.setOnClickWithTracking { activity?.onBackPressed() }
        loadData()
    }

    override fun onDestroyView() {
        // Disposed before super so no pending callback runs after the view is torn down.
        contactsDisposable?.dispose()
        contactsDisposable = null
        super.onDestroyView()
    }

    /**
     * Exactly one of the list and the empty view is visible afterwards.
     */
    private fun setHasData(has: Boolean) {
        hasData = has
        if (has) {
            binding.list.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
        }
    }

    private fun loadData() {
        val context = context ?: return
        binding.loadingSpinner.visibility = View.VISIBLE
        contactsDisposable = ContactLogic.queryLocalContacts(context.contentResolver)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contactList ->
                binding.loadingSpinner.visibility = View.GONE
                // Contacts can exist yet give no entries, for example when none has a non-blank
                // number, which is why a second empty check follows.
                if (contactList.isNotEmpty()) {
                    val contactsFriendList = mutableListOf<ContactsFriend>()
                    for (contact in contactList) {
                        val nick = contact.structuredNameRepr
                        val telList = contact.vCard.telephoneNumbers
                        // Each qualifying number becomes its own entry, so a contact with two
                        // numbers shows twice under the same name. Numbers whose types are null
                        // are skipped.
                        for (t in telList) {
                            if (t != null && t.types != null && !t.text.isNullOrBlank()) {
                                contactsFriendList.add(ContactsFriend(nick, t.text, null))
                            }
                        }
                    }
                    if (contactsFriendList.isNotEmpty()) {
                        contactsFriendAdapter.update(contactsFriendList)
                        // The list is displayed before the friend lookup finishes, so rows first
                        // appear without friend state while the spinner shows again.
                        fetchContactFriends(contactsFriendList)
                        setHasData(true)
                    } else {
                        setHasData(false)
                    }
                } else {
                    setHasData(false)
                }
            }, {
                // A failed contact query ends in the empty view plus a toast.
                binding.loadingSpinner.visibility = View.GONE
                setHasData(false)
                CustomToast.showToast(R.string.get_contacts_failed)
            })
    }

    fun fetchContactFriends(contactsFriendList: List<ContactsFriend>) {
        binding.loadingSpinner.visibility = View.VISIBLE
        lifecycleScope.launch {
            val request = ContactFriendListRequest().apply {
                // Whitespace is removed from each number before joining, e.g. "555 0101" and "555
                // 0202" become "5550101,5550202".
                contacts = contactsFriendList.joinToString(",") { it.telephoneNumber.trimAllWhitespace() }
            }
            val result = CommunityRpc.getContactsFriends(request)
            // On success the spinner is hidden here, and a failure is handled by the
            // exceptionOrNull branch below. A null or empty items list leaves the entries from
            // loadData unchanged.
            if (result.isSuccess) {
                binding.loadingSpinner.visibility = View.GONE
                val contactFriendList = result.getOrNull()!!
                contactFriendList.items?.let {
                    if (it.isNotEmpty()) {
                        // Index the returned items by phone number to mark local contacts that are already friends
                        val map = mutableMapOf<String, ContactFriendItem>()

                        for (item in it) {
                            // If the response repeats a phone number, the later item wins.
                            map[item.phone] = item
                        }

                        for (contactFriend in contactsFriendList) {
                            // Looked up with the trimmed number to match the form sent in the
                            // request. Contacts absent from the response keep their current
                            // isFriend value.
                            val item = map[contactFriend.telephoneNumber.trimAllWhitespace()]
                            if (item != null) {
                                contactFriend.isFriend = item.friend
                            }
                        }

                        // Passes the same mutated list again so the adapter redraws the friend
                        // state.
                        contactsFriendAdapter.update(contactsFriendList)
                    }
                }
            }

            result.exceptionOrNull()?.let {
                binding.loadingSpinner.visibility = View.GONE
                CustomToast.showToast(R.string.get_contacts_friends_failed)
            }
        }
    }

    override fun getPageName(): String? = "Page_maillist_friend"

    override fun getPageSpmCnt(): String? = "smartdrive.b48062432"

    override fun getPageArgs(): Map<String, String> {
        // Supplies the user_id attached to the invite click event in onClickInvite.
        return mapOf(Pair("user_id", AccountModuleApi.getInstance().getUserId()))
    }
}
