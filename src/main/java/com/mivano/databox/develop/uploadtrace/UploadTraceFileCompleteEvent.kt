/*
 * Holds one nullable file name; toString prints "null" when it is absent.
 */
package com.mivano.databox.develop.uploadtrace

class UploadTraceFileCompleteEvent(val mFileName: String?) {

    override fun toString(): String {
        return "UploadTraceFileCompleteEvent{" +
                "fileName=" + mFileName +
                '}'
    }

}
