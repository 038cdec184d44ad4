/*
 * Serializable holder of an audio stream's play URL, name and quality.
 */
package com.youku.android.liveservice.bean;

import java.io.Serializable;

public class AudioInfo implements Serializable {
    public String playUrl;
    public String name;
    public int quality;
}
