package unnamed;

import com.taobao.tixel.dom.nle.impl.canvas.AbstractPath;

/**
 * A 2D shape drawn along a path.
 */
public interface PathShape2D extends Drawing2D {
    AbstractPath getPath();
}
