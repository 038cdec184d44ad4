package com.alibaba.core;

import com.alibaba.immsdk.AiJsonSerializer;
import com.alibaba.immsdk.CroppingSuggestionResult;
import com.alibaba.immsdk.ImageQualityScoringResult;
import com.alibaba.immsdk.SimilarityDetectionResult;

/**
 * Each pair of overloads picks its direction by argument type: a String is parsed into a result
 * object, and a result object is turned into a JSON string.
 */
public class IMMJSONSerializer {

    public static ImageQualityScoringResult convertImageQualityScoringResult(String json) {
        return AiJsonSerializer.deserializeImageQualityScoringResult(json);
    }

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

}
