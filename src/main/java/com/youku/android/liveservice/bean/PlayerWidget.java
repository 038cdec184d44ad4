/*
 * Serializable player settings: string configs, ad URL and image, a 50 fps config object and int
 * fields for mic, background play, SEI decode, post-processing and ahbr.
 */
package com.youku.android.liveservice.bean;

import java.io.Serializable;

public class PlayerWidget implements Serializable {
    public String clientConfig;
    public String postProcessConfig;
    public String castScreen;
    public String fullScreen;
    public String seamlessTransition;
    public String adUrl;
    public String adImg;
    public Fps50Config fps50Config;
    public int applyMic;
    public int micMode;
    public int bgPlay;
    public int seiDecode;
    public int postProcess;
    public int ahbrPlayDefault;
    public int ahbrPlay;
    public int ahbrVerify;
}
