/*
 * Turns a contact's vCard into one flat list of section headers and property rows and shows it in
 * a RecyclerView. update runs extractSheets, which adds a header for telephone, email, address,
 * birthday, custom and note, each followed by that section's usable values, then refreshes the
 * whole list. getItemViewType tells headers from rows by their class, and onCreateViewHolder
 * inflates the matching layout. A data row's bind looks at its neighbours in the same list to pick
 * a rounded or plain background, so the header positions decide how rows are grouped visually.
 */
package com.mivano.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.DateUtil
import com.mivano.contacts.viewobject.Contact
import com.mivano.contacts.viewobject.ContactPropertySheet
import com.mivano.contacts.viewobject.ContactPropertySheetGroup
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast

import ezvcard.parameter.TelephoneType

class ContactPropertySheetsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TAG = "ContactPropertySheetsAdapter"
        const val ITEM_TYPE_DATA = 1141
        const val ITEM_TYPE_GROUP = 1142
    }
    /**
     * Headers and rows in display order; the positions that bind receives index straight into this
     * list, so it must match what the adapter last reported.
     */
    var contactPropertySheets: List<ContactPropertySheet> = emptyList()

    fun update(contact: Contact) {
        // The list is swapped whole and the full data set is redrawn, with no per-item diff.
        contactPropertySheets = extractSheets(contact)
        notifyDataSetChanged()
    }

    /**
     * Every section header is added even when no value follows it, so two headers can sit next to
     * each other.
     */
    fun extractSheets(contact: Contact): List<ContactPropertySheet> {
        val vCard = contact.vCard
        val list = mutableListOf<ContactPropertySheet>()
        list.add(ContactPropertySheetGroup("PROPERTY_TYPE_TELEPHONE"))
        vCard.telephoneNumbers.forEach { telephone ->
            if (null == telephone || null == telephone.text || telephone.text.isBlank() || null == telephone.types) {
                return@forEach
            }
            // Only CELL gets the mobile label; every other type set, including an empty one, gets
            // the generic telephone label.
            if (telephone.types.contains(TelephoneType.CELL)) {
                list.add(
                    ContactPropertySheet(
                        ContextUtils.getString(R.string.mobile),
                        telephone.text,
                        "PROPERTY_TYPE_TELEPHONE"
                    )
                )
            }
            else {
                list.add(
                    ContactPropertySheet(
                        ContextUtils.getString(R.string.telephone),
                        telephone.text,
                        "PROPERTY_TYPE_TELEPHONE"
                    )
                )
            }
        }

        list.add(ContactPropertySheetGroup("PROPERTY_TYPE_EMAIL"))
        vCard.emails.forEach { email->
            if (null == email || null == email.value || email.value.isBlank()) return@forEach
            list.add(
                ContactPropertySheet(
                    ContextUtils.getString(R.string.email),
                    email.value,
                    "PROPERTY_TYPE_EMAIL",
                )
            )
        }

        list.add(ContactPropertySheetGroup("PROPERTY_TYPE_ADDRESS"))
        vCard.addresses.forEach { address ->
            if (null == address) return@forEach
            val country = address.country ?: ""
            val region = address.region ?: ""
            val locality = address.locality ?: ""
            val street = address.streetAddress ?: ""
            // The address is skipped only when all four parts are blank after nulls become empty
            // strings.
            if (arrayOf(country, region, locality, street).all { it.isBlank() }) return@forEach
            list.add(
                ContactPropertySheet(
                    ContextUtils.getString(R.string.address),
                    arrayOf(country, region, locality, street).filter { it.isNotBlank() }.joinToString(" "),
                    "PROPERTY_TYPE_ADDRESS"
                )
            )
        }

        list.add(ContactPropertySheetGroup("PROPERTY_TYPE_BIRTHDAY"))
        vCard.birthdays.forEach { birthday ->
            if (null == birthday || null == birthday.date) return@forEach
            // Dates are shown in the fixed yyyy-MM-dd pattern, and each one is traced.
            val birthdayStr = DateUtil.format(birthday.date, "yyyy-MM-dd")
            TraceUtil.trace(TAG, " show birthday: $birthdayStr")
            list.add(
                ContactPropertySheet(
                    ContextUtils.getString(R.string.birthday),
                    birthdayStr,
                    "PROPERTY_TYPE_BIRTHDAY"
                )
            )
        }

        list.add(ContactPropertySheetGroup("PROPERTY_TYPE_CUSTOM"))
        // Entries with a blank or missing protocol are skipped; the protocol becomes the row title
        // and the handle its content.
        vCard.impps.forEach { impp ->
            if (null == impp || impp.protocol.isNullOrBlank()) return@forEach
            if (!impp.protocol.isNullOrBlank()) {
                list.add(
                    ContactPropertySheet(
                        impp.protocol,
                        impp.handle,
                        "PROPERTY_TYPE_CUSTOM"
                    )
                )
            }
        }

        list.add(ContactPropertySheetGroup("PROPERTY_TYPE_NOTE"))
        vCard.notes.forEach { note->
            if (null == note || null == note.value || note.value.isBlank()) return@forEach
            list.add(
                ContactPropertySheet(
                    ContextUtils.getString(R.string.note),
                    note.value,
                    "PROPERTY_TYPE_NOTE",
                )
            )
        }

        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM_TYPE_GROUP is inflated as a data row.
        return if (viewType == ITEM_TYPE_GROUP) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_contact_property_sheet_group, parent, false)
            PropertySheetGroupViewHolder(itemView)
        }
        else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_contact_property_sheet, parent, false)
            PropertySheetViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PropertySheetGroupViewHolder) {
            holder.bind()
        } else if (holder is PropertySheetViewHolder) {
            // Group holders take no data, so header layouts show only what their XML defines.
            holder.bind(contactPropertySheets[position], position)
        }
    }

    override fun getItemCount(): Int = contactPropertySheets.size

    override fun getItemViewType(position: Int): Int = if (contactPropertySheets[position] is ContactPropertySheetGroup) ITEM_TYPE_GROUP else ITEM_TYPE_DATA

    inner class PropertySheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val root: View = itemView.findViewById(R.id.root)

        fun bind(contactPropertySheet: ContactPropertySheet, position: Int) {
            tvTitle.text = contactPropertySheet.title
            tvContent.text = contactPropertySheet.content

            // A long press copies the text now shown in tvContent, not the model object, and
            // returning true consumes the event.
            root.setOnLongClickListener { view ->
                tvContent.text?.toString()?.let {
                    view.context.setClipboardPlainText(it)
                    CustomToast.showToast(R.string.copy_success)
                }
                true
            }

            // A row is a section's top when the previous item is a header, and its bottom when the
            // next item is a header or it is the last item.
            val topIsGroup = position - 1 >= 0 && contactPropertySheets[position - 1] is ContactPropertySheetGroup
            val bottomIsGroup = position + 1 >= contactPropertySheets.size || contactPropertySheets[position + 1] is ContactPropertySheetGroup
            // For example, in header, phone A, phone B, header: A gets the top-rounded drawable
            // and B the bottom-rounded one, while a lone row gets the fully rounded one.
            if (topIsGroup && bottomIsGroup) {
                root.setBackgroundResource(R.drawable.bg_radius_10_gray_tertiary)
            } else if (topIsGroup) {
                root.setBackgroundResource(R.drawable.bg_radius_10_gray_tertiary_top)
            } else if (bottomIsGroup) {
                root.setBackgroundResource(R.drawable.bg_radius_10_gray_tertiary_bottom)
            } else {
                // Rows in the middle of a section get a flat colour rather than a drawable, so
                // their corners stay square.
                root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.ui_divider_tertiary))
            }
        }
    }

    inner class PropertySheetGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {

        }
    }
}
