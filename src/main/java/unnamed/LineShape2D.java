package unnamed;

/**
 * A 2D line from the shape's position to (toX, toY).
 */
public interface LineShape2D extends Drawing2D {
    float getToX();

    float getToY();
}
