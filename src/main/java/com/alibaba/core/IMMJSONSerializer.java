/*
 * Converts the SDK's image-analysis types to and from JSON strings for the plugin layer, handing
 * every conversion to the static methods of AiJsonSerializer. Each method name is overloaded by
 * argument type: the String form parses JSON into an object, and the object form turns it into
 * JSON. Only some types get both directions here.
 */
package com.alibaba.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.immsdk.AiJsonSerializer;
import com.alibaba.immsdk.CroppingSuggestionResult;
import com.alibaba.immsdk.FaceWithGroup;
import com.alibaba.immsdk.GroupFacesResult;
import com.alibaba.immsdk.ImageQualityScoringResult;
import com.alibaba.immsdk.ProcessNewImageParams;
import com.alibaba.immsdk.ProcessNewImageResult;
import com.alibaba.immsdk.SimilarityDetectionResult;

import java.util.Map;

public class IMMJSONSerializer {

    /**
     * Passing a bare null literal to either convertImageQualityScoringResult overload will not
     * compile, because both a String and a result parameter accept it; cast the null to pick one
     * overload.
     */
    public static ImageQualityScoringResult convertImageQualityScoringResult(String json) {
        return AiJsonSerializer.deserializeImageQualityScoringResult(json);
    }

    /**
     * The JSON this returns is what the plugin's calcImageQualityScore branch sends back over the
     * channel unchanged.
     */
    public static String convertImageQualityScoringResult(ImageQualityScoringResult result) {
        return AiJsonSerializer.serializeImageQualityScoringResult(result);
    }

    public static CroppingSuggestionResult convertCroppingSuggestionResult(String json) {
        return AiJsonSerializer.deserializeCroppingSuggestionResult(json);
    }

    public static String convertCroppingSuggestionResult(CroppingSuggestionResult result) {
        return AiJsonSerializer.serializeCroppingSuggestionResult(result);
    }

    public static SimilarityDetectionResult convertSimilarityDetectionResult(String json) {
        return AiJsonSerializer.deserializeSimilarityDetectionResult(json);
    }

    public static String convertSimilarityDetectionResult(SimilarityDetectionResult result) {
        return AiJsonSerializer.serializeSimilarityDetectionResult(result);
    }

    public static ProcessNewImageParams convertProcessNewImageParams(String json) {
        return AiJsonSerializer.deserializeProcessNewImageParams(json);
    }

    /** The result as a map, for the Flutter channel: its JSON form parsed. */
    public static Map convertProcessNewImageResult(ProcessNewImageResult result) {
        // fastjson's parseObject(String) returns a JSONObject, which implements Map, so the native
        // JSON text becomes nested maps and lists with no SDK types left in it.
        return JSON.parseObject(AiJsonSerializer.serializeProcessNewImageResult(result));
    }

    public static FaceWithGroup convertFaceWithGroup(String json) {
        return AiJsonSerializer.deserializeFaceWithGroup(json);
    }

    /**
     * Has no matching parser here; a GroupFacesResult can only be turned into JSON through this
     * class.
     */
    public static String convertGroupFacesResult(GroupFacesResult result) {
        return AiJsonSerializer.serializeGroupFacesResult(result);
    }
}
