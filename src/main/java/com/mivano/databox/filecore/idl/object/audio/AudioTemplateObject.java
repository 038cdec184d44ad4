/*
 * Copies a template's id and status strings into a serializable object. A null model returns null,
 * and AudioMetadataObject.fromModel uses that null to drop the entry. A registered handler can
 * take over the call through surgeon$dispatch.
 */
package com.mivano.databox.filecore.idl.object.audio;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.model.audio.AudioTemplate;

import java.io.Serializable;

public class AudioTemplateObject implements Serializable{
    private static transient ISurgeon $surgeonFlag;
    public String templateId;//模板ID
    public String status;//任务状态

    public static AudioTemplateObject fromModel(AudioTemplate model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "885978883")) {
            return (AudioTemplateObject) surgeon.surgeon$dispatch("885978883", new Object[]{model});
        }
        if (model == null) {
            return null;
        }
        AudioTemplateObject object = new AudioTemplateObject();
        object.templateId = model.templateId;
        object.status = model.status;

        return object;
    }
}
