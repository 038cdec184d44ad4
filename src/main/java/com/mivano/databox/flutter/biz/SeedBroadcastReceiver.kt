/*
 * Filters broadcasts so that only one whose long extra "intent_key_seed" equals the seed set by
 * update reaches onReceiveSuccess. A seed is delivered at most once until a different seed has
 * been handled.
 */
package com.mivano.databox.flutter.biz

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.mivano.common.log.TraceUtil

import io.flutter.plugin.common.MethodChannel

abstract class SeedBroadcastReceiver : BroadcastReceiver() {

    /**
     * Stored by update alongside the seed and open to subclasses; onReceive itself never reads it.
     */
    var result: MethodChannel.Result? = null

    var seed: Long? = null

    /**
     * Holds the last seed passed to onReceiveSuccess. It starts at -1, so seed 42 is delivered
     * once, and a second broadcast carrying 42 is dropped.
     */
    private var previousSeed: Long = -1L

    fun update(seed: Long, result: MethodChannel.Result) {
        this.seed = seed
        this.result = result
    }

    override fun onReceive(context: Context?, intent1: Intent?) {
        val intent = intent1 ?: return
        TraceUtil.trace("[SeedBroadcastReceiver]onReceiver: receiver_action:", intent.action.toString())
        // A broadcast without the extra reads as 0, so it passes only when seed is 0.
        val receiverSeed = intent.getLongExtra("intent_key_seed", 0)
        val selfSeed = this.seed
        if (selfSeed == null || receiverSeed != selfSeed) {
            TraceUtil.trace("[SeedBroadcastReceiver]onReceiver: seed not match.")
            return
        }
        // Ignore a broadcast that was already handled for this seed
        if (receiverSeed == previousSeed) {
            TraceUtil.trace("[SeedBroadcastReceiver]onReceiver: equals previousSeed ")
            return
        }
        previousSeed = receiverSeed
        onReceiveSuccess(context, intent)
    }

    abstract fun onReceiveSuccess(context: Context?, intent: Intent)
}
