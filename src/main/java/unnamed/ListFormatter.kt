package unnamed

/**
 * Lists written out for logs.
 */
object ListFormatter {

    @JvmStatic
    fun format(list: List<*>?): String = list?.joinToString(", ", "[", "]") ?: "null"
}
