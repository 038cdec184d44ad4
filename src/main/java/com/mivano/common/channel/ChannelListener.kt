/*
 * Callback that receives each delivered or replayed event map.
 */
package com.mivano.common.channel

interface ChannelListener {
    fun onNext(data: Map<String, Any>)
}
