/*
 * Converts a ServerCropSuggestion into a Serializable copy of its aspect ratio text and score, and
 * converts the bounding box through AIBoundingBoxObject.fromModel; toString prints all three.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.ServerCropSuggestion;

import java.io.Serializable;

public class ServerCropSuggestionObject implements Serializable {

    public String aspectRatioString;

    public double score;

    public AIBoundingBoxObject boundingBox;

    public static ServerCropSuggestionObject fromModel(ServerCropSuggestion model){
        // A null input gives null, which MediaMetadataObject.fromModel checks for so that it can
        // leave the entry out of its list.
        if (model == null){
            return null;
        }

        ServerCropSuggestionObject object = new ServerCropSuggestionObject();
        object.aspectRatioString = model.aspectRatioString;
        object.score = model.score;
        object.boundingBox = AIBoundingBoxObject.fromModel(model.boundingBox);
        return object;
    }

    @Override
    public String toString() {
        return "ServerCropSuggestionObject{" +
                "aspectRatioString='" + aspectRatioString + '\'' +
                ", score=" + score +
                ", boundingBox=" + boundingBox +
                '}';
    }
}
