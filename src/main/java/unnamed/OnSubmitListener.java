package unnamed;

/**
 * Listener of a recorded Holmes subscription, kept in its HolmesContext.
 */
public interface OnSubmitListener {
}
