package com.mivano.databox.imageedit.editimage2.sticker;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Something laid over the image, such as a text sticker. It is in the foreground while showing
 * and is drawn into the image by onSticker once it is dismissed.
 */
public interface IMGSticker {

    void show();

    void dismiss();

    boolean isShowing();

    RectF getFrame();

    void onSticker(Canvas canvas);

    float getScale();

    void addScale(float scale);

    float getX();

    void setX(float x);

    float getY();

    void setY(float y);

    float getPivotX();

    float getPivotY();

    float getRotation();
}
