// Stand-in for the tixel document kit (com.taobao.tixel, not served): the case transform of a text.
package com.taobao.tixel.dom.text;

public enum TextTransform {
    NONE,
    UPPERCASE,
    CAPITALIZE
}
