package unnamed

/**
 * The main screen's side drawers, at the start and at the end.
 */
interface MainDrawer {
    fun openStart()

    fun openEnd()

    /**
     * True when the start drawer was open and is being closed.
     */
    fun closeStart(): Boolean

    fun closeEnd(): Boolean

    fun isAnyDrawerOpen(): Boolean

    fun isDragging(): Boolean
}
