/*
 * Callback that asks the download control to open the file with an external app, then dismisses;
 * its Boolean argument is ignored.
 */
package com.mivano.databox

import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl

class OpenByExternalAppCallback(
    private val fileDownActionControl: FileDownActionControl,
    private val dismissCallback: () -> Unit
) : (Boolean) -> Unit by {
    fileDownActionControl.actionOpenFileByExternalApp()
    dismissCallback()
}
