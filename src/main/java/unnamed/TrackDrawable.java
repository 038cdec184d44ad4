// Stand-in for the document renderer's track drawable: it draws nothing and has no animators.
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.taobao.tixel.dom.nle.Track;

public class TrackDrawable extends Drawable {
    public ValueAnimator[] animators;
    public float progress;
    /**
     * Final and made with the drawable, so callers set typefaceResolver on this config in place
     * rather than replacing it; it stays null until they do.
     */
    public final ResolverConfig resolverConfig = new ResolverConfig();
    private Track track;

    public static class ResolverConfig {
        public TypefaceResolver typefaceResolver;
    }

    public void setTrack(Track track) {
        this.track = track;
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
        // Reported as translucent, which matches draw leaving the canvas untouched, so what lies
        // behind it is still drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
