// Stands in for the Youku UPS client's play-info answer (com.youku.upsplayer.module), not served: the parts of the
// answer its readers take.
package com.youku.upsplayer.module;

public class VideoInfo {
    private Dvd dvd;
    private Show show;
    private Ups ups;
    private Video video;
    private Object ps_trace;
    private Playlog playlog;
    private Controller controller;
    private Watermark[] watermarks;

    public Dvd getDvd() {
        return dvd;
    }

    public Show getShow() {
        return show;
    }

    public Ups getUps() {
        return ups;
    }

    public Video getVideo() {
        return video;
    }

    public Object getPs_trace() {
        return ps_trace;
    }

    public Playlog getPlaylog() {
        return playlog;
    }

    public Controller getController() {
        return controller;
    }

    public Watermark[] getWatermarks() {
        return watermarks;
    }
}
