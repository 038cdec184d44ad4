/*
 * Shows the contacts held only on the device in a RecyclerView, with one extra leading row that
 * backs up all of them at once. Rows come from the view model's contactsFromLocalOnly LiveData,
 * which is observed once the adapter is attached to a RecyclerView that has a lifecycle owner.
 * Each emission replaces mData and redraws the whole list. The leading row passes mData to
 * backupCompletable and then calls onBackupAllListener, while each contact row passes its contact
 * to onContactItemClickListener. Both kinds of row inflate the same item layout and differ only in
 * what bind writes into it.
 */
package com.mivano.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.contacts.viewobject.Contact
import com.mivano.contacts.viewobject.LocalContact
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.widgets.DefaultAvatarDrawable

class LocalContactsAdapter(
    val contactsViewModel: ContactsViewModel,
    val onContactItemClickListener: (Contact) -> Unit,
    val onBackupAllListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val ITEM_TYPE_ADD_ALL_BUTTON = 1102
        const val ITEM_TYPE_DATA = 9012
    }

    /**
     * Starts empty, so until the first emission getItemCount is 1 and only the backup-all row
     * shows.
     */
    var mData: List<LocalContact> = ArrayList()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val lifeCycle = recyclerView.findViewTreeLifecycleOwner()
        // With no lifecycle owner in the view tree, no observer is registered and mData keeps its
        // current value.
        if (lifeCycle != null) {
            contactsViewModel.contactsFromLocalOnly.observe(lifeCycle) {
                mData = it
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_ADD_ALL_BUTTON) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_local_contact, parent, false)
            AddAllButtonViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_local_contact, parent, false)
            LocalContactViewHolder(itemView)
        }
    }

    // Position 0 is the "backup all" row, so data rows are shifted by one
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For example, with three contacts getItemCount is 4, and positions 1 to 3 bind mData[0]
        // to mData[2].
        if (holder is AddAllButtonViewHolder) holder.bind(position)
        else if (holder is LocalContactViewHolder) holder.bind(mData[position - 1], position - 1)
    }

    override fun getItemCount() = mData.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ITEM_TYPE_ADD_ALL_BUTTON else ITEM_TYPE_DATA
    }

    inner class AddAllButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_add_all_contacts)
            itemView.findViewById<TextView>(R.id.tvName).text = itemView.context?.getString(R.string.backup_all) ?: ""
            itemView.findViewById<View>(R.id.clickArea).setOnClickWithTracking {
                // An empty list shows a toast instead of starting a backup.
                if(mData.isEmpty()){
                    CustomToast.showToast(ContextUtils.getString(R.string.contact_toast_already_backed_up))
                }else{
                    // The backup is subscribed with a bare Subscriber, and the listener runs at
                    // once without waiting for the backup to finish.
                    contactsViewModel.backupCompletable(mData).subscribe(Subscriber.create<Any>())
                    onBackupAllListener.invoke()
                }
            }
        }
    }

    inner class LocalContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvIcon: TextView = itemView.findViewById(R.id.tvIcon)

        fun bind(contact: LocalContact, position: Int) {
            tvName.text = contact.structuredNameRepr
            // The avatar is chosen in this order: the loaded image, then the first letter of the
            // name, then the default drawable. Each branch sets the visibility of both views,
            // because recycled holders keep whatever the previous bind left.
            if (contact.isAvatarValid) {
                ivIcon.visibility = View.VISIBLE
                tvIcon.visibility = View.INVISIBLE
                // If buildGlideRequest returns null, nothing is loaded. The fallback draws from
                // AppInfoUtil.getNickName() at sizes of 56dp and 16dp.
                ivIcon.context.buildGlideRequest()
                    ?.load(contact.avatarData)
                    ?.circleCrop()
                    ?.placeholder(R.drawable.default_avatar)
                    ?.fallback(DefaultAvatarDrawable(AppInfoUtil.getNickName(), ivIcon.context.dp2px(56f).toFloat(), ivIcon.context.dp2px(16f).toFloat()))
                    ?.into(ivIcon)
            } else if (contact.isNameValid) {
                ivIcon.visibility = View.INVISIBLE
                tvIcon.visibility = View.VISIBLE
                tvIcon.text = contact.firstLetterInName
            } else {
                ivIcon.visibility = View.VISIBLE
                tvIcon.visibility = View.INVISIBLE
                ivIcon.setImageResource(R.drawable.default_avatar)
            }
            // The listener is set again on every bind, so it captures the contact currently shown
            // in this row.
            itemView.findViewById<View>(R.id.clickArea).setOnClickWithTracking {
                onContactItemClickListener.invoke(contact)
            }
        }
    }


}
