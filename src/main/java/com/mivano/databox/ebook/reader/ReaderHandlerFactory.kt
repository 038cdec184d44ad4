/*
 * Builds a new Handler through buildMainHandler on each invoke.
 */
package com.mivano.databox.ebook.reader

import android.os.Handler
import io.legado.app.utils.buildMainHandler

object ReaderHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return buildMainHandler()
    }
}
