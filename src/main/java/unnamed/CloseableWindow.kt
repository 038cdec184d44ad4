package unnamed

/** A screen that a page can ask to close (a web page's close-window call). */
interface CloseableWindow {
    fun closeWindow()
}
