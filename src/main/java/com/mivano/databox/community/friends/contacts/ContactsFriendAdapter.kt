/*
 * A RecyclerView adapter that draws each contact's name and phone number plus a friend button. The
 * button's look follows the three-state isFriend flag. Only rows with false are clickable, and a
 * tap passes that row's item to the Listener. update swaps in a whole new list and redraws every
 * row.
 */
package com.mivano.databox.community.friends.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.receive.R
import com.mivano.databox.receive.databinding.ItemContactsFriendBinding

class ContactsFriendAdapter(val listener: Listener) : RecyclerView.Adapter<ContactsFriendAdapter.ViewHolder>() {

    /**
     * Filled only by update, which copies the given elements in. Later changes to the caller's
     * list don't reach the adapter until update is called again.
     */
    private var mValues: MutableList<ContactsFriend> = mutableListOf()

    fun update(values: List<ContactsFriend>) {
        mValues.clear()
        mValues.addAll(values)
        // A full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: ItemContactsFriendBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvTitle: TextView = binding.tvTitle
        val tvSubtitle: TextView = binding.tvSubtitle
        val tvAddFriend: TextView = binding.addFriend
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemContactsFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.tvTitle.text = item.nickName
        holder.tvSubtitle.text = item.telephoneNumber
        // true shows a grey "already a friend" label, false shows a theme-coloured "add friend"
        // action, and null hides the button.
        when(item.isFriend){
            true -> {
                holder.tvAddFriend.visibility = View.VISIBLE
                holder.tvAddFriend.setText(R.string.already_a_friend)
                holder.tvAddFriend.setTextColor(ContextUtils.getColor(R.color.ui_context_quarternary))
                // Holders are recycled, so clearing the click here removes an invite handler left
                // by an earlier false row.
                holder.tvAddFriend.setOnClickWithTracking(null)
            }
            false -> {
                holder.tvAddFriend.visibility = View.VISIBLE
                holder.tvAddFriend.setText(R.string.add_friend)
                holder.tvAddFriend.setTextColor(ContextUtils.getColor(R.color.ui_theme_primary))
                holder.tvAddFriend.setOnClickWithTracking {
                    // The lambda captures this row's item at bind time.
                    listener.onClickInvite(item)
                }
            }
            else -> {
                // Text, colour and click from an earlier binding stay on the hidden view. The next
                // true or false binding sets them all again.
                holder.tvAddFriend.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int = mValues.size

    interface Listener {
        fun onClickInvite(friend: ContactsFriend)
    }

}
