// Stand-in for the pattern-locker library's drawer of a hit cell, which Maven Central doesn't
// serve.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface IHitCellView {
    void draw(Canvas canvas, CellBean cellBean, boolean isError);
}
