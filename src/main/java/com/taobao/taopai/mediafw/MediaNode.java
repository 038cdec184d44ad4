package com.taobao.taopai.mediafw;

import java.io.Closeable;

/**
 * A node of a media pipeline: it has numbered sink (input) and source (output) ports and is moved
 * by its host through the states LOADED, IDLE and EXECUTING. The int results of the transitions
 * are 0 when the node got there at once, or 1 when it reports the new state later through
 * MediaNodeHost.onStateChanged.
 */
public interface MediaNode extends Closeable {
    enum State {
        LOADED,
        LOADED_TO_IDLE,
        IDLE,
        IDLE_TO_EXECUTING,
        EXECUTING,
        EXECUTING_TO_IDLE,
        IDLE_TO_LOADED
    }

    ProducerPort getSourcePort(int index);

    ConsumerPort getSinkPort(int index);

    void setSourcePortLink(int index, ConsumerPort link);

    void setSinkPortLink(int index, ProducerPort link);

    int realize() throws Throwable;

    int start() throws Throwable;

    int stop() throws Throwable;

    int unrealize() throws Throwable;

    void onMessage(int tag, int value);

    void onSinkPortLinkEndOfStream(int sinkIndex);

    int sendCommand(int type, int key, int value);

    void sendEndOfStream();

    @Override
    void close();
}
