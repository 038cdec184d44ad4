/*
 * Converts a live photo's three URL records between the LivePhotoInfo model and this serializable
 * object, in both directions. fromModel and toModel each hand every slot (jpeg, heic, movie) to
 * the matching URLInfoObject converter, so a null slot stays null while the others still convert.
 * Both first ask InstrumentAPI whether the static $surgeonFlag handles their id and, if it does,
 * return its dispatch result instead of running the body.
 */
package com.mivano.databox.filecore.idl.object;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.filecore.idl.model.LivePhotoInfo;

import java.io.Serializable;

public class LivePhotoInfoObject implements Serializable {
    private static transient ISurgeon $surgeonFlag;
    public URLInfoObject jpegInfo;
    public URLInfoObject heicInfo;
    public URLInfoObject movieInfo;

    public static LivePhotoInfoObject fromModel(LivePhotoInfo model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1794228671")) {
            return (LivePhotoInfoObject) surgeon.surgeon$dispatch("1794228671", new Object[]{model});
        } else {
            // A null input returns null rather than an empty object, so callers must null-check
            // the result.
            if (model == null) {
                return null;
            }

            LivePhotoInfoObject object = new LivePhotoInfoObject();
            object.jpegInfo = URLInfoObject.fromModel(model.jpegInfo);
            object.heicInfo = URLInfoObject.fromModel(model.heicInfo);
            object.movieInfo = URLInfoObject.fromModel(model.movieInfo);
            return object;
        }
    }

    public static LivePhotoInfo toModel(LivePhotoInfoObject object) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-973158172")) {
            return (LivePhotoInfo) surgeon.surgeon$dispatch("-973158172", new Object[]{object});
        } else {
            if (object == null) {
                return null;
            }

            LivePhotoInfo model = new LivePhotoInfo();
            model.jpegInfo = URLInfoObject.toModel(object.jpegInfo);
            model.heicInfo = URLInfoObject.toModel(object.heicInfo);
            model.movieInfo = URLInfoObject.toModel(object.movieInfo);
            return model;
        }
    }
}
