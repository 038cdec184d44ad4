package unnamed;

import androidx.annotation.ColorInt;

/**
 * A fill or stroke of one colour.
 */
public interface SolidColorElement extends DrawingElement {

    @ColorInt
    int getColor();
}
