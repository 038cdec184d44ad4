/*
 * Converts a LivePhotoInfo into a Serializable holder of three URLInfoObject parts, each converted
 * by URLInfoObject.fromModel.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.LivePhotoInfo;

import java.io.Serializable;

public class LivePhotoInfoObject implements Serializable {
    public URLInfoObject jpegInfo;

    public URLInfoObject heicInfo;

    public URLInfoObject movieInfo;

    public static LivePhotoInfoObject fromModel(LivePhotoInfo info){
        // A null input gives null; each of the three parts is converted on its own call, whatever
        // the others hold.
        if (info == null){
            return null;
        }

        LivePhotoInfoObject object = new LivePhotoInfoObject();
        object.jpegInfo = URLInfoObject.fromModel(info.jpegInfo);
        object.heicInfo = URLInfoObject.fromModel(info.heicInfo);
        object.movieInfo = URLInfoObject.fromModel(info.movieInfo);
        return object;
    }
}
