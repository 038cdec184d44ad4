/*
 * Image host around one long-lived texture whose target, id and transform are set by the caller
 * rather than rendered here. The constructor keeps an extra reference of its own and sets the
 * state, and every acquireImage adds another reference to the same texture. The recycle callback
 * only logs a warning.
 */
package com.taobao.taopai.stage;

import com.taobao.taopai.opengl.Texture;
import com.taobao.taopai.ref.AtomicRefCounted;

import unnamed.Logger;

public class ExternalImageHost extends DeviceImageHost {
    private static final String TAG = "ExternalImageHost";

    private final AtomicRefCounted<Texture> image;

    public ExternalImageHost() {
        super();
        image = new AtomicRefCounted<>(new Texture(), this::onRecycle);
        image.addRef();
        state = 1;
    }

    //region ImageHost
    @Override
    public AtomicRefCounted<Texture> acquireImage() {
        return image.addRef();
    }

    @Override
    public void setImageSize(int width, int height) {
    }
    //endregion

    public void set(int target, int id, float[] matrix) {
        Texture texture = image.get();
        texture.id = id;
        texture.target = target;
        texture.sampler = null;
        // Copies exactly this.matrix.length entries, so the given matrix must be at least that
        // long.
        System.arraycopy(matrix, 0, this.matrix, 0, this.matrix.length);
    }

    private void onRecycle(AtomicRefCounted<Texture> ref, int kind) {
        Logger.warn(TAG, "bogus recycle attempt");
    }
}
