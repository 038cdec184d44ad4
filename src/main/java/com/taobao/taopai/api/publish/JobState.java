package com.taobao.taopai.api.publish;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The state of a publish job or of one of its artifacts: 0 waiting, 2 running, 3 paused,
 * 1 succeeded, -1 failed, -2 cancelled.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface JobState {
}
