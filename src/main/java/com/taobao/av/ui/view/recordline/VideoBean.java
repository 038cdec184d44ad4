package com.taobao.av.ui.view.recordline;

/** A clip of the full-screen recorder: its file and how long it lasts, in milliseconds. */
public class VideoBean {

    public enum State {
        /** Being recorded. */
        CAPTURING,
        /** Recorded. */
        READY,
        /** Recorded and marked to be deleted. */
        SELECTED
    }

    public String path;
    public long duration;
    public State state = State.READY;
}
