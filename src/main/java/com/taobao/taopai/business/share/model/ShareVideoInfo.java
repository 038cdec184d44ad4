/*
 * Holds the data of one video publish as a Serializable set of public fields that builders and
 * upload steps fill in directly. Only getAspect, setAspectRatio and the equality methods carry
 * logic. Equality and hashing depend on the local cover path alone. The three timing fields are
 * transient, so they are not kept when the object is serialized.
 */
package com.taobao.taopai.business.share.model;

import com.taobao.taopai.business.request.location.LocationInfo;
import com.taobao.taopai.business.request.recordtag.TagInfo;
import com.taobao.tixel.dom.v1.AudioTrack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/****************************************************
 * 视频发布信息
 ****************************************************/
public class ShareVideoInfo implements Serializable {
    /**
     * Fixed rather than computed, so adding compatible fields does not change the serial identity
     * of the class.
     */
    private static final long serialVersionUID = -727433472766565251L;

    public int videoType;

    public String srcScene;
    public String bizScene;

    /**
     * Candidate values for videoType, which starts at 0, the same as VIDEO_TYPE_DEFAULT.
     */
    public static final int VIDEO_TYPE_DEFAULT = 0;
    public static final int VIDEO_TYPE_MATERIAL = 1;

    /**
     * 模板Id
     */
    public String templateId = "";

    public String fileId;
    public String videoId;

    /**
     * 话题分类id
     */
    public String topicBizId;
    public String topicBizType;
    /**
     * 话题id
     */
    public String topicId;

    /**
     * 活动id
     */
    public String activityId;

    /**
     * 业务编码
     */
    public String mUploadVideoBizCode;
    public String mBizType;
    public String mLocalVideoPath;
    public String mLocalVideoCoverPath;
    public List<String> mTags;
    public int mDuration;

    public String mTitle, mContent;
    public String recommondIds;
    public String shareUrl;
    public String coverUrl;
    public String fileUrl;
    public String rippleType = "itemRelation";
    public String tagName = "";

    // 视频宽高
    public int width;
    public int height;

    public TagInfo recordTagInfo;

    /**
     * 默认上传视频封面
     */
    public boolean uploadCover = true;

    /**
     * 地理位置
     */
    public LocationInfo locationInfo;
    public String session;

    /** 关联的商品id, 多个用","分割 */
    public String itemIds;
    /** 关联的商品id, 多个用","分割 */
    public String cpcItemIds;
    /** 是否需要ai推荐 */
    public boolean aiRecommend;
    public Map<String, String> urlParams;
    /**
     * Being transient, these timestamps are not written by Java serialization, so a deserialized
     * copy holds 0 in each.
     */
    public transient long posterUploadStartTime;

    public transient long publishStartTime;
    public transient long videoUploadStartTime;

    /**
     * 淘宝-POI信息
     */
    public HashMap<String, String> extendParams = new HashMap<>();

    /**
     * 同步频道（如微淘）
     */
    public boolean publishWeitao = false;

    public String getAspect() {
        // Falls back to "1:1" unless both sides are positive; the ratio is not reduced, so 1920 by
        // 1080 gives "1920:1080", while after setAspectRatio(4) it gives "16:9".
        String aspect = "1:1";
        if (width > 0 && height > 0) {
            aspect = width + ":" + height;
        }

        return aspect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ShareVideoInfo videoInfo = (ShareVideoInfo)o;

        // Two instances are equal when their cover paths are equal or both null, whatever the
        // other fields hold; hashCode uses the same single field, so the two stay consistent.
        return mLocalVideoCoverPath != null ? mLocalVideoCoverPath.equals(videoInfo.mLocalVideoCoverPath)
            : videoInfo.mLocalVideoCoverPath == null;
    }

    @Override
    public int hashCode() {
        return mLocalVideoCoverPath != null ? mLocalVideoCoverPath.hashCode() : 0;
    }

    @Deprecated
    public void setAspectRatio(int aspectRatio) {
        // Maps the mode code to a small width and height: 2 gives 1 by 1, 1 gives 9 by 16, 4 gives
        // 16 by 9, 8 gives 3 by 4; any other code leaves width and height unchanged.
        if (2 == aspectRatio) {
            width = 1;
            height = 1;
        } else if (1 == aspectRatio) {
            width = 9;
            height = 16;
        } else if (4 == aspectRatio) {
            width = 16;
            height = 9;
        } else if (8 == aspectRatio) {
            width = 3;
            height = 4;
        }
    }

    @Override
    public String toString() {
        // Includes only the local video path, the cover path and the video id.
        return "ShareVideoInfo{" + "mLocalVideoPath='" + mLocalVideoPath + '\'' + ", mLocalVideoCoverPath='"
            + mLocalVideoCoverPath + '\'' + ", videoId='" + videoId + '\'' + '}';
    }

    public AudioTrack audioTrack;
}
