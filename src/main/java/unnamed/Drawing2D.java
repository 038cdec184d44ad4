package unnamed;

/**
 * A 2D drawing element: its position, size and alpha.
 */
public interface Drawing2D {
    float getX();

    float getY();

    float getWidth();

    float getHeight();

    float getAlpha();
}
