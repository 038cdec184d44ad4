/*
 * Names the luckybottle domain with actions to show a bottle and open records.
 */
package com.mivano.databox.navigation.constants

object LuckyBottleRoute {
    const val domain = "luckybottle"
    const val ACTION_SHOW_BOTTLE = "showbottle"
    const val ACTION_OPEN_RECORD = "openrecord"// 漂流瓶可我记录页面
}
