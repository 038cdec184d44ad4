/*
 * Immutable pair of a signed URL and its expiry time. Both are set once in the constructor and
 * read through the getters or the public final fields.
 */
package com.mivano.pantransfer.model;

public class UrlModel {

    public final String mUrl;
    /**
     * Kept as given; this class neither checks it against the current time nor converts its unit.
     */
    public final long mExpiredTime;

    /**
     * 构造函数
     *
     * @param url         签名url
     * @param expiredTime 过期时间
     */
    public UrlModel(String url, long expiredTime) {
        this.mUrl = url;
        this.mExpiredTime = expiredTime;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getExpiredTime() {
        return mExpiredTime;
    }

    /**
     * Prints the full signed URL, so any log that shows this string also shows the URL.
     */
    @Override
    public String toString() {
        return "UrlModel{" +
                "mUrl='" + mUrl + '\'' +
                ", mExpiredTime=" + mExpiredTime +
                '}';
    }
}
