// Stands in for the Youku download SDK's manager interface, not served: the type its users declare.
package com.youku.service.download;

public interface IDownload {
}
