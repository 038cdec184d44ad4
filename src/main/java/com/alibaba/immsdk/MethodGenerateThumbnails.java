/*
 * Serves the "generateThumbnails" call. It reads an image path and a list of thumbnail path and
 * max-edge pairs from the call arguments, asks the SDK to generate the thumbnails, and replies
 * with a JSON string. The SDK's map of paths is wrapped in a holder object before Gson serializes
 * it, so the reply is an object with one thumbnailData field rather than a bare map.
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

class MethodGenerateThumbnails extends BaseMethod {

    /**
     * Writes any ReturnMessage as its ordinal, so reordering that enum's constants changes the
     * numbers the caller receives.
     */
    private JsonSerializer<ReturnMessage> returnMessageSerializer = new JsonSerializer<ReturnMessage>() {
        @Override
        public JsonElement serialize(ReturnMessage src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.ordinal());
        }


    };

    MethodGenerateThumbnails(IMMSdk immSdk) {
        super(immSdk);
    }

    @Override
    void handle(ImmsdkCallHandler callHandler, ImmsdkResultHandler resultHandler) {

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(ReturnMessage.class, returnMessageSerializer);
        Gson gson = builder.create();

        Map<String, Object> arguments = (Map<String, Object>) callHandler.getArguments();

        // unbox image params
        String imagePath = (String) ((Map<String, String>) arguments.get("image")).get("imagePath");
        // unbox thumbnail params
        ArrayList<ThumbnailParam> thumbnailParams = new ArrayList<>();
        // Each entry needs "path" and "maxEdge". If the thumbnailsParams list is absent, the loop
        // throws NullPointerException.
        for (Map<String, Object> thumbnailParamBox : (ArrayList<Map<String, Object>>) arguments.get("thumbnailsParams")) {
            String path = (String) thumbnailParamBox.get("path");
            // The (int) cast unboxes an Integer; a null value or a number boxed as another type
            // throws.
            int maxEdge = (int) thumbnailParamBox.get("maxEdge");
            thumbnailParams.add(new ThumbnailParam(maxEdge, path));
        }

        Map<String, String> resultMap = immSdk.generateThumbnails(imagePath, thumbnailParams);
        ThumbnailsDataHolder dataHolder = new ThumbnailsDataHolder(resultMap);
        resultHandler.success(gson.toJson(dataHolder));
        Log.d("plugin", arguments.toString());
    }

    @Override
    String getMethodName() {
        return "generateThumbnails";
    }

    /**
     * Gson names the JSON field after this private field, so renaming the field changes the shape
     * of the reply.
     */
    private class ThumbnailsDataHolder {
        private Map<String, String> thumbnailData;

        public ThumbnailsDataHolder(Map<String, String> thumbnailData) {
            this.thumbnailData = thumbnailData;

        }

    }
}
