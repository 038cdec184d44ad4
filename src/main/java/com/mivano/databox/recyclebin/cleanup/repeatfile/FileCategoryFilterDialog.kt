/*
 * Bottom sheet where the user picks one file-category filter. Before the sheet is shown, the
 * caller may set the current category with setCategory. If no listener was assigned, onAttach uses
 * the host context as the listener. onCreateDialog tags each button with its category string and
 * highlights the one matching the current category; a click reports that tag, logs the click and
 * closes the sheet.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.spm.clickSpm
import com.mivano.databox.recyclebin.R
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog

class FileCategoryFilterDialog : BaseBottomSheetDialogFragment() {

    @JvmField
    var listener: OnClickCategoryListener? = null

    @JvmField
    val btnList = mutableListOf<View>()

    @JvmField
    var category: String? = null

    fun setCategory(category: String?): FileCategoryFilterDialog {
        this.category = category
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener set directly takes priority; if the host does not implement the interface,
        // the listener stays null.
        if (listener == null) {
            listener = context as? OnClickCategoryListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity, the default dialog is returned without any buttons.
        val activity = this.activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val root = View.inflate(activity, R.layout.dialog_file_category_filter, null)
        dialog.addView(null, root, null)
        // Cleared so that a recreated dialog does not keep button views from an earlier layout.
        btnList.clear()
        btnList.run {
            // The all button gets no tag, so clicking it reports a null category.
            add(root.findViewById(R.id.btnFilterAll))
            add(root.findViewById<View>(R.id.btnFilterVideo).apply { tag = "video" })
            add(root.findViewById<View>(R.id.btnFilterImage).apply { tag = "image" })
            add(root.findViewById<View>(R.id.btnFilterAudio).apply { tag = "audio" })
            add(root.findViewById<View>(R.id.btnFilterDoc).apply { tag = "doc" })
            add(root.findViewById<View>(R.id.btnFilterZip).apply { tag = "zip" })
            add(root.findViewById<View>(R.id.btnFilterApp).apply { tag = "others" })
        }
        val listener = View.OnClickListener { v ->
            val categoryValue: String? = v.tag as? String
            this.listener?.selectedCategory(categoryValue)
            // A null tag is logged with type all.
            clickSpm("Button-click_dupfile_filter", mapOf("type" to (categoryValue ?: "all")))
            dismiss()
        }
        btnList.forEach { btn ->
            val value: String? = btn.tag as? String
            btn.setOnClickWithTracking(listener)
            // A button is selected when its tag equals category, so a null category selects the
            // untagged all button.
            btn.isSelected = value == category
        }
        return dialog
    }

    interface OnClickCategoryListener {
        fun selectedCategory(category: String?)
    }
}
