/*
 * Holds a parsed playback-info response (VideoInfo) and derives play-time data from it: head and
 * tail offsets, categorised timeline points, a string-keyed property map, and per-stream media
 * formats. Subclasses build on the abstract UpsInfo base. The base works on the VideoInfo passed
 * to its constructor, but the construct and pretreatment methods take their input as parameters.
 * constructPoints and constructBaseInfo fill the shared mProperty map and point lists, which
 * getProperty, copyPropertyTo and the list getters then read. The static helpers parseQuality and
 * parseColorSpace turn raw strings into enums, and both stream-format methods use them before
 * registering formats with MediaMap.
 */
package com.youku.playerservice.axp.playinfo;

import android.text.TextUtils;

import b.c.e.a.a.a_2;

import com.alibaba.fastjson.JSON;
import com.alimm.xadsdk.business.common.model.MidAdPointInfo;
import com.youku.playerservice.axp.item.Codec;
import com.youku.playerservice.axp.item.HdrType;
import com.youku.playerservice.axp.item.MediaMap;
import com.youku.playerservice.axp.item.Quality;
import com.youku.playerservice.axp.utils.Logger;
import com.youku.playerservice.axp.utils.PlayerUtil;
import com.youku.playerservice.axp.utils.TLogUtil;
import com.youku.playerservice.axp.utils.Utils;
import com.youku.upsplayer.module.Dvd;
import com.youku.upsplayer.module.Playlog;
import com.youku.upsplayer.module.Show;
import com.youku.upsplayer.module.Ups;
import com.youku.upsplayer.module.Video;
import com.youku.upsplayer.module.VideoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class UpsInfo {

    /**
     * Final, but may be null; every accessor below checks for null before reading it.
     */
    public final VideoInfo mVideoInfo;
    public String mRaw; //原始数据
    public final List<Point> mPointList = new ArrayList<>(); //其他类型打点
    public final List<MidAdPointInfo> mMidAdPointList = new ArrayList<>();//中插广告类型打点信息列表
    public final List<Point> mCutAdPointList = new ArrayList<>(); //带cut_vid的广告打点列表
    public final List<Point> mFvvPoints = new ArrayList<>();//免费试看相关打点信息
    /**
     * Shared key/value store written by constructPoints (Dvd) and constructBaseInfo and read
     * through getProperty and copyPropertyTo. Keys are plain strings such as "showId" or
     * "middleAd", and some values may be null.
     */
    public final Map<String, Object> mProperty = new HashMap<>();

    public UpsInfo(VideoInfo videoInfo) {
        mVideoInfo = videoInfo;
    }

    /**
     * Returns the Dvd head offset as an int, falling back to 0 when the video info, the Dvd or the
     * head string is missing. For example "90" gives 90, while "12.5" or "abc" fails
     * Integer.parseInt and gives 0.
     */
    public int getHeadTime() {
        int dvdHead = 0;
        if (mVideoInfo != null && mVideoInfo.getDvd() != null && !TextUtils.isEmpty(mVideoInfo.getDvd().head)) {
            try {
                dvdHead = Integer.parseInt(mVideoInfo.getDvd().head);
            } catch (Exception e) {
                e.printStackTrace();
                dvdHead = 0;
            }
        }
        return dvdHead;
    }

    /**
     * Mirrors getHeadTime for the Dvd tail value, with the same fallback of 0 for a missing or
     * non-integer string.
     */
    public int getTailTime() {
        int tailTime = 0;
        if (mVideoInfo != null && mVideoInfo.getDvd() != null && !TextUtils.isEmpty(mVideoInfo.getDvd().tail)) {
            try {
                tailTime = Integer.parseInt(mVideoInfo.getDvd().tail);
            } catch (Exception e) {
                e.printStackTrace();
                tailTime = 0;
            }
        }
        return tailTime;
    }

    public Object getProperty(String key) {
        return mProperty.get(key);
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this object's state.
     */
    public List<Point> getCutAdPoints() {
        return mCutAdPointList;
    }

    public List<MidAdPointInfo> getMidAdPointList() {
        return mMidAdPointList;
    }

    /**
     * Shallow copy into the caller's map: values are shared references, and any key already in
     * target is overwritten.
     */
    public void copyPropertyTo(Map<String, Object> target) {
        for (Map.Entry<String, Object> entry : mProperty.entrySet()) {
            target.put(entry.getKey(), entry.getValue());
        }
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    public String getRaw() {
        return mRaw;
    }

    public void setRaw(String raw) {
        mRaw = raw;
    }

    /**
     * True only when the Dvd exists, its video_features array is non-null and it holds an entry
     * equal to feature. The match is exact and case-sensitive, through List.contains.
     */
    public static boolean hasVideoFeature(VideoInfo videoInfo, String feature) {
        return videoInfo != null
                && videoInfo.getDvd() != null
                && videoInfo.getDvd().video_features != null
                && Arrays.asList(videoInfo.getDvd().video_features).contains(feature);
    }

    /**
     * A null or non-numeric string, or any exception from the lookup, gives Quality.UNKNOWN
     * instead of an error. A numeric string is passed to getQualityByUpsCode as an int.
     */
    public static Quality parseQuality(String qualityStr) {
        try {
            return Quality.getQualityByUpsCode(Integer.parseInt(qualityStr));
        } catch (Exception e) {
            return Quality.UNKNOWN; //奇怪的清晰度返回
        }
    }

    /**
     * Compares case-insensitively, so "_HDR" also gives HDR_10. Any other value, including null,
     * stays NO_HDR, because equalsIgnoreCase(null) returns false.
     */
    public static HdrType parseColorSpace(String colorSpace) {
        HdrType hdrType = HdrType.NO_HDR;
        if ("_sdr".equalsIgnoreCase(colorSpace)) {
            hdrType = HdrType.YK_HDR;
        } else if ("_pwsdr".equalsIgnoreCase(colorSpace)) {
            hdrType = HdrType.PW_HDR;
        } else if ("_hdr".equalsIgnoreCase(colorSpace)) {
            hdrType = HdrType.HDR_10; //HDR10
        }
        return hdrType;
    }

    /**
     * Builds one MediaFormat for a single language and stream type from its stream_ext properties
     * and hands it to MediaMap.addCoverFormat. Of the values read, only quality, codec, colorspace
     * and bitdepth shape the format, and the others are only logged. Bit depth is parsed with 8 as
     * the fallback argument.
     */
    public static void addMediaFormatWithVideo(Video video,String language, String streamType) {
        if (video != null) {
            String mediatype = video.getStreamExtProperty(language, streamType, "mediatype");
            String codec = video.getStreamExtProperty(language, streamType, "codec");
            String quality = video.getStreamExtProperty(language, streamType, "quality");
            String colorspace = video.getStreamExtProperty(language, streamType, "colorspace");
            String bitdepth = video.getStreamExtProperty(language, streamType, "bitdepth");
            String vr = video.getStreamExtProperty(language, streamType, "vr");
            String audioeffect = video.getStreamExtProperty(language, streamType, "audioeffect");
            String vip = video.getStreamExtProperty(language, streamType, "vip");
            Logger.d("PretreatmentStreamInfo", "get streamType info streamType = " + streamType
                    + ", mediatype = " + (TextUtils.isEmpty(mediatype) ? "" : mediatype)
                    + ", codec = " + (TextUtils.isEmpty(codec) ? "" : codec)
                    + ", quality = " + (TextUtils.isEmpty(quality) ? "" : quality)
                    + ", colorspace = " + (TextUtils.isEmpty(colorspace) ? "" : colorspace)
                    + ", bitdepth = " + (TextUtils.isEmpty(bitdepth) ? "" : bitdepth)
                    + ", vr = " + (TextUtils.isEmpty(vr) ? "" : vr)
                    + ", audioeffect = " + (TextUtils.isEmpty(audioeffect) ? "" : audioeffect)
                    + ", vip = " + (TextUtils.isEmpty(vip) ? "" : vip));
            HdrType hdrType = parseColorSpace(colorspace);
            MediaMap.MediaFormat mediaFormat = new MediaMap.MediaFormat(streamType, parseQuality(quality), Codec.getCodecByStrValue(codec), hdrType, Utils.parseInt(bitdepth, 8));
            MediaMap.addCoverFormat(mediaFormat);
        }
    }

    /**
     * 处理points
     */
    public void constructPoints(Dvd upsPoints) {
        // Runs the property puts at the end even when upsPoints or its point array is null, so
        // "middleAd" and "bfAd" always exist after this call.
        if (upsPoints != null && upsPoints.point != null) {
            for (int i = 0; i < upsPoints.point.length; i++) {
                Point point = new Point();
                try {
                    // When start is empty or not a number, point.start keeps the default from
                    // Point's constructor, and a failure is only logged.
                    if (!TextUtils.isEmpty(upsPoints.point[i].start)) {
                        point.start = Double.parseDouble(upsPoints.point[i].start);
                    }
                } catch (Exception e) {
                    TLogUtil.playLog("upsPoints[i].start is not a number");
                }

                point.type = upsPoints.point[i].ctype;
                point.title = upsPoints.point[i].title;
                point.desc = upsPoints.point[i].desc;
                try {
                    if (!TextUtils.isEmpty(upsPoints.point[i].al)) {
                        point.al = Integer.parseInt(upsPoints.point[i].al);
                    }
                } catch (Exception e) {
                    TLogUtil.playLog("upsPoints[i].al is not a number");
                }

                // Classification is first match wins: a non-empty cut_vid makes it a cut ad point
                // whatever its type, an empty type drops the point, "standard" becomes a mid-roll
                // entry, "prompt_tips" and "free_view" go to the free-view list, and everything
                // else goes to mPointList.
                point.cut_vid = upsPoints.point[i].cut_vid;
                if (!TextUtils.isEmpty(point.cut_vid)) {
                    mCutAdPointList.add(point);
                } else if (TextUtils.isEmpty(point.type)) {
                    continue;
                } else if ("standard".equals(point.type)) {
                    //中插
                    MidAdPointInfo advParam = new MidAdPointInfo();
                    advParam.setStart(point.start);
                    advParam.setType(point.type);
                    advParam.setTitle(point.title);
                    advParam.setDesc(point.desc);
                    mMidAdPointList.add(advParam);
                } else if ("prompt_tips".equals(point.type) || "free_view".equals(point.type)) {
                    //免费试看相关
                    mFvvPoints.add(point);
                } else {
                    mPointList.add(point);
                }
            }
        }
        // Stores the list objects themselves, so items added by later calls show up through these
        // properties too. The lists are never cleared, so calling this twice appends duplicates.
        mProperty.put("middleAd", mMidAdPointList);
        mProperty.put("bfAd", mCutAdPointList);
    }

    /**
     * Older JSON-based variant with a narrower split: only cut ad points and "standard" mid-roll
     * points are collected, other types are dropped, and mProperty is never updated.
     */
    @Deprecated
    public void constructPoints(JSONArray upsPoints) {
        try {
            for (int i = 0; i < upsPoints.length(); i++) {
                JSONObject pointAdp = upsPoints.optJSONObject(i);
                if (pointAdp == null) {
                    continue;
                }
                Point point = new Point();

                // The opt* getters never throw. A missing start becomes NaN, a missing string
                // becomes "", and a missing al becomes 0, so a point without cut_vid falls through
                // to the type check.
                point.start = pointAdp.optDouble("start");
                point.type = pointAdp.optString("ctype");
                point.title = pointAdp.optString("title");
                point.desc = pointAdp.optString("desc");
                point.cut_vid = pointAdp.optString("cut_vid");
                point.al = pointAdp.optInt("al");

                if (!TextUtils.isEmpty(point.cut_vid)) {
                    mCutAdPointList.add(point);
                } else if ("standard".equals(point.type)) {
                    MidAdPointInfo advParam = new MidAdPointInfo();
                    advParam.setStart(point.start);
                    advParam.setType(point.type);
                    advParam.setTitle(point.title);
                    advParam.setDesc(point.desc);
                    mMidAdPointList.add(advParam);
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Expects a non-null videoInfo, because getShow is called on it directly. Each section writes
     * its keys only when its source object exists, so missing sections just leave those keys
     * absent.
     */
    public void constructBaseInfo(VideoInfo videoInfo) {
        if (videoInfo.getShow() != null) {
            Show show = videoInfo.getShow();
            mProperty.put("showId", videoInfo.getShow().encodeid);
            mProperty.put("showName", videoInfo.getShow().title);
            // Prefers the large JPEG thumbnail and uses show_thumburl only when the large one is
            // empty.
            String showThumb = TextUtils.isEmpty(show.show_thumburl_big_jpg) ? show.show_thumburl : show.show_thumburl_big_jpg;
            mProperty.put("showThumbUrl", showThumb);
            mProperty.put("showVThumbUrl", show.show_vthumburl_big_jpg);
            mProperty.put("showVideoSeq", show.stage);
            mProperty.put("copyright", show.copyright);
        }

        if (videoInfo.getUps() != null) {
            Ups ups = videoInfo.getUps();
            mProperty.put("psid", ups.psid);
            mProperty.put("client_ts", ups.client_ts);
            mProperty.put("ups_ts", ups.ups_ts);
            mProperty.put("ups_client_netip", ups.ups_client_netip);
        }

        Video currentVideo = videoInfo.getVideo();
        if (currentVideo != null) {
            currentVideo = videoInfo.getVideo();
            mProperty.put("title", currentVideo.title);
            mProperty.put("videoType", currentVideo.ctype);

            // For types ["panorama","3d"] this writes has_panorama="true", has_3d="true",
            // isPanorama="1" and videoTypes="panorama,3d,", with a trailing comma after every
            // entry.
            String[] videoTypeArray = currentVideo.type;
            if (videoTypeArray != null && videoTypeArray.length > 0) {
                StringBuffer sb = new StringBuffer();
                for (String type : videoTypeArray) {
                    sb.append(type).append(",");
                    mProperty.put("has_" + type, "true");
                    if ("panorama".equals(type)) {
                        mProperty.put("isPanorama", "1");
                    }
                }
                mProperty.put("videoTypes", sb.toString());
            }
        }

        Dvd dvd = videoInfo.getDvd();
        if (dvd != null) {
            String[] features = dvd.video_features;
            // Joins the features with the same trailing-comma format, so ["free_view"] gives
            // "free_view,".
            if (features != null && features.length > 0) {
                StringBuffer sb = new StringBuffer();
                for (String feature : features) {
                    sb.append(feature).append(",");
                }
                mProperty.put("features", sb.toString());
            }
        }

        // Serialises ps_trace with fastjson and then URL-encodes it. Any failure is printed and
        // skipped, so "psTrace" stays absent.
        try {
            String psTrace = PlayerUtil.urlEncoder(JSON.toJSONString(videoInfo.getPs_trace()));
            mProperty.put("psTrace", psTrace);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        Playlog playlog = videoInfo.getPlaylog();
        if (playlog != null) {
            // A false flag still puts the key, with a null value, which HashMap allows.
            // getProperty therefore returns null in both the false case and the absent case.
            mProperty.put("includeHistoryRecordAd", !playlog.includeHistoryRecordAd ? null : "1");
        }

        // dofDegradeMode is recorded only for videos carrying the "free_view" feature, and is
        // stored as a string.
        if (videoInfo.getController() != null && hasVideoFeature(videoInfo, "free_view")) {
            String dofDegradeMode = String.valueOf(videoInfo.getController().dof_degrade_mode);
            mProperty.put("dofDegradeMode", dofDegradeMode);
        }

    }

    /**
     * 开关是否开启，是否走更智能的mainstream码率命中处理
     */
    public final boolean enableAutoUpsStreamType(){
        // The switch is on only when the returned string equals "1". "1" is passed as the last
        // argument of the call.
        String str = a_2.c().a("ups_player_config", "enable_ups_stream_type", "1");
        return "1".equals(str);
    }

    /**
     * 判断streamType在stream_ext中是否有对应数据
     */
    public final boolean isStreamExt(Video video,String language, String streamType){
        // True only when stream_ext has an object for the language and, inside it, an object for
        // the stream type. Null arguments or a missing level give false.
        if (video != null && streamType != null && language != null) {
            com.alibaba.fastjson.JSONObject stream_ext = video.stream_ext;
            if (stream_ext != null) {
                com.alibaba.fastjson.JSONObject jsonObject = stream_ext.getJSONObject(language);
                if (jsonObject != null && jsonObject.getJSONObject(streamType) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 前置处理mainstream数据，将本地混杂太多的判断逻辑转化为一次性获取相关的对照表格
     */
    public void pretreatmentMainStreamInfo(VideoInfo videoInfo) {
        // Does nothing unless the switch is on, the video info and controller exist, and the
        // controller's stream_config flag is true. Otherwise the local configuration stays in use.
        if (!enableAutoUpsStreamType() || videoInfo == null || videoInfo.getController() == null || !videoInfo.getController().getStream_config()) {
            Logger.d("PretreatmentStreamInfo", "config is false,use local config~");
            return;
        }
        long startTime = System.currentTimeMillis();
        Video video = videoInfo.getVideo();
        if (video != null) {
            Map<String, List<String>> streamTypes = video.getStreamTypes();
            Logger.d("PretreatmentStreamInfo", "get streamTypes count is : " + (streamTypes == null ? 0 : streamTypes.size()));
            // A null stream type map is replaced by an empty map, so the loop runs zero times
            // instead of failing.
            for (Map.Entry<String, List<String>> entry : (streamTypes == null ? new HashMap<String, List<String>>() : streamTypes).entrySet()) {
                String langCode = entry.getKey();
                List<String> streamTypeList = entry.getValue();
                Logger.d("PretreatmentStreamInfo", "get langCode streamTypes list count is : " + (streamTypeList == null ? 0 : streamTypeList.size()));
                for (String streamType : streamTypeList) {
                    if (TextUtils.isEmpty(streamType)) {
                        Logger.d("PretreatmentStreamInfo", "streamType is NULL~");
                        continue;
                    }

                    // Stream types without stream_ext data are skipped, so MediaMap keeps its
                    // earlier entry for them.
                    if (!isStreamExt(video,langCode, streamType)) {
                        //无法获取到stream_ext数据就不做更新了
                        Logger.d("PretreatmentStreamInfo", "isStreamExt is NULL,不参与清晰度映射更新,langCode=[" + langCode + "],streamType=[" + streamType + "]");
                        continue;
                    }

                    //获取stream_ext中的各项属性值
                    String mediatype = video.getStreamExtProperty(langCode, streamType, "mediatype");
                    String codec = video.getStreamExtProperty(langCode, streamType, "codec");
                    String quality = video.getStreamExtProperty(langCode, streamType, "quality");
                    String colorspace = video.getStreamExtProperty(langCode, streamType, "colorspace");
                    String bitdepth = video.getStreamExtProperty(langCode, streamType, "bitdepth");
                    String vr = video.getStreamExtProperty(langCode, streamType, "vr");
                    String audioeffect = video.getStreamExtProperty(langCode, streamType, "audioeffect");
                    String vip = video.getStreamExtProperty(langCode, streamType, "vip");
                    String clarityTitle = video.getStreamExtProperty(langCode, streamType, "clarity_title");
                    Logger.d("PretreatmentStreamInfo", "get streamType info streamType = " + streamType
                            + ", mediatype = " + (TextUtils.isEmpty(mediatype) ? "" : mediatype)
                            + ", codec = " + (TextUtils.isEmpty(codec) ? "" : codec)
                            + ", quality = " + (TextUtils.isEmpty(quality) ? "" : quality)
                            + ", colorspace = " + (TextUtils.isEmpty(colorspace) ? "" : colorspace)
                            + ", bitdepth = " + (TextUtils.isEmpty(bitdepth) ? "" : bitdepth)
                            + ", vr = " + (TextUtils.isEmpty(vr) ? "" : vr)
                            + ", audioeffect = " + (TextUtils.isEmpty(audioeffect) ? "" : audioeffect)
                            + ", vip = " + (TextUtils.isEmpty(vip) ? "" : vip));

                    HdrType hdrType = parseColorSpace(colorspace);
                    // Unlike addMediaFormatWithVideo, this path sets the server's clarity_title on
                    // the returned Quality before building the format, so the title stays on that
                    // Quality object.
                    Quality currentQuality = parseQuality(quality);
                    currentQuality.setTitleForUps(clarityTitle);

                    // Bit depth is parsed with 8 as the fallback argument, as in
                    // addMediaFormatWithVideo, and codec and colour space are mapped the same way.
                    MediaMap.addCoverFormat(new MediaMap.MediaFormat(streamType, currentQuality, Codec.getCodecByStrValue(codec), hdrType, Utils.parseInt(bitdepth, 8)));
                }
            }
        }
        // The elapsed time over all languages and stream types is logged only for diagnostics and
        // is not stored.
        long endTime = System.currentTimeMillis();
        Logger.d("PretreatmentStreamInfo", "PretreatmentStreamInfo time consuming is:" + (endTime - startTime) + "  ,time begin is:" + startTime + "  ,time end is:" + endTime);
    }
}
