package com.taobao.taopai.business.ut;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a String that is the category of an error report, such as "INVALID_RESULT_VIDEO".
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {
}
