package com.taobao.taopai.business.beautysticker.json;

import java.io.Serializable;

/**
 * A filter that can be chosen while recording.
 */
public class FilterRes1 implements Serializable {
    public String name;
}
