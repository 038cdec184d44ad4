package com.mivano.databox.community.message.event

/**
 * Messages removed, as (appCid, mid) pairs.
 */
class MessageRemoveEvent(val cidMidList: List<Pair<String, String>>)
