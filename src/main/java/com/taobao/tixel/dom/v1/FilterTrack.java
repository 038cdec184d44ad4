package com.taobao.tixel.dom.v1;

/**
 * A track that applies a colour filter to the video; its name is the filter's name.
 */
public interface FilterTrack extends Track {
}
