/*
 * Holds one decoded log commit entry: decode stores the value for field id 1 in bizType and for id
 * 2 in logs, and ignores any other id.
 */
package com.alibaba.wukong.idl.loghub.models;

import com.selrovel.idl.FieldId;

import java.util.List;

import unnamed.FieldDecodable;

public final class LogCommitItem implements FieldDecodable {
    @FieldId(1)
    public String bizType;

    @FieldId(2)
    public List<String> logs;

    @Override // unnamed.FieldDecodable
    public void decode(int fieldId, Object object) {
        if (fieldId == 1) {
            this.bizType = (String) object;
        } else if (fieldId == 2) {
            // The raw List cast checks only that the object is a List; element types are not
            // checked, and a non-List value throws ClassCastException.
            this.logs = (List) object;
        }
    }
}
