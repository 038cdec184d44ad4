// Stands in for the Youku network toolkit's inspection record, not served: the id its inspector logs.
package com.youku.arch.ntk.data;

public class InspectionInfo {
    public String id;
}
