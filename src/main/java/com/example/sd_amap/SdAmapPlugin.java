/*
 * Flutter plugin entry that answers a platform-version query. In the old registration path it also
 * connects the map view factory, a utility method channel and an event channel. registerWith
 * creates one MapEventHandler and passes that same instance both to the view factory and to the
 * event channel as its stream handler.
 */
package com.example.sd_amap;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;

import utils.MapUtils;

/** SdAmapPlugin */
public class SdAmapPlugin implements FlutterPlugin, MethodCallHandler {

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // Only the basic "sd_amap" channel is set up here, while the view factory, utility channel and
    // event channel are registered only through registerWith.
    final MethodChannel channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "sd_amap");
    channel.setMethodCallHandler(new SdAmapPlugin());
  }

  // 旧版插件注册方式：注册通道、地图视图工厂和事件通道
  public static void registerWith(Registrar registrar) {
    MapEventHandler mapEventHandler = new MapEventHandler();

    // Needs registrar.activity() to be non-null, or this line throws.
    final Application application = (Application) registrar.activity().getApplication();
    application.registerActivityLifecycleCallbacks(new BundleUtils());

    final MethodChannel channel = new MethodChannel(registrar.messenger(), "sd_amap");
    channel.setMethodCallHandler(new SdAmapPlugin());

    final MethodChannel mapUtilsChannel = new MethodChannel(registrar.messenger(), "com.mivano.smartdriver/sd_amap_channel");
    mapUtilsChannel.setMethodCallHandler(new MapUtils(registrar.context()));

    registrar.platformViewRegistry().registerViewFactory("com.flutter_to_native_sd_amapview", new AlbumMapPlatformViewFactory(registrar, mapEventHandler));

    final EventChannel eventChannel = new EventChannel(registrar.messenger(), "com.mivano.smartdriver/sd_amap_event");
    eventChannel.setStreamHandler(mapEventHandler);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    // For release "10" the reply is "Android 10", and any other method name gets notImplemented.
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {}
}
