/*
 * Lazily created singleton that runs share requests for the plugin: text, decoded image bytes,
 * bitmaps and web links are wrapped in a ShareAction that reports through one shared listener,
 * while the WEIXIN text path and the QQ contact text path start activities by intent and report
 * nothing. The listener turns each outcome into a one-entry map sent to whatever event sink
 * setEventReslut last stored. An outcome is delivered to Dart only if a sink is set when the
 * callback fires.
 */
package com.mivano.databox.sd_sharekit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.flutter.plugin.common.EventChannel;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {

    // Reports 0 on success, 1 on cancel and 2 on error to the event sink
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {}

        @Override
        public void onResult(SHARE_MEDIA media) {

            // The field is read when the callback fires, so the sink most recently set through
            // setEventReslut receives the outcome.
            onResultState(result,0);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            onResultState(result,2);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            onResultState(result,1);
        }
    };

    private static final String WX = "com.tencent.mm";
    private static final String WXCLASSNAMWE = "com.tencent.mm.ui.LauncherUI";

    EventChannel.EventSink result;
    /**
     * Volatile together with the double-checked locking in getInstance, so every thread sees a
     * fully constructed instance and only one is created.
     */
    private volatile static ShareSDK instance = null;

    private ShareSDK(){

    }
    public static ShareSDK getInstance(){
        if(instance == null){
            synchronized (ShareSDK.class){
                if(instance == null){
                    instance = new ShareSDK();
                }
            }
        }

        return instance;
    }
    public void shareText(Activity activity, String text, SHARE_MEDIA platform)
    {
        if(platform == SHARE_MEDIA.WEIXIN||
                platform == SHARE_MEDIA.WEIXIN_CIRCLE){
            jumpWechatApi(activity);
        }else {
            new ShareAction(activity).withText(text).setPlatform(platform).setCallback(shareListener).share();
        }

    }

    /**
     * 跳转微信
     */
    public void jumpWechatApi(Activity activity){
        try {
            // Starts WX's LauncherUI as a launcher entry in a new task; if that activity is not
            // found, the exception is swallowed and nothing happens.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName(WX, WXCLASSNAMWE);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    //给qq联系人发文本分享的接口
    public void shareTextQQ(Activity activity,String content) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.setType("text/plain");
        try {
            // The explicit class name sends the text to JumpActivity in the QQ package instead of
            // letting any app receive it.
            shareIntent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            Intent chooserIntent = Intent.createChooser(shareIntent,
                    "选择分享途径");
            // A null chooser ends the call without starting anything.
            if (chooserIntent == null) {
                return;
            }
            activity.startActivity(chooserIntent);
        } catch (Exception e) {
            // If starting the chooser throws, the bare intent is started instead; an exception
            // from this call is not caught.
            activity.startActivity(shareIntent);
        }
    }

    //分享图片到联系人
    public void shareImage(Activity activity ,byte[] data,SHARE_MEDIA type) {
        // An empty array decodes to a null bitmap, which is passed to UMImage as it is.
        UMImage image = new UMImage(activity, BytesToBimap(data));
        new ShareAction(activity).withMedia(image).setPlatform(type).setCallback(shareListener).share();
    }

    public  Bitmap BytesToBimap(byte[] byteArray) {
        // decodeByteArray also returns null for bytes it cannot decode; a null array throws
        // NullPointerException on the length read.
        if (byteArray.length != 0) {
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }else {
            return null;
        }
    }
    /**
     * 分享图片到联系人
     */
    public void shareImageBitmap(Activity activity ,Bitmap bm,SHARE_MEDIA type) {
        // Same flow as shareImage, but for a bitmap that is already decoded.
        UMImage image = new UMImage(activity, bm);
        new ShareAction(activity).withMedia(image).setPlatform(type).setCallback(shareListener).share();
    }

    public void shareUrl(Activity activity,String link,String thumbUrl,String title,String description,SHARE_MEDIA type) {
        UMWeb web = new UMWeb(link);
        web.setTitle(title);    //标题
        // The thumbnail is built from the URL string, while shareUrlBase64 builds it from a
        // bitmap.
        web.setThumb(new UMImage(activity, thumbUrl));  //缩略图
        web.setDescription(description);
        new ShareAction(activity).withMedia(web).
                setPlatform(type).setCallback(shareListener).share();
    }

    public void shareUrlBase64(Activity activity,String link,Bitmap bm,String title,String description,SHARE_MEDIA type){
        UMWeb web = new UMWeb(link);
        web.setTitle(title);    //标题
        web.setThumb(new UMImage(activity, bm));  //缩略图
        web.setDescription(description);
        new ShareAction(activity).withMedia(web).
                setPlatform(type).setCallback(shareListener).share();
    }

    /**
     * Replaces the sink used by every later callback; passing null stops outcome events.
     */
    public void setEventReslut(EventChannel.EventSink m_events){
        result = m_events;
    }

    private void onResultState(EventChannel.EventSink result,int state){
        // With no sink the outcome is dropped.
        if(result == null){
            return;
        }

        // One entry keyed "result", e.g. a cancelled share sends {"result": 1}.
        Map<String, Object> resultData = new LinkedHashMap<>();
        resultData.put("result", state);
        result.success(resultData);
    }
}
