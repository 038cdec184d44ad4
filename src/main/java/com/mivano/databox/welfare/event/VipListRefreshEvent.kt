package com.mivano.databox.welfare.event

//会员列表刷新
class VipListRefreshEvent {

}
