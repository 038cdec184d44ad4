/*
 * Hosts an AliPlayer inside a Flutter platform view, one player per view id. The constructor
 * creates the player with hardware decoding, then opens a method channel handled by
 * VideoControllerImpl and an event channel fed by VideoEventChannelImpl. Both channel names end in
 * the view id, so several views keep separate streams. Player listeners forward prepared, info,
 * seek, state, error and loading callbacks to the event handler. getView inflates the layout once
 * and binds the player to its SurfaceView through a surface callback, and dispose removes both
 * handlers before releasing the player.
 */
package com.example.sd_videoplayer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.example.sd_videoplayer.R;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;

/**
 * AliyunPlayer
 * VideoView
 */
public class VideoView implements PlatformView {

    /**
     * The same instance goes to the controller handler and the surface callback, and it is
     * released in dispose.
     */
    private AliPlayer videoPlayer;

    /**
     * Cached so the layout is inflated and the surface callback added only once.
     */
    private View view;

    private PluginRegistry.Registrar registrar;
    private int viewId;
    private MethodChannel controllerChannel;
    private VideoEventChannelImpl eventHandler;

    public VideoView(PluginRegistry.Registrar registrar, int id, Object object) {
        this.viewId = id;
        this.registrar = registrar;
        // The listeners set up here read eventHandler when they fire, but it is assigned only
        // further down this constructor, so they rely on no callback arriving before then.
        _initVideoPlayer(registrar.context());
        /**
         * 操作回调Controller
         * flutter侧通过viewId触发native侧fun onMethodCall
         */
        controllerChannel = new MethodChannel(registrar.messenger(), "com.mivano.smartdriver/sd_video_player_controller/channel/" + id);
        // The controller receives this view's player, so Dart method calls act on the player that
        // renders into this view.
        controllerChannel.setMethodCallHandler(new VideoControllerImpl(registrar, id, videoPlayer));
        /**
         * 播放状态回调
         * native侧播放状态通过EventSink回传flutter侧
         */
        EventChannel eventChannel = new EventChannel(registrar.messenger(), "com.mivano.smartdriver/sd_video_player_controller/event/" + id);
        eventHandler = new VideoEventChannelImpl(id);
        eventChannel.setStreamHandler(eventHandler);
    }


    private void _initVideoPlayer(Context _context) {
        videoPlayer = AliPlayerFactory.createAliPlayer(_context);
        videoPlayer.enableHardwareDecoder(true);

        videoPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                eventHandler.onPrepared();
            }
        });

        videoPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                InfoCode infoCode = infoBean.getCode();
                // Codec and decoder failures produce two messages: a code_error with the code
                // name, then the usual play_event, since there is no return after the first send.
                if (infoCode == InfoCode.AudioCodecNotSupport
                        || infoCode == InfoCode.AudioDecoderDeviceError
                        || infoCode == InfoCode.VideoCodecNotSupport
                        || infoCode == InfoCode.VideoDecoderDeviceError) {
                    eventHandler.onCodeError(infoCode.toString());
                }
                eventHandler.onVideoPlay(infoBean);
            }
        });

        videoPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                eventHandler.onSeekComplete();
            }
        });

        videoPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                eventHandler.onStatusChange(i);
            }
        });

        videoPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Dart receives only the string form of the error info, not separate fields.
                eventHandler.onError(errorInfo.toString());
            }
        });

        videoPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                eventHandler.loadingBegin();
            }

            // Progress values are ignored; only the start and end of loading reach Dart.
            @Override
            public void onLoadingProgress(int i, float v) {
            }

            @Override
            public void onLoadingEnd() {
                eventHandler.loadingEnd();
            }
        });

        videoPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {

            }
        });
    }

    @Override
    public View getView() {
        // Later calls return the cached view without adding another surface callback.
        if (this.view != null) {
            return this.view;
        }

        // A throwaway LinearLayout as parent, with attachToRoot false, lets the layout's root
        // params resolve without attaching the view anywhere.
        View _view = LayoutInflater.from(registrar.context()).inflate(R.layout.video_view, new LinearLayout(registrar.context()), false);
        SurfaceView surfaceView = _view.findViewById(R.id.surfaceView);
        /**
         * video_view.xml
         * AliPlayer
         * SurfaceHolder.Callback
         */
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolderCallbackImpl(videoPlayer));
        this.view = _view;
        return _view;
    }

    @Override
    public void dispose() {
        // Releases the player and the channel handlers when Flutter disposes the platform view.
        controllerChannel.setMethodCallHandler(null);
        // A new EventChannel with the same name on the same messenger clears the stream handler
        // registered in the constructor, since handlers are keyed by channel name.
        new EventChannel(registrar.messenger(), "com.mivano.smartdriver/sd_video_player_controller/event/" + viewId).setStreamHandler(null);
        // Released after both handlers are cleared, so later Dart calls and listens no longer
        // reach this player.
        videoPlayer.release();
    }

    /**
     * Static, so it keeps only the player and holds no reference to the enclosing view.
     */
    public static class SurfaceHolderCallbackImpl implements SurfaceHolder.Callback {

        AliPlayer videoPlayer;

        public SurfaceHolderCallbackImpl(AliPlayer videoPlayer) {
            this.videoPlayer = videoPlayer;
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The player gets a display only once the surface exists, so frames before this point
            // have nowhere to render.
            videoPlayer.setDisplay(surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // redraw runs on every surface size change.
            videoPlayer.redraw();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Clears the display so the player stops using a surface that is being torn down.
            videoPlayer.setDisplay(null);
        }
    }

    /**
     * These lifecycle and input-connection hooks are left as no-ops, so attaching, detaching and
     * input locking do not affect playback.
     */
    @Override
    public void onFlutterViewAttached(View view) {

    }

    @Override
    public void onFlutterViewDetached() {

    }


    @Override
    public void onInputConnectionLocked() {

    }

    @Override
    public void onInputConnectionUnlocked() {

    }

}
