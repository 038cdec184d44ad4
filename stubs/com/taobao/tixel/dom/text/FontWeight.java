// Stand-in for the tixel document kit (com.taobao.tixel, not served): marks an int that is a font weight (400 normal,
// 700 bold).
package com.taobao.tixel.dom.text;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FontWeight {
}
