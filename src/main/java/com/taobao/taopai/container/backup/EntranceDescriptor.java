package com.taobao.taopai.container.backup;

/**
 * Names an entrance view and the capture tool module that a click on it shows.
 */
public class EntranceDescriptor {
    public String entranceName;
    public String linkedModuleName;
}
