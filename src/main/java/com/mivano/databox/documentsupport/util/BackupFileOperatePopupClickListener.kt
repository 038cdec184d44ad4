/*
 * When the custom toast popup is tapped, this listener opens the screen-authentication activity in
 * its backup-file-operate mode.
 */
package com.mivano.databox.documentsupport.util

import android.app.Activity

import com.mivano.databox.account.authentication.ScreenAuthActivity
import com.mivano.databox.uikit.widgets.CustomToastPopupWindow

class BackupFileOperatePopupClickListener(private val activity: Activity) :
    CustomToastPopupWindow.OnToastClickListener {
    override fun onClick(popupWindow: CustomToastPopupWindow): Boolean {
        ScreenAuthActivity.launch(activity, ScreenAuthActivity.Mode.BACKUP_FILE_OPERATE)
        // It returns false after starting that activity, and the popup widget decides what that
        // return value means.
        return false
    }

}
