/*
 * Serializable mic data: three lists, a currentUserRtc value and one int, with no logic.
 */
package com.youku.android.liveservice.bean;

import java.io.Serializable;
import java.util.List;

public class MicInfo implements Serializable {
    public List<Tls> tls;
    public List<String> po;
    public List<Mcs> mcs;
    public currentUserRtc currentUserRtc;
    public int dfi;
}
