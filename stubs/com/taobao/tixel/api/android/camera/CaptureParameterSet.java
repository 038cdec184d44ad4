// Stand-in for the camera device layer's capture parameters, set by integer key (0: JPEG
// quality).
package com.taobao.tixel.api.android.camera;

public interface CaptureParameterSet {
    boolean setInteger(int key, int value);
}
