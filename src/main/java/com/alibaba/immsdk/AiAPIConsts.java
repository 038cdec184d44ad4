/*
 * Holds fixed integers shared with the AI SDK: the API version and the face embedding length, 512.
 */
package com.alibaba.immsdk;

//Constants of the AI SDK
public final class AiAPIConsts {
    public final static int API_VERSION = 1;
    public final static int FACE_EMBEDDING_SIZE = 512;

    public AiAPIConsts() {
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder("AiAPIConsts{");sb.append('}');
        return sb.toString();
    }
}
