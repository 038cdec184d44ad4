/*
 * Separate TimeoutException subtype, so folder timeouts can be caught on their own.
 */
package com.mivano.databox.biz.document

import java.util.concurrent.TimeoutException

class FolderTimeoutException : TimeoutException()
