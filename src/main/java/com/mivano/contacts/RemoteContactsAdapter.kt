/*
 * Shows remote contacts grouped by the first pinyin letter, with a header row before each group
 * and one status row after all of them. When attached, the adapter subscribes to the view model's
 * contact stream. Each emission is grouped and sorted on a computation thread, then swapped into
 * mData on the main thread. A separate observer stores the overall status and redraws only the
 * last row. Rows are typed by position, clicks go through multiSelectHelper, and the
 * SectionIndexer methods map letters to positions for fast scrolling.
 */
package com.mivano.contacts

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.toPublisher
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.util.DateUtil
import com.mivano.common.util.rx.Subscriber
import com.mivano.contacts.viewobject.Contact
import com.mivano.contacts.viewobject.OverallStatus
import com.mivano.contacts.viewobject.RemoteContact
import com.mivano.contacts.viewobject.RemoteContactGroup
import com.mivano.databox.documentsupport.util.MultiSelectHelper
import com.mivano.databox.uikit.widgets.CommonIndicator
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class RemoteContactsAdapter(
    private val contactsViewModel: ContactsViewModel,
    private val multiSelectHelper: MultiSelectHelper<RemoteContact>,
    private val onContactItemClickListener: (Contact) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {

    /**
     * Returns the flattened list, so callers get the group header rows mixed in with the contacts.
     */
    val allData: List<RemoteContact>
        get() = mData

    companion object {
        /**
         * These values only need to differ from each other; getItemViewType returns them and
         * onCreateViewHolder switches on them.
         */
        const val ITEM_TYPE_DATA = 1059
        const val ITEM_TYPE_OVERALL_STATUS = 1060
        const val ITEM_TYPE_GROUP = 1061
    }

    /**
     * Each RemoteContactGroup header is followed by its contacts. The status row is not stored
     * here; it lives at position mData.size.
     */
    private var mData: List<RemoteContact> = mutableListOf()
    private var mOverallStatus: OverallStatus? = null

    /**
     * sorted() puts "#" first because '#' orders before 'A', giving ["#", "A", …, "Z"]: index 0 is
     * "#" and "A" is index 1.
     */
    private val pinyinSections =
        (('A'..'Z').map { it.toString() } + "#").sorted().toTypedArray()

    @SuppressLint("CheckResult")
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Without a lifecycle owner in the view tree nothing subscribes, so only the status row
        // ever shows.
        recyclerView.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            Flowable.fromPublisher(contactsViewModel.contactsFromRemote.toPublisher(lifecycleOwner))
                .observeOn(Schedulers.computation())
                .map { contacts ->
                    //根据联系人拼音首字符分组
                    val pinyin2contacts =
                        contacts.groupBy({ it.pinyinFirstSpell },
                            { remoteContact -> remoteContact })

                    //根据分组首字符排序
                    val sortedMap = pinyin2contacts.entries.sortedBy {
                        // Keys are compared in upper case, so the group order follows letter order
                        // and ignores the case of the spell.
                        it.key.uppercase(Locale.getDefault())
                    }
                    //添加分组标题
                    val sortedDataWithGroupTitle = mutableListOf<RemoteContact>()
                    // Example: spells B, A, B give [Group "A", a1, Group "B", b…, b…], with the
                    // two B contacts in descending name order.
                    for ((pinyin, remoteContact) in sortedMap) {
                        sortedDataWithGroupTitle.add(RemoteContactGroup(pinyin.uppercase(Locale.getDefault())))

                        //每个分组中，根据姓名倒序排序并添加到最终列表
                        sortedDataWithGroupTitle.addAll(remoteContact.sortedByDescending { it.structuredNameRepr })
                    }

                    sortedDataWithGroupTitle
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { data ->
                    mData = data
                    // The whole list is replaced, so a full refresh is needed rather than per-item
                    // changes.
                    notifyDataSetChanged()
                }
                .subscribe(Subscriber.create())
        }

        recyclerView.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            contactsViewModel.overallStatus.observe(lifecycleOwner) { overallStatus ->
                mOverallStatus = overallStatus
                // itemCount - 1 equals mData.size, which is the status row; with no contacts yet,
                // this is position 0.
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // This must be checked before indexing, because mData[mData.size] would be out of
            // range.
            position == mData.size -> {
                ITEM_TYPE_OVERALL_STATUS
            }

            mData[position] is RemoteContactGroup -> {
                ITEM_TYPE_GROUP
            }

            else -> {
                ITEM_TYPE_DATA
            }
        }
    }

    /**
     * Any type other than the status and group types, ITEM_TYPE_DATA included, gets the contact
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_OVERALL_STATUS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_remote_contact_overall_status, parent, false)
                OverallStatusViewHolder(view)
            }
            ITEM_TYPE_GROUP -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_remote_contact_group, parent, false)
                RemoteContactGroupViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_remote_contact, parent, false)
                RemoteContactViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RemoteContactViewHolder) {
            // The holder checks exclude each other; only the status holder never reads mData,
            // since its position has no entry.
            holder.bind(mData[position], position)
        }
        if (holder is RemoteContactGroupViewHolder) {
            val remoteContactGroup = mData[position]
            // If a non-group item reaches a group holder, it gets null and shows a blank title.
            holder.bind(if (remoteContactGroup is RemoteContactGroup) remoteContactGroup else null)
        }
        if (holder is OverallStatusViewHolder) {
            holder.bind()
        }
    }

    override fun getItemCount(): Int {
        // +1给最后的全局状态占着位
        return mData.size + 1
    }

    override fun getSections(): Array<String> {
        return pinyinSections
    }

    /**
     * Finds the first item whose pinyinFirstSpell equals the section string exactly, case
     * included. Returns -1 when none match; an index outside 0..26 throws.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        return mData.indexOfFirst { remoteContact ->
            remoteContact.pinyinFirstSpell == pinyinSections[sectionIndex]
        }
    }

    /**
     * For the status row getSection returns "", which is not in pinyinSections, so this gives -1.
     */
    override fun getSectionForPosition(position: Int): Int {
        return pinyinSections.indexOf(getSection(position))
    }

    /**
     * Gives the upper-cased first character of the spell, or "" for positions outside mData or an
     * empty spell.
     */
    fun getSection(position: Int): String {
        if (position < 0 || position >= mData.size) {
            return ""
        }

        val contact = mData[position]
        return (contact.pinyinFirstSpell.toCharArray().firstOrNull() ?: "").toString()
            .uppercase(Locale.getDefault())
    }

    inner class RemoteContactViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Found once per holder and reused on each rebind.
         */
        val indicatorSelected: CommonIndicator = itemView.findViewById(R.id.indicatorSelected)

        fun bind(contact: RemoteContact, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = contact.structuredNameRepr

            val clickArea: View = itemView.findViewById(R.id.clickArea)
            // Listeners are reset on every bind, so they capture the current contact and its
            // bind-time position.
            clickArea.setOnClickWithTracking {
                if (multiSelectHelper.isSelectMode) {
                    multiSelectHelper.clickItem(contact, position)
                } else {
                    onContactItemClickListener(contact)
                }
            }
            // The long press is consumed only when it starts select mode; in select mode it
            // returns false and is not consumed.
            clickArea.setOnLongClickListener {
                if (!multiSelectHelper.isSelectMode) {
                    // The full list, headers included, is handed to the helper.
                    multiSelectHelper.enterSelectMode(contact, mData)
                    true
                } else {
                    false
                }
            }

            if (multiSelectHelper.isSelectMode) {
                indicatorSelected.visibility = View.VISIBLE
                indicatorSelected.updateViewType(if (contact.isSelected) "tick_border" else "empty")
            } else {
                // INVISIBLE keeps the indicator's layout space, unlike GONE.
                indicatorSelected.visibility = View.INVISIBLE
            }

            //下一项是分组标题时隐藏分割线，否则显示分割线
            val bottomDivider = itemView.findViewById<View>(R.id.bottomDivider)
            // The last contact has no next item in mData, so it keeps its divider above the status
            // row.
            if (position + 1 < mData.size && mData[position + 1] is RemoteContactGroup) {
                bottomDivider.visibility = View.GONE
            } else {
                bottomDivider.visibility = View.VISIBLE
            }
        }
    }

    inner class RemoteContactGroupViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

        fun bind(remoteContactGroup: RemoteContactGroup?) {
            if (remoteContactGroup == null) {
                tvTitle.text = ""
            } else {
                tvTitle.text = remoteContactGroup.title
            }
        }
    }

    inner class OverallStatusViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        private val tvRemoteContactsCount: TextView =
            itemView.findViewById(R.id.tvRemoteContactsCount)
        private val tvLastOperationTime: TextView =
            itemView.findViewById(R.id.tvLastOperationTime)

        fun bind() {
            // The count shows 0 until the first status value arrives.
            tvRemoteContactsCount.text = ContextUtils.getString(R.string.contact_remote_count).format(mOverallStatus?.remoteCount ?: 0)
            if (mOverallStatus?.lastOperationTime != null) {
                tvLastOperationTime.visibility = View.VISIBLE
                // mOverallStatus is read again here; the null check just above is what guards the
                // !!.
                tvLastOperationTime.text = ContextUtils.getString(R.string.contact_remote_last_operation_time).format(DateUtil.formatDateTime(mOverallStatus?.lastOperationTime!!))
            } else {
                tvLastOperationTime.visibility = View.GONE
            }
        }
    }
}
