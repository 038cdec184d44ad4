/*
 * Plain copy of an AIBoundingBox model: fromModel transfers its six doubles and toString prints
 * all of them.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.AIBoundingBox;

public class AIBoundingBoxObject {

    public double top;

    public double left;

    public double width;

    public double height;

    public double score;

    public double feedHighlightsScore;

    /**
     * Returns null for a null model instead of throwing, so callers must check for null. Otherwise
     * it returns a new object with top, left, width, height, score and feedHighlightsScore copied
     * one by one.
     */
    public static AIBoundingBoxObject fromModel(AIBoundingBox item) {
        if (item == null) {
            return null;
        }
        AIBoundingBoxObject object = new AIBoundingBoxObject();
        object.top = item.top;
        object.left = item.left;
        object.width = item.width;
        object.height = item.height;
        object.score = item.score;
        object.feedHighlightsScore = item.feedHighlightsScore;
        return object;
    }

    @Override
    public String toString() {
        return "AIBoundingBoxObject{" +
                "top=" + top +
                ", left=" + left +
                ", width=" + width +
                ", height=" + height +
                ", score=" + score +
                ", feedHighlightsScore=" + feedHighlightsScore +
                '}';
    }
}
