package com.taobao.tixel.api.content;

import java.io.Serializable;

/**
 * The document of an unpacked filter package: its title.
 */
public class FilterDocument2 implements Serializable {
    public String title;
}
