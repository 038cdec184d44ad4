/*
 * Answers Flutter calls on the "immsdk" method channel with image-analysis results. registerWith
 * creates the plugin, initialises its IMMSdk and only then attaches it as the handler, so immSdk
 * is set before any call arrives. Each incoming call is moved onto a thread pool, where
 * _onMethodCall reads the arguments for that method name and calls the SDK. Most results are
 * serialized to JSON strings through IMMJSONSerializer, and every reply goes back through an
 * ImmsdkResultHandler, which delivers it on the main thread.
 */
package com.alibaba.immsdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.core.IMMJSONSerializer;
import com.alibaba.core.IMMSdk;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import top.brinonor.imagescanner.core.PhotoManager;

public class ImmsdkPlugin implements MethodChannel.MethodCallHandler {

    private static final int poolSize = 8;
    IMMSdk immSdk;
    PhotoManager photoManager;

    /**
     * The pool has 11 core threads and a queue of 11 tasks, with at most 1000 threads in total. Up
     * to 11 calls run at once before others start to queue. Once 11 tasks are waiting, extra
     * threads are started, and those extra threads exit after 200 idle minutes. If 1000 threads
     * are busy and the queue is full, execute throws RejectedExecutionException.
     */
    private ThreadPoolExecutor threadPool = new ThreadPoolExecutor(poolSize + 3, 1000,

            200, TimeUnit.MINUTES, new ArrayBlockingQueue<Runnable>(poolSize + 3));


    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "immsdk");
        ImmsdkPlugin plugin = new ImmsdkPlugin();
        // Must come before setMethodCallHandler, otherwise a call could reach _onMethodCall while
        // immSdk is still null.
        plugin.initIMMSDK(registrar.context().getApplicationContext());
        channel.setMethodCallHandler(plugin);
    }

    private void runOnBackground(Runnable runnable) {
        threadPool.execute(runnable);
    }


    void initIMMSDK(Context context) {
        this.immSdk = new IMMSdk();
        this.immSdk.init(context.getApplicationContext());
    }

    @Nullable
    AspectRatio _getAspectRatio(Map aspectRatioJson) {
        boolean ok = aspectRatioJson.containsKey("width") && aspectRatioJson.containsKey("height");
        if (!ok) return null;
        int width = (Integer) aspectRatioJson.get("width");
        int height = (Integer) aspectRatioJson.get("height");
        AspectRatio aspectRatio = new AspectRatio(width, height);
        return aspectRatio;
    }

    ArrayList<AspectRatio> _getAspectRatioList(ArrayList<Map> aspectRatiosJson) {
        ArrayList<AspectRatio> aspectRatios = new ArrayList<>();
        for (Map aspectRatioJson : aspectRatiosJson) {
            AspectRatio aspectRatio = _getAspectRatio(aspectRatioJson);
            // Null results are added as they are, so an entry missing width or height keeps its
            // place in the list as a null element.
            aspectRatios.add(aspectRatio);
        }
        return aspectRatios;
    }

    ArrayList<String> _getImagePathList(ArrayList<Map<String, String>> imagesJson) {
        ArrayList<String> imagePathList = new ArrayList<>();
        for (Map<String, String> imageJson : imagesJson) {
            // A map without "imagePath" adds a null path, so the output list always has the same
            // size and order as the input.
            imagePathList.add(imageJson.get("imagePath"));
        }
        return imagePathList;
    }

    @Override
    public void onMethodCall(@NonNull final MethodCall call, @NonNull final MethodChannel.Result result) {
        // Returning at once keeps the caller's thread free, while the SDK work and the
        // serialization happen on a pool thread.
        runOnBackground(new Runnable() {
            @Override
            public void run() {
                _onMethodCall(call, result);
            }
        });
    }

    public void _onMethodCall(@NonNull MethodCall call, @NonNull final MethodChannel.Result result) {
        // Every branch replies through this wrapper rather than through result itself, because
        // this method runs off the main thread.
        ImmsdkResultHandler handler = new ImmsdkResultHandler(result);
        if (call.method.equals("getPlatformVersion")) {
            handler.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("testImmSdk")) {
            Log.d("plugin", (String) call.arguments);
            handler.success(null);
        } else if (call.method.equals("calcImageQualityScore")) {
            Map arguments = (Map) call.arguments;
            String imagePath = (String) arguments.get("imagePath");
            String qualityJson = IMMJSONSerializer.convertImageQualityScoringResult(immSdk.calcImageQualityScore(imagePath));
            handler.success(qualityJson);
            Log.d("plugin", arguments.toString());
        } else if (call.method.equals("similarityDetection")) {
            // Here the arguments are a list rather than a map: each element is an image map from
            // which only "imagePath" is taken.
            ArrayList arguments = (ArrayList) call.arguments;
            ArrayList<String> imagePathList = _getImagePathList(arguments);
            String similarityJson = IMMJSONSerializer.convertSimilarityDetectionResult(immSdk.similarityDetection(imagePathList));
            handler.success(similarityJson);
            Log.d("plugin", arguments.toString());
        } else if (call.method.equals("screenshotDetection")) {
            Map arguments = (Map) call.arguments;
            Map exifJson = (Map) arguments.get("exif");
            Map imageJson = (Map) arguments.get("image");
            String imagePath = (String) imageJson.get("imagePath");
            // Unlike the other branches, this one replies with a plain boolean rather than a JSON
            // string, so the Dart side receives a bool.
            boolean hasScreenshot = immSdk.screenshotDetection(imagePath, exifJson).getIsScreenshot();
            handler.success(hasScreenshot);
            Log.d("plugin", arguments.toString());
        } else if (call.method.equals("croppingSuggestion")) {
            Map arguments = (Map) call.arguments;
            Log.d("plugin croppingSuggestion", arguments.toString());
            // Each element is a map with "width" and "height", for example {width: 16, height: 9},
            // which becomes AspectRatio(16, 9).
            ArrayList<Map> aspectRatiosJson = (ArrayList<Map>) arguments.get("aspectRatios");
            Log.d("plugin croppingSuggestion::aspectRatiosJson", aspectRatiosJson.toString());
            ArrayList<AspectRatio> aspectRatios = _getAspectRatioList(aspectRatiosJson);
            Map imageJson = (Map) arguments.get("image");
            String imagePath = (String) imageJson.get("imagePath");
            String croppingJson = IMMJSONSerializer.convertCroppingSuggestionResult(immSdk.croppingSuggestion(imagePath, aspectRatios));
            handler.success(croppingJson);
            Log.d("plugin", arguments.toString());
        } else {
            handler.notImplemented();
        }
    }
}
