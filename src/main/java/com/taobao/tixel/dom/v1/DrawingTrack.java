package com.taobao.tixel.dom.v1;

import com.taobao.tixel.dom.nle.VisualTrack;

/**
 * A visual track that holds drawings (graffiti, mosaic, stickers) as its child elements.
 */
public interface DrawingTrack extends VisualTrack {
}
