/*
 * Turns a flat list of friends into a RecyclerView list of letter-group header rows and friend
 * rows, and links an alphabet index bar to that list. update fills mData, and the adapter
 * callbacks read it to choose, inflate and fill header or friend rows. The SectionIndexer methods
 * convert between positions in mData and indexes into the fixed section array. Nothing is shown
 * until update has been called, because mData starts empty.
 */
package com.mivano.databox.community.friends.friendlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.databox.community.friends.friendlist.entity.Friend
import com.mivano.databox.community.friends.friendlist.entity.FriendGroup
import com.mivano.databox.community.friends.friendlist.entity.FriendListEntity
import com.mivano.databox.receive.R

import java.util.Locale

class FriendListAdapter(
	val listener: OnItemClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {

	/**
	 * Plain sorting puts "#" before "A" because '#' has a lower char code, so the section indexes
	 * are "#"=0, "A"=1, "B"=2, and so on.
	 */
	private val pinyinSections =
		('A'..'Z').map { it.toString() }.plus("#").sorted().toTypedArray()

	/**
	 * Rebuilds the list from scratch with one FriendGroup header per distinct pinyinFirstSpell,
	 * each followed by that key's friends. For example, keys "B","A","B" become header A, one
	 * friend, header B, two friends.
	 */
	fun update(friends: List<Friend>) {
		val map = mutableMapOf<String, MutableList<Friend>>()
		friends.forEach {
			map.getOrPut(it.pinyinFirstSpell) {
				mutableListOf<Friend>()
			}.add(it)
		}
		val list = map.entries.sortedWith(object : Comparator<MutableMap.MutableEntry<String, MutableList<Friend>>> {
			override fun compare(
				o1: MutableMap.MutableEntry<String, MutableList<Friend>>,
				o2: MutableMap.MutableEntry<String, MutableList<Friend>>
			): Int {
				// Groups are ordered by their uppercased key, so the ordering ignores case.
				return compareValues(o1.key.uppercase(Locale.getDefault()), o2.key.uppercase(Locale.getDefault()))
			}
		}).let {
			it.flatMap {
				val group = FriendGroup(it.key.uppercase(Locale.getDefault()))
				listOf<FriendListEntity>(group) + it.value.sortedWith(object : Comparator<Friend> {
					override fun compare(o1: Friend, o2: Friend): Int {
						// Friends within a group are sorted by structuredNameRepr in descending
						// order, because o2 is compared against o1.
						return compareValues(o2.structuredNameRepr, o1.structuredNameRepr)
					}
				})
			}
		}
		mData.clear()
		mData.addAll(list)
		// A full refresh is needed because the whole list is replaced.
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return mData.size
	}

	override fun getItemViewType(position: Int): Int {
		val item = mData[position]
		return when (item) {
			is FriendGroup -> ITEM_TYPE_GROUP
			else -> ITEM_TYPE_DATA
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		if (viewType == ITEM_TYPE_GROUP) {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.item_friends_group, parent, false)
			return FriendGroupViewHolder(view)
		} else {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.item_friend, parent, false)
			return FriendViewHolder(view)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as? FriendViewHolder)?.let {
			// Binding is skipped if the row at this position isn't a Friend.
			val friend = mData[position] as? Friend ?: return
			it.bind(friend, position)
			// The click handler is set again on every bind so that it captures the friend now
			// shown in this recycled view.
			it.itemView.setOnClickWithTracking {
				listener?.onItemClick(friend)
			}
		}
		(holder as? FriendGroupViewHolder)?.let {
			it.bind(mData[position] as? FriendGroup)
		}
	}

	inner class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
		val tvName = itemView.findViewById<TextView>(R.id.tvName)
		val bottomDivider: View = itemView.findViewById(R.id.bottomDivider)
		fun bind(friend: Friend?, position: Int) {
			tvName.text = friend?.nickName
			// If buildGlideRequest returns null, the safe calls skip loading the avatar.
			itemView.buildGlideRequest()?.load(friend?.headUrl)
				?.placeholder(R.drawable.default_avatar)
				?.circleCrop()
				?.into(ivAvatar)
			// Hide the divider on the last item before the next group header
			if (position + 1 < mData.size && mData[position + 1] is FriendGroup) {
				bottomDivider.visibility = View.GONE
			} else {
				bottomDivider.visibility = View.VISIBLE
			}
		}
	}

	inner class FriendGroupViewHolder(
		itemView: View
	) : RecyclerView.ViewHolder(itemView) {
		val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
		fun bind(friendGroup: FriendGroup?) {
			// A null group shows an empty title.
			val title = friendGroup?.title ?: ""
			tvTitle.text = title
		}
	}

	interface OnItemClickListener {
		fun onItemClick(friend: Friend)
	}

	companion object {
		const val ITEM_TYPE_DATA = 0x0423
		const val ITEM_TYPE_GROUP = 0x0425
	}

	/**
	 * Holds the rows in display order, and only update replaces its contents.
	 */
	private val mData = mutableListOf<FriendListEntity>()

	override fun getSections(): Array<String> {
		return pinyinSections
	}

	/**
	 * Returns the uppercased first character of the row's key, or "" when the position is out of
	 * range or the key is empty. The caller's indexOf then turns "" into -1.
	 */
	private fun getSection(position: Int): String {
		if (position < 0 || position >= mData.size) {
			return ""
		}
		val firstLetter = mData[position].pinyinFirstSpell.toCharArray().firstOrNull()
		return (firstLetter?.let {
			"$firstLetter"
		} ?: "").uppercase(Locale.getDefault())
	}

	/**
	 * Returns the first row whose key exactly equals the section string, so a lowercase key "b"
	 * does not match "B". Returns -1 when no row matches.
	 */
	override fun getPositionForSection(sectionIndex: Int): Int {
		mData.forEachIndexed { index, friendListEntity ->
			if (friendListEntity.pinyinFirstSpell == pinyinSections[sectionIndex]) {
				return index
			}
		}
		return -1
	}

	override fun getSectionForPosition(position: Int): Int {
		// For example, key "b" gives "B", which is index 2.
		return pinyinSections.indexOf(getSection(position))
	}
}
