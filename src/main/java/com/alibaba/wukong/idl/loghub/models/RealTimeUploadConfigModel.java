/*
 * Decodable real-time upload config. Id 1 fills conditions and id 2 fills bizType, which is the
 * reverse of the declaration order. Other ids are dropped.
 */
package com.alibaba.wukong.idl.loghub.models;

import com.selrovel.idl.FieldId;

import java.util.Map;

import unnamed.FieldDecodable;

public final class RealTimeUploadConfigModel implements FieldDecodable {
    @FieldId(2)
    public String bizType;

    @FieldId(1)
    public Map<String, String> conditions;

    @Override // unnamed.FieldDecodable
    public void decode(int i, Object obj) {
        if (i == 1) {
            this.conditions = (Map) obj;
        } else if (i == 2) {
            this.bizType = (String) obj;
        }
    }
}
