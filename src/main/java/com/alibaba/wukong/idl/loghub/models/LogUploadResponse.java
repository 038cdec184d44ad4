/*
 * Decodable upload result whose only field, success, is set by decode for id 1; other ids are
 * ignored.
 */
package com.alibaba.wukong.idl.loghub.models;

import com.selrovel.idl.FieldId;

import unnamed.FieldDecodable;

public final class LogUploadResponse implements FieldDecodable {
    @FieldId(1)
    public Boolean success;

    @Override // unnamed.FieldDecodable
    public void decode(int i, Object obj) {
        if (i == 1) {
            this.success = (Boolean) obj;
        }
    }
}
