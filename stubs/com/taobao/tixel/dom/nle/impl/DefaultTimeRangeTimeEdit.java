// Stand-in for the tixel document kit (com.taobao.tixel, not served): a time edit that plays a
// range of the media (seconds).
package com.taobao.tixel.dom.nle.impl;

import unnamed.RangeTimeEdit;

public class DefaultTimeRangeTimeEdit implements RangeTimeEdit {
    private float rangeStart;
    private float rangeEnd;

    @Override
    public float getRangeStart() {
        return rangeStart;
    }

    @Override
    public float getRangeEnd() {
        return rangeEnd;
    }
}
