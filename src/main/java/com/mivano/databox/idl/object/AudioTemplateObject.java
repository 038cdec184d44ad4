/*
 * Serializable copy of an AudioTemplate's templateId and status. fromModel returns null for a null
 * model, which lets AudioMetadataObject drop null templates.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.AudioTemplate;

import java.io.Serializable;

public class AudioTemplateObject implements Serializable {

    public String templateId;
    public String status;

    public static AudioTemplateObject fromModel(AudioTemplate item) {
        if (item == null) {
            return null;
        }
        AudioTemplateObject object = new AudioTemplateObject();
        object.templateId = item.templateId;
        object.status = item.status;
        return object;
    }
}
