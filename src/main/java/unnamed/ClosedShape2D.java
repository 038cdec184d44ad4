package unnamed;

/**
 * A 2D shape whose outline is closed (circle, rectangle).
 */
public interface ClosedShape2D extends Drawing2D {
}
