// Stands in for the LWP protocol SDK's download controller, not held in the tree: the type a file segment keeps.
package com.selrovel.protocol.file.download;

public class DownloadController {
}
