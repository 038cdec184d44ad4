/*
 * Mirrors a ServerImageQuality model as a serializable object holding ten double values. fromModel
 * copies each field across one to one and returns null for a null model, while toString lists all
 * ten for logging. Each method first asks InstrumentAPI whether the static $surgeonFlag handles
 * its id and, if so, returns the dispatch result.
 */
package com.mivano.databox.filecore.idl.object;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.model.ServerImageQuality;

import java.io.Serializable;

public class ServerImageQualityObject implements Serializable {
    private static transient ISurgeon $surgeonFlag;
    /**
     * The six fields ending in Score and the four bare ones (contrast, exposure, clarity, color)
     * are distinct values, each copied from the model field of the same name.
     */
    public double overallScore;
    public double compositionScore;
    public double clarityScore;
    public double contrastScore;
    public double colorScore;
    public double exposureScore;
    public double contrast;
    public double exposure;
    public double clarity;
    public double color;


    public static ServerImageQualityObject fromModel(ServerImageQuality model) {
        ISurgeon surgeon = $surgeonFlag;
        // When a handler is present, the body below, including the null check, is skipped
        // entirely, and the handler's result is cast to ServerImageQualityObject.
        if (InstrumentAPI.support(surgeon, "1561707712")) {
            return (ServerImageQualityObject) surgeon.surgeon$dispatch("1561707712", new Object[]{model});
        } else {
            if (model == null) {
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
    }

    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1814146972")) {
            return (String) surgeon.surgeon$dispatch("-1814146972", new Object[]{this});
        } else {
            // Doubles print in Java's default form, so an unset value appears as 0.0.
            StringBuffer sb = new StringBuffer();
            sb.append("ServerImageQualityObject{");
            sb.append("overallScore=").append(overallScore);
            sb.append(", compositionScore=").append(compositionScore);
            sb.append(", clarityScore=").append(clarityScore);
            sb.append(", contrastScore=").append(contrastScore);
            sb.append(", colorScore=").append(colorScore);
            sb.append(", exposureScore=").append(exposureScore);
            sb.append(", contrast=").append(contrast);
            sb.append(", exposure=").append(exposure);
            sb.append(", clarity=").append(clarity);
            sb.append(", color=").append(color);
            sb.append('}');
            return sb.toString();
        }
    }
}
