/*
 * Serializable description of one selectable quality: display and selection names, H.264, H.265
 * and TS play URLs, a code and message, subtitle URL, and int fields for H.265, hbr, VR and
 * time-shift offset.
 */
package com.youku.android.liveservice.bean;

import java.io.Serializable;

public class Quality implements Serializable {
    public String name;
    public String h264PlayUrl;
    public String h265PlayUrl;
    @Deprecated
    public String playurl;
    public int quality;
    public int code;
    public String msg;
    public String selectionName;
    public String selectionSubName;
    public String bitStream;
    public String playType;
    public String cRk;
    public String eRs;
    public int h265;
    public BizSwitch bizSwitch;
    public String belongSceneId;
    public int hbr;
    public String h264TSUrl;
    public String h265TSUrl;
    public String subtitleUrl;

    public int vr;
    public int timeShiftOffset;
}
