/*
 * Serves the shared module interface by stopping text-to-speech read-aloud through TTSHelper with
 * the application context.
 */
package com.mivano.databox.ebook

import com.mivano.databox.ebook.reader.TTSHelper
import com.mivano.databox.exchanger.moduleinterface.EBookModuleApi
import com.mivano.databox.library.AppContext

class EBookModuleApiImpl : EBookModuleApi {

    override fun stopReadAloud() {
        TTSHelper.stop(AppContext.get())
    }
}
