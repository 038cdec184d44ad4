// Stand-in for the tixel document kit (com.taobao.tixel, not served): a visual track that holds
// drawings as its children.
package com.taobao.tixel.dom.nle.impl;

import com.taobao.tixel.dom.impl.nle.AbstractVisualTrack;
import com.taobao.tixel.dom.v1.DrawingTrack;

public class DefaultDrawingTrack extends AbstractVisualTrack implements DrawingTrack {
}
