/*
 * Binds a mutable list of FileObject items to ConsumeDocumentHolder rows through
 * ConsumeAllFileAdapter, passing the holder's class to it.
 */
package com.mivano.databox.intelligent.consumecontainer.document

import android.view.View
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.intelligent.consumecontainer.ConsumeAllFileAdapter
import com.mivano.databox.intelligent.consumecontainer.ConsumeAllFileListHolder

/**
 * 文档文件列表适配器
 */
class ConsumeDocumentAdapter(data: MutableList<FileObject>) :
    ConsumeAllFileAdapter<FileObject, ConsumeDocumentAdapter.ConsumeDocumentHolder>(
        data,
        ConsumeDocumentAdapter.ConsumeDocumentHolder::class.java
    ) {

    /**
     * Adds nothing to ConsumeAllFileListHolder. It exists as a concrete class whose Class object
     * the adapter receives.
     */
    class ConsumeDocumentHolder(itemView: View) : ConsumeAllFileListHolder<FileObject>(itemView)
}
