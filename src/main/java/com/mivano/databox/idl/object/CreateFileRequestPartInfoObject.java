/*
 * Part descriptor whose toModel copies its part number and size into a new PartInfo.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.PartInfo;

public class CreateFileRequestPartInfoObject {

    public int partNumber;
    public long partSize;

    public PartInfo toModel() {
        PartInfo ret = new PartInfo();
        ret.partNumber = this.partNumber;
        ret.partSize = this.partSize;
        return ret;
    }
}
