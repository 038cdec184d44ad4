package unnamed;

import com.alibaba.laiwang.photokit.picker.media.ImageItemV2;

/**
 * Told when a picker item is selected or unselected.
 */
public interface ImageItemV2StateHandler {
    void onItemStateChanged(ImageItemV2 item, boolean selected);
}
