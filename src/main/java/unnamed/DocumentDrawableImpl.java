// Stand-in for the tixel document kit's renderer (not served): the drawable that would render a
// document's drawing with its render context's fonts. No renderer runs here, so it draws nothing.
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;

public class DocumentDrawableImpl extends DocumentDrawableApi {

    public static class RenderContext {
        public FontRegistryImpl fontRegistry;
    }

    public final RenderContext renderContext = new RenderContext();

    private DrawingElement drawing;

    @Override
    public void setDrawing(DrawingElement drawing) {
        this.drawing = drawing;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
