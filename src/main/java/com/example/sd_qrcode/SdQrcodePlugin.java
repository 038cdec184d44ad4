/*
 * Flutter plugin that starts a QR scanning activity and delivers its outcome to Dart as events.
 * The legacy registerWith stores the registrar statically, sets up the method and event channels,
 * and adds another instance as the activity-result listener. scanQrCode launches the scanner
 * through that stored registrar and does not reply on its method result; onActivityResult instead
 * sends a result map through the static sink captured when Dart starts listening.
 */
package com.example.sd_qrcode;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.zxing.activity.CaptureActivity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public class SdQrcodePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {
  /**
   * Tags the scanner launch so onActivityResult can pick out its reply.
   */
  private int REQUEST_CODE = 1;
  /**
   * Result code counted as a successful scan; any other code for the same request is reported as
   * result 1.
   */
  private int RESULT_OK = 161;

  private static PluginRegistry.Registrar mRegistrar;
  /**
   * Static so the anonymous stream handler and the separate listener instance share one sink; it
   * stays null until Dart listens, and onCancel leaves it set.
   */
  private static EventChannel.EventSink sink;
  private MethodChannel channel;


  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    // Engine registration sets up only the method channel; the event channel and result listener
    // exist only through registerWith.
    channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "com.mivano.smartdriver/sd_qrcode_method");
    channel.setMethodCallHandler(this);
  }

  // 旧版插件注册：方法通道、事件通道及扫码结果监听
  public static void registerWith(PluginRegistry.Registrar registrar) {
    mRegistrar = registrar;
    MethodChannel channel = new MethodChannel(registrar.messenger(), "com.mivano.smartdriver/sd_qrcode_method");
    channel.setMethodCallHandler(new SdQrcodePlugin());
    EventChannel eventChannel = new EventChannel(registrar.messenger(), "com.mivano.smartdriver/sd_qrcode_event");
    eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
      @Override
      public void onListen(Object arguments, EventChannel.EventSink events) {
        // 当有监听者监听时执行
        sink = events;
      }

      @Override
      public void onCancel(Object arguments) {

      }
    });
    // A new instance distinct from the method handler, which still reaches the same sink because
    // that field is static.
    registrar.addActivityResultListener(new SdQrcodePlugin());
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + android.os.Build.VERSION.RELEASE);
    } else if (call.method.equals("scanQrCode")) {
      Log.d("SdQrcodePlugin", "CaptureActivity");
      Intent intent = new Intent(mRegistrar.activity(), CaptureActivity.class);
      mRegistrar.activity().startActivityForResult(intent,REQUEST_CODE);
    } else {
      result.notImplemented();
    }
  }

  //拍照识别结束回调
  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // On success this sends result 0 with the scanned text, sending an empty string if the text is
    // null. Any other result code for the scan request sends result 1 with an empty string and
    // returns false, meaning not handled. Nothing is sent when Dart is not listening.
    if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
      String dataStr = data.getExtras().getString("qr_scan_result");
      Map<String,Object> map = new HashMap<>();
      map.put("result",0);
      map.put("codeString",dataStr == null?"":dataStr);
      if (sink != null) sink.success(map);
      return true;
    } else if (requestCode == REQUEST_CODE) {
      Map<String,Object> map = new HashMap<>();
      map.put("result",1);
      map.put("codeString","");
      if (sink != null) sink.success(map);
    }
    return false;
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }

}
