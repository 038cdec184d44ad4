/*
 * Describes the state of a cloud-cast player. CloudCastMtopManagerV1 parses it from the data of
 * get-info messages, and toString serializes it back with fastjson. It can be filled from a
 * PlayerInfoBuilder, copied field by field from another instance, or partly cleared with reset.
 * isStopped compares the status string against the constants declared here. Device details,
 * playback state and the stream and language lists travel together in one flat object.
 */
package com.youku.multiscreen.mtop;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.IMtopData;
import com.yunos.tvhelper.support.api.Audiolang;

import java.util.ArrayList;

public class CloudCastPlayerInfo implements IMtopData {

    /**
     * Status strings that isStopped compares ignoring case; only PLAYING, PAUSED_PLAYBACK and
     * TRANSITIONING count as active.
     */
    public static final String CLOUD_CAST_NONE_STATUS = "NONE";
    public static final String CLOUD_CAST_STOPPED_STATUS = "STOPPED";
    public static final String CLOUD_CAST_PLAYING_STATUS = "PLAYING";
    public static final String CLOUD_CAST_PAUSED_STATUS = "PAUSED_PLAYBACK";
    public static final String CLOUD_CAST_TRANSITIONING_STATUS = "TRANSITIONING";

    /**
     * Copies every builder field by plain assignment, so the two lists are shared with the
     * builder, not duplicated.
     */
    public CloudCastPlayerInfo(PlayerInfoBuilder builder) {
        this.manufacturer = builder.manufacturer;
        this.model = builder.model;
        this.modelDescription = builder.modelDescription;
        this.modelVersion = builder.modelVersion;
        this.devName = builder.devName;
        this.status = builder.status;
        this.vid = builder.vid;
        this.videoTitle = builder.videoTitle;
        this.url = builder.url;
        this.common = builder.common;
        this.dopAbilities = builder.dopAbilities;
        this.duration = builder.duration;
        this.position = builder.position;
        this.volume = builder.volume;
        this.mute = builder.mute;
        this.danmaku = builder.danmaku;
        this.speed = builder.speed;
        this.cmdIndex = builder.cmdIndex;
        this.uuid = builder.uuid;
        this.cloudCastVersion = builder.cloudCastVersion;
        this.showid = builder.showid;
        this.definition = builder.definition;
        this.langCode = builder.langCode;
        this.definitionList = builder.definitionList;
        this.languageList = builder.languageList;
        this.showStreamTypes = builder.showStreamTypes;
    }

    /**
     * The no-arg constructor lets JSON parsing create an instance before filling its fields.
     */
    public CloudCastPlayerInfo() {

    }

    /**
     * True for a null status and for any string other than the three active ones, so NONE, STOPPED
     * and unknown values all count as stopped. For example, PLAYING or playing gives false,
     * PAUSED_PLAYBACK gives false, and STOPPED gives true.
     */
    public boolean isStopped() {
        return null == this.status
                || false == (this.status.equalsIgnoreCase(CLOUD_CAST_PLAYING_STATUS)
                || this.status.equalsIgnoreCase(CLOUD_CAST_PAUSED_STATUS)
                || this.status.equalsIgnoreCase(CLOUD_CAST_TRANSITIONING_STATUS));
    }

    public static class PlayerInfoBuilder
    {
        public String manufacturer;
        public String model;
        public String modelDescription;
        public String modelVersion;
        public String devName;
        public String status;
        public String vid;
        public String videoTitle;
        public String url;
        public String common;
        public String dopAbilities;
        public long duration;
        public long position;
        public long volume;
        public boolean mute;
        public boolean danmaku;
        public long speed;
        public long cmdIndex;
        public String uuid;
        public String cloudCastVersion;
        public String showid;
        public String definition;
        public String langCode;
        public ArrayList<String> definitionList;
        public ArrayList<Audiolang> languageList;
        public String showStreamTypes;
    }

    /**
     * Clears only playback progress and marks the player stopped, so isStopped becomes true;
     * device details, url, vid, volume, mute and the lists keep their values.
     */
    public void reset() {
        this.position = 0;
        this.common = null;
        this.duration = 0;
        this.status = CLOUD_CAST_STOPPED_STATUS;
    }

    /**
     * Overwrites every field from another instance, so null fields in the source also become null
     * here. List references are shared, not copied, and a null source throws NullPointerException.
     */
    public void copyPlayerInfo(CloudCastPlayerInfo from) {
        this.manufacturer = from.manufacturer;
        this.model = from.model;
        this.modelDescription = from.modelDescription;
        this.modelVersion = from.modelVersion;
        this.devName = from.devName;
        this.status = from.status;
        this.vid = from.vid;
        this.videoTitle = from.videoTitle;
        this.url = from.url;
        this.common = from.common;
        this.dopAbilities = from.dopAbilities;
        this.duration = from.duration;
        this.position = from.position;
        this.volume = from.volume;
        this.mute = from.mute;
        this.danmaku = from.danmaku;
        this.speed = from.speed;
        this.cmdIndex = from.cmdIndex;
        this.uuid = from.uuid;
        this.cloudCastVersion = from.cloudCastVersion;
        this.showid = from.showid;
        this.definition = from.definition;
        this.langCode = from.langCode;
        this.definitionList = from.definitionList;
        this.languageList = from.languageList;
        this.showStreamTypes = from.showStreamTypes;
    }

    public String manufacturer;

    public String model;

    public String modelDescription;

    public String modelVersion;

    public String devName;

    /**
     * isStopped compares this case-insensitively, and reset sets it to STOPPED.
     */
    public String status;

    public String vid;

    public String videoTitle;

    public String url;

    public String common;

    public String dopAbilities;

    public long duration;

    public long position;

    public long volume;

    public boolean mute;

    public boolean danmaku;

    public long speed;

    public long cmdIndex;

    public String uuid;

    public String cloudCastVersion;

    public String showid;

    public String definition;

    public String langCode;

    public ArrayList<String> definitionList;

    public ArrayList<Audiolang> languageList;

    public String showStreamTypes;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
