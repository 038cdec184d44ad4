/*
 * Handles the "processImage" call. It sets the current thread's priority, then reads the image
 * path, orientation and JSON options from the call's argument map. It runs the SDK's image
 * processing and replies with the converted result map, and only after replying does it log the
 * arguments.
 */
package com.alibaba.immsdk;

import android.util.Log;

import com.alibaba.core.IMMJSONSerializer;
import com.alibaba.core.IMMSdk;

import java.util.Map;

 class MethodProcessNewImage extends BaseMethod {

    int threadPriority;

    MethodProcessNewImage(IMMSdk immSdk, int priority) {
        super(immSdk);
        threadPriority = priority;
    }

    @Override
    void handle(ImmsdkCallHandler handler, ImmsdkResultHandler resultHandler) {
        // A priority of 1 selects Thread.MAX_PRIORITY and any other value selects MIN_PRIORITY;
        // the setting stays on the calling thread after this method returns.
        if (threadPriority == 1) {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        } else {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        }

        Map arguments = (Map) handler.getArguments();
        String imagePath = (String) arguments.get("imagePath");
        int paramsType = (int) arguments.get("orientation");
        String jsonParmas = (String) arguments.get("params");
        ProcessNewImageParams params = IMMJSONSerializer.convertProcessNewImageParams(jsonParmas);
        ProcessNewImageResult result = immSdk.processImage(imagePath, paramsType, params);
        Map value = IMMJSONSerializer.convertProcessNewImageResult(result);
        resultHandler.success(value);
        Log.d("plugin", arguments.toString());

    }

    @Override
    String getMethodName() {
        return "processImage";
    }


}
