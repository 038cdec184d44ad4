/*
 * Builds the fixed table that tells a document toolbar which click handler and enabled state each
 * button type gets, and hands that table to whoever lays out the toolbar. Each listener is a
 * property that forwards its tap to the shared ToolbarDocumentItemPresenter, and the map built
 * last pairs every ToolbarFlexBoxType with one of them. Download goes through a storage-permission
 * request first and may show a capacity hint before the presenter runs. The More button passes the
 * whole map back to the presenter, so the overflow menu can reuse the same handlers.
 */
package com.mivano.databox.filepages.document

import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.databox.account.service.idl.UserCapacityLimitScene
import com.mivano.databox.documentsupport.toolbar.LaunchToolbarSource
import com.mivano.databox.documentsupport.toolbar.ToolbarFlexBoxType
import com.mivano.databox.documentsupport.toolbar.ToolbarItemConfig
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.share.launch.ShareLaunchManager

/**
 * The activity is used for permission requests, the capacity hint, and presenter calls that need a
 * host; launchToolbarSource is passed on only by the More handler.
 */
class ToolbarItemConfigMapControl constructor(
        private val activity: FragmentActivity,
        private val mToolbarDocumentItemPresenter: ToolbarDocumentItemPresenter,
        val launchToolbarSource: LaunchToolbarSource
) {

    /**
     * Bound to PRIVATE_SHARE_FORBID, so tapping that button runs no action at all.
     */
    private val mToolbarEmptyClickListener = View.OnClickListener {

    }


    private val mToolbarDownloadClickListener = View.OnClickListener {
        // The presenter's download runs only when the result equals PERMISSION_GRANTED; any other
        // result ends the click with nothing further.
        PermissionRequestHelper.requestStoragePermission(activity) { requestCode, permissions, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                // The capacity hint is requested before the download starts, so it comes first on
                // each granted download.
                cleanCapacityHint()
                mToolbarDocumentItemPresenter.handleToolbarActionDownloadEvent()
            }
        }
    }

    private val mToolbarPrivacyShareClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionPrivacyShareEvent()
    }

    private val mToolbarPublicShareClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionPublicShareEvent()
    }

    private val mToolbarDeleteClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionDeleteEvent()
    }

    private val mToolbarRenameClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionRenameEvent()
    }

    private val mToolbarMoveClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionMoveEvent()
    }

    private val mToolbarCopyClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionCopyEvent()
    }

    private val mToolbarFavoriteClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionFavoriteEvent()
    }

    private val mToolbarCancelFavoriteClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionCancelFavoriteEvent()
    }

    private val mToolbarOnlineUncompressClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionOnlineUncompressEvent()
    }

    private val mToolbarTingWuReportClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionTingWuReport()
    }

    private val mToolbarConvertToOtherTypeClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionConvertToOtherTypeEvent()
    }

    private val mToolbarOnlinePrintClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionOnlinePrintEvent()
    }

    private val mToolbarAddToCloudAlbumClickListener = View.OnClickListener {
        if (activity == null) {
            return@OnClickListener
        }
        mToolbarDocumentItemPresenter.handleToolbarActionAddToAlbumEvent(activity)
    }

    private val mToolbarOpenByExternalAppClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionOpenByExternalAppEvent()
    }


    private val mToolbarDetailClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionDetailEvent()
    }

    /**
     * Shared by APPEAL and PUBLIC_SHARE_FORBID_AND_APPEAL, so both buttons start the same appeal
     * flow.
     */
    private val mToolbarAppealClickListener = View.OnClickListener {
        mToolbarDocumentItemPresenter.handleToolbarActionAppealEvent()
    }

    private val mToolbarMoreClickListener: View.OnClickListener = View.OnClickListener {
        if (activity == null) {
            return@OnClickListener
        }
        // The map is read when the tap happens, not when this listener is created, so it is
        // already built even though it is declared below.
        mToolbarDocumentItemPresenter.handleToolbarActionMoreEvent(mToolbarItemConfigMap, activity, launchToolbarSource)
    }

    /**
     * Must stay after every listener property: Kotlin runs property initializers top to bottom, so
     * moving it higher would store null listeners in the configs. The share entries read
     * shareGlobalEnable once, here, so a later change to that flag does not reach this map. Types
     * without an entry get no config from this table.
     */
    private val mToolbarItemConfigMap = hashMapOf<ToolbarFlexBoxType, ToolbarItemConfig>(
            ToolbarFlexBoxType.DOWNLOAD to ToolbarItemConfig(listener = mToolbarDownloadClickListener),
            ToolbarFlexBoxType.PRIVATE_SHARE to ToolbarItemConfig(isPositive = ShareLaunchManager.shareGlobalEnable, listener = mToolbarPrivacyShareClickListener),
            ToolbarFlexBoxType.PRIVATE_SHARE_FORBID to ToolbarItemConfig(isPositive = ShareLaunchManager.shareGlobalEnable, listener = mToolbarEmptyClickListener),
            ToolbarFlexBoxType.PUBLIC_SHARE to ToolbarItemConfig(isPositive = ShareLaunchManager.shareGlobalEnable, listener = mToolbarPublicShareClickListener),
            ToolbarFlexBoxType.PUBLIC_SHARE_FORBID_AND_APPEAL to ToolbarItemConfig(isPositive = ShareLaunchManager.shareGlobalEnable, listener = mToolbarAppealClickListener),
            ToolbarFlexBoxType.DELETE to ToolbarItemConfig(listener = mToolbarDeleteClickListener),
            ToolbarFlexBoxType.RENAME to ToolbarItemConfig(listener = mToolbarRenameClickListener),
            ToolbarFlexBoxType.MOVE to ToolbarItemConfig(listener = mToolbarMoveClickListener),
            ToolbarFlexBoxType.COPY to ToolbarItemConfig(listener = mToolbarCopyClickListener),
            ToolbarFlexBoxType.FAVORITE to ToolbarItemConfig(listener = mToolbarFavoriteClickListener),
            ToolbarFlexBoxType.CANCEL_FAVORITE to ToolbarItemConfig(listener = mToolbarCancelFavoriteClickListener),
            ToolbarFlexBoxType.ONLINE_UNCOMPRESS to ToolbarItemConfig(listener = mToolbarOnlineUncompressClickListener),
            ToolbarFlexBoxType.TING_WU_REPORT to ToolbarItemConfig(listener = mToolbarTingWuReportClickListener),
            ToolbarFlexBoxType.CONVERT_TO_OTHER_TYPE to ToolbarItemConfig(listener = mToolbarConvertToOtherTypeClickListener),
            ToolbarFlexBoxType.ONLINE_PRINT to ToolbarItemConfig(listener = mToolbarOnlinePrintClickListener),
            ToolbarFlexBoxType.ADD_TO_CLOUD_ALBUM to ToolbarItemConfig(listener = mToolbarAddToCloudAlbumClickListener),
            ToolbarFlexBoxType.OPEN_BY_EXTERNAL_APP to ToolbarItemConfig(listener = mToolbarOpenByExternalAppClickListener),
            ToolbarFlexBoxType.DETAIL to ToolbarItemConfig(listener = mToolbarDetailClickListener),
            ToolbarFlexBoxType.APPEAL to ToolbarItemConfig(listener = mToolbarAppealClickListener),
            ToolbarFlexBoxType.MORE to ToolbarItemConfig(listener = mToolbarMoreClickListener)
    )

    /**
     * Returns the live map, not a copy, so a caller's edits also change what the More handler
     * passes to the presenter.
     */
    fun getToolbarItemConfigMap(): HashMap<ToolbarFlexBoxType, ToolbarItemConfig> = mToolbarItemConfigMap

    // Shows the capacity cleanup hint for the download speed limit scene
    fun cleanCapacityHint() {
        // The lookup may find no scene; then tip, actionUrl and scene are all null, and the last
        // argument below becomes the literal text "list_null" through string concatenation.
        val capacityLimitScene: UserCapacityLimitScene? = AccountModuleApi.getInstance().findCapacityLimitScene("downloadV2.speed")
        val capacityCleanWithTipsAccountService = AccountModuleApi.getInstance()
        // The safe call skips the hint completely when getInstance() returns null; the two null
        // arguments are passed as fixed values on every call.
        capacityCleanWithTipsAccountService?.showCleanCapacityHint(activity, capacityLimitScene?.tip, null, capacityLimitScene?.actionUrl, null, "list_" + capacityLimitScene?.scene)

    }
}
