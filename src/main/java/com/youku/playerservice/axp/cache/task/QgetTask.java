/*
 * Preloads play info for a list of videos in batches and, optionally, the first media slices of
 * each result. call() filters the inputs and splits them into batches. Each batch goes to
 * getMultiUpsByQGet, which checks every entry, builds one JSON id list and sends one request. The
 * shared mPlayInfoRequestCallback stores the responses in CachePool, starts the slice downloads
 * and counts finished batches, calling mCallback once that count reaches mQGetTaskCount. The
 * static mLastRequestTs map holds the last request time of each vid across every instance and
 * throttles repeat requests.
 */
package com.youku.playerservice.axp.cache.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.LruCache;

import b.c.e.a.a.a_2;

import com.youku.phone.YoukuTmp;
import com.youku.phone.keycenter.YkKeyCenterConstant;
import com.youku.playerservice.axp.DrmConfig;
import com.youku.playerservice.axp.PlayerConfig;
import com.youku.playerservice.axp.axpinterface.IPlayInfoRequest;
import com.youku.playerservice.axp.axpinterface.PlayDefinition;
import com.youku.playerservice.axp.cache.CacheManager;
import com.youku.playerservice.axp.cache.CachePool;
import com.youku.playerservice.axp.cache.CachePreloadResult;
import com.youku.playerservice.axp.cache.IPreloadQgetCallback;
import com.youku.playerservice.axp.cache.QGetState;
import com.youku.playerservice.axp.cache.QgetPreloadInfo;
import com.youku.playerservice.axp.item.BitStream;
import com.youku.playerservice.axp.item.Quality;
import com.youku.playerservice.axp.item.StreamSegItem;
import com.youku.playerservice.axp.playinfo.NetUpsInfo;
import com.youku.playerservice.axp.playinfo.PlayInfoResponse;
import com.youku.playerservice.axp.playinfo.PlayInfoUpsResponse;
import com.youku.playerservice.axp.playinfo.request.QGetUpsRequest;
import com.youku.playerservice.axp.playparams.PlayIdParams;
import com.youku.playerservice.axp.playparams.PlayParams;
import com.youku.playerservice.axp.utils.ApsUtil;
import com.youku.playerservice.axp.utils.Logger;
import com.youku.playerservice.axp.utils.PlayerUtil;
import com.youku.playerservice.axp.utils.TLogUtil;
import com.youku.playerservice.axp.utils.Utils;
import com.youku.playhistory.PlayHistory;
import com.youku.playhistory.data.PlayHistoryInfo;
import com.youku.upsplayer.module.CmfvaFs;
import com.youku.upsplayer.module.Fs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class QgetTask extends CacheTask {

    /**
     * Static, so the throttle window spans every QgetTask in the process. It is capped at 10000
     * vids, and once a vid is evicted its next request is no longer throttled.
     */
    public static final LruCache<String, Long> mLastRequestTs = new LruCache<String, Long>(
            10000); // vid-->request ts
    public static final String TAG = "QgetTask";

    public Context mContext;
    public List<QgetPreloadInfo> mQgetPreloadInfos;
    public Map<String, String> mExtParams;
    public String mPlayerSource;
    public boolean mDisableAD;

    public IPreloadQgetCallback mCallback;
    /**
     * Set by call() to the number of batches. The callback adds one to mQGetTaskDoneCount per
     * batch, empty batches included, and completion fires when done is at least this count.
     */
    public int mQGetTaskCount;
    public int mQGetTaskDoneCount;

    public QgetTask(Context context, List<QgetPreloadInfo> qgetPreloadInfos,
                    Map<String, String> extParams, String playerSource,
                    boolean disableAD, IPreloadQgetCallback callback) {
        mContext = context;
        mQgetPreloadInfos = qgetPreloadInfos;
        mExtParams = extParams;
        // A null or empty source becomes "1". The same value is used both for cache lookups and as
        // the request's playerSource parameter.
        mPlayerSource = TextUtils.isEmpty(playerSource) ? "1" : playerSource;
        mDisableAD = disableAD;
        mCallback = callback;
    }

    /**
     * Builds and sends one request for a batch, so it must be called with a sublist no larger than
     * the batch limit. Every entry ends up either skipped, with a QGetState recorded in CachePool,
     * or added to the JSON list and marked RUNNING.
     */
    private void getMultiUpsByQGet(List<QgetPreloadInfo> qgetPreloadInfos, boolean disableAD,
                                   String playerSource) throws UnsupportedEncodingException {
        JSONArray vJson = new JSONArray();
        StringBuilder builder = new StringBuilder();
        // The checks run in this order: an empty vid is skipped with no state recorded, a missing
        // spm gives EXCEPTION, a limited spm gives SPM_LIMIT, and a request inside the interval
        // window gives SENTINEL.
        for (QgetPreloadInfo info : qgetPreloadInfos) {
            if (TextUtils.isEmpty(info.vid)) {
                continue;
            }
            try {
                String vid = info.vid;
                //当有spm进行预下载的时候，首先判断spm是否为空
                if (TextUtils.isEmpty(info.spm)) {
                    TLogUtil.loge(TAG, "playId=" + vid + " spm为空，则认为异常，直接抛错！！！！！");
                    CachePool.getInstance().setQGetState(vid, QGetState.EXCEPTION);
                    continue;
                }
                if (ApsUtil.checkSpmIsLimited(info.spm)) {
                    TLogUtil.loge(TAG, "playId=" + vid + " spm=" + info.spm
                        + "访问受限！！！！！");
                    CachePool.getInstance().setQGetState(vid, QGetState.SPM_LIMIT);
                    continue;
                }
                Long lastRequestTs = mLastRequestTs.get(vid);
                if (lastRequestTs != null) {
                    // Example: with an interval of 5000 ms and a last request 3000 ms ago,
                    // intervalTs is 3000, which is below the interval, so the vid is marked
                    // SENTINEL and left out of this batch.
                    long intervalTs = System.currentTimeMillis() - lastRequestTs;
                    if (intervalTs < ApsUtil.getQGetIntervalTime()) {
                        TLogUtil.loge(TAG, "playId=" + vid + " intervalTs=" + intervalTs
                            + " 时间窗口访问受限！！！！！");
                        CachePool.getInstance().setQGetState(vid, QGetState.SENTINEL);
                        continue;
                    }
                }

                // When play history exists, its videoId replaces the given id. The given id is
                // kept only in ext_showid, and only when it is a show id.
                PlayHistoryInfo dbinfo = PlayHistory.getByIdExceptHighlights(mContext,
                    info.vid);
                JSONObject json = new JSONObject();
                String vidFromDb = "";
                String showIdFromDb = "";
                String extShowId = "";
                if (dbinfo != null) {
                    if (PlayerUtil.isShowId(info.vid)) {
                        extShowId = info.vid;
                    }
                    vidFromDb = dbinfo.videoId;

                    // The history point is multiplied by 1000, so a point of 42 gives a startPoint
                    // of 42000. This happens only when the point is above 10 and playback did not
                    // reach the end; otherwise the caller's startPoint is kept.
                    if ((dbinfo.point > 10) && !dbinfo.isPlayEnd()) {
                        info.startPoint = dbinfo.point * 1000;
                    }
                    String langCode = PlayerUtil.getLanguageCodeById(dbinfo.lang);
                    // A language passed by the caller takes priority, and the history language
                    // only fills a blank one.
                    if (TextUtils.isEmpty(info.lang)) {
                        info.lang = langCode;
                    }
                } else {
                    // With no history, a show id goes into showid with an empty vid, and anything
                    // else goes into vid.
                    if (PlayerUtil.isShowId(info.vid)) {//参数传的是影视id，不传videoID
                        showIdFromDb = info.vid;
                    } else {
                        vidFromDb = info.vid;
                    }
                    if (TextUtils.isEmpty(info.lang)) {
                        info.lang = "default";
                    }
                }
                // Entries that already have a matching cached UPS response are skipped without any
                // state change and without updating the throttle timestamp.
                if (isAlreadCached(dbinfo != null ? vidFromDb : info.vid, info.lang, playerSource)) {
                    continue;
                }

                // showid is sent only when vid is empty, so each JSON entry carries exactly one of
                // the two ids.
                json.put("vid", vidFromDb)
                    .put("showid", TextUtils.isEmpty(vidFromDb) ? showIdFromDb : "")
                    .put("langcode", info.lang).put("hpp", info.startPoint)
                    .put("source_spm", info.spm)
                    .put("ext_showid", extShowId);
                vJson.put(json);
                // Each accepted entry appends "showId|vid,". A show id "s1" followed by a video
                // "v2" gives "s1|,|v2,", and the trailing comma is removed before sending.
                builder.append(showIdFromDb);
                builder.append("|");
                builder.append(vidFromDb);
                builder.append(",");
                // The timestamp and RUNNING state are recorded only for accepted entries, so
                // entries skipped above do not start a throttle window.
                mLastRequestTs.put(vid, System.currentTimeMillis());
                CachePool.getInstance().setQGetState(vid, QGetState.RUNNING);
            } catch (Exception e) {
                // A failure on one entry marks only that vid as EXCEPTION, and the loop carries on
                // with the rest of the batch.
                Logger.e("CacheManager-Qget", "vid " + info.vid + " exception:" + e);
                CachePool.getInstance().setQGetState(info.vid, QGetState.EXCEPTION);
            }

        }

        // An empty batch still calls the callback directly so that mQGetTaskDoneCount advances;
        // without this the completion count could never reach mQGetTaskCount.
        if (vJson.length() > 0) {
            if (Logger.DEBUG) {
                Logger.d("CacheManager-Qget", "preload  list--- " + vJson.toString());
            }
            PlayerConfig config = PlayerConfig.createPlayerConfig(mContext);
            // mExtParams is dereferenced here, so it must be non-null whenever at least one entry
            // is accepted.
            config.setDrmConfig(new DrmConfig(mExtParams.get("keyindex"), ""));
            IPlayInfoRequest playInfoRequest = new QGetUpsRequest(config);
            playInfoRequest.setRequestCallback(mPlayInfoRequestCallback);
            PlayIdParams playIdParams = new PlayIdParams(vJson.toString(),
                YkKeyCenterConstant.getUpsCCodePlay());

            playIdParams.putAllExtraParams(mExtParams);
            playIdParams.putString("playerSource", playerSource);

            // The same JSON list is sent URL-encoded as "ids", given raw to PlayIdParams, and
            // stored as a JSONArray under "vJsons" in the play params.
            playIdParams.putExtraParam("ids", URLEncoder.encode(vJson.toString(), "utf-8"));
            if (builder.length() > 1) {
                playIdParams.putExtraParam("idsForCkey",
                    builder.deleteCharAt(builder.length() - 1).toString());
            }
            playIdParams.putExtraParam("client_hdr", "1");
            playIdParams.putExtraParam("device_score", "" + PlayerUtil.getDeviceScore());
            String cpuHardware = Utils.getCpuName(mContext);
            playIdParams.putExtraParam("chipset", cpuHardware);
            playIdParams.putExtraParam("ignaps", "1");

            //add disable ad for qget
            playIdParams.setDisableAd(disableAD);
            //add request quality
            playIdParams.setRequestQuality(
                Quality.getQualityByCode(getRequestQuality(mContext)));

            PlayParams lplayParams = PlayParams.createPlayParams(PlayDefinition.PlayType.VOD,
                PlayDefinition.PlayScene.LONG_VIDEO,
                playIdParams);
            lplayParams.put("vJsons", vJson);
            playInfoRequest.request(lplayParams);
        } else {
            mPlayInfoRequestCallback.onFinished(null, null);
        }
    }

    /**
     * Shared by every batch of this task, and it also serves as the completion signal for the
     * direct empty-batch call. Responses are saved first, and slice preloading happens only when
     * the switch is on and the request params are not blacklisted.
     */
    public final IPlayInfoRequest.Callback mPlayInfoRequestCallback = new IPlayInfoRequest.Callback() {
        @Override
        public void onFinished(PlayParams requestParams, List<PlayInfoResponse> items) {
            // Null or empty results skip both the save and the preload, but the batch still counts
            // as done below.
            if (items != null && items.size() > 0) {
                CachePool.getInstance().savePlayInfoResponseList(mContext, items);
                if (ApsUtil.enableVodMinsetSliceDown() && !ApsUtil
                        .hitBlackSliceDownPlayParams(requestParams)) {
                    for (PlayInfoResponse item : items) {
                        if (!(item instanceof PlayInfoUpsResponse)) {
                            continue;
                        }
                        PlayInfoUpsResponse tmp = (PlayInfoUpsResponse) item;
                        for (BitStream bitStream : tmp.getBitStreamList()) {
                            // Only the bitstream whose quality equals the response's UPS quality
                            // is preloaded. Any other stream in the list is ignored.
                            if (tmp.getUpsQuality() != bitStream.getQuality()) {
                                continue;
                            }
                            Fs fs = bitStream.getFs();
                            String key;
                            Map param;
                            List<String> urls;
                            // The first branch that applies is used: an HLS first slice when fs is
                            // present, then CMAF (only if its switch is on), then the first MP4
                            // segment. Each branch asks CacheManager for a new preload key per
                            // download.
                            if (fs != null) {
                                param = new HashMap<>();
                                param.put("preload_size", ApsUtil.getPreloadTsSize());
                                param.put("biz_type", "vod");
                                param.put("slice_id", fs.sequence_num + "");
                                urls = new ArrayList<String>();
                                // Skipping here abandons only this bitstream, not the rest of the
                                // response.
                                if (TextUtils.isEmpty(fs.slice_url)) {
                                    continue;
                                }
                                urls.add(fs.slice_url);
                                key = CacheManager.getInstance().getPreloadKey();
                                TLogUtil.loge(TAG, "HLS首分片网络预下载 vid=" + item.getPlayId()
                                        + " slice_id=" + fs.sequence_num + " url=" + fs.slice_url);
                                CacheManager.getInstance().preloadMediaSourceWithUrls(key, mContext,
                                        urls, param, null);

                            } else if (bitStream.getCmfvaFs() != null
                                    && ApsUtil.enableDownFsCmaf()) {
                                // cmaf分片下载
                                param = new HashMap<>();
                                param.put("preload_size", ApsUtil.getPreloadTsSize());
                                param.put("biz_type", "vod");
                                urls = new ArrayList<>();
                                CmfvaFs sourFs = bitStream.getCmfvaFs();
                                // CMAF needs the video init and slice URLs plus the audio init URL
                                // and the URL of the first audio slice. If any is missing the
                                // stream is skipped. Otherwise all four are preloaded in the order
                                // video init, video slice, audio init, audio slice.
                                if (sourFs.video == null
                                        || TextUtils.isEmpty(sourFs.video.init_url)
                                        || TextUtils.isEmpty(sourFs.video.slice_url)) {
                                    continue;
                                }
                                if (sourFs.audio == null) {
                                    continue;
                                }
                                if (sourFs.audio.slices == null
                                        || sourFs.audio.slices.length <= 0
                                        || TextUtils.isEmpty(sourFs.audio.init_url)
                                        || TextUtils.isEmpty(
                                        sourFs.audio.slices[0].slice_url)) {
                                    continue;
                                }

                                //下载video第一个分片和audio第一个分片和初始化信息
                                urls.add(sourFs.video.init_url);
                                urls.add(sourFs.video.slice_url);
                                urls.add(sourFs.audio.init_url);
                                urls.add(sourFs.audio.slices[0].slice_url);
                                key = CacheManager.getInstance().getPreloadKey();
                                TLogUtil.loge(TAG, "MP4首分片网络预下载 vid=" + item.getPlayId()
                                        + " url=cmaf");
                                CacheManager.getInstance().preloadMediaSourceWithUrls(key,
                                        mContext, urls, param, null);

                            } else {
                                // The fallback reads the first StreamSegItem, so an empty segment
                                // list or a blank first URL means nothing is preloaded for this
                                // stream.
                                if (bitStream.getStreamSegList() == null
                                        || bitStream.getStreamSegList().size() <= 0) {
                                    continue;
                                }
                                String url = ((StreamSegItem) bitStream.getStreamSegList().get(0)).getUrl();
                                if (TextUtils.isEmpty(url)) {
                                    continue;
                                }
                                param = new HashMap<>();
                                param.put("preload_size", ApsUtil.getPreloadTsSize());
                                param.put("biz_type", "vod");
                                urls = new ArrayList<>();
                                urls.add(((StreamSegItem) bitStream.getStreamSegList().get(0)).getUrl());
                                key = CacheManager.getInstance().getPreloadKey();
                                TLogUtil.loge(TAG, "MP4首分片网络预下载 vid=" + item.getPlayId()
                                        + " url=" + url);
                                CacheManager.getInstance().preloadMediaSourceWithUrls(key, mContext, urls, param,
                                        null);
                            }
                        }
                    }

                }

            }
            // This counts every call, whatever its outcome. With 3 batches, the third call makes
            // done 3, which is at least the total of 3, so mCallback.onFinished() runs.
            mQGetTaskDoneCount++;
            Logger.e("CacheManager-Qget",
                    "qget request count-total:" + mQGetTaskCount + " current:" + mQGetTaskDoneCount);
            if (mCallback != null && mQGetTaskDoneCount >= mQGetTaskCount) {
                Logger.e("CacheManager-Qget", "qget all done finished");
                mCallback.onFinished();
            }
        }
    };

    @Override
    public CachePreloadResult call() {
        // Always returns null, because results are reported only through mCallback. This early
        // return and a switch value other than "1" both exit without calling mCallback.
        if (!Utils.isYoukuOrHuaweiBaipai(mContext)) {
            return null;
        }
        // Remote config switch, defaulting to "1". Any other value disables the whole preload.
        String canMultiUpsPreload = a_2.c()
            .a("minset_config",
                "multiups_preload_switch", "1");
        if ("1".equals(canMultiUpsPreload)) {
            List<QgetPreloadInfo> infos = new ArrayList<QgetPreloadInfo>();
            for (int i = 0; i < mQgetPreloadInfos.size(); i++) {
                QgetPreloadInfo item = mQgetPreloadInfos.get(i);
                //如果已经存在playinfo的片子，则自动滤除
                if (item != null && (!ApsUtil.enableMinVideoCacheCheck(mPlayerSource)
                        || !CachePool.getInstance().checkPlayInfoResponseExist(mContext,
                        PlayDefinition.PlayInfoType.UPS, item.vid, mPlayerSource))) {
                    item.vid = getVidFromScheme(item.vid);
                    infos.add(item);
                }
            }
            // When nothing remains and mCallback is set, completion is reported at once. Without a
            // callback, the loop below still runs one empty batch.
            if (mCallback != null && infos.size() == 0) {
                Logger.e("CacheManager-Qget", "no size finished");
                mCallback.onFinished();
                return null;
            }

            int limitNum;
            try {
                String limitNumString = ApsUtil.getQGetUpsLimitNum();
                // A non-numeric limit falls back to 10.
                limitNum = Integer.parseInt(limitNumString);
            } catch (NumberFormatException e) {
                limitNum = 10;
            }
            //分批请求，每批最多limitNum个
            int count = (infos.size() - 1) / limitNum;
            count = count + 1;
            mQGetTaskCount = count;
            for (int i = 0; i < count; i++) {
                int start = i * limitNum;
                int end = (i + 1) * limitNum;

                try {
                    // Clamps the last batch to the list size so subList stays in range.
                    if (end >= infos.size()) {
                        end = infos.size();
                    }
                    // mQGetTaskCount is already set before the first batch is sent, so the
                    // completion check never sees a partial total.
                    getMultiUpsByQGet(infos.subList(start, end), mDisableAD, mPlayerSource);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private String getVidFromScheme(String scheme) {
        if(!TextUtils.isEmpty(scheme) && scheme.contains("youku:")) {
            // find() takes the first "id=" anywhere in the string, including one inside a longer
            // name such as "showid=".
            String patternString = "id=[^&]*";
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(scheme);
            if(matcher.find()) {
                return scheme.substring(matcher.start() + 3, matcher.end());
            }
        } else if(!TextUtils.isEmpty(scheme) && scheme.contains("//")) {
            return null;
        } else {
            return scheme;
        }
        return null;
    }

    /**
     * Returns true on the first call in each calendar month and records that month under key, so
     * later calls in the same month return false. The month is the current date formatted as
     * yyyy_MM.
     */
    public boolean firstTimeOfThisMonth(String key) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy_MM");
        String currentMonthStr = df.format(new Date());
        String lastMonth = YoukuTmp.getPreference(key, "");
        if (!currentMonthStr.equals(lastMonth)) {
            YoukuTmp.savePreference(key, currentMonthStr);
            return true;
        }
        return false;
    }

    public int getRequestQuality(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int mainQuality = sp.getInt("video_quality", -1);
        // A stored 99 becomes 4 only on the first call of a month. Later calls that month return
        // 99, and every other stored value is returned unchanged.
        if(mainQuality == 99) {
            // Calling this also records the current month, so it is counted only once per month
            // even if the request is not sent.
            if(firstTimeOfThisMonth("firstTimeOfThisMonthForDolby")) {
                mainQuality = 4;
            }
        }
        return mainQuality;
    }

    /**
     * Counts as cached when a UPS response exists, it has ups info, and the requested language is
     * empty, "default" (ignoring case) or equal to the cached language, also ignoring case.
     */
    public boolean isAlreadCached(String vid, String langCode, String playerSource) {
        PlayInfoResponse response = CachePool.getInstance()
            .queryPlayInfoResponse(mContext, PlayDefinition.PlayInfoType.UPS, vid, playerSource);
        if (response != null) {
            NetUpsInfo upsInfo = response.getUpsInfo();
            if (upsInfo != null && (TextUtils.isEmpty(langCode) || "default"
                .equalsIgnoreCase(langCode) || langCode
                .equalsIgnoreCase(upsInfo.getLangCode()))) {
                return true;
            }
        }
        return false;
    }
}
