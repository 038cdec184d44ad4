/*
 * Holds the result of a directory-size query as mapped by fastjson: a size, folder and file
 * counts, a display summary and a reach_limit flag.
 */
package com.mivano.databox.documentsupport.service.idl.file;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.io.Serializable;

public class GetDirSizeResponse implements Serializable {
    /**
     * This static hook is checked by toString; when InstrumentAPI.support does not accept it, the
     * plain body runs.
     */
    private static transient ISurgeon $surgeonFlag;

    public @JSONField(name = "size")
    double size;

    public @JSONField(name = "folder_count")
    long folder_count;

    public @JSONField(name = "file_count")
    long file_count;

    public @JSONField(name = "display_summary")
    String display_summary;

    public @JSONField(name = "reach_limit")
    boolean reach_limit;

    @Override
    public String toString() {
        // When InstrumentAPI.support accepts $surgeonFlag for this key, the dispatched result is
        // returned instead of the string built below.
        if (InstrumentAPI.support($surgeonFlag, "993546668")) {
            return (String) $surgeonFlag.surgeon$dispatch("993546668", new Object[]{this});
        }
        // display_summary is left out of the string, so two responses that differ only in their
        // summary print the same.
        return "GetDirSizeResponse{" +
                "size=" + size +
                ", folder_count=" + folder_count +
                ", file_count=" + file_count +
                ", reach_limit=" + reach_limit +
                '}';
    }
}
