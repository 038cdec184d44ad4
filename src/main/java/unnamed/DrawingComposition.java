package unnamed;

/**
 * A composition whose document holds drawings, redrawn when they change.
 */
public interface DrawingComposition {

    DomDocument getDocument();

    /**
     * Asks for a redraw of the parts named by the flags.
     */
    void invalidate(int flags);
}
