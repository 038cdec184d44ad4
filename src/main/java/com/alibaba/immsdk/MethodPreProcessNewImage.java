/*
 * Serves the "preProcessImage" call. It sets the priority of the running thread, reads the image
 * path and thumbnail specs from the arguments the same way the thumbnail handler does, runs the
 * SDK's preProcessImage, and replies with the result as JSON. The constructor's thrPriority value
 * fixes the priority choice for each instance.
 */
package com.alibaba.immsdk;

import android.util.Log;

import com.alibaba.core.IMMSdk;
import com.alibaba.core.models.ThumbnailParam;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

class MethodPreProcessNewImage extends BaseMethod {

    /**
     * A value of 1 selects maximum thread priority; any other value selects minimum.
     */
    int threadPriority;

    /**
     * Any ReturnMessage in the SDK result is sent as its ordinal number, so the order of the
     * enum's constants is part of the reply format.
     */
    private JsonSerializer<ReturnMessage> returnMessageSerializer = new JsonSerializer<ReturnMessage>() {
        @Override
        public JsonElement serialize(ReturnMessage src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.ordinal());
        }
    };

    MethodPreProcessNewImage(IMMSdk sdk, int thrPriority) {
        super(sdk);
        threadPriority = thrPriority;
    }

    @Override
    void handle(ImmsdkCallHandler callHandler, ImmsdkResultHandler resultHandler) {

        // The priority stays set on the thread after handle returns; nothing here restores it.
        if (threadPriority == 1) {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        } else {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        }


        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(ReturnMessage.class, returnMessageSerializer);
        Gson gson = builder.create();

        Map<String, Object> arguments = (Map<String, Object>) callHandler.getArguments();

        // unbox image params
        String imagePath = (String) ((Map<String, String>) arguments.get("image")).get("imagePath");
        // unbox thumbnail params
        ArrayList<ThumbnailParam> thumbnailParams = new ArrayList<>();
        for (Map<String, Object> thumbnailParamBox : (ArrayList<Map<String, Object>>) arguments.get("thumbnailsParams")) {
            String path = (String) thumbnailParamBox.get("path");
            int maxEdge = (int) thumbnailParamBox.get("maxEdge");
            thumbnailParams.add(new ThumbnailParam(maxEdge, path));
        }

        resultHandler.success(gson.toJson(immSdk.preProcessImage(imagePath, thumbnailParams)));
        Log.d("plugin", arguments.toString());
    }

    @Override
    String getMethodName() {
        return "preProcessImage";
    }
}
