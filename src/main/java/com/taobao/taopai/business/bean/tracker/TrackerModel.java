package com.taobao.taopai.business.bean.tracker;

import java.util.Map;

import unnamed.DomDocument;

/**
 * What is reported for one step of a mission: the step, the mission, the media, the document for
 * the important steps, and the device's performance and rendering statistics.
 */
public class TrackerModel {
    public Usability usability;
    public Map<String, String> bizInfo;
    public String fileSource;
    public String mediaType;
    public String missionId;
    public String missionType;
    public String subMissionId;
    public int deviceLevel;
    public DomDocument document;
    public Performance performance;
    public Render render;
}
