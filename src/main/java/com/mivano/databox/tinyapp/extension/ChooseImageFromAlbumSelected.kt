/*
 * Sends the paths picked from the album to the mini-program via impl.sendResponse as an array
 * under apFilePaths; with a null bridgeCallback nothing is sent.
 */
package com.mivano.databox.tinyapp.extension

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * 相册选图完成后，将所选文件路径回传给小程序
 */
internal class ChooseImageFromAlbumSelected(private val bridgeCallback: NativeCallFunction?, private val impl: YunPanAppApiImpl) : Function1<List<String>, Unit> {
    @Transient
    private val surgeonFlag: ISurgeon? = null

    @Override
    override fun invoke(selectedFilePaths: List<String>) {
        val selectedFilePaths2 = selectedFilePaths
        val surgeonFlag0 = surgeonFlag
        // If InstrumentAPI supports this key for surgeonFlag, its dispatch handles the call and
        // nothing is sent here.
        if (InstrumentAPI.support(surgeonFlag0, "514459650")) {
            surgeonFlag0!!.`surgeon$dispatch`("514459650", arrayOf(this, selectedFilePaths2))
            return
        }
        bridgeCallback?.run {
            impl.sendResponse(this, "apFilePaths", selectedFilePaths.toTypedArray())
        }
    }
}
