package unnamed

/**
 * A page that may handle the back press itself: true when it did, false to let the host go back.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
