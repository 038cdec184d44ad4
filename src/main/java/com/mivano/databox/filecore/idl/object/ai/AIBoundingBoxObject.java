/*
 * Copies a bounding-box model's six double values (position, size and two scores) into a plain
 * object and renders them as text, with fromModel returning null for a null model. Each method
 * first asks InstrumentAPI whether a handler is registered under its key and, if one is, returns
 * what surgeon$dispatch yields instead of running its own body.
 */
package com.mivano.databox.filecore.idl.object.ai;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.model.ai.AIBoundingBox;

public class AIBoundingBoxObject {
    /**
     * Read into a local at the start of each method, so the support check and the dispatch use the
     * same reference.
     */
    private static transient ISurgeon $surgeonFlag;
    public double top;
    public double left;
    public double width;
    public double height;
    public double score;
    public double feedHighlightsScore;

    public static AIBoundingBoxObject fromModel(AIBoundingBox model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1203712208")) {
            return (AIBoundingBoxObject) surgeon.surgeon$dispatch("-1203712208", new Object[]{model});
        }
        // Null in gives null out, which lets ServerCropSuggestionObject.fromModel pass an absent
        // box straight through.
        if (model == null) {
            return null;
        }
        AIBoundingBoxObject boxObject = new AIBoundingBoxObject();
        boxObject.top = model.top;
        boxObject.left = model.left;
        boxObject.width = model.width;
        boxObject.height = model.height;
        boxObject.score = model.score;
        boxObject.feedHighlightsScore = model.feedHighlightsScore;
        return boxObject;
    }

    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1355304010")) {
            return (String) surgeon.surgeon$dispatch("-1355304010", new Object[]{this});
        }
        // Output has the form AIBoundingBoxObject{top=0.1, left=0.2, ...}, with each double in
        // StringBuilder's standard decimal form.
        final StringBuilder sb = new StringBuilder("AIBoundingBoxObject{");
        sb.append("top=").append(top);
        sb.append(", left=").append(left);
        sb.append(", width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", score=").append(score);
        sb.append(", feedHighlightsScore=").append(feedHighlightsScore);
        sb.append('}');
        return sb.toString();
    }
}
