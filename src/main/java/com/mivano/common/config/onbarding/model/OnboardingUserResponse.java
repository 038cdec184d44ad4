package com.mivano.common.config.onbarding.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Envelope of the onboarding answers; result carries the payload.
 */
public class OnboardingUserResponse<T> implements Serializable {
    @JSONField(name = "result")
    public T result;
}
