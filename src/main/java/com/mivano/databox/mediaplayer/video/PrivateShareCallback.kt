/*
 * Share callback for the video player. When a share action is accepted with a FileObject, onAccept
 * opens a share bottom sheet for that file with the privacy share type, shown on the activity
 * given at construction. If newInstance returns null, the safe call shows nothing.
 */
package com.mivano.databox.mediaplayer.video

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.share.launch.ShareLaunchBottomSheetFragment
import com.mivano.databox.share.launch.ShareLaunchManager

internal class PrivateShareCallback(
    val activity: VideoPlayerActivity,
) :
    ShareLaunchManager.SimpleShareActionCallback<FileObject>() {

    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }

    override
    fun onAccept(
        result: FileObject,
        launchShareType: ShareType,
    ) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-693568153")) {
            surgeon!!.`surgeon$dispatch`("-693568153", arrayOf(this, result, launchShareType))
            return
        }
        ShareLaunchBottomSheetFragment.newInstance(ShareType.PRIVACY, result)
            ?.show(activity, null)
    }

}
