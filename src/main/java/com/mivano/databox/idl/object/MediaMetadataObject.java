/*
 * Converts a MediaMetadata model into a Serializable object with public fields. Most values are
 * copied straight across, and the nested image quality and crop suggestions are converted through
 * their own fromModel methods. Only duration changes form: it is parsed and scaled by 1000.
 * toString prints every field and nests the toString output of the quality object and the
 * suggestion list.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.FacesModel;
import com.mivano.databox.idl.model.MediaMetadata;
import com.mivano.databox.idl.model.ServerCropSuggestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.NumberParser;

public class MediaMetadataObject implements Serializable {

    public String addressLine;
    public String city;
    /**
     * Starts as an empty list, so it is never null after fromModel, even when the model has no
     * crop suggestions.
     */
    public List<ServerCropSuggestionObject> cropSuggestions = new ArrayList<>();
    public String country;
    public String district;
    /**
     * Holds the model's duration multiplied by 1000 and cut to a whole number.
     */
    public long duration;

    public String exif;
    public List<FacesModel> facesThumbnail;
    public int height;
    public ServerImageQualityObject imageQuality;
    public String location;
    public String owner;
    public String province;
    public double score;
    public String time;
    public String township;
    public int width;

    public static MediaMetadataObject fromModel(MediaMetadata model) {
        if (model == null) {
            return null;
        }

        MediaMetadataObject metadataObject = new MediaMetadataObject();
        metadataObject.width = model.width;
        metadataObject.height = model.height;
        metadataObject.time = model.time;
        metadataObject.owner = model.owner;
        metadataObject.duration = (long) (NumberParser.toDouble(model.duration) * 1000);
        metadataObject.location = model.location;
        metadataObject.country = model.country;
        metadataObject.province = model.province;
        metadataObject.city = model.city;
        metadataObject.district = model.district;
        metadataObject.township = model.township;
        metadataObject.addressLine = model.addressLine;
        metadataObject.score = model.score;
        // The faces list is shared with the model rather than copied, so a change through one
        // reference shows through the other.
        metadataObject.facesThumbnail = model.facesThumbnail;
        metadataObject.exif = model.exif;
        metadataObject.imageQuality = ServerImageQualityObject.fromModel(model.imageQuality);
        if (model.cropSuggestions != null && !model.cropSuggestions.isEmpty()) {
            for (ServerCropSuggestion cropSuggestion : model.cropSuggestions) {
                ServerCropSuggestionObject cropSuggestionObject = ServerCropSuggestionObject.fromModel(cropSuggestion);
                // Suggestions whose conversion returns null are left out, so this list may hold
                // fewer entries than the model's.
                if (cropSuggestionObject != null) {
                    metadataObject.cropSuggestions.add(cropSuggestionObject);
                }
            }
        }


        return metadataObject;
    }

    @Override
    public String toString() {
        return "MediaMetadataObject{" +
                "width=" + width +
                ", height=" + height +
                ", time='" + time + '\'' +
                ", owner='" + owner + '\'' +
                ", duration=" + duration +
                ", location='" + location + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", township='" + township + '\'' +
                ", addressLine='" + addressLine + '\'' +
                ", score=" + score +
                ", imageQuality=" + imageQuality +
                ", facesThumbnail=" + facesThumbnail +
                ", exif='" + exif + '\'' +
                ", cropSuggestions=" + cropSuggestions +
                '}';
    }
}
