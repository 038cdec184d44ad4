// Stand-in for the downloader SDK's request item, which Maven Central doesn't serve: one file to
// fetch, by url, stored under name.
package com.taobao.downloader.request;

public class Item {
    public String url;
    public String name;
}
