/*
 * Sends user-behaviour analytics for the video recording, editing, music, template, goods and
 * sharing screens to the UTAnalytics default tracker. Click-style events go through commit. It
 * copies the arguments into a fresh CommonMap, adds the "Page_" prefix to the page name and sends
 * a control hit. Exposure events go through utExposure, which sends a custom hit tagged with a
 * fixed event id. Page lifecycle helpers rename the tracked page and then attach properties to it.
 * Each CommonMap is seeded with the shared static biz_scene when it is constructed. The FaceSwap
 * group keeps two static start times so that paired start and end calls can report elapsed
 * milliseconds.
 */
package com.taobao.taopai.business.util;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.statistic.CT;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.effect.EffectRes;
import com.taobao.taopai.business.module.upload.GoodsListItemModel;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.ProjectCompat;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.share.PublishModel;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.utils.TPAppMonitorUtil;
import com.taobao.taopai.utils.TPLogUtils;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.EffectTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringUtils;
import unnamed.DomNode;

/**
 * Every member is static and the class holds almost no state. The only mutable fields are
 * biz_scene, which each CommonMap reads when it is built, and the two FaceSwap timers.
 */
public class TPUTUtil {

    /**
     * 视频分享页面的错误偏移量
     */
    public static final int ERROR_VIDEO_SHARE_BASE = 0x00010000;
    /**
     * 视频导入页面
     */
    public static final String IMPORT_VIDEO_SPM_CNT = "a211fk.12544057";
    /**
     * EDIT_SPM_CNT is attached as "spm-cnt" by VideoPreview.onResume. PUBLISH_SPM_CNT is attached
     * by the share page resume helper and by VideoShare.onPublish.
     */
    public static final String VIDEO_CLASS_MUSIC_SPM_CNT = "a211fk.12543974";
    public static final String VIDEO_MUSIC_SPM_CNT = "a211fk.10471557";
    public static final String EDIT_SPM_CNT = "a2141.9076461";
    public static final String PUBLISH_SPM_CNT = "a211fk.10471558";

    /**
     * This is an immutable map used as the "no extra arguments" value. commit only reads it
     * through putAll into a new map, so it is never written to.
     */
    private static final Map<String,String> EMPTY=Collections.emptyMap();

    /**
     * Shorthand for a button event with no extra arguments. The sent properties still carry
     * biz_scene, because the main commit overload always builds a CommonMap.
     */
    public static void commit(String pageName,String button){
        commit(pageName,button,EMPTY);
    }

    /**
     * Fixes the component to "Button". Most page helpers below go through this overload.
     */
    public static void commit(String pageName,String button,@NonNull Map<String,String> arg){
        commit(pageName,"Button",button,arg);
    }

    /**
     * Main sink for control events, and every other commit overload ends here. args must not be
     * null, because putAll is called on it unconditionally.
     */
    public static void commit(String pageName, String component, String button, @NonNull Map<String,String> args){
        // A null page, component or button drops the event silently. Nothing is sent and nothing
        // is logged.
        if(pageName==null||component==null||button==null){
            return;
        }
        // The fresh CommonMap already holds biz_scene from the static field, and putAll then lets
        // the caller's map override it. For example, with biz_scene "a" and args
        // {"biz_scene":"b"}, the event carries "b".
        Map<String,String> map=new CommonMap<>();
        map.putAll(args);
        //pageName以Page_开头
        String page = !pageName.startsWith("Page_") ? "Page_" + pageName : pageName;
        // The control name joins the converted component and the button with a hyphen. The page
        // name used is the prefixed one.
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, CT.valueOf(component)+"-"+button);
        builder.setProperties(map);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

        // The log line uses the page name as the caller passed it, not the prefixed one, and it is
        // written only after the hit has been sent.
        TPLogUtils.info("commit UT : "+pageName+" : "+component+" : "+button);
        
    }

    private static String TEMPLATE_ID = "templet_id";
    private static String USER_ID = "userId";
    /**
     * Shared, mutable scene value that each CommonMap constructor copies at creation time.
     * Changing it affects only maps built afterwards, not maps that already exist.
     */
    public static String biz_scene = "";

    public static void pageDisAppear(Object activity){
    }

    public static void updatePageName(Object activity,String pageName){
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity,pageName);
    }


    public static void skipPage(Object activity){
        UTAnalytics.getInstance().getDefaultTracker().skipPage(activity);
    }

    public static void updatePageProperties(Object activity, Map<String, String> params) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity,params);
    }

    /**
     * Builds the base property map from the query string of params.uri. When params or its uri is
     * null, the result holds only biz_scene.
     */
    private static CommonMap<String,String> createPageArguments(@Nullable TaopaiParams params){
        CommonMap<String, String> map = new CommonMap<>();
        if(null!=params && params.uri!=null){
            // Any parse failure is swallowed. The map keeps whatever keys were inserted before the
            // exception, and the caller still receives a usable map. Android's Uri throws for
            // opaque URIs when query names are requested.
            try{insertQuery(map,params.uri);}catch (Exception e){}
        }
        return map;
    }

    /**
     * Copies every query parameter into the map. For a repeated key, Android's getQueryParameter
     * returns the first value, so "?a=1&a=2" yields a=1.
     */
    private static void insertQuery(Map<String,String> map,String uri) throws Exception{
        Uri properties=Uri.parse(uri);
        for(String key:properties.getQueryParameterNames()){
            map.put(key,properties.getQueryParameter(key));
        }
    }

    /**
     * Unlike utExposure, this sends a custom hit without the extra event-id property. It also
     * tolerates a null params map by skipping setProperties.
     */
    public static void customStat(String pageName, String event, Map<String, String> params) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
        builder.setEventPage(pageName);
        if (params != null) {
            builder.setProperties(params);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * 将参数表转换为 key=value 形式的数组，跳过键或值为空的项
     */
    public static String[] map2UtParamString(Map<String, String> params) {
        // A null map gives null rather than an empty array. An empty map gives a zero-length
        // array.
        if (params == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        StringBuilder pair = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null key or value are dropped instead of producing text such as
            // "null". For example, {"a":"1","b":null} gives ["a=1"]. The array order follows the
            // map's iteration order.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // One builder is reused for each pair. It is cleared before each append so that
            // earlier pairs do not leak into later ones.
            pair.setLength(0);
            pair.append(entry.getKey()).append("=").append(entry.getValue());
            result.add(pair.toString());
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * These entry-click helpers each delegate a fixed page, component and button triple to
     * StringUtils.commitClick, not to commit.
     */
    public static void MusicEntryClick(){
        StringUtils.commitClick("VideoWatch","Button","VideoWatch_Music");
    }

    public static void cutEntryClick(){
        StringUtils.commitClick("VideoWatch","Button","VideoWatch_Cut");
    }

    public static void effectEntryClick() {
        StringUtils.commitClick("VideoWatch","Button","VideoWatch_Duang");
    }

    public static void fontEntryClick() {
        StringUtils.commitClick("VideoWatch","Button","VideoWatch_Subtitle");
    }

    public static void filterEntryClick() {
        StringUtils.commitClick("VideoWatch","Button","VideoWatch_Filter");
    }
    /**
     * info must not be null. music_type is the string form of info.type, and music_id is stored as
     * it stands, even if it is null.
     */
    public static void editMusicSelected(@NonNull MusicInfo info){
        HashMap<String, String> map = new CommonMap<>();
        map.put("music_id",info.musicId);
        map.put("music_type", ""+info.type);
        commit("VideoWatch","VideoWatch_MusicSelected",map);
    }

    public static void onVideoEditFilterCommit(int index) {
        StringUtils.commitClick("VideoWatch","Button","VideoWatch_FilterSure");
    }

    /**
     * 视频标签
     */
    public static class VideoTag {
        /**
         * The count is sent as its decimal string, for example 3 becomes "3".
         */
        public static void onConfirm(int selectCount) {
            Map<String, String> utkey = new CommonMap<>();
            utkey.put("labelnum", "" + selectCount);
            commit("VideoShare", "VideoShare_LabelSure", utkey);
        }
    }

    public static class VideoCover {
        public static void onUploadCover() {
            StringUtils.commitClick("VideoShare", "Button", "upload");
        }

        public static void onConfirmCover(int index) {
            // Collapses the chosen index into two buckets. Any index of 0 or less sends "0", and
            // every positive index sends "1"; for example, index 3 sends "1".
            String value = index <= 0 ? "0" : "1";
            Map<String, String> utkey = new CommonMap<>();
            utkey.put("cover", value);
            commit("VideoShare", "VideoShare_CoverReplacementSure", utkey);
        }
        public static void onConfirmLocalCover() {
            Map<String, String> utkey = new CommonMap<>();
            // Uses a third cover value, "2", for a local cover. It is sent under a different
            // button name than onConfirmCover uses.
            utkey.put("cover", "2");
            commit("VideoShare", "VideoShare_Cover", utkey);
        }
    }

    public static class VideoImport {
        public static void onImportNext(@Nullable TaopaiParams params) {
            HashMap<String, String> map = new CommonMap<>();
            if(params != null) {
                // The channel key is added only when params exist. Otherwise the event carries
                // just biz_scene.
                map.put("channel",params.bizScene);
            }
            commit("Import_Video","Import_next",map);
        }

        public static void onImportDelete(@Nullable TaopaiParams params) {
            HashMap<String, String> map = new CommonMap<>();
            if(params != null) {
                map.put("channel", params.bizScene);
            }
            commit("Import_Video", "Import_delete", map);
        }

        public static void onConfirmImport(@NonNull VideoInfo info,long startTimeMs,long endTimeMs){
            HashMap<String, String> map = new CommonMap<>();
            // The clip counts as uncut only when the selected span equals the video's duration
            // exactly. A 10000 ms video trimmed from 0 to 10000 sends "0", and any other span
            // sends "1".
            map.put("if_cut", endTimeMs-startTimeMs==info.getDuration()?"0":"1");
            // The span is converted to seconds as a double. For example, 2500 ms becomes "2.5" and
            // 3000 ms becomes "3.0".
            map.put("aftertime",""+(endTimeMs-startTimeMs)*1.0/1000);
            commit("VideoImportCut","VideoImportCut_Sure",map);
        }
    }

    public static class VideoPreview {
        private static final String PAGE = "Page_VideoPreview";

        /**
         * Renames the tracked page first and then attaches biztype, spm-cnt and channel. params
         * must not be null, because its fields are read directly.
         */
        public static void onResume(Activity activity, @NonNull TaopaiParams params){
            updatePageName(activity,PAGE);
            HashMap<String, String> utkey = new CommonMap<>();
            utkey.put("biztype",params.bizType);
            utkey.put("spm-cnt", EDIT_SPM_CNT);
            utkey.put("channel",params.bizScene);
            updatePageProperties(activity,utkey);
        }

        public static void onPause(Activity activity){
        }

        public static void musicTab(@NonNull TaopaiParams params){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            commit("VideoPreview","VideoWatch_Music",utkey);
        }

        public static void musicDelete(@NonNull TaopaiParams params,@NonNull String musicId){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene", params.bizScene);
            utkey.put("MusicID",musicId);
            commit("VideoPreview","VideoWatch_Musicdelete",utkey);
        }

        public static void musicChange(@NonNull TaopaiParams params){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            commit("VideoPreview","VideoWatch_Replacemusic",utkey);
        }

        public static void musicAdd(@NonNull TaopaiParams params){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            commit("VideoPreview","VideoWatch_MusicAdd",utkey);
        }

        public static void cutTab(@NonNull TaopaiParams params){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            commit("VideoPreview","VideoWatch_Cut",utkey);
        }

        public static void effectTab(@NonNull TaopaiParams params){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            commit("VideoPreview","VideoWatch_Duang",utkey);
        }

        public static void fontTab(@NonNull TaopaiParams params){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            commit("VideoPreview","VideoWatch_zimu",utkey);
        }

        public static void customTab(@NonNull TaopaiParams params,@NonNull String groupName){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            utkey.put("groupName",groupName);
            commit("VideoPreview","VideoWatch_Custom",utkey);
        }

        public static void coverTab(@NonNull TaopaiParams params){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            commit("VideoPreview","VideoWatch_cover",utkey);
        }

        public static void filterTab(@NonNull TaopaiParams params){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            commit("VideoPreview","VideoWatch_Filter",utkey);
        }

        /**
         * Music and filter details are optional. MusicID is added only when the project has an
         * audio track, and FilterName only when a filter is set. biztype and bizScene are always
         * sent.
         */
        public static void next(@NonNull TaopaiParams params,@Nullable Project project){
            HashMap<String, String> utkey=new CommonMap<>();
            if(null!=project){
                AudioTrack audioTrack = ProjectCompat.getAudioTrack(project);
                if(null!=audioTrack){
                    utkey.put("MusicID",ProjectCompat.getTrackTid(audioTrack));
                }
                FilterRes1 filterRes= ProjectCompat.getFilter(project);
                if(null!=filterRes){
                    utkey.put("FilterName",filterRes.name);
                }
            }
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            commit("VideoPreview","VideoWatch_Next",utkey);
        }

        /* ----------------------
         * EXPOSURE
         * ---------------------- */

        public static void filterContentExposure(@NonNull String filterName){
            // Exposure events use the full "Page_" page name, because utExposure adds no prefix.
            HashMap<String, String> args = new CommonMap<>();
            args.put("FilterName",filterName);
            utExposure(PAGE,"Page_VideoPreview_Filter_content_Exposure",args);
        }

        public static void filterSelected(@NonNull TaopaiParams params, @NonNull String filterName){
            HashMap<String, String> utkey=new CommonMap<>();
            utkey.put("FilterName",filterName);
            utkey.put("biztype", params.bizType);
            utkey.put("bizScene",params.bizScene);
            commit("VideoPreview","Filter_Click",utkey);
        }
    }

    public static class VideoEdit {
        public static final String PAGE = "Page_VideoWatch";

        public static void onProjectLoadFailure() {
            // Reports a load failure through the app monitor with a fixed code and message instead
            // of a UT click.
            TPAppMonitorUtil.commitVideoImprotFail("","3","fail to record null video");
        }

        public static void onRemoveLastVideoEffect() {
            HashMap<String, String> args = new CommonMap<>();
            args.put("revoke", "撤销");
            commit(PAGE, "VideoWatch_Duangmagic",args);
        }

        public static void onApplyVideoEffect(@NonNull EffectRes resource) {
            HashMap<String, String> args = new CommonMap<>();
            String str;
            // Maps the effect id to a label: 401 becomes "404", 402 becomes "Heartbeat", 403
            // becomes "Doodle", and any other id becomes an empty string. formatEffectTrack uses
            // the same mapping but adds a trailing semicolon.
            switch (resource.effect) {
                case 401:
                    str = "404";
                    break;
                case 402:
                    str = "Heartbeat";
                    break;
                case 403:
                    str = "Doodle";
                    break;
                default:
                    str = "";
                    break;
            }
            args.put("magic", str);
        }

        public static void onConfirmDeleteClip() {
            StringUtils.commitClick(PAGE, "Button", "VideoWatch_Cutdelete");
        }

        public static void onConfirmCut() {
            StringUtils.commitClick(PAGE,"Button","VideoWatch_CutSure");
        }

        public static final String EFFECT_INSERT_VALIDATION = "EffectInsert/Validation";
        public static final String EFFECT_END_EARLY_OUT = "EffectEnd/EarlyOut";
        public static final String EFFECT_END_NO_OVERLAY = "EffectEnd/NoOverlay";
        public static final String EFFECT_END_NOT_READY = "EffectEnd/NotReady";

        public static void onActivateVideoEffect() {
            StringUtils.commitClick("VideoWatch","Button","VideoWatch_Duangmagic");
        }

        public static void filterTabExposure() {
            // An otherwise empty CommonMap is passed so the exposure still carries biz_scene.
            // utExposure requires a non-null map.
            utExposure(PAGE,"Page_VideoWatch_Filter_Exposure", new CommonMap<String,String>());
        }

        public static void filterContentExposure(@NonNull String filterName) {
            HashMap<String, String> args = new CommonMap<>();
            args.put("FilterName",filterName);
            utExposure(PAGE,"Page_VideoWatch_Filter_content_Exposure",args);
        }

        public static void specificFilterSelected(String filterName) {
            HashMap<String, String> args = new CommonMap<>();
            args.put("FilterName",filterName);
            commit(PAGE,"Filter_Click",args);
        }

        public static void bug(String content) {
        }
    }

    /**
     * The same tracker page gets a different button depending on whether an existing track is
     * being replaced or music is being added.
     */
    public static void onToSelectMusic(boolean isReplace){
        Map<String,String> utkey = new CommonMap<>();
        if(isReplace){
            commit("VideoWatch","VideoWatch_MusicReplace",utkey);
        }else {
            commit("VideoWatch","VideoWatch_Music",utkey);
        }
    }

    public static void onDeleteMusic(AudioTrack track) {
        HashMap<String, String> args = new CommonMap<>();
        // The music id is read from the track through ProjectCompat. The String overload below is
        // for callers that already hold the id.
        args.put("MusicID",ProjectCompat.getTrackTid(track));
        commit("VideoWatch","VideoWatch_Musicdelete",args);
    }

    public static void onDeleteMusic(String musicId) {
        HashMap<String, String> args = new CommonMap<>();
        args.put("MusicID",musicId);
        commit("VideoWatch","VideoWatch_Musicdelete",args);
    }

    public static void onVideoRecordingPreview() {
        commit("VideoRecording","VideoRecording_Preview");
    }

    public static void onVideoRecordingPreviewDeleteSelectedClip() {
        commit("VideoRecording","VideoRecording_Delete");
    }

    public static void onVideoRecordingCountdown() {
        commit("VideoRecording", "VideoRecording_Countdown");
    }

    public static void onVideoRecordingEmojiExposure() {
    }

    public static void onVideoRecordingSelected(String emojiId, String emojiClassify) {
        HashMap<String, String> args = new CommonMap<>();
        args.put("EmojiID",emojiId);
        args.put("Emojiclassify",emojiClassify);
        commit("VideoRecording", "VideoRecording_EmojiSelected", args);
    }

    /**
     * Renames the page to VideoShare.PAGE before attaching properties. params must not be null,
     * because bizType and bizScene are read directly.
     */
    public static void onVideoShareActivityResume(Activity activity, TaopaiParams params) {
        updatePageName(activity, VideoShare.PAGE);
        HashMap<String, String> args = new CommonMap<>();
        args.put("biztype", params.bizType);
        args.put("bizScene", params.bizScene);
        args.put("spm-cnt", PUBLISH_SPM_CNT);
        updatePageProperties(activity, args);
    }

    public static void onVideoShareActivityPause(Activity activity) {
    }

    public static class QNHome {
        public static void onPageAppear(Activity activity) {
            updatePageName(activity,"Page_Index");
            // Without a login adapter, the page is still renamed but no user properties are
            // attached.
            if(TPAdapterInstance.mLoginAdapter == null) {
                return;
            }
            HashMap<String, String> args = new CommonMap<>();
            // Because of the early return above, the adapter is non-null here, so this always
            // reads a real user id.
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter != null ? TPAdapterInstance.mLoginAdapter.getUserId() : "");
            updatePageProperties(activity, args);
        }

        public static void onPageDisAppear(Activity activity) {
        }

        public static void itemEntryClicked() {
            HashMap<String, String> args = new CommonMap<>();
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter != null ? TPAdapterInstance.mLoginAdapter.getUserId() : "");
            commit("Index", "DetailVideo", args);
        }

        public static void materialEntryClicked() {
            StringUtils.commitClick("Index","Button","MaterialCollect");
        }

        public static void weitaoEntryClicked() {
            HashMap<String, String> args = new CommonMap<>();
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter != null ? TPAdapterInstance.mLoginAdapter.getUserId() : "");
            commit("Index", "Weitao", args);
        }

        public static void fileManagerClicked() {
            HashMap<String, String> args = new CommonMap<>();
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter != null ? TPAdapterInstance.mLoginAdapter.getUserId() : "");
            commit("Index", "Video_Manage", args);
        }

        public static void bannerClicked() {
            HashMap<String, String> args = new CommonMap<>();
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter != null ? TPAdapterInstance.mLoginAdapter.getUserId() : "");
            commit("Index", "Case", args);
        }
    }

    /**
     * 选择商品列表
     */
    public static class QNBindGoods {
        public static void onPageAppear(Activity activity) {
        }

        public static void onPageDisAppear(Activity activity) {
        }

        /**
         * selectedItems must not be null, because it is iterated directly. Null entries are
         * skipped, and the ids are joined with commas; for example, items with ids "11", null and
         * "22" give "11,22".
         */
        public static void btnOKClicked(ArrayList<GoodsListItemModel> selectedItems) {
            HashMap<String, String> args = new CommonMap<>();
            StringBuilder itemIdsBuffer = new StringBuilder();
            boolean isFirstItem = true;
            for(GoodsListItemModel dto : selectedItems) {
                if(dto == null) {
                    continue;
                }

                // A flag is used instead of the loop index so that a skipped null at the front
                // does not leave a leading comma. For example, [null, "7"] gives "7". An empty
                // list sends an empty item_id.
                if(isFirstItem) {
                    isFirstItem = false;
                    itemIdsBuffer.append(dto.itemId);
                } else {
                    itemIdsBuffer.append(",");
                    itemIdsBuffer.append(dto.itemId);
                }
            }
            args.put("item_id",itemIdsBuffer.toString());
            commit("itemlist", "item-sure", args);
        }
    }

    public static class SelectOtherMusic {

        /**
         * Tracks events on the VideoClassMusic page. params is optional: biz_type and biz_scene
         * are added only when it is present.
         */
        public static void specificMusicSelected(String musicId, String musicClassify, String plateName, TaopaiParams params) {
            HashMap<String, String> args = new CommonMap<>();
            args.put("Musicclassify",musicClassify);
            args.put("MusicID",musicId);
            args.put("page",plateName);
            if(params != null) {
                args.put("biz_type", params.bizType);
                args.put("biz_scene", params.bizScene);
            }
            commit("VideoClassMusic","MusicSelected",args);
        }

        public static void musicFavorClicked(String musicId, String musicClassify, String muisicFavorState, TaopaiParams params) {
            HashMap<String, String> args = new CommonMap<>();
            args.put("Musicclassify",musicClassify);
            args.put("MusicID",musicId);
            // The key is added only when the string is all digits, and the sent value is 1 minus
            // the parsed number. "1" sends "0", "0" sends "1", and "5" sends "-4".
            if(TextUtils.isDigitsOnly(muisicFavorState))
                args.put("state", String.valueOf(1-Integer.valueOf(muisicFavorState)));
            if(params != null) {
                args.put("biz_type", params.bizType);
                args.put("biz_scene", params.bizScene);
            }
            commit("VideoClassMusic","Collection",args);
        }

        public static void musicItemClicked(String musicId, String musicClassify, String plateName, TaopaiParams params) {
            HashMap<String, String> args = new CommonMap<>();
            args.put("Musicclassify",musicClassify);
            args.put("MusicID",musicId);
            args.put("page", plateName);
            if(params != null) {
                args.put("biz_type", params.bizType);
                args.put("biz_scene", params.bizScene);
            }
            commit("VideoClassMusic","Auditions",args);
        }

        public static void musicScrollExposure(String musicId, String musicClassify, String plateName, TaopaiParams params) {
            HashMap<String, String> args = new CommonMap<>();
            args.put("Musicclassify",musicClassify);
            args.put("MusicID",musicId);
            args.put("page",plateName);
            if(params != null) {
                args.put("biz_type", params.bizType);
                args.put("biz_scene", params.bizScene);
            }
            utExposure("Page_VideoClassMusic","Page_VideoClassMusic_Music_Exposure",args);
        }
    }

    /**
     * Sends the same argument keys as SelectOtherMusic, but tracks them on the VideoMusic page.
     */
    public static class SelectMusic{
        public static void musicItemClicked(String musicId, String musicClassify,String plateName, TaopaiParams params){
            HashMap<String, String> args = new CommonMap<>();
            args.put("Musicclassify", musicClassify);
            args.put("MusicID", musicId);
            args.put("page",plateName);
            if(params != null) {
                args.put("biz_type", params.bizType);
                args.put("biz_scene", params.bizScene);
            }
            commit("VideoMusic", "Auditions", args);
        }

        public static void musicTypeClick(String musicClassify, TaopaiParams params){
            HashMap<String, String> args = new CommonMap<>();
            args.put("Musicclassify", musicClassify);
            if(params != null) {
                args.put("biz_type", params.bizType);
                args.put("biz_scene", params.bizScene);
            }
            commit("VideoMusic", "MusiClass", args);
        }

        public static void specificMusicSelected(String musicId, String musicClassify, String plateName, TaopaiParams params) {
            HashMap<String, String> args = new CommonMap<>();
            args.put("Musicclassify", musicClassify);
            args.put("MusicID", musicId);
            args.put("page",plateName);
            if(params != null) {
                args.put("biz_type", params.bizType);
                args.put("biz_scene", params.bizScene);
            }
            commit("VideoMusic", "MusicSelected", args);
        }

        public static void musicFavorClicked(String musicId, String musicClassify, String muisicFavorState, TaopaiParams params) {
            HashMap<String, String> args = new CommonMap<>();
            args.put("Musicclassify",musicClassify);
            args.put("MusicID",musicId);
            // The state is flipped as in SelectOtherMusic: an all-digit string n is sent as 1
            // minus n, so "1" becomes "0".
            if(TextUtils.isDigitsOnly(muisicFavorState))
                args.put("state", String.valueOf(1-Integer.valueOf(muisicFavorState)));
            if(params != null) {
                args.put("biz_type", params.bizType);
                args.put("biz_scene", params.bizScene);
            }
            commit("VideoMusic","Collection",args);
        }

        public static void musicScrollExposure(String musicId, String musicClassify, String plateName, TaopaiParams params) {
            HashMap<String, String> args = new CommonMap<>();
            args.put("Musicclassify",musicClassify);
            args.put("MusicID",musicId);
            args.put("page",plateName);
            if(params != null) {
                args.put("biz_type", params.bizType);
                args.put("biz_scene", params.bizScene);
            }
            utExposure("Page_VideoMusic","Page_VideoMusic_Music_Exposure",args);
        }
    }

    /**
     * 选取视频界面
     */
    public static class VideoSelect{
        /**
         * Renames the page and then attaches the scan counts. onVideoScannerFinish reuses the same
         * property step to refresh the counts without renaming.
         */
        public static void onResume(Activity activity,int count,List<VideoInfo> result){
            updatePageName(activity,"Page_VideoSelect");
            updatePageTrackParams(activity,count, result);
        }

        public static void onPause(Activity activity){
        }

        public static void onVideoScannerFinish(Activity activity,int count,List<VideoInfo> result){
            updatePageTrackParams(activity, count, result);
        }

        public static void onTemplateClick(String templateId){
            Map<String, String> utkey = new CommonMap<>();
            utkey.put(TEMPLATE_ID,templateId);
            utkey.put(USER_ID,getUserId());
            commit("VideoSelect", "ClickTemplet", utkey);

        }

        public static void onPickVideo(VideoInfo info) {
            Map<String, String> utkey = new CommonMap<>();
            // The duration is sent in seconds, for example 4200 ms becomes "4.2". info must not be
            // null.
            utkey.put("time", "" + info.getDuration() * 1.0 / 1000);
            // Only ratio types 1, 2 and 4 set "frame", mapping to "1", "2" and "0". Any other type
            // sends no frame key at all.
            switch (info.getRatioType()) {
                case 1:
                    utkey.put("frame", "1");
                    break;
                case 2:
                    utkey.put("frame", "2");
                    break;
                case 4:
                    utkey.put("frame", "0");
            }
            commit("VideoSelect", "VideoSelect_Click", utkey);
        }

        public static void onNavToRecord() {
            commit("VideoSelect", "VideoSelect_Record");
        }

        public static void onNavToVideoManager() {
            commit("VideoSelect", "VideoSelect_Manage");
        }

        private static void updatePageTrackParams(Activity activity,int count,List<VideoInfo> result){
            Map<String, String> utkey = new CommonMap<>();
            utkey.put("videonumber", "" + count);
            // A null result list counts as 0 ready videos, while videonumber reports the caller's
            // count as it was passed.
            utkey.put("is_ok_number", "" + (null == result ? 0 : result.size()));
            utkey.put("spm-cnt", "a211fk.10471485");
            updatePageProperties(activity, utkey);
        }

    }

    /**
     * 分享页面
     */
    public static class VideoShare{
        public static final String PAGE="Page_VideoShare";
        /**
         * The code is offset from the share page base, giving 0x00010000 + 0x0001 = 0x00010001
         * (65537).
         */
        public static final int ERROR_NULL_VIDEO_COVER_SOURCE_PATH = ERROR_VIDEO_SHARE_BASE + 0x0001;

        public static void onInternalError(int errorId){
        }

        public static void onPublish(@NonNull Project project, @NonNull TaopaiParams params, @NonNull PublishModel publishModel) {
            boolean saveLocalSelected = publishModel.isSaveEnabled();
            boolean weitaoSelected = publishModel.isPublishWeitao();

            // Starts from the shared project parameters: URI query values, biz_scene, music, topic
            // and record_type. This page's spm-cnt is then added on top.
            Map<String, String> utkey = getCommonUtParams(params, ProjectCompat.getAudioTrack(project));
            utkey.put("spm-cnt", PUBLISH_SPM_CNT);

            // template id is optional.
            String tid = ProjectCompat.getTemplateId(project);
            // TemplateID is added only when the project has a template id, so a null id never
            // reaches the map.
            if (tid != null) {
                utkey.put("TemplateID", tid);
            }

            // Emoji details come from the sticker track when one exists. Both the id and the
            // metadata name are read from that same track.
            StickerTrack stickerTrack = ProjectCompat.getStickerTrack(project);
            if (stickerTrack != null) {
                utkey.put("EmojiID", ProjectCompat.getTrackTid(stickerTrack));
                utkey.put("EmojiName", ProjectCompat.getMetadata(stickerTrack).name);
            }

            // 拍摄时长、倍数、造脸、滤镜、贴纸
            utkey.put("variable", "" + ProjectCompat.getVideoSpeedLevel(project));
            // The face name is sent only when face info exists, and getFaceInfo is called again to
            // read the name.
            if (ProjectCompat.getFaceInfo(project) != null) {
                utkey.put("face", ProjectCompat.getFaceInfo(project).name);
            }

            // Effects are encoded as a semicolon-joined label list by formatEffectTrack. The
            // "magic" key below receives the same encoding of the same track.
            utkey.put("duang", formatEffectTrack(ProjectCompat.getEffectTrack(project)));
            utkey.put("cutDelete", ProjectCompat.getCutDelete(project) ? "1" : "0");

            utkey.put("FilterName", ProjectCompat.getEditorFilterName(project));
            utkey.put("magic", formatEffectTrack(ProjectCompat.getEffectTrack(project)));
            // Sent as the literal string "true" or "false", unlike the "1"/"0" flags used
            // elsewhere in this map.
            utkey.put("weitao", String.valueOf(weitaoSelected));

            // item_id is added only for a non-empty SKU list string, so both null and "" are left
            // out.
            String productId = publishModel.getSkuList();
            if (!TextUtils.isEmpty(productId)) {
                utkey.put("item_id", productId);
            }
            utkey.put("publish_model", ProjectCompat.getFromLocalToPublish(project) ? "1" : "0");
            // The mapping is saveLocalSelected true to "0", and false to "1".
            utkey.put("save_local", saveLocalSelected ? "0" : "1");
            commit("VideoShare","VideoShare_NextSure",utkey);
        }

        public static void onChooseCover() {
            StringUtils.commitClick("VideoShare","Button","VideoShare_CoverChoice");
        }

        public static void onLinkGoods() {
            commit("VideoShare","VideoShare_Item");
        }

        public static void onAddTags() {
            commit("VideoShare","VideoShare_Label");
        }

        public static void onToAddition() {
            commit("VideoShare","VideoShare_Addition");
        }

        public static void onToAIcommend() {
            commit("VideoShare","VideoShare_AIcommend");
        }

        public static void onSetLocation() {
            commit("VideoShare","VideoShare_Position");
        }

        public static void onWeitaoCheckedChanged() {
            commit("VideoShare","VideoShare_Weitao");
        }

        public static void onSaveCheckedChanged() {
            commit("VideoShare","VideoShare_Storage");
        }

        public static void materialSave() {
            commit("VideoShare","SaveVideo");
        }

        public static void onGoToCut() {
            commit("VideoShare","VideoShare_Cut");
        }

        public static void onGoToEffect() {
            commit("VideoShare","VideoShare_Duang");
        }

        public static void onGoToFilter() {
            commit("VideoShare","VideoShare_Filter");
        }
        public static void onGoToMusic() {
            commit("VideoShare","VideoShare_Music");
        }

        public static void onGoToSubtitle() {
            commit("VideoShare","VideoShare_Subtitle");
        }
    }

    public static class VideoManager {
        public static void onConfirmCancelUpload() {
            commit("VideoManage","Cancel_Upload");
        }

        public static void onVideoPathMissing() {
        }
    }

    /**
     * Sends a custom hit for exposure events. params must not be null, because setProperties is
     * called on it directly.
     */
    public static void utExposure(String pageName, String event, @NonNull Map<String,String> params) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
        builder.setEventPage(pageName);
        builder.setProperties(params);
        // The event id is set after the caller's properties, so it replaces any "_field_event_id"
        // the caller put in params.
        builder.setProperty("_field_event_id", "2201");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * 编辑导出
     */
    public static class VideoExport{
        public static void onActivityCreate(Activity activity){
            // Tells the tracker to skip this activity as a page. No page name or properties are
            // set for it.
            skipPage(activity);
        }
        public static void onConfirmPublish() {
            commit("VideoShare", "Publish", EMPTY);
        }
    }

    /**
     * 人脸转换
     */
    public static class FaceSwap {
        /**
         * Builds properties from the launch URI query when params is present. It adds biztype, a
         * fixed spm-cnt and, when logged in, the user id, then attaches them after renaming the
         * page.
         */
        public static void onActivityResume(Activity activity, @Nullable TaopaiParams params) {
            updatePageName(activity, "Page_VideoRecording");
            Map<String,String> map=createPageArguments(params);
            if(null!=params){
                map.put("biztype",params.bizType);
            }
            map.put("spm-cnt", "a211iz.11439306");
            if (TPAdapterInstance.mLoginAdapter != null) {
                map.put("userId", TPAdapterInstance.mLoginAdapter.getUserId());
            }
            updatePageProperties(activity,map);
        }

        public static void onActivityPause(Activity activity) {
        }

        public static void onPreview(String faceId) {
            HashMap<String, String> args = new CommonMap<>();
            args.put("bridge_id",faceId);
            commit("VideoChange", "VideoChoice", args);
        }

        public static void onRequestFaceCapture() {
            commit("VideoChange", "VideoBeginShot");
        }

        /**
         * Start times taken from SystemClock.uptimeMillis. A value of 0 means no timing is
         * running. They are static, so one capture and one render are timed at a time across all
         * callers.
         */
        private static long face_capture_start_time = 0L;
        private static long video_render_start_time = 0L;

        /**
         * The order matters. onFaceCaptureStop reads and clears the capture start time before the
         * render timer is started.
         */
        public static void onFaceCaptureSuccess() {
            onFaceCaptureStop();
            onImageCommitStart();
        }

        public static void onFaceCaptureStart() {
            // Starting again while a capture is already being timed overwrites the earlier start
            // time.
            face_capture_start_time = SystemClock.uptimeMillis();
            commit("VideoChange", "VideoBeginDistinguish");
        }

        public static void onFaceCaptureStop() {
            // A stop without a matching start sends nothing. This makes repeated stops, such as
            // one from success followed by one from fragment pause, report only once.
            if (0L == face_capture_start_time) {
                return;
            }
            long time = SystemClock.uptimeMillis();
            HashMap<String, String> args = new CommonMap<>();
            // The elapsed time is the uptime difference. A start at 1000 and a stop at 3500 sends
            // times "2500".
            args.put("times", "" + (time - face_capture_start_time));
            commit("VideoChange", "VideoEndDistinguish", args);
            // Clearing the start time marks the timing as finished, so a later stop is ignored
            // until the next start.
            face_capture_start_time = 0;
        }

        public static void onImageCommitStart() {
            video_render_start_time = SystemClock.uptimeMillis();
            commit("VideoChange", "VideoBeginSynthesis");
        }

        public static void onImageCommitAbort() {
            if (0L == video_render_start_time) {
                return;
            }
            // An abort clears the render timer and reports the stop, but sends no elapsed time.
            // onVideoDownloadSuccess then sends nothing for this run.
            video_render_start_time = 0L;
            commit("VideoChange","VideoStopSynthesis");
        }

        /**
         * Restarts capture timing, which also sends VideoBeginDistinguish, and then ends any
         * render timing through the abort path.
         */
        public static void onImageCommitError(Throwable cause) {
            onFaceCaptureStart();
            onImageCommitAbort();
        }

        public static void onImageExportError(Exception e) {
        }

        /**
         * Pausing closes both timers. Capture elapsed time is reported if a capture was running,
         * and render timing is aborted.
         */
        public static void onFaceCaptureFragmentPause() {
            onFaceCaptureStop();
            onImageCommitAbort();
        }

        public static void onFaceCaptureFragmentResume() {
            onFaceCaptureStart();
        }

        public static void onVideoDownloadSuccess() {
            // Only a render started by onImageCommitStart and not yet aborted produces
            // VideoEndSynthesis with its elapsed milliseconds.
            if (0L == video_render_start_time) {
                return;
            }
            long time = SystemClock.uptimeMillis();
            HashMap<String, String> args = new CommonMap<>();
            args.put("times", "" + (time - video_render_start_time));
            commit("VideoChange", "VideoEndSynthesis", args);
            video_render_start_time = 0;
        }

    }

    /**
     * 视频编辑的UT埋点
     */
    public static void onVideoEditToNext(@NonNull Project project, @NonNull TaopaiParams params) {
        // 来自项目的底层公共UT参数
        Map<String, String> utkey = getCommonUtParams(params, ProjectCompat.getAudioTrack(project));
        // The same value as EDIT_SPM_CNT, written as a literal.
        utkey.put("spm-cnt","a2141.9076461");

        // The project duration is sent in milliseconds, unlike the second-based times sent
        // elsewhere.
        utkey.put("record_time", "" + ProjectCompat.getDurationMillis(project));
        utkey.put("filter", ProjectCompat.getEditorFilterName(project));
        // "cut" and "cutDelete" carry the same flag taken from getCutDelete.
        utkey.put("cut", ProjectCompat.getCutDelete(project) ? "1" : "0");
        utkey.put("cutDelete", ProjectCompat.getCutDelete(project) ? "1" : "0");
        utkey.put("duang", formatEffectTrack(ProjectCompat.getEffectTrack(project)));
        commit("VideoWatch","VideoWatch_Next",utkey);
    }

    /**
     * 构建项目的公共UT参数
     * 包括
     * params.uri 中的查询参数
     * biz_scene
     * music_id
     * music_name
     * topic_id
     * topic_name
     * topic_type
     * record_type
     * @param params params.uri仅当存在时添加
     * @param audioTrack 背景音乐的信息项
     * @return map
     */
    public static CommonMap<String, String> getCommonUtParams(TaopaiParams params, AudioTrack audioTrack) {
        // 从URL等基础属性
        CommonMap<String, String> map = createPageArguments(params);
        // params must not be null. createPageArguments tolerates null, but bizScene is read here
        // directly. This explicit value replaces the biz_scene the CommonMap was seeded with.
        map.put("biz_scene", params.bizScene);

        // 添加配乐音乐信息
        String musicId = ProjectCompat.getTrackTid(audioTrack);
        // Music fields are added only when the track has a non-empty id. music_name is then read
        // from the same track's metadata.
        if (!TextUtils.isEmpty(musicId)) {
            map.put("music_id", musicId);
            map.put("music_name", ProjectCompat.getMetadata(audioTrack).name);
        }

        // 添加话题信息
        if (!TextUtils.isEmpty(params.topicId)) {
            // Topic fields go in as a group whenever a topic id is present, even if the title is
            // null.
            map.put("topic_id", params.topicId);
            map.put("topic_name", params.topicTitle);
            map.put("topic_type", params.topicType + "");
        }

        // The first matching check wins: music mock gives 1, then topic mock 2, then Q&A topic 3,
        // and anything else 0. A params object that is both a music and a topic mock reports 1.
        int recordType = 0;
        if (params.isMusicMock()) {
            recordType = 1;
        } else if (params.isTopicMock()) {
            recordType = 2;
        } else if (params.isQnaTopic()) {
            recordType = 3;
        }
        map.put("record_type", recordType + "");
        return map;
    }

    // 获取用户ID
    public static String getUserId() {
        // Returns an empty string when no login adapter is installed. Otherwise it returns
        // whatever the adapter reports.
        String userId = "";
        if (TPAdapterInstance.mLoginAdapter != null) {
            userId = TPAdapterInstance.mLoginAdapter.getUserId();
        }
        return userId;
    }

    public static class TemplateDetail {
        /**
         * Attaches the template id as given, while the user id is added only when logged in.
         */
        public static void onActivityResume(Activity activity,String temlateId){
            updatePageName(activity,"Page_TempletDetail");
            HashMap<String, String> args = new CommonMap<>();
            if (TPAdapterInstance.mLoginAdapter != null) {
                args.put(USER_ID, TPAdapterInstance.mLoginAdapter.getUserId());
            }
            args.put(TEMPLATE_ID, temlateId);
            updatePageProperties(activity,args);
        }

        public static void onActivityPause(Activity activity){
        }

        public static void onDownloadStart(String templateId){
            HashMap<String, String> args = new CommonMap<>();
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter != null ?TPAdapterInstance.mLoginAdapter.getUserId() : "");
            args.put(TEMPLATE_ID, templateId);
            commit("TempletDetail", "TempletDownload",args);
        }

        public static void onUse(String templateId){
            HashMap<String, String> args = new CommonMap<>();
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter != null ? TPAdapterInstance.mLoginAdapter.getUserId() : "");
            args.put(TEMPLATE_ID, templateId);
            commit("TempletDetail", "TempletApply",args);
        }
    }

    public static class QNA {

        public static void onChangeQClicked() {
            StringUtils.commitClick("VideoRecord","Button","Problemchange");
        }

    }

    /**
     * 选择商品列表
     */
    public static class GoodsList {
        public static void onActivityResume(Activity activity) {
            updatePageName(activity,"Page_Item");
            HashMap<String, String> args = new CommonMap<>();
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter != null ? TPAdapterInstance.mLoginAdapter.getUserId() : "");
            // The goods list page always reports template id "0" for this page and its events.
            args.put(TEMPLATE_ID, "0");
            updatePageProperties(activity, args);
        }

        public static void onActivityPause(Activity activity) {
        }
        public static void onPublishClick(GoodsListItemModel item) {
            HashMap<String, String> args = new CommonMap<>();
            // item_id is added only for a non-null item, and the user id falls back to "".
            if(item != null) {
                args.put("item_id", item.itemId);
            }
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter != null ? TPAdapterInstance.mLoginAdapter.getUserId() : "");
            args.put(TEMPLATE_ID, "0");
            commit("Item", "Publish",args);
        }

        public static void onUploadClick() {
            HashMap<String, String> args = new CommonMap<>();
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter != null ? TPAdapterInstance.mLoginAdapter.getUserId() : "");
            args.put(TEMPLATE_ID, "0");
            commit("Item", "Save",args);
        }
    }

    public static void onSwitchMode(String mode) {
        Map<String, String> utkey = new CommonMap<>();
        utkey.put("mode", mode);
        commit("VideoRecording", "Switch",utkey);
    }

    public static void onEditVoiceMusic() {
        StringUtils.commitClick("VideoWatch","Button","VideoWatch_Voicemusic");
    }

    public static void onMusicAdd() {
        StringUtils.commitClick("VideoWatch","Button","VideoWatch_MusicAdd");
    }

    public static void onCutdelete() {
        StringUtils.commitClick("VideoWatch","Button","VideoWatch_Cutdelete");
    }

    public static void editMusicReplaced() {
        StringUtils.commitClick("VideoWatch","Button","VideoWatch_Replacemusic");
    }

    public static void onVideoTemplateActivityResume(Activity activity, String templetId){
        updatePageName(activity,"Page_TempletEdit");
        HashMap<String, String> args = new CommonMap<>();
        if (TPAdapterInstance.mLoginAdapter != null) {
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter.getUserId());
        }
        args.put(TEMPLATE_ID, templetId);
        updatePageProperties(activity, args);
    }

    public static void onVideoTemplateUpdateNextPageTemplateId(String templetId) {
        // A null or empty id skips the update entirely, so the next page keeps its own properties.
        if(TextUtils.isEmpty(templetId)) {
            return;
        }
        HashMap<String, String> args = new CommonMap<>();
        args.put(TEMPLATE_ID, templetId);
        // Any throwable from the tracker is swallowed, so a tracking failure cannot break the
        // template flow.
        try {
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(args);
        } catch (Throwable t) {
            // Do nothing
        }
    }

    public static void onVideoTemplateActivityPause(Activity activity){
    }

    public static void onVideoTemplateToRecorder(String templetId){
        HashMap<String, String> args = new CommonMap<>();
        if (TPAdapterInstance.mLoginAdapter != null) {
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter.getUserId());
        }
        args.put(TEMPLATE_ID, templetId);
        commit("TempletEdit", "Record",args);
    }

    public static void onVideoTemplatePreview(String templetId){
        HashMap<String, String> args = new CommonMap<>();
        if (TPAdapterInstance.mLoginAdapter != null) {
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter.getUserId());
        }
        args.put(TEMPLATE_ID, templetId);
        commit("TempletEdit", "Preview",args);
    }

    public static void onVideoTemplateEditFilter(String templetId){
        HashMap<String, String> args = new CommonMap<>();
        if (TPAdapterInstance.mLoginAdapter != null) {
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter.getUserId());
        }
        args.put(TEMPLATE_ID, templetId);
        commit("TempletEdit", "Fliter",args);
    }

    public static void onVideoTemplateEditSubtitle(){
        commit("TempletEdit", "Edit_Subtitle",EMPTY);
    }

    public static void onVideoTemplateEditSubtitleAborted() {
        commit("TempletEdit", "Edit_Subtitle_Error",EMPTY);
    }

    public static void onVideoTemplateChooseBackgroundMusic(String templetId){
        // The next-page template id is set before the click is sent, ahead of navigation to the
        // music page.
        onVideoTemplateUpdateNextPageTemplateId(templetId);
        HashMap<String, String> args = new CommonMap<>();
        if (TPAdapterInstance.mLoginAdapter != null) {
            args.put(USER_ID, TPAdapterInstance.mLoginAdapter.getUserId());
        }
        args.put(TEMPLATE_ID, templetId);
        commit("TempletEdit", "BackgroundMusic",args);
    }

    /*--------------------------------------------------------*/
    // -                    other                             -
    /*--------------------------------------------------------*/
    public static void rawAudioClick(boolean value) {
        Map<String, String> args = new CommonMap<>();
        // The flag is inverted, so true sends "0" and false sends "1".
        args.put("videoswitch", value ? "0" : "1");
        commit("VideoWatch", "VideoWatch_Voice", args);
    }

    /**
     * Builds one label per child track, each ending in ";". A null group gives "", and so does a
     * group with no children.
     */
    public static String formatEffectTrack(@Nullable TrackGroup group) {
        if(group==null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        for (DomNode node : group.getChildNodes()) {
            // Each child node is cast to EffectTrack, so a child of any other node type throws
            // ClassCastException.
            EffectTrack effectTrack = (EffectTrack) node;
            int effectId = effectTrack.getEffect();
            String resultStr;
            // Ids 401, 402 and 403 map to "404;", "Heartbeat;" and "Doodle;", and others map to a
            // bare ";". For example, children 402, 999 and 401 give "Heartbeat;;404;".
            switch(effectId) {
                case 401:
                    resultStr = "404;";
                    break;
                case 402:
                    resultStr = "Heartbeat;";
                    break;
                case 403:
                    resultStr = "Doodle;";
                    break;
                default:
                    resultStr = ";";
                    break;
            }
            result.append(resultStr);
        }
        return result.toString();
    }

    public static void onUnsupportedSystemVersion(int version){
        HashMap<String, String> args = new CommonMap<>();
        args.put("system_version", ""+version);
        commit("VideoEntry","Not_Support_System",args);
    }

    public static void qnShopEntryClick() {
        // The page name already carries the "Page_" prefix, so commit leaves it unchanged.
        commit("Page_Index", "ShopAlbum");
    }

    public static void qnShopEntryExposure() {
        // An empty CommonMap is passed, so the exposure still carries biz_scene.
        utExposure("Page_Index","ShopAlbum", new CommonMap<String,String>());
    }

    public static void uploadSucceedExposure(String videoId, String fileId, String srcScene, String templateId, String itemId, String bizScene) {
        HashMap<String, String> args = new CommonMap<>();
        args.put("videoId", videoId);
        args.put("fileId", fileId);
        args.put("srcScene", srcScene);
        args.put("templateId", templateId);
        args.put("itemId", itemId);
        args.put("bizScene", bizScene);
        // Each argument is stored as it is given, including nulls. The page and event names are
        // sent unprefixed by utExposure.
        utExposure("Page_Taopai","Page_Taopai_upload-succeed", args);
    }

    public static void onGoodItemClicked(String itemId) {
        HashMap<String, String> args = new CommonMap<>();
        args.put("item_id", itemId);
        commit("Page_itemlist", "item", args);
    }

    public static class TestUt {
    	public static void onRecordStopPress(long timeInMs) {
            HashMap<String, String> args = new CommonMap<>();
            // A press shorter than 100 ms counts as mistaken, so 99 gives "true" and 100 gives
            // "false". The reported threshold is a separate literal that must be kept equal to
            // this comparison value.
            if(timeInMs < 100) {
                args.put("isMistakenPress", "true");
            } else {
                args.put("isMistakenPress", "false");
            }
            int currentThreshold = 100;
            args.put("currentThreshold", "" + currentThreshold);
    	    commit("VideoRecording", "VideoRecording_onRecordStopPress", args);
    	}
    }

    /**
     * Whatever K and V are, this is always a HashMap<String, String>, so it can be assigned to
     * either Map or HashMap of strings.
     */
    public static class CommonMap<K, V> extends HashMap<String, String> {
        public CommonMap() {
            // Each new map starts with biz_scene read from the static field at construction time,
            // and a later put of "biz_scene" replaces it.
            put("biz_scene", biz_scene);
        }
    }

}
