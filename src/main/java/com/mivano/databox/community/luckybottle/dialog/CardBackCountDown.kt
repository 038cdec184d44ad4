/*
 * Each run reports the seconds left, then reposts itself on the countdown view one second later;
 * once expireAt has passed it starts the card flip instead.
 */
package com.mivano.databox.community.luckybottle.dialog

import kotlin.math.roundToInt

/**
 * 负责每秒更新卡片倒计时状态，倒计时结束后自动翻转卡片
 */
class CardBackCountDown(
    private val expireAt: Long,
    private val fragment: LuckyBottleDialogFragment
) : Runnable {
    override fun run() {
        val remainingTime = expireAt - System.currentTimeMillis()
        if (remainingTime > 0) {
            // 600 ms left still shows 1, and 1,500 ms shows 2.
            fragment.refreshCardBackCountDown((remainingTime / 1000.0).roundToInt())
            fragment.binding.tvCardBackCountdown.postDelayed(this, 1000)
        } else {
            fragment.flopBackAnimatorSetStart()
        }
    }
}
