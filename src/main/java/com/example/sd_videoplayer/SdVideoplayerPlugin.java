/*
 * Bridges a Flutter app to a background audio player and an embedded video view. registerWith sets
 * up three things: a method channel whose calls are forwarded to the bound AudioPlayerService, an
 * event channel whose sink receives player events, and a platform view factory. Commands travel
 * from Flutter through onMethodCall to the service's binder. Events travel back from the service's
 * listeners through the callback to sink.success. The binder and sink are static fields filled
 * asynchronously, by the service connection and by the Dart side listening on the event stream.
 */
package com.example.sd_videoplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.aliyun.player.AliPlayer;
import com.example.sd_videoplayer.service.AudioPlayerService;
import com.example.sd_videoplayer.view.VideoViewFactory;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

/**
 * SdVideoplayerPlugin
 */
public class SdVideoplayerPlugin implements MethodChannel.MethodCallHandler {

    /**
     * Set only when the service connects; until then onMethodCall answers every method except
     * getPlatformVersion with an UNAVAILABLE error.
     */
    private static AudioPlayerService.SimpleBinder mBinder;
    private static AliPlayer videoPlayer;
    /**
     * Assigned in onListen once the Dart side subscribes to the event channel; the service
     * callback forwards each event map through it.
     */
    private static EventChannel.EventSink sink;
    private static PluginRegistry.Registrar mRegistrar;
    /**
     * On connect it keeps the binder and installs a callback that relays each event map from the
     * service to the Flutter event sink.
     */
    private static ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (AudioPlayerService.SimpleBinder) service;
            mBinder.setCallBack(new callback() {
                @Override
                public void onCall(HashMap<String, Object> data) {
                    sink.success(data);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // Stored so the view factory and the service binding below can reach the activity and
        // context.
        mRegistrar = registrar;

        //MethodChannel，flutter和native互调
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "com.mivano.smartdriver/sd_audio_player_controller/channel");
        channel.setMethodCallHandler(new SdVideoplayerPlugin());

        //EventChannel，持续性回调
        EventChannel eventChannel = new EventChannel(registrar.messenger(), "com.mivano.smartdriver/sd_audio_player_controller/event");
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object o, EventChannel.EventSink eventSink) {
                sink = eventSink;
            }

            @Override
            public void onCancel(Object o) {
            }
        });

        // Flutter platform views requested with this view type are built by VideoViewFactory,
        // which receives the registrar.
        registrar.platformViewRegistry().registerViewFactory("com.flutter_to_native_sd_videoplayer_view", new VideoViewFactory(mRegistrar));

        Intent service = new Intent(mRegistrar.activity(), AudioPlayerService.class);

        // BIND_AUTO_CREATE creates the service if needed and delivers the binder to mConnection
        // asynchronously. startService also marks it as started, so under Android's service rules
        // it is not destroyed merely because the binding goes away.
        mRegistrar.activity().bindService(service, mConnection, Context.BIND_AUTO_CREATE);
        mRegistrar.activity().startService(service);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        // getPlatformVersion needs no service, so it skips this check. While the binder is
        // missing, every other method gets this error, including unknown names that would
        // otherwise reach notImplemented.
        if (mBinder == null && !"getPlatformVersion".equals(method)) {
            result.error("UNAVAILABLE", "Audio player service is not connected yet", null);
            return;
        }
        switch (method) {
            case "getPlatformVersion":
                result.success("Android " + Build.VERSION.RELEASE);
                break;
            case "init":
                // Expects a map with path as a String and isLoop and autoPlay as booleans; both
                // booleans must be present, since unboxing a missing value throws.
                HashMap arg = (HashMap) call.arguments;
                String url = (String) arg.get("path");
                boolean loop = (boolean) arg.get("isLoop");
                boolean autoPlay = (boolean) arg.get("autoPlay");
                mBinder.initPlayer(url, loop, autoPlay);
                result.success(true);
                break;
            case "play":
                mBinder.play();
                result.success(true);
                break;
            case "pause":
                mBinder.pause();
                result.success(true);
                break;
            case "stop":
                mBinder.stop();
                result.success(true);
                break;
            case "seekTo":
                // The argument is the bare position, cast to Integer and widened to long for the
                // binder, for example 15000 becomes 15000L.
                Integer temp = (Integer) call.arguments;
                long time = Long.valueOf(temp).longValue();
                mBinder.seek(time);
                result.success(true);
                break;
            case "getMediaInfo":
                result.success(mBinder.getMediaInfo());
                break;
            case "reset":
                mBinder.reset();
                result.success(true);
                break;
            case "reload":
                break;
            case "dispose":
                mBinder.dispose();
                result.success(true);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * The service pushes event maps back through this interface; the plugin's implementation hands
     * each map to the event sink.
     */
    public interface callback {
        void onCall(HashMap<String, Object> data);
    }
}
