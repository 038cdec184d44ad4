/*
 * Serializable description of one scene stream: ids, name, image, paid state, sort and layout
 * fields, plus a MixInfo and an FVVInfo held in sixDofInfo.
 */
package com.youku.android.liveservice.bean;

import java.io.Serializable;

public class Stream implements Serializable {
    public String sceneId;
    public String liveId;
    public String name;
    public FVVInfo sixDofInfo;
    public MixInfo mixInfo; // 多镜头信息
    public int liveStatus = 1; // 默认为 1
    public String imgMUrl;

    public boolean paid;
    public boolean userPaid;
    public int defaultScene;
    public String edgeParam;
    public int arAlgo;
    public int sort;
    public int gridView;
    public int sceneType;
}
