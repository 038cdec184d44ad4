package unnamed

/**
 * A view that can be kept hidden whatever visibility it is later given.
 */
interface VisibilityOverride {
    fun setForceGone(isForce: Boolean)
}
