// Stand-in for the pattern-locker library's drawer of a cell not hit, which Maven Central doesn't
// serve.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface INormalCellView {
    void draw(Canvas canvas, CellBean cellBean);
}
