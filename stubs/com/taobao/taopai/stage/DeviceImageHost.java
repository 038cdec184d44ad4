// Stand-in for the GL stage (the native renderer): it renders nothing. A device image host hands out the image a
// frame is drawn from.
package com.taobao.taopai.stage;

import com.taobao.taopai.opengl.Texture;
import com.taobao.taopai.ref.AtomicRefCounted;

public abstract class DeviceImageHost {
    protected int state;
    protected final float[] matrix = new float[16];

    public abstract AtomicRefCounted<Texture> acquireImage();

    public abstract void setImageSize(int width, int height);
}
