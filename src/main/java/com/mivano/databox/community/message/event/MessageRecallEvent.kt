package com.mivano.databox.community.message.event

/**
 * Messages recalled, as (appCid, mid) pairs.
 */
class MessageRecallEvent(val cidMidList: List<Pair<String, String>>)
