/*
 * Event carrying the optional file objects of books that were removed.
 */
package com.mivano.databox.ebook.event

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class BookRemovedEvent(val fileObjects: Array<FileObject>? = null):BookEvent() {}
