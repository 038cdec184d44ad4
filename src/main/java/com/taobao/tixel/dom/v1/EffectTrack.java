package com.taobao.tixel.dom.v1;

/**
 * A track that applies one of the editor's video effects, by its id, between its in and out points.
 */
public interface EffectTrack extends Track {

    int getEffect();

    void setEffect(int effect);
}
