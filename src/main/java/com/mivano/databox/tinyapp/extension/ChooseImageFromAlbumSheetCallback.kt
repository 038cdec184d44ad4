/*
 * Handles the Flutter bottom sheet's picker result, which arrives untyped, unless surgeonFlag's
 * dispatch takes the call: the result is cast to a list, its String entries are kept, and they go
 * to the mini-program via impl.sendResponse under apFilePaths.
 */
package com.mivano.databox.tinyapp.extension

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.flutter.FlutterBottomSheetActivity
import com.github.lzyzsd.jsbridge.NativeCallFunction

/**
 * Flutter 底部弹窗选图回调，只回传其中的字符串路径
 * */
internal class ChooseImageFromAlbumSheetCallback(private val bridgeCallback: NativeCallFunction?, private val impl: YunPanAppApiImpl) : FlutterBottomSheetActivity.FlutterBottomSheetCallback {
    @Transient
    private val surgeonFlag: ISurgeon? = null

    @Override
    override fun callBack(t: Any?) {
        val t2 = t
        val surgeonFlag0 = surgeonFlag
        if (InstrumentAPI.support(surgeonFlag0, "1303939998")) {
            surgeonFlag0!!.`surgeon$dispatch`("1303939998", arrayOf(this, t2))
            return
        }
        // A result that is not a List gives null, so nothing is sent; non-String entries are
        // dropped, e.g. ["a.jpg", 3] sends ["a.jpg"].
        val selectedFilePaths = t as? List<*>?
        bridgeCallback?.run {
            if (selectedFilePaths != null) {
                impl.sendResponse(this, "apFilePaths", selectedFilePaths.filterIsInstance<String>().toTypedArray())
            }
        }
    }
}
