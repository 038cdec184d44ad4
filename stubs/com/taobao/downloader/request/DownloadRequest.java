// Stand-in for the downloader SDK's request, which Maven Central doesn't serve: the items to fetch
// and their parameters.
package com.taobao.downloader.request;

import java.util.ArrayList;
import java.util.List;

public class DownloadRequest {
    public final Param downloadParam = new Param();
    public final List<Item> downloadList = new ArrayList<>();
}
