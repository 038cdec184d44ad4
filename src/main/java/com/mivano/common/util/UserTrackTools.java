/*
 * Supplies tracking identity values and registers performance measures with a statistics service.
 * The app key is a static that setAppkey replaces and getAppkey returns. getPackageTTID resolves a
 * channel id and caches it in mTTID. x86 devices without libhoudini.so get a fixed id; others read
 * the dingtalkttid asset, and DEFAULT_TTID covers failure. getTTID appends "@rimet_android_" and
 * the app version to that id. initMoTuDimension registers one MeasureSet per tracked event.
 */
package com.mivano.common.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class UserTrackTools {

    /**
     * Shared static; every getAppkey caller sees the last value passed to setAppkey.
     */
    public static String APPKEY = "YOUR_APP_KEY";
    public final static String TTIDFILENAME = "dingtalkttid";
    public final static String PKG_GOOGLE_GMS = "com.google.android.gms";
    public final static String CORPORATION_GOOGLE = "Google";
    public final static String GOOGLE_GMS = "gms";
    /**
     * Cache for getPackageTTID; null or empty means unresolved, so resolution runs again on the
     * next call.
     */
    public static String mTTID = null;
    public final static String GOOGLE_PLAY_TTID = "212200";

    public final static String DEFAULT_TTID = "10002068";
    public final static String X86_TTID = "10005121";

    public static final String MEAS_TOTAL_TIME = "totalTime";
    public static final String MEAS_TO_SPLASH_TIME = "toSplash";

    /**
     * Same text as the module name passed literally to each "DD" registration in
     * initMoTuDimension.
     */
    public static final String DEFAULT_MODULE = "DD";

    /**
     * The context argument is ignored; the stored APPKEY is returned as is.
     */
    public static final String getAppkey(Context context) {
        return APPKEY;
    }

    public static final String getAppSecret(Context context) {
        return AppInfoUtil.getAppSecret();
    }

    public static void setAppkey(String key) {
        APPKEY = key;
    }

    public static final String getTTID(Context context) {
        return CommonUtils.getAppendString(new String[]{getPackageTTID(context), "@rimet_android_",
                AppInfoUtil.getAppVersion()});
    }

    public static final String getPackageTTID(Context context) {
        if (TextUtils.isEmpty(mTTID)) {
            // Only the first ABI is checked; an absent or empty array skips the x86 branch.
            String socAbi = (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) ? Build.SUPPORTED_ABIS[0] : null;
            if (!TextUtils.isEmpty(socAbi)){
                try
                {
                    // An x86 ABI without /system/lib/libhoudini.so gets X86_TTID. When that file
                    // exists, or the check throws, the asset is read as on other devices.
                    if (socAbi.startsWith("x86")) {
                        if(!new File("/system/lib/libhoudini.so").exists()){
                            mTTID = X86_TTID;
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


            if(TextUtils.isEmpty(mTTID)){
                InputStream inputStream = null;
                try {
                    inputStream = context.getResources().getAssets().open(TTIDFILENAME);
                    if(null != inputStream){
                        // Reads the whole asset in one call sized by available() and decodes it as
                        // UTF-8.
                        byte[] result = new byte[inputStream.available()];
                        inputStream.read(result);
                        mTTID = new String(result,"utf-8");
                    }
                } catch (IOException e){
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                } finally {
                    if(inputStream != null){
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // DEFAULT_TTID is returned without being stored, so a missing or empty asset is
                // read again on every call. A found id is trimmed and cached. A whitespace-only
                // asset trims to an empty string, which is returned and, being empty, is read
                // again next time.
                if (TextUtils.isEmpty(mTTID)) {
                    return DEFAULT_TTID;
                }
                else {
                    mTTID = mTTID.trim();
                }
            }

        }
        return mTTID;
    }

    public static final void initMoTuDimension(){
        // Looks up the Statistics artifact by name and registers each event under module "DD" with
        // a single totalTime measure.
        Statistics statistics = (Statistics)Doraemon.getArtifact("STATISTICS");
        MeasureSet measureSet = MeasureSet.create();
        Measure measure = new Measure(MEAS_TOTAL_TIME);
        // Range 1 to 20000; login, session_load, ding_load, contact_load and sendText use 1 to
        // 10000 instead.
        measure.setRange(1d, 20000d);
        measureSet.addMeasure(measure);
        statistics.register("DD", "process_start", measureSet);


        MeasureSet loginMeasureSet = MeasureSet.create();
        Measure loginMeasure = new Measure(MEAS_TOTAL_TIME);
        loginMeasure.setRange(1d, 10000d);
        loginMeasureSet.addMeasure(loginMeasure);
        statistics.register("DD", "login", loginMeasureSet);

        MeasureSet sessionMeasureSet = MeasureSet.create();
        Measure sessionMeasure = new Measure(MEAS_TOTAL_TIME);
        sessionMeasure.setRange(1d, 10000d);
        sessionMeasureSet.addMeasure(sessionMeasure);
        statistics.register("DD", "session_load", sessionMeasureSet);

        MeasureSet initSessionMeasureSet = MeasureSet.create();
        Measure initSessionMeasure = new Measure(MEAS_TOTAL_TIME);
        initSessionMeasure.setRange(1d, 20000d);
        initSessionMeasureSet.addMeasure(initSessionMeasure);
        statistics.register("DD", "init_session_load", initSessionMeasureSet);

        MeasureSet dingMeasureSet = MeasureSet.create();
        Measure dingMeasure = new Measure(MEAS_TOTAL_TIME);
        dingMeasure.setRange(1d, 10000d);
        dingMeasureSet.addMeasure(dingMeasure);
        statistics.register("DD", "ding_load", dingMeasureSet);

        MeasureSet contactMeasureSet = MeasureSet.create();
        Measure contactMeasure = new Measure(MEAS_TOTAL_TIME);
        contactMeasure.setRange(1d, 10000d);
        contactMeasureSet.addMeasure(contactMeasure);
        statistics.register("DD", "contact_load", contactMeasureSet);

        MeasureSet initContactMeasureSet = MeasureSet.create();
        Measure initContactMeasure = new Measure(MEAS_TOTAL_TIME);
        initContactMeasure.setRange(1d, 20000d);
        initContactMeasureSet.addMeasure(initContactMeasure);
        statistics.register("DD", "init_contact_load", initContactMeasureSet);

        MeasureSet chatMeasureSet = MeasureSet.create();
        Measure chatMeasure = new Measure(MEAS_TOTAL_TIME);
        chatMeasure.setRange(1d, 20000d);
        chatMeasureSet.addMeasure(chatMeasure);
        statistics.register("DD", "chat_load", chatMeasureSet);

        MeasureSet unreadMessageMeasureSet = MeasureSet.create();
        Measure unreadMessageMeasure = new Measure(MEAS_TOTAL_TIME);
        unreadMessageMeasure.setRange(1d, 20000d);
        unreadMessageMeasureSet.addMeasure(unreadMessageMeasure);
        statistics.register("DD", "unread_message", unreadMessageMeasureSet);

        MeasureSet checkParticipateMeasureSet = MeasureSet.create();
        Measure checkParticipateMeasure = new Measure(MEAS_TOTAL_TIME);
        checkParticipateMeasure.setRange(1d, 20000d);
        checkParticipateMeasureSet.addMeasure(checkParticipateMeasure);
        statistics.register("DD", "check_participate", checkParticipateMeasureSet);

        MeasureSet localContactMeasureSet = MeasureSet.create();
        Measure localContactMeasure = new Measure(MEAS_TOTAL_TIME);
        localContactMeasure.setRange(1d, 20000d);
        localContactMeasureSet.addMeasure(localContactMeasure);
        statistics.register("DD", "local_contact", localContactMeasureSet);

        MeasureSet groupSet = MeasureSet.create();
        Measure groupMeasure = new Measure(MEAS_TOTAL_TIME);
        groupMeasure.setRange(1d, 20000d);
        groupSet.addMeasure(groupMeasure);
        statistics.register("DD", "group_conversation", groupSet);

        MeasureSet globalSearchSet = MeasureSet.create();
        Measure globalSearchMeasure = new Measure(MEAS_TOTAL_TIME);
        globalSearchMeasure.setRange(1d, 20000d);
        globalSearchSet.addMeasure(globalSearchMeasure);
        statistics.register("DD", "global_search", globalSearchSet);

        MeasureSet sendImageSet = MeasureSet.create();
        Measure sendImageMeasure = new Measure(MEAS_TOTAL_TIME);
        sendImageMeasure.setRange(1d, 20000d);
        sendImageSet.addMeasure(sendImageMeasure);
        statistics.register("DD", "sendImage", sendImageSet);

        MeasureSet sendTextSet = MeasureSet.create();
        Measure sendTextMeasure = new Measure(MEAS_TOTAL_TIME);
        sendTextMeasure.setRange(1d, 10000d);
        sendTextSet.addMeasure(sendTextMeasure);
        statistics.register("DD", "sendText", sendTextSet);

        // The voice translation event goes under its own module with three measures, and no range
        // is set on any of them.
        MeasureSet voiceTranslateTimeSet = MeasureSet.create();
        Measure firstVoiceTranslateTimeMeasure = new Measure("first_voice_translate_time");
        voiceTranslateTimeSet.addMeasure(firstVoiceTranslateTimeMeasure);
        Measure lastVoiceTranslateTimeMeasure = new Measure("last_voice_translate_time");
        voiceTranslateTimeSet.addMeasure(lastVoiceTranslateTimeMeasure);
        Measure voiceDurationTimeMeasure = new Measure("message_voice_duration_time");
        voiceTranslateTimeSet.addMeasure(voiceDurationTimeMeasure);
        statistics.register("AudioTranslation", "voice_translate_time", voiceTranslateTimeSet);
    }
}
