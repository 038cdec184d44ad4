/*
 * Media details for one file: dimensions, duration, EXIF and location text, address parts,
 * detected faces, crop suggestions, a score, time, owner and image quality.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MediaMetadata implements Serializable {

    /**
     * duration is a String while height and width are ints, so only the dimensions fall back to 0
     * when absent.
     */
    @JSONField(name = "duration")
    public String duration;

    @JSONField(name = "height")
    public int height;

    @JSONField(name = "width")
    public int width;

    @JSONField(name = "exif")
    public String exif;

    @JSONField(name = "location")
    public String location;

    @JSONField(name = "province")
    public String province;

    @JSONField(name = "city")
    public String city;

    @JSONField(name = "township")
    public String township;

    @JSONField(name = "district")
    public String district;

    /**
     * addressLine is the only camelCase key in this class; the others are snake_case or single
     * words.
     */
    @JSONField(name = "addressLine")
    public String addressLine;

    @JSONField(name = "country")
    public String country;


    @JSONField(name = "faces_thumbnail")
    public List<FacesModel> facesThumbnail;

    @JSONField (name = "cropping_suggestion")
    public List<ServerCropSuggestion> cropSuggestions;

    /**
     * Read from story_image_score; as a primitive double it becomes 0.0 when the key is absent.
     */
    @JSONField (name = "story_image_score")
    public double score;

    @JSONField(name = "time")
    public String time;

    @JSONField(name = "owner")
    public String owner;

    @JSONField(name = "image_quality")
    public ServerImageQuality imageQuality;

}
