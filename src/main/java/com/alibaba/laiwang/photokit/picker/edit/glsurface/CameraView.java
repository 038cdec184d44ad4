package com.alibaba.laiwang.photokit.picker.edit.glsurface;

/**
 * The camera preview of the photo kit's editor, as the views that show its frames see it.
 */
public class CameraView {

    /** Given each preview frame (NV21 bytes) and its rotation in degrees. */
    public interface FrameListener {
        void updateFrame(byte[] data, int rotation);
    }
}
