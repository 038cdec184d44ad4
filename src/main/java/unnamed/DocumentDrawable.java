package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that draws a document's drawing.
 */
public abstract class DocumentDrawable extends Drawable {

    /**
     * The drawing to draw from now on.
     */
    public abstract void setDrawing(DrawingElement drawing);
}
