package com.taobao.taopai.business.bean;

/**
 * A recording mode the mode selector offers: its id and shown name.
 */
public class DDRecordMode {
    public String recodeModeId;
    public String recodeModeName;
}
