/*
 * Bridges Flutter and native Android for the platform SDK. A method channel dispatches named calls
 * to environment switching, string encryption, login, remote config and token storage. Three event
 * channels stream login results, foreground/background state and deep-link actions back to Dart.
 * registerWith must run first, because the private constructor reads the static _registrar and the
 * receivers use the static _activity it stores. Login and run-mode changes arrive as app
 * broadcasts on two receivers, which the constructor registers and the view-destroy listener
 * removes. Each receiver forwards into its event sink only while Dart is listening.
 */
package com.mivano.databox_sd_platform;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivano.databox_sd_platform.SecondarySdk.SG.SmartCloudSecurityGuard;
import com.mivano.databox_sd_platform.SecondarySdk.SmartCloudSdk;
import com.mivano.databox_sd_platform.SecondarySdk.login.SmartCloudLoginAuth;
import com.mivano.databox_sd_platform.SecondarySdk.orange.SmartCloudOrange;
import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SecondarySdk.windvane.SmartCloudWindVaneEventChannel;
import com.mivano.databox_sd_platform.SecondarySdk.windvane.SmartCloudWindVaneWebViewFactory;
import com.mivano.databox_sd_platform.utils.AccessTokenManger;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.PluginRegistry.Registrar;
import io.flutter.view.FlutterNativeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SdPlatformPlugin implements MethodCallHandler {

  /**
   * The auth, state and web channels set these sinks in onListen and clear them in onCancel. Null
   * means no Dart listener, and each sender checks for null before emitting.
   */
  private EventChannel.EventSink _eventSink;
  private EventChannel.EventSink _eventState;
  private EventChannel.EventSink _eventWeb;

  private static final String TAG = "SmartCloudSdPlatformPlugin";
  private BroadcastReceiver _loginReceiver;
  private BroadcastReceiver _stateReceiver;
  /**
   * Static so the private constructor can reach it; registerWith assigns it before constructing
   * the plugin.
   */
  private static PluginRegistry.Registrar _registrar;

  /**
   * Activity captured at registration. It may be null, and then receivers are not registered, deep
   * links are not read and the SSO calls answer false.
   */
  public static Activity _activity;

  /** Plugin registration. */
  public static void registerWith(Registrar registrar) {
    _registrar  = registrar;

    _activity = registrar.activity();

    // _registrar and _activity must already be set here, because the constructor registers
    // receivers on _activity and a destroy listener on _registrar.
    final SdPlatformPlugin plugin = new SdPlatformPlugin();

    final MethodChannel channel = new MethodChannel(registrar.messenger(), "com.mivano.smartdrive/sd_platform/sd_platform");
    channel.setMethodCallHandler(plugin);

    final EventChannel eventAuth = new EventChannel(registrar.messenger(), "com.mivano.smartdrive/sd_platform/auth_event");
    eventAuth.setStreamHandler( new EventChannel.StreamHandler() {
      @Override
      public void onListen(Object arguments, EventChannel.EventSink events) {
        plugin._eventSink = events;
      }

      @Override
      public void onCancel(Object arguments) {
        plugin._eventSink = null;
      }
    });

    final EventChannel eventState = new EventChannel(registrar.messenger(), "com.mivano.smartdrive/sd_platform/state_event");
    eventState.setStreamHandler( new EventChannel.StreamHandler() {
      @Override
      public void onListen(Object arguments, EventChannel.EventSink events) {
        plugin._eventState = events;

        // Once Dart starts listening, a "foreground" run-mode broadcast is sent. The state
        // receiver picks it up and pushes an initial state to the new sink instead of waiting for
        // the next lifecycle change.
        Intent intent = new Intent();
        intent.setAction(SmartCloudApplication.RunModeBroadcastAction);
        intent.putExtra("state","foreground");
        _activity.sendBroadcast(intent);
      }

      @Override
      public void onCancel(Object arguments) {
        plugin._eventState = null;
      }
    });

    final EventChannel eventWeb = new EventChannel(registrar.messenger(), "com.mivano.smartdrive/sd_platform/orange_event");
    eventWeb.setStreamHandler( new EventChannel.StreamHandler() {
      @Override
      public void onListen(Object arguments, EventChannel.EventSink events) {
        plugin._eventWeb = events;
        // The launch intent is read again now that a sink exists, so a deep-link action dropped at
        // registration reaches Dart once it subscribes.
        getIntentData(plugin);
      }

      @Override
      public void onCancel(Object arguments) {
        plugin._eventWeb = null;
      }
    });

    // _eventWeb is always null at this point, so a deep link is only logged here; the web
    // channel's onListen repeats the read.
    getIntentData(plugin);

    final EventChannel eventWindVane = new EventChannel(registrar.messenger(), "com.mivano.smartdriver/windvane/event/");
    eventWindVane.setStreamHandler(SmartCloudWindVaneEventChannel.getInstance());

    SmartCloudTlog.logi(TAG, "registerRegistrar for sd_platform and auth_event");

    //UserTrack
    final UserTrackPlugin utPlugin = new UserTrackPlugin(registrar);
    final MethodChannel utChannel = new MethodChannel(registrar.messenger(), "com.mivano.smartdrive/sd_platform/user_track");
    utChannel.setMethodCallHandler(utPlugin);

    // registrar
    registrar.platformViewRegistry().registerViewFactory("plugins.alicloud.smartdrive/windvane", new SmartCloudWindVaneWebViewFactory(registrar.messenger(), registrar.view()));
  }

  /**
   * Sends the host of a VIEW intent's data URI as {action: host} on the web sink, so a URI with
   * host "share" sends action "share". An empty host sends an error event. A non-VIEW intent, a
   * null URI or a missing sink sends nothing.
   */
  private static void getIntentData(SdPlatformPlugin plugin) {
    if (_activity == null) {
      return;
    }
    Intent intent = _activity.getIntent();
    if ("android.intent.action.VIEW".equals(intent.getAction())) {
      Uri uri = intent.getData();
      if (uri != null) {
        String action = uri.getHost();

        if (plugin._eventWeb == null) {
          SmartCloudTlog.logi(TAG, "_eventWeb is null when called _onWebStateChanged");
          return;
        }

        if (!TextUtils.isEmpty(action)) {
          SmartCloudTlog.logi(TAG, "xxxx action=" + action);
          Map<String, Object> body = new LinkedHashMap<String, Object>();
          body.put("action", action);
          plugin._eventWeb.success(body);
        } else {
          plugin._eventWeb.error("string null", "", "string null");
        }
      }
    }
  }

  /**
   * Called only from registerWith. The destroy listener unregisters both receivers when the
   * Flutter view goes away.
   */
  private SdPlatformPlugin() {
    _addLoginBroadcastReceiver();
    _addStateBroadcastReceiver();
    _registrar.addViewDestroyListener(new PluginRegistry.ViewDestroyListener() {
      @Override
      public boolean onViewDestroy(FlutterNativeView flutterNativeView) {
        _removeLoginBoradcastReceiver();
        _removeStateBoradcastReceiver();
        return true;
      }
    });
  }

  private void _addStateBroadcastReceiver() {
    SmartCloudTlog.logi(TAG, "_addStateBroadcastReceiver");
    // Any earlier receiver is removed first, so a repeated call does not leave two receivers
    // sending duplicate events.
    _removeStateBoradcastReceiver();
    if (_activity != null) {
      _stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          SmartCloudTlog.logi(TAG, "receive Broadcast intent=" + intent);
          // Only run-mode broadcasts are forwarded. The shown senders, SmartCloudApplication and
          // the state channel's onListen, put "foreground" or "background" in the state extra.
          if (intent.getAction().equals(SmartCloudApplication.RunModeBroadcastAction)) {
            String state = intent.getStringExtra("state");
            _onBackStateChanged(state);
          }
        }
      };
      _registerAppReceiver(_activity, _stateReceiver, new IntentFilter(SmartCloudApplication.RunModeBroadcastAction));
    }
  }

  private void _addLoginBroadcastReceiver() {
    SmartCloudTlog.logi(TAG, "_addLoginBroadcastReceiver");
    _removeLoginBoradcastReceiver();
    if (_activity != null) {
      _loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          SmartCloudTlog.logi(TAG, "receive Broadcast intent=" + intent);
          if (intent.getAction().equals("com.mivano.databox.SmartCloudLoginAuth.LoginAuthStateChangedNotify")) {
            // The reason extra is a LoginStateReason ordinal and defaults to 0 when absent. Values
            // outside 0..length-1 are logged and dropped instead of throwing
            // ArrayIndexOutOfBoundsException.
            int reasonInt = intent.getIntExtra("reason", 0);
            String extJson = intent.getStringExtra("extJson");
            SmartCloudLoginAuth.LoginStateReason[] reasons = SmartCloudLoginAuth.LoginStateReason.values();
            if (reasonInt < 0 || reasonInt >= reasons.length) {
              SmartCloudTlog.loge(TAG, "unknown login state reason=" + reasonInt);
              return;
            }
            SmartCloudLoginAuth.LoginStateReason reason = reasons[reasonInt];
            _onAuthStateChanged(reason, extJson);
          }
        }
      };
      _registerAppReceiver(_activity, _loginReceiver, new IntentFilter("com.mivano.databox.SmartCloudLoginAuth.LoginAuthStateChangedNotify"));
    }
  }

  /**
   * Both receivers register through here so they get the same API-level handling: the flags
   * overload from API 33, the two-argument form below it.
   */
  private static void _registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    if (Build.VERSION.SDK_INT >= 33) {
      // Context.RECEIVER_NOT_EXPORTED (0x4): only broadcasts from this app and the system are delivered
      context.registerReceiver(receiver, filter, 0x4);
    } else {
      context.registerReceiver(receiver, filter);
    }
  }

  private void _removeStateBoradcastReceiver() {
    SmartCloudTlog.logi(TAG, "_removeStateBoradcastReceiver");
    if (_activity != null) {
      // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
      // The exception is swallowed so removal becomes a no-op, and the field is cleared either
      // way.
      try {
        if (_stateReceiver != null) {
          _activity.unregisterReceiver(_stateReceiver);
        }
      } catch (Exception e) {
      }
    }
    _stateReceiver = null;
  }

  private void _removeLoginBoradcastReceiver() {
    SmartCloudTlog.logi(TAG, "_removeLoginBoradcastReceiver");
    if (_activity != null) {
      try {
        if (_loginReceiver != null) {
          _activity.unregisterReceiver(_loginReceiver);
        }
      } catch (Exception e) {
      }
    }
    _loginReceiver = null;
  }

  /**
   * A null or empty state becomes an error event with code "string null" instead of a success map.
   */
  private void _onBackStateChanged(String state) {
    SmartCloudTlog.logi(TAG, "_onBackStateChanged reason=" + state + ",_eventState=" + _eventState);

    if (_eventState == null) {
      SmartCloudTlog.logi(TAG, "_eventState is null when called _onBackStateChanged");
      return;
    }

    if (!TextUtils.isEmpty(state)) {
      Map<String, Object> body = new LinkedHashMap<String, Object>();
      body.put("state", state);
      _eventState.success(body);
    } else {
      _eventState.error("string null", "", "string null");
    }
  }

  private void _onAuthStateChanged(SmartCloudLoginAuth.LoginStateReason reason, String extJson) {

    SmartCloudTlog.logi(TAG, "_onAuthStateChanged reason=" + reason + ",_eventSink=" + _eventSink);

    if (_eventSink == null) {
      SmartCloudTlog.loge(TAG, "_eventSink is null when called _onAuthStateChanged");
      return;
    }

    // When logged in, the result is read from extJson at bizExt.pds_login_result and sent as a
    // plain map. Otherwise bizExt.pds_login_error with a non-empty code becomes an error event,
    // with the error JSON as details. If neither is present, or the error has no code, nothing is
    // emitted.
    if (SmartCloudLoginAuth.isLogin()) {
      if (!TextUtils.isEmpty(extJson)) {
        try {
          JSONObject bizExtJson = JSON.parseObject(extJson);
          JSONObject bizExt = bizExtJson.getJSONObject("bizExt");
          JSONObject loginDict = bizExt.getJSONObject("pds_login_result");
          if (loginDict != null) {
            _eventSink.success(loginDict.getInnerMap());
          } else {
            JSONObject errorDict = bizExt.getJSONObject("pds_login_error");
            if (errorDict != null) {
              String code = (String) errorDict.get("code");
              if (!TextUtils.isEmpty(code)) {
                _eventSink.error(code, "", errorDict.toJSONString());
              }
            }
          }
        } catch (Exception e) {
          // Any failure while digging into the JSON lands here and is reported as jsonException.
          // That includes a missing bizExt, which raises a NullPointerException, and a non-string
          // code, which raises a ClassCastException.
          _eventSink.error("jsonException", "", "toJson failed");
        }
      } else {
        _eventSink.error("jsonException", "", "string null");
      }
    } else {
      SmartCloudTlog.logi(TAG, "login.onError reason=" + reason);
      // When not logged in, the reason's ordinal is sent as details, the same integer the receiver
      // decoded from the broadcast.
      _eventSink.error("login", "failed", reason.ordinal());
    }
  }

  private Map<String, String> _getOrangeConfigWithNamespace( String namespace) {
    return SmartCloudOrange.getConfigs(namespace);
  }

  @Override
  public void onMethodCall(MethodCall call, Result result) {
    // keep the access token out of the log
    Object loggedArguments = "platform.setAccessToken".equals(call.method) ? "***" : call.arguments;
    SmartCloudTlog.logi(TAG, "onMethodCall method=" + call.method + ",args=" + loggedArguments);

    if ("getPlatformVersion".equals(call.method)) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else if ("platform.setEnvDaily".equals(call.method)) {
      // The three env methods differ only in the number they pass to setSdkEnv, and each answers
      // null.
      SmartCloudSdk.setSdkEnv(2);
      result.success(null);
    } else if ("platform.setEnvPreview".equals(call.method)) {
      SmartCloudSdk.setSdkEnv(1);
      result.success(null);
    } else if ("platform.setEnvRelease".equals(call.method)) {
      SmartCloudSdk.setSdkEnv(0);
      result.success(null);
    } else if ("platform.encryptString".equals(call.method)) {
      // Encrypt and decrypt take a list whose first element is the string. A null or empty list
      // answers null rather than an error.
      ArrayList<Object> argumentList = (ArrayList<Object>) call.arguments;
      if (argumentList != null && argumentList.size() > 0) {
        String content = (String) argumentList.get(0);
        result.success(SmartCloudSecurityGuard.dynamicEncryptString(content));
      } else {
        result.success(null);
      }
    } else if ("platform.decryptString".equals(call.method)) {
      ArrayList<Object> argumentList = (ArrayList<Object>) call.arguments;
      if (argumentList != null && argumentList.size() > 0) {
        String content = (String) argumentList.get(0);
        result.success(SmartCloudSecurityGuard.dynamicDecryptString(content));
      } else {
        result.success(null);
      }
    } else if ("platform.taobaoEnable".equals(call.method)) {
      result.success(SmartCloudLoginAuth.isTabaoSSOEnable());
    } else if ("platform.alipayEnable".equals(call.method)) {
      result.success(SmartCloudLoginAuth.isAlipaySSOEnable());
    } else if ("platform.tblogin".equals(call.method)) {
      // Without an activity the SSO flow cannot start, so false is returned.
      if (_activity == null) {
        result.success(false);
      } else {
        result.success(SmartCloudLoginAuth.taobaoSSO(_activity));
      }
    } else if ("platform.alipaylogin".equals(call.method)) {
      if (_activity == null) {
        result.success(false);
      } else {
        result.success(SmartCloudLoginAuth.alipaySSO(_activity));
      }
    } else if ("platform.login".equals(call.method)) {
      // login and logout answer true at once, without waiting for the login flow to finish.
      SmartCloudLoginAuth.login(true);
      result.success(true);
    } else if ("platform.logout".equals(call.method)) {
      SmartCloudLoginAuth.logout();
      result.success(true);
    } else if ("platform.reportException".equals(call.method)) {
      // Always answers false without recording anything.
      result.success(false);
    } else if ("platform.gotoSettings".equals(call.method)) {
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      // Opens the system app-details settings screen for this app, identified by a package: URI
      // built from its package name.
      Uri uri = Uri.fromParts("package", _activity.getPackageName(), null);
      intent.setData(uri);
      _activity.startActivity(intent);
      result.success(null);
    } else if ("platform.orange".equals(call.method)) {
      // A null or empty argument map, or a missing namespace, answers null instead of a config
      // map.
      HashMap<String, Object> argumentMap = (HashMap<String, Object>) call.arguments;
      if (argumentMap != null && argumentMap.size() > 0) {
        String namespace = (String) argumentMap.get("namespace");
        if (namespace != null) {
          result.success(_getOrangeConfigWithNamespace(namespace));
          return;
        }
      }
      result.success(null);
    } else if ("platform.setAccessToken".equals(call.method)) {
      HashMap<String, Object> argumentMap = (HashMap<String, Object>) call.arguments;
      String accessToken = (String)argumentMap.get("accessToken");
      // A missing accessToken key gives an error result instead of storing null.
      if (accessToken != null) {
        AccessTokenManger.getInstance().setAccessToken(accessToken);
        result.success(true);
      } else {
        result.error("Invalid parameters", "The access token is null", "The access token is null");
      }
    } else if (call.method.equals(("platform.setUid"))) {
      HashMap<String, Object> argumentMap = (HashMap<String, Object>) call.arguments;
      String accessToken = (String)argumentMap.get("userId");
      // Same check as setAccessToken: a null userId gives an error, and otherwise the value is
      // stored through setUid.
      if (accessToken != null) {
        AccessTokenManger.getInstance().setUid(accessToken);
        result.success(true);
      } else {
        result.error("Invalid parameters", "The userId is null", "The userId is null");
      }
    } else if (call.method.equals(("platform.setUserInfoDict"))) {
      HashMap<String, Object> argumentMap = (HashMap<String, Object>) call.arguments;
      if (argumentMap != null) {
        // userInfoDict may itself be null and is passed on unchanged; only a null argument map is
        // rejected.
        HashMap<String, Object> userInfoDict = (HashMap<String, Object>)argumentMap.get("userInfoDict");
        AccessTokenManger.getInstance().setUserInfoDict(userInfoDict);
        result.success(true);
      } else {
        result.error("Invalid parameters", "The arguments is null", "The arguments is null");
      }
    } else {
      // Unknown method names answer notImplemented, which the Dart side sees as a
      // MissingPluginException.
      result.notImplemented();
    }

  }
}
