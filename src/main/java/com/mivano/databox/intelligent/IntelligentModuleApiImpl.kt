/*
 * Implements the intelligent-space module interface by forwarding each call to a factory or
 * launcher in this module. Two methods build fragments for a given drive id, and one starts the
 * consume container screen.
 */
package com.mivano.databox.intelligent

import android.content.Context
import com.mivano.common.activity.SpmManualFragment
import com.mivano.databox.exchanger.moduleinterface.IntelligentModuleApi
import com.mivano.databox.intelligent.consumecontainer.ConsumeContainerActivity
import com.mivano.databox.intelligent.resourcetab.BackupSpaceIntelligentFragment
import com.mivano.databox.intelligent.resourcetab.DocumentIntelligentModeFragment

/**
 * 云盘智能空间页面api接口实现
 */
internal class IntelligentModuleApiImpl : IntelligentModuleApi {

    override fun createResourceIntelligentModeFragment(fromDriveId: String): SpmManualFragment {
        return DocumentIntelligentModeFragment.newInstance(fromDriveId)
    }

    override fun createBackupSpaceIntelligentModeFragment(fromDriveId: String): SpmManualFragment {
        return BackupSpaceIntelligentFragment.newInstance(fromDriveId)
    }

    /**
     * The nullable context, type and sourceFrom are passed on exactly as received, so any null
     * handling is left to the activity's launcher.
     */
    override fun launchConsumeContainer(
        context: Context?,
        type: String?,
        sourceFrom: String?
    ) {
        ConsumeContainerActivity.launchConsumeContainer(context, type, sourceFrom)
    }
}
