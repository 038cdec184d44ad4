/*
 * Converts a ServerImageQuality model into a Serializable object of ten doubles, six named as
 * scores and four plain values. Each is copied one to one with no scaling or range checks, and
 * toString prints all ten.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.ServerImageQuality;

import java.io.Serializable;

public class ServerImageQualityObject implements Serializable {

    public double overallScore;

    public double compositionScore;

    public double clarityScore;

    public double contrastScore;

    public double colorScore;

    public double exposureScore;

    /**
     * Kept apart from contrastScore; each is copied from the model field of the same name, so
     * neither is derived from the other.
     */
    public double contrast;

    public double exposure;

    public double clarity;

    public double color;

    public static ServerImageQualityObject fromModel(ServerImageQuality model){
        // A null input gives null; MediaMetadataObject.fromModel stores that result directly as
        // its imageQuality, so readers of that field must handle null.
        if (model == null){
            return null;
        }

        ServerImageQualityObject object = new ServerImageQualityObject();
        object.overallScore = model.overallScore;
        object.compositionScore = model.compositionScore;
        object.clarityScore = model.clarityScore;
        object.contrastScore = model.contrastScore;
        object.colorScore = model.colorScore;
        object.exposureScore = model.exposureScore;
        object.contrast = model.contrast;
        object.exposure = model.exposure;
        object.clarity = model.clarity;
        object.color = model.color;
        return object;
    }

    @Override
    public String toString() {
        return "ServerImageQualityObject{" +
                "overallScore=" + overallScore +
                ", compositionScore=" + compositionScore +
                ", clarityScore=" + clarityScore +
                ", contrastScore=" + contrastScore +
                ", colorScore=" + colorScore +
                ", exposureScore=" + exposureScore +
                ", contrast=" + contrast +
                ", exposure=" + exposure +
                ", clarity=" + clarity +
                ", color=" + color +
                '}';
    }
}
