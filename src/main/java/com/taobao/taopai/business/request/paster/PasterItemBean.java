/*
 * Describes one sticker asset, with its package, download URLs, trimming ranges and background
 * music. It also exposes its id to the download tracker through getTid. Two beans are equal when
 * both tid and url match. getUniqueID converts the string tid to a number once and caches the
 * result.
 */
package com.taobao.taopai.business.request.paster;

import com.taobao.taopai.api.assets.AssetDescriptor;
import com.taobao.taopai.tracking.impl.DownloadTrackerImpl;

public class PasterItemBean extends AssetDescriptor implements DownloadTrackerImpl.GetTidListener {

    public static final String TEMPLATE_TYPE = "template_paster";
    public static final String NORMAL_TYPE = "normal_paster";

    public String name;
    public String url;
    public int action;
    public @Deprecated int status;
    public String itemId; // 贴纸所属包的id
    public String coverUrl; // 封面url
    public String itemName; // 包名
    public String zipUrl;
    public String materialVersion;
    public String materialType;
    public String type;//贴纸类型，目前区分普通贴纸和tem贴纸

    public String itemMainUrl;//单贴纸主动下载原始地址
    public float videoSliceStart;//单贴纸的视频裁切
    public float videoSliceEnd;
    public float start;//单贴纸在素材区域的裁切
    public float end;
    public String pasterMusicPath;//普通贴纸的配乐

    public float musicStart;//配乐的起点和终点
    public float musicEnd;
    public String style;
    public String channelCode;//素材后台渠道code

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PasterItemBean that = (PasterItemBean) o;

        // Only tid and url decide equality, and every other field is ignored. A null tid or url in
        // this object throws NullPointerException.
        if (!tid.equals(that.tid)) return false;
        return url.equals(that.url);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal beans land in the same hash bucket.
        int result = tid.hashCode();
        result = 31 * result + url.hashCode();
        return result;
    }

    /**
     * Long.MAX_VALUE is the "not parsed yet" sentinel. The field is transient, so serializers that
     * honor the modifier skip it.
     */
    private transient long uid = Long.MAX_VALUE;

    public long getUniqueID() {
        // For example, tid "1024" becomes 1024 and is cached. A non-numeric or null tid leaves uid
        // at Long.MAX_VALUE, so parsing is retried on every call and that sentinel is returned.
        if (Long.MAX_VALUE == uid) {
            try {
                uid = Long.parseLong(tid);
            } catch (Exception e) {
                // ignored
            }
        }
        return uid;
    }

    @Override
    public String getTid() {
        // Satisfies the download tracker's listener by exposing the tid inherited from
        // AssetDescriptor.
        return tid;
    }
}
