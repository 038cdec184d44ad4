package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.laiwang.photokit.graphics.imagezoom.ImageViewTouch;

/**
 * One page of the photo pager: the zoomable image it shows.
 */
public class MediaPageView extends FrameLayout {
    public ImageViewTouch imageView;

    public MediaPageView(Context context) {
        super(context);
        imageView = new ImageViewTouch(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
