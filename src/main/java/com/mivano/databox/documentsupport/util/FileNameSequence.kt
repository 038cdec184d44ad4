/*
 * A function object that maps a DocumentItem to its name, usable wherever a (DocumentItem) ->
 * CharSequence is expected.
 */
package com.mivano.databox.documentsupport.util

import com.mivano.databox.documentsupport.documentItem.DocumentItem

private object FileNameSequence : (DocumentItem) -> CharSequence {
    override fun invoke(item: DocumentItem): CharSequence = item.name
}
