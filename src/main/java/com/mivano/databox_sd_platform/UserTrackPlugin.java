/*
 * Bridges a Flutter method channel to the SmartCloudUT tracking calls and to a QR-code scanner.
 * onMethodCall dispatches on the method name, and the tracking calls pass their arguments straight
 * through and reply true. The "scan" call starts the zxing scan activity and replies at once. The
 * scanned text arrives later in the activity-result listener that the constructor registers, which
 * opens it in WVWebViewActivity. Both paths depend on the activity of the registrar held in the
 * one field.
 */
package com.mivano.databox_sd_platform;

import android.content.Intent;

import com.mivano.databox_sd_platform.SecondarySdk.UT.SmartCloudUT;
import com.mivano.databox_sd_platform.SecondarySdk.UT.UserTrackBasicInfo;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

public class UserTrackPlugin implements MethodChannel.MethodCallHandler{
    PluginRegistry.Registrar registrar;

    public UserTrackPlugin(PluginRegistry.Registrar registrar) {
    	this.registrar = registrar;
    	this.registrar.addActivityResultListener(new PluginRegistry.ActivityResultListener() {
			@Override
			public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
				// Only the zxing request code is claimed here, and returning false for any other
				// code leaves those results to other listeners.
				switch (requestCode) {
					case IntentIntegrator.REQUEST_CODE:
						IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
						// parseActivityResult can return null, and its contents are null when no
						// code was read. In either case nothing is opened.
						if (result != null) {
							if (result.getContents() != null) {
								String url = result.getContents();
								Intent webActivityIntent = new Intent(registrar.activity(), WVWebViewActivity.class);
								webActivityIntent.putExtra("url", url);
								registrar.activity().startActivity(webActivityIntent);
							}
						}
						// Returns true even when nothing was scanned, because the result still
						// belongs to this plugin's scan request.
						return true;
					default:
						return false;
				}

			}
		});
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // appear in
        if (call.method.equals("pageVisitIn")) {
            // The argument here is a bare page-name string, not a map.
            String page = (String) call.arguments;
            SmartCloudUT.flutterPageAppear(registrar.activity(), page);
            result.success(true);
        }
        else if (call.method.equals("pageVisitOut")) {
            // Takes no arguments, so the page being left is not named by the caller.
            SmartCloudUT.flutterPageDisAppear(registrar.activity());
            result.success(true);
        }
        // 点击事件
        else if (call.method.equals("clickEvent")) {
            // Expects a map with page, widget and properties keys. A missing key gives null for
            // that value.
            HashMap<String, Object> arg = (HashMap<String, Object>) call.arguments;

            String page           = (String)arg.get("page");
            String widget         = (String)arg.get("widget");
            HashMap properties    = (HashMap)arg.get("properties");

            // The properties map is passed unchanged and may be null.
            SmartCloudUT.sendClickEvent(page, widget, properties);
            result.success(true);
        }
        // 自定义事件
        else if (call.method.equals("customEvent")) {
            HashMap<String, Object> arg = (HashMap<String, Object>) call.arguments;

            String tag = (String)arg.get("tag");
            String page = (String)arg.get("page");
            HashMap properties = (HashMap)arg.get("properties");
            SmartCloudUT.sendCustomEvent(tag, page, properties);
            result.success(true);

        }
        else if (call.method.equals("scan")) {
        	// Replies true as soon as the scan starts, so the scanned text never comes back over
        	// the channel.
        	qrcode();
            result.success(true);

        }
        // 获取用户的信息
        else if (call.method.equals("getUserTrackerInfo")) {
            try {
                UserTrackBasicInfo userInfo = SmartCloudUT.getBasicUserInfo();
                // Keys are snake_case names for the Flutter side, each filled from one getter.
                HashMap map = new HashMap();
                map.put("platform",             userInfo.getPlatform());
                map.put("app_version",          userInfo.getAppVersion());
                map.put("channel",              userInfo.getChannel());
                map.put("start_source",         userInfo.getStartSource());
                map.put("uid",                  userInfo.getUid());
                map.put("device",               userInfo.getDevice());
                map.put("device_id",            userInfo.getDeviceId());
                map.put("imei",                 userInfo.getImei());
                map.put("utdid",                userInfo.getUtdid());
                map.put("login_type",           userInfo.getLoginType());
                result.success(map);
            }
            catch (Exception e){
                // Sends any failure from reading the info as a channel error, with the exception
                // text as both code and message and the exception as details.
                result.error(e.toString(), e.toString(), e);
            }
        }

    }

	/**
	 * initiateScan launches the scanner with IntentIntegrator.REQUEST_CODE, which is the code the
	 * constructor's listener matches.
	 */
	private void qrcode(){
		new IntentIntegrator(registrar.activity()).initiateScan();
	}

}
