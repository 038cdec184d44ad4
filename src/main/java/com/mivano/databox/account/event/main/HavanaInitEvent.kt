package com.mivano.databox.account.event.main

/**
 * title: Havana初始化结束
 */
class HavanaInitEvent constructor() {
}
