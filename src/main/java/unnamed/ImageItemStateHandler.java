package unnamed;

import com.alibaba.laiwang.photokit.picker.media.ImageItem;

/**
 * Told when a picker item is selected or unselected.
 */
public interface ImageItemStateHandler {
    void onItemStateChanged(ImageItem item, boolean selected);
}
