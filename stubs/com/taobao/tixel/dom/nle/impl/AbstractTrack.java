// Stand-in for the tixel document kit (com.taobao.tixel, not served): the base of a document's
// tracks. A property id it does not know is not set.
package com.taobao.tixel.dom.nle.impl;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.nle.Track;

public abstract class AbstractTrack implements Track {
    @Override
    public boolean setFloatProperty(@PropertyId int property, float value) {
        return false;
    }
}
