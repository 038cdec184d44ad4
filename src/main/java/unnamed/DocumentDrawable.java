package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that draws a document's drawing.
 */
public abstract class DocumentDrawable extends Drawable {
}
