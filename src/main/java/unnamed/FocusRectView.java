/*
 * Draws a one-dp outline whose size and position come from FrameLayout margins set in the
 * constructor, so left and top only apply inside a FrameLayout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

/** The square outline drawn where the user tapped to focus, placed at left/top in its frame. */
public class FocusRectView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusRectView(Context context, int left, int top, int width, int height, int color) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        setLayoutParams(params);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenDensity.dp2px(context, 1.0F));
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the view; a 3 px stroke, for example, is drawn 1.5 px from each edge.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
