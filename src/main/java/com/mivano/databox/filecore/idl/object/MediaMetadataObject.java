/*
 * Builds a serializable view of a media file's metadata from the MediaMetadata model: dimensions,
 * time, owner, place names, score, image quality, faces, exif and crop suggestions. fromModel
 * copies most fields directly and passes image quality and each crop suggestion to their own
 * converters. toString renders every field for logging. Both methods first check InstrumentAPI for
 * a handler on the static $surgeonFlag and return its dispatch result when one applies.
 */
package com.mivano.databox.filecore.idl.object;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.util.ConvertVoUtil;
import com.mivano.databox.filecore.idl.model.FacesModel;
import com.mivano.databox.filecore.idl.model.MediaMetadata;
import com.mivano.databox.filecore.idl.model.ai.ServerCropSuggestion;
import com.mivano.databox.filecore.idl.object.ai.ServerCropSuggestionObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaMetadataObject implements Serializable {

    /**
     * Shared by all instances and, being static, never written by Java serialization.
     */
    private static transient ISurgeon $surgeonFlag;
    public int width;
    public int height;
    public String time;
    public String owner;
    public long duration;
    public String location;
    public String country;
    public String province;
    public String city;
    public String district;
    public String township;
    public String addressLine;
    public double score;
    public ServerImageQualityObject imageQuality;
    public List<FacesModel> facesThumbnail;
    public String exif;

    /**
     * Initialised eagerly so fromModel can append without a null check. The field is an empty
     * list, not null, when the model has no suggestions.
     */
    public List<ServerCropSuggestionObject> cropSuggestions = new ArrayList<>();


    @Override
    public String toString() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1186369828")) {
            return (String) surgeon.surgeon$dispatch("1186369828", new Object[]{this});
        } else {
            // Null string fields print as null inside the quotes, for example city='null'.
            // imageQuality and the two lists print through their own toString.
            StringBuffer sb = new StringBuffer();
            sb.append("MediaMetadataObject{");
            sb.append("width=").append(width);
            sb.append(", height=").append(height);
            sb.append(", time='").append(time).append('\'');
            sb.append(", owner='").append(owner).append('\'');
            sb.append(", duration=").append(duration);
            sb.append(", location='").append(location).append('\'');
            sb.append(", country='").append(country).append('\'');
            sb.append(", province='").append(province).append('\'');
            sb.append(", city='").append(city).append('\'');
            sb.append(", district='").append(district).append('\'');
            sb.append(", township='").append(township).append('\'');
            sb.append(", addressLine='").append(addressLine).append('\'');
            sb.append(", score=").append(score);
            sb.append(", imageQuality=").append(imageQuality);
            sb.append(", facesThumbnail=").append(facesThumbnail);
            sb.append(", exif='").append(exif).append('\'');
            sb.append(", cropSuggestions=").append(cropSuggestions);
            sb.append('}');
            return sb.toString();
        }
    }

    public static MediaMetadataObject fromModel(MediaMetadata model) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1878649502")) {
            return (MediaMetadataObject) surgeon.surgeon$dispatch("1878649502", new Object[]{model});
        } else {
            if (model == null) {
                return null;
            }

            MediaMetadataObject object = new MediaMetadataObject();
            object.width = model.width;
            object.height = model.height;
            object.time = model.time;
            object.owner = model.owner;
            // seconds to milliseconds
            object.duration = (long) (ConvertVoUtil.toDouble(model.duration) * 1000);
            object.location = model.location;
            object.country = model.country;
            object.province = model.province;
            object.city = model.city;
            object.district = model.district;
            object.township = model.township;
            object.addressLine = model.addressLine;
            object.score = model.score;
            // Assigns the same list reference, so later changes to either list show in both
            // objects.
            object.facesThumbnail = model.facesThumbnail;
            object.exif = model.exif;
            // Delegates to ServerImageQualityObject.fromModel, which returns null when the model's
            // quality is null.
            object.imageQuality = ServerImageQualityObject.fromModel(model.imageQuality);

            // A null or empty model list leaves cropSuggestions as the empty list. Converted
            // entries keep model order, and any that convert to null are dropped, so three
            // suggestions with one null conversion yield two.
            if (model.cropSuggestions != null && !model.cropSuggestions.isEmpty()) {
                for (ServerCropSuggestion suggestion : model.cropSuggestions) {
                    ServerCropSuggestionObject suggestionObject = ServerCropSuggestionObject.fromModel(suggestion);
                    if (suggestionObject != null) {
                        object.cropSuggestions.add(suggestionObject);
                    }
                }
            }
            return object;
        }
    }

}
