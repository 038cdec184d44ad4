// Stand-in for the downloader SDK's request parameters, which Maven Central doesn't serve: the
// caller's business id and the directory the files go to.
package com.taobao.downloader.request;

public class Param {
    public String bizId;
    public String fileStorePath;
}
