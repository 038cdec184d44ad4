/*
 * Bridges Flutter calls on the "sd_sharekit_method" channel to app-installation checks and to
 * share requests carried out by the ShareSDK singleton. When Dart listens on the result_event
 * channel, the plugin hands that event sink to ShareSDK, so share outcomes reach Dart as events
 * and not as method replies. The activity lifecycle callbacks keep a static _activity that every
 * branch passes to SoftwareInstallationHelper and ShareSDK, so a call made while no activity is
 * attached passes null. onActivityResult forwards a single request code to UMShareAPI. The v1
 * registerWith path sets up the same two channels as onAttachedToEngine.
 */
package com.mivano.databox.sd_sharekit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

/**
 * SdSharekitPlugin
 */
public class SdSharekitPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {

    private static final String TAG = "TAG";
    /**
     * Request code that onActivityResult matches before forwarding to UMShareAPI; any other code
     * returns false and is left to other listeners.
     */
    private static final int REQURST = 10103;

    /**
     * Set while Dart listens on the event channel and cleared on cancel; the same sink is also
     * given to the ShareSDK singleton in onListen.
     */
    private EventChannel.EventSink result_event;

    /**
     * Package names that the checkInstall* branches pass to SoftwareInstallationHelper.isInstall.
     */
    private static final String DD = "com.alibaba.android.rimet";
    private static final String WX = "com.tencent.mm";
    private static final String WB = "com.sina.weibo";
    private static final String QQ = "com.tencent.mobileqq";

    /**
     * Assigned in registerWith or when attached to an activity. Every handler instance, including
     * the listener, reads this static field.
     */
    private static Activity _activity;

    /**
     * Kept so onDetachedFromActivity can remove this listener from the same binding it was added
     * to.
     */
    private ActivityPluginBinding activityBinding;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // This path registers the method and event channels; the activity and its result listener
        // are set in onAttachedToActivity.
        final MethodChannel channel = new MethodChannel(binding.getFlutterEngine().getDartExecutor(), "sd_sharekit_method");
        channel.setMethodCallHandler(this);
        final EventChannel eventChannel = new EventChannel(binding.getFlutterEngine().getDartExecutor(),
                "com.mivano.smartdrive/sd_share/result_event");
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object args, final EventChannel.EventSink events) {
                // The sink is stored here and also pushed into ShareSDK, whose share listener
                // posts each outcome to it.
                result_event = events;
                ShareSDK.getInstance().setEventReslut(result_event);
            }

            @Override
            public void onCancel(Object args) {
                result_event = null;
            }
        });
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = binding;
        // From this point the install checks and share branches use this activity until the next
        // detach.
        _activity = binding.getActivity();
        // Routes activity results to onActivityResult, where only REQURST is forwarded.
        binding.addActivityResultListener(this);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // A full detach removes the result listener, so the onAttachedToActivity call made on
        // reattach does not add the listener a second time.
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        // The null check lets detach run twice, or before any attach, without failing.
        if (activityBinding != null) {
            activityBinding.removeActivityResultListener(this);
            activityBinding = null;
        }
        // Calls arriving after this point pass a null activity to the helpers until an activity
        // attaches again.
        _activity = null;
    }

    /**
     * Plugin registration through the v1 Registrar.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {

        // On the v1 path the activity is taken once, at registration, and no lifecycle callback
        // updates it afterwards.
        _activity=registrar.activity();

      SdSharekitPlugin plugin=new SdSharekitPlugin();

      // Uses the same channel names as onAttachedToEngine, so the Dart side works with either
      // registration path.
      final MethodChannel channel = new MethodChannel(registrar.messenger(), "sd_sharekit_method");
        channel.setMethodCallHandler(plugin);

        final EventChannel eventChannel = new EventChannel(registrar.messenger(),
                "com.mivano.smartdrive/sd_share/result_event");
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object args, final EventChannel.EventSink events) {
                // The handler sits inside a static method, so it writes to the plugin instance's
                // field rather than to an outer field.
                plugin.result_event = events;
                ShareSDK.getInstance().setEventReslut(plugin.result_event);
            }

            @Override
            public void onCancel(Object args) {
                plugin.result_event = null;
            }
        });
        // This runs before any listen, so it passes the still-null field; the usable sink is set
        // later in onListen.
        ShareSDK.getInstance().setEventReslut(plugin.result_event);

      // onActivityResult reads only the static _activity and the REQURST constant, so this
      // separate instance forwards results the same way the plugin would.
      registrar.addActivityResultListener(new SdSharekitPlugin());
    }


    /**
     * Dispatches on the method name: the platform version and the install checks reply with a
     * value, each share branch reads a map argument and calls ShareSDK, and unknown names get
     * notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        if ("getPlatformVersion".equals(call.method)) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if ("checkInstallDD".equals(call.method)) {
            // isInstall receives _activity, which is null while no activity is attached.
            boolean install = SoftwareInstallationHelper.isInstall(_activity, DD);
            result.success(install);
        } else if ("checkInstallWeiBo".equals(call.method)) {
            boolean install = SoftwareInstallationHelper.isInstall(_activity, WB);
            result.success(install);
        } else if ("checkInstallWX".equals(call.method)) {
            boolean install = SoftwareInstallationHelper.isInstall(_activity, WX);
            result.success(install);
        } else if ("checkInstallQQ".equals(call.method)) {
            boolean install = SoftwareInstallationHelper.isInstall(_activity, QQ);
            result.success(install);
        }else if ("shareTextToDD".equals(call.method)) {
            // The arguments are cast to a map; an argument of any other type throws
            // ClassCastException here.
            HashMap arguments = (HashMap) call.arguments;
            // With a null or empty map the branch shares nothing and sends no reply.
            if(arguments!=null && arguments.size()>0){
                String text = (String) arguments.get("text");
                ShareSDK.getInstance().shareText(_activity, text, SHARE_MEDIA.DINGTALK);
                Log.d(TAG, "shareTextToDD");
            }
        } else if ("shareImageToDD".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;

            if(arguments!=null && arguments.size()>0){
                // The standard codec delivers Dart byte lists as byte[]; a missing key gives null,
                // which fails on the length check in ShareSDK.BytesToBimap.
                byte[] imageData = (byte[]) arguments.get("imageData");
                ShareSDK.getInstance().shareImage(_activity, imageData, SHARE_MEDIA.DINGTALK);
                Log.d(TAG, "shareImageToDD");
            }
        } else if ("shareWebToDD".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;

            if(arguments!=null && arguments.size()>0){
                // The four string keys go to ShareSDK.shareUrl, which wraps the link in a UMWeb
                // and turns thumbUrl into a UMImage thumbnail.
                String web = (String) arguments.get("web");
                String thumbUrl = (String) arguments.get("thumbUrl");
                String title = (String) arguments.get("title");
                String description = (String) arguments.get("description");
                Log.d(TAG, "shareWebToDD");
                ShareSDK.getInstance().shareUrl(_activity, web, thumbUrl, title, description, SHARE_MEDIA.DINGTALK);
            }
        }else if ("shareTextToQQContact".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                String text = (String) arguments.get("text");
                Log.d(TAG,text);
                // QQ contact text goes through shareTextQQ, an intent path that does not use the
                // share listener, so no result event follows it.
                ShareSDK.getInstance().shareTextQQ(_activity, text);
            }
        }else if ("shareImageToQQContact".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;

            if(arguments!=null && arguments.size()>0){
                byte[] imageData = (byte[]) arguments.get("imageData");
                // Image shares pass through shareImage, which decodes the bytes into a bitmap
                // before building the ShareAction.
                ShareSDK.getInstance().shareImage(_activity,imageData,SHARE_MEDIA.QQ);
                Log.d(TAG,  "shareImageToQQContact");
            }
        }else if ("shareWebToQQContact".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;

            if(arguments!=null && arguments.size()>0){
                String web = (String) arguments.get("web");
                String thumbUrl = (String) arguments.get("thumbUrl");
                String title = (String) arguments.get("title");
                String description = (String) arguments.get("description");
                ShareSDK.getInstance().shareUrl(_activity,web,thumbUrl,title,description,SHARE_MEDIA.QQ);
                Log.d(TAG,  "shareWebToQQContact");
            }
        }else if ("shareTextToQZone".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;

            if(arguments!=null && arguments.size()>0){
                String text = (String) arguments.get("text");
                Log.d(TAG,text);
                // QZONE text goes through a ShareAction with the share listener, unlike the QQ
                // contact text path.
                ShareSDK.getInstance().shareText(_activity,text,SHARE_MEDIA.QZONE);
            }
        }else if ("shareImagesToQZone".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                byte[] imageData = (byte[]) arguments.get("imageData");
                Log.d(TAG,"shareImagesToQZone");
                ShareSDK.getInstance().shareImage(_activity,imageData,SHARE_MEDIA.QZONE);
            }
        }else if ("shareWebToQZone".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                String web = (String) arguments.get("web");
                String thumbUrl = (String) arguments.get("thumbUrl");
                String title = (String) arguments.get("title");
                String description = (String) arguments.get("description");
                ShareSDK.getInstance().shareUrl(_activity,web,thumbUrl,title,description,SHARE_MEDIA.QZONE);
                Log.d(TAG,  "shareWebToQZone");
            }
        }else if ("shareTextToWXContact".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                String text = (String) arguments.get("text");
                Log.d(TAG,text);
                // For WEIXIN, ShareSDK.shareText does not use the text; it only launches the WX
                // package's launcher activity, so no result event follows.
                ShareSDK.getInstance().shareText(_activity,text,SHARE_MEDIA.WEIXIN);
            }
        }else if ("shareImageToWXContact".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                byte[] imageData = (byte[]) arguments.get("imageData");
                ShareSDK.getInstance().shareImage(_activity,imageData,SHARE_MEDIA.WEIXIN);
                Log.d(TAG,"shareImageToWXContact");
            }
        }else if ("shareWebToWXContact".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                String web = (String) arguments.get("web");
                String thumbUrl = (String) arguments.get("thumbUrl");
                String title = (String) arguments.get("title");
                String description = (String) arguments.get("description");
                ShareSDK.getInstance().shareUrl(_activity,web,thumbUrl,title,description,SHARE_MEDIA.WEIXIN);
                Log.d(TAG,  "shareWebToWXContact");
            }
        }else if ("shareTextToWXTimeline".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                String text = (String) arguments.get("text");
                Log.d(TAG,  "shareTextToWXTimeline");
                // WEIXIN_CIRCLE takes the same launcher-only path in shareText as WEIXIN.
                ShareSDK.getInstance().shareText(_activity,text,SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }else if ("shareImageToWXTimeline".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                byte[] imageData = (byte[]) arguments.get("imageData");
                ShareSDK.getInstance().shareImage(_activity,imageData,SHARE_MEDIA.WEIXIN_CIRCLE);
                Log.d(TAG,  "shareImageToWXTimeline");
            }
        }else if ("shareWebToWXTimeline".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                String web = (String) arguments.get("web");
                String thumbUrl = (String) arguments.get("thumbUrl");
                String title = (String) arguments.get("title");
                String description = (String) arguments.get("description");
                ShareSDK.getInstance().shareUrl(_activity,web,thumbUrl,title,description,SHARE_MEDIA.WEIXIN_CIRCLE);
                Log.d(TAG,  "shareWebToWXTimeline");
            }
        }else if ("shareTextToWeiBo".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                String text = (String) arguments.get("text");
                // SINA text is shared through a ShareAction, so its outcome is reported on the
                // event channel.
                ShareSDK.getInstance().shareText(_activity,text,SHARE_MEDIA.SINA);
            }
        }else if ("shareImageToWeiBo".equals(call.method)) {
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                byte[] imageData = (byte[]) arguments.get("imageData");
                ShareSDK.getInstance().shareImage(_activity,imageData,SHARE_MEDIA.SINA);
                Log.d(TAG,  "shareImageToWeiBo");
            }
        }else if ("shareWebToWeiBo".equals(call.method)){
            HashMap arguments = (HashMap) call.arguments;
            if(arguments!=null && arguments.size()>0){
                String web = (String) arguments.get("web");
                String thumbUrl = (String) arguments.get("thumbUrl");
                String title = (String) arguments.get("title");
                String description = (String) arguments.get("description");
                ShareSDK.getInstance().shareUrl(_activity,web,thumbUrl,title,description,SHARE_MEDIA.SINA);
                Log.d(TAG,  "shareWebToWeiBo");
            }
        } else {
            // Any method name not matched above reaches this branch.
            result.notImplemented();
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Returning true marks the result as handled for this request code only.
        if(REQURST == requestCode){
            // UMShareAPI is looked up with the static activity, the same one the share calls used.
            UMShareAPI.get(_activity).onActivityResult(requestCode, resultCode, intent);

            return true;
        }

        return false;
    }

    /**
     * Nothing is released here; the channels and the static _activity keep their state.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
