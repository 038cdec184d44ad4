// Stand-in for the tixel document kit (com.taobao.tixel, not served): the style of a font.
package com.taobao.tixel.dom.text;

public enum FontStyle {
    normal
}
