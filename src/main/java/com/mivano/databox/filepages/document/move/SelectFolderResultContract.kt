/*
 * Adapts BaseDocumentMoveActivity to the Activity Result API: the input params become its launch
 * intent, and a returned result becomes a SimpleFolderInfo holding drive and folder ids.
 */
package com.mivano.databox.filepages.document.move

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.mivano.databox.filecore.move.BaseSelectFileParams

/**
 * [ActivityResultContract] to launch [BaseDocumentMoveActivity]
 */

class SelectFolderResultContract : ActivityResultContract<BaseSelectFileParams, SimpleFolderInfo?>() {
    override fun createIntent(context: Context, input: BaseSelectFileParams): Intent {
        return BaseDocumentMoveActivity.setIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SimpleFolderInfo? {
        // Any result other than RESULT_OK yields null, and with RESULT_OK but no intent both ids
        // come back null.
        if (resultCode != Activity.RESULT_OK) return null
        return SimpleFolderInfo(
            driveId = intent?.getStringExtra("result_selected_folder_drive_id"),
            folderId = intent?.getStringExtra("result_selected_folder_id"),
        )
    }
}
