/*
 * Statistic for the download start monitor point. The constructor adds defaults for biz id, URL,
 * version and domain before register(), and the chained setters then add those keys again with new
 * values.
 */
package com.youku.phone.xcdnengine.statistics;

public class DownloadStart extends Statistic{
    public static final String MONITOR_POINT = "start";
    public DownloadStart() {
        add(Keys.BIZ_ID, 0.0);
        add(Keys.URL, "");
        add(Keys.VERSION, "");
        add(Keys.DOMAIN, "");
        register();
    }
    public DownloadStart setBizId(int bizId){
        add(Keys.BIZ_ID, bizId);
        return this;
    }
    public DownloadStart setVersion(String version){
        // A null version keeps the empty default added in the constructor.
        if(version != null){
            add(Keys.VERSION, version);
        }
        return this;
    }
    public DownloadStart setUrl(String url){
        // Null or empty URLs are skipped the same way.
        if(url != null && url.length() > 0) {
            add(Keys.URL, url);
        }
        return this;
    }
    public DownloadStart setDomain(String domain){
        add(Keys.DOMAIN, domain);
        return this;
    }
    @Override
    public String getMonitorPoint() {
        return MONITOR_POINT;
    }
}
