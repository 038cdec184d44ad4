/*
 * Decodable commit result: decode sets success for id 1 and resultSizeMap for id 2. Other ids
 * leave the object unchanged.
 */
package com.alibaba.wukong.idl.loghub.models;

import com.selrovel.idl.FieldId;

import java.util.Map;

import unnamed.FieldDecodable;

public final class LogCommitResponse implements FieldDecodable {
    @FieldId(2)
    public Map<String, Integer> resultSizeMap;

    @FieldId(1)
    public Boolean success;

    @Override // unnamed.FieldDecodable
    public void decode(int i, Object obj) {
        if (i == 1) {
            // A null obj leaves success null rather than false, so callers must handle three
            // states.
            this.success = (Boolean) obj;
        } else if (i == 2) {
            this.resultSizeMap = (Map) obj;
        }
    }
}
