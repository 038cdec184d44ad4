package com.taobao.tixel.dom.value;

import com.taobao.tixel.dom.UnitType;

/**
 * A property value with its unit.
 */
public class UnitFloat {
    public float value;

    @UnitType
    public int type;
}
