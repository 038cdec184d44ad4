/*
 * Decodable upload request: decode maps id 1 to bizType, 2 to mediaId, 3 to extensions and 4 to
 * fileType. Ids follow the @FieldId numbers rather than the declaration order, and unmatched ids
 * are ignored.
 */
package com.alibaba.wukong.idl.loghub.models;

import com.selrovel.idl.FieldId;

import java.util.Map;

import unnamed.FieldDecodable;

public final class LogUploadRequest implements FieldDecodable {
    @FieldId(1)
    public String bizType;

    @FieldId(3)
    public Map<String, String> extensions;

    @FieldId(4)
    public String fileType;

    @FieldId(2)
    public String mediaId;

    @Override // unnamed.FieldDecodable
    public void decode(int i, Object obj) {
        if (i == 1) {
            this.bizType = (String) obj;
        } else if (i == 2) {
            this.mediaId = (String) obj;
        } else if (i == 3) {
            this.extensions = (Map) obj;
        } else if (i == 4) {
            this.fileType = (String) obj;
        }
    }
}
