package com.alibaba.immsdk;

//This enum is used as identifier of AI model
public enum AIModelType {
    /**
     * These are the keys of the model-path map passed to AiAPI.Initialize.
     */
    IMAGE_AESTHETIC_SCORE,
    CROP_SUGGESTION_BACKBONE,
    CROP_SUGGESTION_HEAD,
    FACE_EMBEDDING,
    TAG_CLASSIFICATION,
}
