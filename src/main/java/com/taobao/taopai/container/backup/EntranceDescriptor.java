package com.taobao.taopai.container.backup;

/**
 * Names an entrance view and the capture tool module that a click on it shows, and the recorder
 * slots the entrance takes (0 beside the shutter in video mode, 1 there in photo mode, 2 and 3 in
 * the top tool set in video and photo mode).
 */
public class EntranceDescriptor {
    public String entranceName;
    public String linkedModuleName;
    public int[] entranceTypes;

    public boolean isContainsType(int type) {
        if (entranceTypes != null) {
            for (int entranceType : entranceTypes) {
                if (entranceType == type) {
                    return true;
                }
            }
        }
        return false;
    }
}
