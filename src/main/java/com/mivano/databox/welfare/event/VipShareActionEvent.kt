package com.mivano.databox.welfare.event

//会员分享操作
class VipShareActionEvent(val actionString: String) {

}
