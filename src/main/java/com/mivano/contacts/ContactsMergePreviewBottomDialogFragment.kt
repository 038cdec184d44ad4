/*
 * Builds a bottom-sheet menu that offers two contact-merge choices and keeps the selected one in
 * the user's shared preferences under a single boolean key. When the dialog is created it reads
 * the stored value, defaulting to false, writes it back if the key was absent, and shows the tick
 * icon on the matching cell. Tapping a cell stores true for cloud-only or false for sync-to-local
 * and then dismisses the sheet, so anything else that reads the key sees the new choice.
 */
package com.mivano.contacts

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.mivano.common.UserSharedPreferences
import com.mivano.common.activity.BaseBottomSheetDialogFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.uikit.widgets.BaseBottomSheetDialog
import com.mivano.databox.uikit.widgets.DocBottomSheetCell

/**
 * 联系人合并操作菜单弹层
 *
 */
open class ContactsMergePreviewBottomDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * VIEW_TAG labels the menu view inside the dialog. Changing the preference key string would
     * lose every choice already stored.
     */
    companion object {
        const val VIEW_TAG = "VIEW_TAG_CONTACTS_MERGE_PREVIEW_OPTIONS"

        const val USER_SP_KEY_CONTACT_MERGE_OPTION_CLOUD_ONLY = "USER_SP_KEY_CLOUD_ONLY"
    }

    interface ActionListener {
        fun onMergeOptionSelected(syncToLocal: Boolean)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the plain default dialog is returned, with no menu.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        val dialog = BaseBottomSheetDialog(activity, R.style.BottomFileCreateDialogStyle)
        val itemView = View.inflate(context,
                R.layout.layout_bottom_contacts_merge_preview_more_actions_menu, null)

        val dcSyncToLocal = itemView.findViewById<DocBottomSheetCell>(R.id.dcSyncToLocal)
        val dcCloudOnly = itemView.findViewById<DocBottomSheetCell>(R.id.dcCloudOnly)

        // A missing key reads as false, so sync-to-local starts out as the ticked option.
        val cloudOnly = UserSharedPreferences.getUserSp().getBoolean(USER_SP_KEY_CONTACT_MERGE_OPTION_CLOUD_ONLY, false)
        if (!UserSharedPreferences.getUserSp().contains(USER_SP_KEY_CONTACT_MERGE_OPTION_CLOUD_ONLY)) {
            // 未设置过合并项时写入默认值
            UserSharedPreferences.getUserSp().edit().putBoolean(USER_SP_KEY_CONTACT_MERGE_OPTION_CLOUD_ONLY, cloudOnly).apply()
        }
        if (cloudOnly) {
            dcSyncToLocal.setIconFontVisibility(View.INVISIBLE)
            dcCloudOnly.setIconFontVisibility(View.VISIBLE)
        } else {
            dcSyncToLocal.setIconFontVisibility(View.VISIBLE)
            dcCloudOnly.setIconFontVisibility(View.INVISIBLE)
        }

        dcSyncToLocal.setOnClickWithTracking {
            // apply writes asynchronously, and the sheet closes at once without waiting for the
            // write.
            UserSharedPreferences.getUserSp().edit().putBoolean(USER_SP_KEY_CONTACT_MERGE_OPTION_CLOUD_ONLY, false).apply()
            this@ContactsMergePreviewBottomDialogFragment.dismiss()
        }
        dcCloudOnly.setOnClickWithTracking {
            UserSharedPreferences.getUserSp().edit().putBoolean(USER_SP_KEY_CONTACT_MERGE_OPTION_CLOUD_ONLY, true).apply()
            this@ContactsMergePreviewBottomDialogFragment.dismiss()
        }

        dialog.addView(VIEW_TAG, itemView, null)
        return dialog
    }

}
