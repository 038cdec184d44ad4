// Stands in for the Youku download SDK's download record, not served: the type its users declare.
package com.youku.service.download;

public class DownloadInfo {
}
