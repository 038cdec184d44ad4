/*
 * Converts a crop-suggestion model into a serializable object that holds the aspect-ratio text, a
 * score and a nested bounding box, and prints it. The box goes through
 * AIBoundingBoxObject.fromModel, so a null box in the model stays null here. Both methods defer to
 * surgeon$dispatch when InstrumentAPI reports support for their key.
 */
package com.mivano.databox.filecore.idl.object.ai;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.model.ai.ServerCropSuggestion;

import java.io.Serializable;

public class ServerCropSuggestionObject implements Serializable{
    private static transient ISurgeon $surgeonFlag;
    public String aspectRatioString;
    public double score;
    public AIBoundingBoxObject boundingBox;

    public static ServerCropSuggestionObject fromModel(ServerCropSuggestion model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "380099112")) {
            return (ServerCropSuggestionObject) surgeon.surgeon$dispatch("380099112", new Object[]{model});
        }
        if (model == null) {
            return null;
        }
        ServerCropSuggestionObject object = new ServerCropSuggestionObject();
        object.aspectRatioString = model.aspectRatioString;
        object.score = model.score;
        // A missing box in the model gives a null field here, not an empty box.
        object.boundingBox = AIBoundingBoxObject.fromModel(model.boundingBox);
        return object;
    }

    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1402934898")) {
            return (String) surgeon.surgeon$dispatch("-1402934898", new Object[]{this});
        }
        final StringBuilder sb = new StringBuilder("ServerCropSuggestionObject{");
        // The ratio is wrapped in single quotes, and a null ratio prints as 'null'.
        sb.append("aspectRatioString='").append(aspectRatioString).append('\'');
        sb.append(", score=").append(score);
        // Appending the box calls its toString, or writes null when the box is absent.
        sb.append(", boundingBox=").append(boundingBox);
        sb.append('}');
        return sb.toString();
    }
}
