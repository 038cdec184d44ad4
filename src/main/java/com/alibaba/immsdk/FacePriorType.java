package com.alibaba.immsdk;

/**
 * 人脸分组的先验类型
 *
 */
public enum FacePriorType {
    /**
     * 必须合组：人脸对必须放在一个组内
     */
    SAME_PERSON,
    /**
     * 不能合组：人脸对不能放在同一个组
     */
    NOT_SAME_PERSON,
    /**
     * 可能是同一人
     */
    MAYBE_SAME_PERSON
};
