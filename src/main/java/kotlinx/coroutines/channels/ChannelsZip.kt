package kotlinx.coroutines.channels

/**
 * Combines two elements into a [Pair].
 */
object ChannelsZip : Function2<Any?, Any?, Pair<Any?, Any?>> {
    /**
     * Either element may be null; the pair keeps the given order.
     */
    override fun invoke(e1: Any?, e2: Any?): Pair<Any?, Any?> = e1 to e2
}
