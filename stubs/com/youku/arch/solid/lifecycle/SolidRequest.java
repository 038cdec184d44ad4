// Stands in for the Youku Solid SO loader's request (com.youku.arch.solid.lifecycle), not served: the group or SO
// name asked about.
package com.youku.arch.solid.lifecycle;

public class SolidRequest {
    public String name;
}
