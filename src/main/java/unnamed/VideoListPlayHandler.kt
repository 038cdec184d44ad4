package unnamed

/**
 * Decides which video of a list plays once the list stops scrolling.
 */
interface VideoListPlayHandler {

    /** A list (a RecyclerView) whose items can play video. */
    interface VideoListContainer

    fun onScrollIdle(container: VideoListContainer)
}
