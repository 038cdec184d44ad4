package unnamed;

import android.graphics.Paint;

/**
 * A 2D text: its content, font size and alignment.
 */
public interface TextShape2D extends Drawing2D {
    String getTextContent();

    float getFontSize();

    Paint.Align getTextAlign();
}
