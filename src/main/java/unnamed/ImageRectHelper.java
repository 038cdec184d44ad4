package unnamed;

import android.graphics.RectF;

/** The photo editor's image bounds, as they are handed to the views over the canvas. */
public final class ImageRectHelper {

    /** Told the image's new bounds, for instance after a rotation. */
    public interface OnImageRectListener extends RotateAction.Listener {
        void onImageRect(RectF rect);
    }

    private ImageRectHelper() {
    }
}
