// Stand-in for the photo kit's drag-to-reorder callback, which Maven Central doesn't serve: the
// items it reorders are told their new selection index.
package com.alibaba.laiwang.photokit.picker.drag;

public class DragSwipeCallback {

    public interface Selectable {
        void updateSelected(int itemIndex);
    }
}
