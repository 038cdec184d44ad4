/*
 * Ticks every 1000 ms, writing the activity's formatted remaining time into the coupon banner's
 * countdown text.
 */
package com.mivano.databox.transferpage

import android.os.CountDownTimer
import android.view.View
import com.mivano.common.log.TraceUtil

class CouponCountDownTimer constructor(millisInFuture: Long, private val activity: TransferListActivity) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(p0: Long) {
        TraceUtil.trace("TransferListActivity", "mCouponCountDownTimer p0 = $p0")
        activity.binding.couponBanner.countDown.text = activity.formatTime(p0)
    }

    override fun onFinish() {
        // GONE hides the countdown and frees its layout space once the timer ends.
        activity.binding.couponBanner.countDown.visibility = View.GONE
    }
}
