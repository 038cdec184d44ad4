/*
 * Decodable request carrying a storage type, a list of commit items and string extensions. decode
 * fills one field per call by id (1 storageType, 2 logCommitItems, 3 extensions) and skips unknown
 * ids.
 */
package com.alibaba.wukong.idl.loghub.models;

import com.selrovel.idl.FieldId;

import java.util.List;
import java.util.Map;

import unnamed.FieldDecodable;

public final class LogCommitRequest implements FieldDecodable {
    @FieldId(3)
    public Map<String, String> extensions;

    @FieldId(2)
    public List<LogCommitItem> logCommitItems;

    @FieldId(1)
    public String storageType;

    @Override // unnamed.FieldDecodable
    public void decode(int i, Object obj) {
        if (i == 1) {
            this.storageType = (String) obj;
        } else if (i == 2) {
            // The raw cast does not check that the elements are LogCommitItem; a wrong element
            // type only fails later, when an element is read as one.
            this.logCommitItems = (List) obj;
        } else if (i == 3) {
            this.extensions = (Map) obj;
        }
    }
}
