package unnamed

/**
 * Local broadcast actions that the older fragments listen for.
 */
object BroadcastActions {
    const val EVENT_A = "com.mivano.databox.biz.EVENT_A"
    const val EVENT_B = "com.mivano.databox.biz.EVENT_B"
}
