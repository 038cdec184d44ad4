// Stand-in for the camera device layer's characteristic set: what an opened camera reports,
// read by integer key.
package com.taobao.tixel.android.camera;

public interface CameraCharacteristicSet {
    boolean getBoolean(int key);

    int getInteger(int key);

    Object getObject(int key);
}
