// Stands in for the Youku Solid SO loader's answer (com.youku.arch.solid.lifecycle), not served: the SO file's path,
// if it is downloaded.
package com.youku.arch.solid.lifecycle;

public class SolidResponse {
    public String soFilePath;
}
