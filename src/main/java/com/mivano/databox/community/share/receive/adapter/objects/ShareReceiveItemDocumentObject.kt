/*
 * Wraps a DocumentItem as an adapter entry whose item type is read from that document item.
 */
package com.mivano.databox.community.share.receive.adapter.objects

import com.mivano.databox.documentsupport.documentItem.DocumentItem

/**
 * 文件Item
 */
class ShareReceiveItemDocumentObject(val documentItem: DocumentItem): ShareReceiveItemObject() {

	override fun getItemType(): Int {
		return documentItem.itemType
	}

}
