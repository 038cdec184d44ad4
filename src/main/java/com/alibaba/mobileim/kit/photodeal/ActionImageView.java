/*
 * An abstract ImageView base for the photo editor's drawing canvas. It declares the operations the
 * editor activity drives: switching modes, rotating, cropping, undo, removing text actions,
 * getting and setting the image path, and release. It also takes on the listener roles for
 * text-sticker control, rotated-rectangle queries, and brush color and mosaic size picks. The
 * public center and angle fields are read by the activity when it computes rotation targets and
 * scales a committed crop rectangle.
 */
package com.alibaba.mobileim.kit.photodeal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alibaba.mobileim.kit.photodeal.widget.ColorPickBox;
import com.alibaba.mobileim.kit.photodeal.widget.MasicSizePickBox;

import java.util.Set;

import unnamed.BackTextActionListener;
import unnamed.CropActionListener;
import unnamed.CurrentRotateRectQuery;
import unnamed.FinishWatcher;
import unnamed.ImageAction;
import unnamed.RotateAction;
import unnamed.StickerRotateListener;
import unnamed.TextAction;
import unnamed.TextActionCacheQuery;
import unnamed.TextsControlListener;

@SuppressLint({"AppCompatCustomView", "NewApi"})
public abstract class ActionImageView extends ImageView implements TextsControlListener, CurrentRotateRectQuery, ColorPickBox.OnColorChangeListener, MasicSizePickBox.OnSizeChangeListener {

    public class ActionHolder {

        public ImageAction action;

    }


    // The activity reads both values when it commits a crop, using half of each as the pivot for
    // scaling the crop rectangle.
    public float centerX, centerY;

    // The activity adds 90 or 270 to this value to get the target it passes to rotateImage,
    // without wrapping it.
    public float rotateAngle = 0;

    // Skips null or already recycled bitmaps, so a repeated call on the same bitmap does nothing;
    // any exception from recycle is printed and not rethrown.
    public void recycleBitmap(Bitmap bp) {
        if (bp != null && !bp.isRecycled()) {
            try {
                bp.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public ActionImageView(Context context) {
        this(context, null);
    }

    public ActionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Receives the absolute target angle, plus the crop view and the sticker view so they can
    // follow the rotation; the activity sets mode 5 before calling it.
    public abstract void rotateImage(float v, RotateAction.Listener cropImageView, StickerRotateListener smove);

    public abstract void applyCropRect(RectF mapRect);

    public abstract boolean undo();

    public abstract void setLinkedListOperateListner(NotifyLinkedList.OperateListener operateListner);

    public abstract void setFinishWatcher(FinishWatcher finishWatcher);

    public abstract void setmBackTextActionListener(BackTextActionListener mBackTextActionListener);

    public abstract void setmTextActionCacheQuery(TextActionCacheQuery mTextActionCacheQuery);

    public abstract void setCropIng(boolean cropping);

    public abstract void removeActions(Set<TextAction> set);

    public abstract RectF getRealCurrentRotateRectF();

    // The activity applies a crop with applyCropRect and then passes the same rectangle through
    // here to re-arm the crop overlay.
    public abstract RectF mapCropRect(RectF rectF);

    public abstract int getActionsCount();

    public abstract void setImagePath(String path);

    public abstract boolean isIdle();

    public abstract String getImagePath();

    public abstract void setComplete(boolean complete);

    public abstract void release();

    public abstract void setMode(int mode);

    public abstract int getMode();

    public abstract void setmCropActionListener(CropActionListener mCropActionListener);
}
