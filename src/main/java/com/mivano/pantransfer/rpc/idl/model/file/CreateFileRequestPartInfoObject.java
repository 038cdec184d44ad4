/*
 * Caller-side part entry; toModel copies its number and byte size into a new PartInfo.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

public class CreateFileRequestPartInfoObject {
    public int partNumber;
    public long partSize;

    public PartInfo toModel() {
        PartInfo partInfo = new PartInfo();
        partInfo.partNumber = this.partNumber;
        partInfo.partSize = this.partSize;
        return partInfo;
    }
}
