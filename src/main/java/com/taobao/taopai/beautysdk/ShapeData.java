package com.taobao.taopai.beautysdk;

import java.io.Serializable;

/**
 * The face shaping settings handed to the recorder beside {@link BeautyData}.
 */
public class ShapeData implements Serializable {
    public boolean isEnabled;
}
