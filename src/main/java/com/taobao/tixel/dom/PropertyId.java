package com.taobao.tixel.dom;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that names a property of a document node.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface PropertyId {
}
