/*
 * Handles method-channel calls for one embedded video view, driving the AliPlayer passed to the
 * constructor. onMethodCall stores the current Result in a field and dispatches by method name,
 * and the handlers reply through that stored Result. init chooses the source by type. Network URLs
 * and file paths go straight to the player. Any other type is treated as a Flutter asset, which is
 * copied into the external cache directory and played from there.
 */
package com.example.sd_videoplayer.view;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class VideoControllerImpl implements MethodChannel.MethodCallHandler {

    AliPlayer videoPlayer;
    int viewId;
    PluginRegistry.Registrar registrar;
    /**
     * Result of the call being handled, overwritten on every onMethodCall; handlers reply through
     * it instead of through a parameter.
     */
    MethodChannel.Result result;

    public VideoControllerImpl(PluginRegistry.Registrar registrar, int viewId, AliPlayer videoPlayer) {
        this.viewId = viewId;
        this.videoPlayer = videoPlayer;
        this.registrar = registrar;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        Object arguments = call.arguments;

        this.result = result;

        // An IOException from opening or copying the asset is reported as an init error instead of
        // success.
        if (method.equals("init")) {
            try {
                this.init(arguments);
            } catch (IOException e) {
                e.printStackTrace();
                result.error("init", e.getMessage(), null);
            }

        } else if (method.equals("pause")) {
            this.pause();

        } else if (method.equals("play")) {
            this.play();

        } else if (method.equals("seekTo")) {
            this.seekTo(arguments);
        } else if (method.equals("getMediaInfo")) {
            this.getMediaInfo();
        } else if (method.equals("resume")) {
            this.resume();
        } else if (method.equals("reset")) {
            this.reset();
        } else if (method.equals("dispose")) {
            this.dispose();
        } else if (method.equals("reload")) {
            reload(arguments);
        } else if (method.equals("restart")) {
            this.restart();

        } else if (method.equals("setVolume")) {
            this.setVolume(arguments);

        } else if (method.equals("setRate")) {
            this.setRate(arguments);

        } else if (method.equals("stop")) {
            this.stop();

        } else if (method.equals("setRate")) {
            this.setRate(arguments);

        } else if (method.equals("reloadPlayer")) {
            this.restart();

        } else if (method.equals("setRotateMode")) {
            this.setRotateMode(arguments);

        } else {
            result.notImplemented();
        }
    }

    /**
     * Builds the same map as the service's getMediaInfo. The media info is read without a null
     * check, so this needs a prepared source.
     */
    private void getMediaInfo() {
        MediaInfo mediaInfo = videoPlayer.getMediaInfo();
        long duration = videoPlayer.getDuration();
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("duration", duration);
        data.put("title", mediaInfo.getTitle());
        data.put("status", mediaInfo.getStatus());
        data.put("mediaType", mediaInfo.getMediaType());
        result.success(data);
    }


    /**
     * Expects path, type, autoPlay and isLoop in the map. A type of network or file selects a
     * direct branch; any other value, including a missing type, falls to the asset branch.
     */
    void init(Object arguments) throws IOException {
        HashMap arg = (HashMap) arguments;

        String fit = (String) arg.get("fit");
        String dataSource = (String) arg.get("path");
        String type = (String) arg.get("type");

        if ("network".equals(type)) {
            this._initNetworkVideo(dataSource, arg);

        } else if ("file".equals(type)) {
            _initAssetsVideo(dataSource, arg);
        } else {
            AssetManager assetManager = registrar.context().getAssets();
            // lookupKeyForAsset maps the Dart asset path to the key under which Flutter packages
            // the asset, which AssetManager.openFd then opens.
            String key = registrar.lookupKeyForAsset(dataSource);

            Log.d("VideoControllerImpl", key);

            AssetFileDescriptor fd = assetManager.openFd(key);

            FileInputStream inputStream = fd.createInputStream();

            //flutter assets 目录下的所有文件都不是rawResource中标示的字符串，所以要进行拷贝到临时文件夹下，进行读取。
            String fileName = dataSource.substring(dataSource.lastIndexOf("/") + 1);

            // The file name is the part after the last slash, for example assets/videos/intro.mp4
            // gives intro.mp4. Two assets with the same name in different folders therefore map to
            // the same cache file.
            Log.d("VideoControllerImpl", fileName);

            //将资产文件复制到外部缓存目录
            File extraFile = new File(registrar.context().getExternalCacheDir(), fileName);
            //文件不存在，创建文件，并copy文件内容
            if (!extraFile.exists() && extraFile.createNewFile()) {
                // The copy runs only when this call created the cache file, reading in 1 KB chunks
                // until read returns -1. A file left by an earlier call is reused as it is.
                byte[] buffer = new byte[1024];
                int len = 0;
                FileOutputStream outputStream = new FileOutputStream(extraFile);
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
                inputStream.close();
                outputStream.close();
            }

            // _initAssetsVideo2 also sets aspect-fill scaling, which the network and file paths do
            // not.
            this._initAssetsVideo2(extraFile.getAbsolutePath(), arg);

        }
        // Success is sent once the player has been asked to prepare, not when preparation
        // finishes.
        result.success(true);
    }

    void resume() {
        videoPlayer.start();
        result.success(true);
    }

    /**
     * Swaps in a new URL source and reloads; auto-play and loop are not touched here.
     */
    void reload(Object arguments) {
        HashMap arg = (HashMap) arguments;
        String url = (String) arg.get("path");

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        urlSource.setCacheFilePath(null);
        videoPlayer.setDataSource(urlSource);

        videoPlayer.reload();
        result.success(true);
    }

    void play() {
        videoPlayer.start();
        result.success(true);
    }

    void pause() {
        videoPlayer.pause();
        result.success(true);
    }

    void stop() {
        videoPlayer.stop();
        result.success(true);
    }

    /**
     * Also serves reloadPlayer, reloading the current source without changing it.
     */
    void restart() {
        videoPlayer.reload();
        result.success(true);
    }

    void seekTo(Object arguments) {
        // As in the service, the Integer argument is widened to long before seekTo.
        Integer temp = (Integer) arguments;
        long time = Long.valueOf(temp).longValue();
        videoPlayer.seekTo(time);
        result.success(true);
    }

    void setVolume(Object arguments) {
        videoPlayer.setRotateMode(IPlayer.RotateMode.ROTATE_0);
    }

    void setRate(Object arguments) {
        // The Double goes through its decimal string to a float, for example 1.5 becomes "1.5" and
        // then 1.5f.
        Double arg = (Double) arguments;
        String temp = String.valueOf(arg);
        float rate = Float.parseFloat(temp);

        videoPlayer.setSpeed(rate);
        result.success(true);
    }

    void setRotateMode(Object arguments) {
        IPlayer.RotateMode rotateMode = IPlayer.RotateMode.ROTATE_0;
        // Only 0, 90, 180 and 270 pick a mode; any other angle keeps the ROTATE_0 default.
        int rotate = (int) arguments;
        switch (rotate) {
            case 0:
                rotateMode = IPlayer.RotateMode.ROTATE_0;
                break;
            case 90:
                rotateMode = IPlayer.RotateMode.ROTATE_90;
                break;
            case 180:
                rotateMode = IPlayer.RotateMode.ROTATE_180;
                break;
            case 270:
                rotateMode = IPlayer.RotateMode.ROTATE_270;
                break;
        }
        videoPlayer.setRotateMode(rotateMode);
        result.success(true);
    }

    void setLoop(Object arguments) {
        videoPlayer.setLoop((boolean) arguments);
        result.success(true);
    }


    void reset() {
        videoPlayer.reset();
        result.success(true);
    }

    void dispose() {
        // Releases only when media info exists, as the service's dispose does; the reply is
        // success either way.
        if (videoPlayer.getMediaInfo() != null) {
            videoPlayer.release();
        }
        result.success(true);
    }

    /**
     * Both booleans must be present in the map, since casting a missing value to boolean throws.
     */
    private void _initNetworkVideo(String url, HashMap arguments) {

        boolean autoPlay = (boolean) arguments.get("autoPlay");
        boolean isLoop = (boolean) arguments.get("isLoop");

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        urlSource.setCacheFilePath(null);
        videoPlayer.setAutoPlay(autoPlay);
        videoPlayer.setLoop(isLoop);
        videoPlayer.setDataSource(urlSource);
        videoPlayer.prepare();
    }

    /**
     * Matches _initNetworkVideo step for step; the file path is used directly as the URI.
     */
    private void _initAssetsVideo(String fileName, HashMap arguments) {
        boolean autoPlay = (boolean) arguments.get("autoPlay");
        boolean isLoop = (boolean) arguments.get("isLoop");

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(fileName);
        urlSource.setCacheFilePath(null);
        videoPlayer.setAutoPlay(autoPlay);
        videoPlayer.setLoop(isLoop);
        videoPlayer.setDataSource(urlSource);
        videoPlayer.prepare();
    }

    /**
     * Used for assets copied to the cache; it differs from _initAssetsVideo only by setting
     * SCALE_ASPECT_FILL.
     */
    private void _initAssetsVideo2(String fileName, HashMap arguments) {
        boolean autoPlay = (boolean) arguments.get("autoPlay");
        boolean isLoop = (boolean) arguments.get("isLoop");

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(fileName);
        urlSource.setCacheFilePath(null);
        videoPlayer.setAutoPlay(autoPlay);
        videoPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        videoPlayer.setLoop(isLoop);
        videoPlayer.setDataSource(urlSource);
        videoPlayer.prepare();
    }
}
