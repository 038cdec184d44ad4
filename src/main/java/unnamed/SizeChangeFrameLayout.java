/*
 * A FrameLayout that forwards each size change, after the framework's own handling, to at most one
 * listener.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout that tells a listener when its size changes. */
public class SizeChangeFrameLayout extends FrameLayout {

    public interface SizeChangeListener {
        void onSizeChanged(View view, int width, int height, int oldWidth, int oldHeight);
    }

    /**
     * Setting a new listener replaces the old one; null stops the notices.
     */
    private SizeChangeListener listener;

    public SizeChangeFrameLayout(Context context) {
        super(context);
    }

    public SizeChangeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(SizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs first, so the listener sees the view after FrameLayout has handled the
        // change.
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }
}
