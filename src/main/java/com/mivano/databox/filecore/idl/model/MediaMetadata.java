/*
 * Serializable JSON model for image or video metadata: pixel size, capture time, place names, EXIF
 * text, crop suggestions, face thumbnails, a story score and an image quality record.
 */
package com.mivano.databox.filecore.idl.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.ai.ServerCropSuggestion;

import java.io.Serializable;
import java.util.List;

public class MediaMetadata implements Serializable {
    /**
     * width and height are ints that read as 0 when their keys are missing, so a 0 here can mean
     * the value was absent.
     */
    @JSONField(name = "width")
    public int width;

    @JSONField(name = "height")
    public int height;

    @JSONField(name = "city")
    public String city;

    @JSONField(name = "exif")
    public String exif;

    @JSONField(name = "country")
    public String country;

    @JSONField(name = "district")
    public String district;

    @JSONField(name = "township")
    public String township;

    @JSONField(name = "time")
    public String time;

    @JSONField(name = "addressLine")
    public String addressLine;

    @JSONField(name = "duration")
    public String duration;

    @JSONField(name = "owner")
    public String owner;

    /**
     * location is a plain string kept apart from the place name fields city, district, township
     * and province.
     */
    @JSONField(name = "location")
    public String location;

    /**
     * 裁剪参数
     */
    @JSONField(name = "cropping_suggestion")
    public List<ServerCropSuggestion> cropSuggestions;

    /**
     * The JSON key story_image_score maps to the shorter field name score.
     */
    @JSONField(name = "story_image_score")
    public double score;

    @JSONField(name = "province")
    public String province;

    /**
     * 人脸相关参数
     */
    @JSONField(name = "faces_thumbnail")
    public List<FacesModel> facesThumbnail;

    @JSONField(name = "image_quality")
    public ServerImageQuality imageQuality;
}
