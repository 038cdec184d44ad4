package com.mivano.databox.idl.model;

import java.io.Serializable;

/**
 * 获取个人信息
 */
public class GetPersonalInfoRequest implements Serializable {
}
