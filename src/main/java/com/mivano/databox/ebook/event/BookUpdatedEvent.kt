/*
 * Event carrying the optional single file object of an updated book.
 */
package com.mivano.databox.ebook.event

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class BookUpdatedEvent(val fileObject: FileObject? = null):BookEvent() {}
