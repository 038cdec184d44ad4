/*
 * A TimeoutException subtype, so callers can catch this case on its own.
 */
package com.mivano.databox.filepages.document.util

import java.util.concurrent.TimeoutException

class FolderTimeoutException : TimeoutException()
