/*
 * Draws a 270-degree stroked arc that spins one full turn per second while started. start records
 * the start time and invalidates; each draw derives the angle from the elapsed time and, while
 * running, invalidates again so frames keep coming until stop, which leaves the arc resting at 0
 * degrees.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** A turning arc that shows work in progress. */
public class CircularProgressDrawable extends Drawable implements Animatable {
    private static final long TURN_MILLIS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int strokeWidth;
    private long startTime;
    private boolean running;

    public CircularProgressDrawable(int color, int strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(getBounds());
        // Insets by half the stroke so the stroke stays inside the bounds: a stroke of 8 moves
        // each edge in by 4.
        bounds.inset(strokeWidth / 2f, strokeWidth / 2f);
        // Elapsed time within the current turn is mapped to degrees: 1250 ms since start leaves
        // 250, which gives 90.
        float angle = running ? (SystemClock.uptimeMillis() - startTime) % TURN_MILLIS * 360f / TURN_MILLIS : 0;
        canvas.drawArc(bounds, angle, 270, false, paint);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
