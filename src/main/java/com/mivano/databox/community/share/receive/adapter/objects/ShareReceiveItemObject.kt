package com.mivano.databox.community.share.receive.adapter.objects

import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

/**
 * Adapter 数据基类
 */
abstract class ShareReceiveItemObject: MultiItemEntity {

}
