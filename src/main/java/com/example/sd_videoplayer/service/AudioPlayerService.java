/*
 * Runs one AliPlayer inside an Android service, so playback is driven through a binder rather than
 * a view. onCreate builds the player with hardware decoding and attaches listeners for prepared,
 * info, state, seek-complete and error notifications. Each listener turns its notification into a
 * map with an event key and optional data, then hands it to the callback installed through
 * SimpleBinder.setCallBack. SimpleBinder methods act directly on the static player, so every
 * binder returned by onBind controls the same instance. The listeners call mCallBack directly, so
 * setCallBack must run before player events arrive.
 */
package com.example.sd_videoplayer.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.example.sd_videoplayer.SdVideoplayerPlugin;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;

public class AudioPlayerService extends Service {
    /**
     * Static so the static nested SimpleBinder can reach the player created in onCreate.
     */
    private static AliPlayer videoPlayer;
    private static EventChannel.EventSink eventSink;
    /**
     * Set through SimpleBinder.setCallBack; every player listener passes its event map here.
     */
    private static SdVideoplayerPlugin.callback mCallBack;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder object, yet all binders share the static player and
        // callback.
        return new SimpleBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        videoPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        videoPlayer.enableHardwareDecoder(true);

        videoPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("event", "prepared");
                mCallBack.onCall(data);
            }
        });

        videoPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                InfoCode code = infoBean.getCode();
                // These listed codes go to Flutter as code_error, carrying the code's text. Any
                // other code becomes a play_event whose nested map holds the code name and the
                // info's extra value.
                if (code == InfoCode.AudioCodecNotSupport ||
                        code == InfoCode.AudioDecoderDeviceError ||
                        code == InfoCode.VideoCodecNotSupport ||
                        code == InfoCode.VideoDecoderDeviceError ||
                        code == InfoCode.CacheError ||
                        code == InfoCode.LowMemory ||
                        code == InfoCode.VideoRenderInitError ||
                        code == InfoCode.Unknown) {
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("event", "code_error");
                    data.put("data", code.toString());
                    mCallBack.onCall(data);

                } else {
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("event", "play_event");
                    HashMap<String, Object> data2 = new HashMap<String, Object>();

                    data2.put("event", infoBean.getCode().name());
                    data2.put("data", infoBean.getExtraValue());

                    // Nesting keeps the info code's own event name apart from the outer play_event
                    // tag.
                    data.put("data", data2);
                    mCallBack.onCall(data);
                }
            }
        });

        videoPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                HashMap<String, Object> data = new HashMap<String, Object>();
                HashMap<String, Object> data2 = new HashMap<String, Object>();
                // newState is the player's integer state code, forwarded unchanged under the key
                // newStatus.
                data2.put("newStatus", newState);
                data.put("event", "status");
                data.put("data", data2);
                mCallBack.onCall(data);
            }
        });

        videoPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("event", "seek_complete");
                mCallBack.onCall(data);
            }
        });

        videoPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                HashMap<String, Object> data = new HashMap<String, Object>();
                data.put("event", "error");
                // Sends the ErrorInfo's string form rather than separate code and message fields.
                data.put("data", errorInfo.toString());
                mCallBack.onCall(data);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public static class SimpleBinder extends Binder {
        /**
         * Replaces any earlier callback, so only the most recently set listener receives events.
         */
        public void setCallBack(SdVideoplayerPlugin.callback _callBack) {
            mCallBack = _callBack;
        }

        /**
         * 视频初始化
         */
        public void initPlayer(String url, boolean isLoop, boolean autoPlay) {
            // Builds a URL source with no cache file path, applies loop and auto-play, then
            // prepares. Completion is reported through the prepared listener, and with autoPlay
            // set, playback starts without a separate play call.
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            urlSource.setCacheFilePath(null);
            videoPlayer.setDataSource(urlSource);
            videoPlayer.setLoop(isLoop);
            videoPlayer.setAutoPlay(autoPlay);
            videoPlayer.prepare();
        }

        /**
         * 播放视频
         */
        public void play() {
            videoPlayer.start();
        }

        /**
         * 暂停视频
         */
        public void pause() {
            videoPlayer.pause();
        }

        /**
         * 停止视频
         */
        public void stop() {
            videoPlayer.stop();
        }

        /**
         * 快进到
         */
        public void seek(long duration) {
            videoPlayer.seekTo(duration);
        }

        /**
         * 重置视频
         */
        public void reset() {
            videoPlayer.reset();
        }

        /**
         * 释放播放实例
         */
        public void dispose() {
            // Release happens only when getMediaInfo returns non-null; otherwise the player is
            // left as it is.
            if (videoPlayer.getMediaInfo() != null) {
                videoPlayer.release();
            }
        }

        /**
         * Packs the duration with the media info's title, status and media type into a map for the
         * method channel. It reads the media info without a null check, so it needs a prepared
         * source.
         */
        public HashMap<String, Object> getMediaInfo() {
            MediaInfo mediaInfo = videoPlayer.getMediaInfo();
            long duration = videoPlayer.getDuration();
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("duration", duration);
            data.put("title", mediaInfo.getTitle());
            data.put("status", mediaInfo.getStatus());
            data.put("mediaType", mediaInfo.getMediaType());
            return data;
        }
    }

    /**
     * 根据包名获取当前应用名称
     */
    private String getApplicationName() {
        // Resolves the app's display label from the package manager using the app's own package
        // name.
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopSelf();
    }
}
