/*
 * Serves the page-side bridge named in BRIDGE. For each action string, execute parses the JSON
 * params and does one of these: checks whether an app package is installed, shares web, image or
 * text content through ShareSDK, exits, returns the user info map, saves an image through
 * WVImages, or copies text to the clipboard. The share path stores the current activity in a field
 * and then uses the private helpers. Those helpers turn a channel number into a SHARE_MEDIA and
 * decode base64 images onto a white background. Every handled action answers through the callback
 * context, and unknown actions return false.
 */
package com.mivano.databox_sd_platform.SecondarySdk.windvane;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.util.Base64;
import android.util.Log;

import com.mivano.databox.sd_sharekit.ShareSDK;
import com.mivano.databox.sd_sharekit.SoftwareInstallationHelper;
import com.mivano.databox_sd_platform.SdPlatformPlugin;
import com.mivano.databox_sd_platform.utils.AccessTokenManger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartCloudWindVaneJSBridge extends WVApiPlugin {
    private static final String TAG = "SCWVJSBridge";
    /**
     * Bridge name the plugin is registered under, and the name pages use to reach this class.
     */
    static final String BRIDGE = "ALCloudDriveBridge";
    static final String ACTION_EXIT = "exit";

    static final String ACTION_SAVE_IMAGE = "saveImage";
    static final String ACTION_GET_ACCESS_TOKEN = "getAccessToken";
    static final String ACTION_IS_APP_INSTALLED = "isAppsInstalled";
    static final String ACTION_SHARE = "share";
    static final String ACTION_CLIPBOARD = "copyToClipboard";
    static final String ACTION_TOAST = "toast";
    /**
     * Share channel numbers used by shareText and toShareMedia, 0 to 5. They differ from the
     * install-check channel numbers in execute.
     */
    private static final int WEIXIN = 0;
    private static final String WX = "com.tencent.mm";

    private static final int WEIXIN_CIRCLE = 1;

    private static final int QQ_ = 2;
    private static final String QQ = "com.tencent.mobileqq";

    private static final int QZONE = 3;

    private static final int DINGTALK = 4;
    private static final String DD = "com.alibaba.android.rimet";

    private static final int SINA = 5;
    private static final String WB = "com.sina.weibo";
    /**
     * Set on each share call from SdPlatformPlugin._activity and read by the share helpers, so it
     * only holds a value after a share action.
     */
    private Activity activity;

    @Override
    public boolean execute(String action, String params, WVCallBackContext callBackContext) {
        Log.d(TAG,"on js bridge call action=" + action + ", params=" + params);
        boolean ret = true;
        if (ACTION_IS_APP_INSTALLED.equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                int channel = jsonObject.getInt("channel");
                boolean isInstalled = false;
                // 此处的channel编号与分享的channel编号不同
                switch (channel) {
                    case 0:
                        isInstalled = SoftwareInstallationHelper.isInstall(mContext, WX);
                        break;
                    case 1:
                        isInstalled = SoftwareInstallationHelper.isInstall(mContext, QQ);
                        break;
                    case 2:
                        isInstalled = SoftwareInstallationHelper.isInstall(mContext, DD);
                        break;
                    case 3:
                        isInstalled = SoftwareInstallationHelper.isInstall(mContext, WB);
                        break;
                    default:
                        break;
                }
                WVResult result = new WVResult("HY_SUCCESS");
                result.addData("isInstalled", isInstalled);
                callBackContext.success(result);
            } catch (JSONException e) {
                e.printStackTrace();
                callBackContext.error();
            }
        } else if (ACTION_SHARE.equals(action)) {
            try {
                // The activity is refreshed before the helpers run, so a share always uses the
                // activity current at call time.
                activity = SdPlatformPlugin._activity;
                JSONObject jsonObject = new JSONObject(params);
                int channel = jsonObject.getInt("channel");
                int mode = jsonObject.getInt("mode");
                // mode 0 shares a web link, 1 an image and 2 plain text. Any other mode shares
                // nothing but still reports success.
                switch (mode) {
                    case 0:
                        shareWeb(channel, jsonObject.getJSONObject("content"));
                        break;
                    case 1:
                        shareImage(channel, jsonObject.getJSONObject("content"));
                        break;
                    case 2:
                        shareText(channel, jsonObject.getJSONObject("content"));
                        break;
                    default:
                        break;
                }
                // Success is reported once the share helper returns. The helpers return nothing,
                // so this reply does not reflect whether the share went through.
                callBackContext.success();
            } catch (JSONException e) {
                e.printStackTrace();
                callBackContext.error();
            }
        } else if (ACTION_EXIT.equals(action)) {
            SmartCloudWindVaneEventChannel.getInstance().exit();
            callBackContext.success();
        } else if (action.equals(ACTION_GET_ACCESS_TOKEN)) {
            // A null map answers error. Otherwise every map entry is sent back as a JSON object in
            // the result data.
            HashMap userInfoDict = AccessTokenManger.getInstance().getUserInfoDict();
            if (userInfoDict != null) {
                WVResult result = new WVResult("HY_SUCCESS");
                result.setData(new JSONObject(userInfoDict));
                callBackContext.success(result);
            } else {
                callBackContext.error();
            }
        } else if (ACTION_SAVE_IMAGE.equals(action)) {
            // A new WVImages handles the save and replies on the same callback context, so this
            // branch sends nothing itself.
            new WVImages().execute(action, params, callBackContext);
        } else if (ACTION_TOAST.equals(action)) {
            // 不做处理
            callBackContext.success();
        } else if (ACTION_CLIPBOARD.equals(action)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String text = jsonObject.getString("text");
                // Reads the "text" key, which must be present, and puts it on the system clipboard
                // as a plain-text clip labelled "text".
                ClipboardManager clip = (ClipboardManager) mContext.getSystemService(
                        Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("text", text);
                clip.setPrimaryClip(data);
                callBackContext.success();
            } catch (JSONException e) {
                e.printStackTrace();
                callBackContext.error();
            }
        } else {
            // Returning false tells the WindVane bridge this plugin did not handle the action.
            ret = false;
        }
        return ret;
    }

    /**
     * Reads content's "text" key. The QQ_ channel goes through shareTextQQ instead of shareText
     * with a media value, and a channel outside 0 to 5 shares nothing.
     */
    private void shareText(int channel, JSONObject content) throws JSONException {
        String text = content.getString("text");
        switch (channel) {
            case WEIXIN:
                ShareSDK.getInstance().shareText(activity, text, SHARE_MEDIA.WEIXIN);
                break;
            case WEIXIN_CIRCLE:
                ShareSDK.getInstance().shareText(activity, text, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case QQ_:
                ShareSDK.getInstance().shareTextQQ(activity, text);
                break;
            case QZONE:
                ShareSDK.getInstance().shareText(activity, text, SHARE_MEDIA.QZONE);
                break;
            case DINGTALK:
                ShareSDK.getInstance().shareText(activity, text, SHARE_MEDIA.DINGTALK);
                break;
            case SINA:
                ShareSDK.getInstance().shareText(activity, text, SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    /**
     * The image is decoded before the channel is checked, so an unknown channel still decodes the
     * image but shares nothing.
     */
    private void shareImage(int channel, JSONObject content) throws JSONException {
        String image = content.getString("image");
        Bitmap imgBitmap = base64ToBitmap(image);
        SHARE_MEDIA media = toShareMedia(channel);
        if (media != null) {
            ShareSDK.getInstance().shareImageBitmap(activity, imgBitmap, media);
        }
    }

    /**
     * Maps the share channel constants 0 to 5 to SHARE_MEDIA values and returns null for any other
     * number. Callers skip sharing on null.
     */
    private SHARE_MEDIA toShareMedia(int channel) {
        switch (channel) {
            case WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case WEIXIN_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ_:
                return SHARE_MEDIA.QQ;
            case QZONE:
                return SHARE_MEDIA.QZONE;
            case DINGTALK:
                return SHARE_MEDIA.DINGTALK;
            case SINA:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }

    /**
     * All four keys (link, thumbnail, title, desc) are required. A missing key throws
     * JSONException, which execute turns into error().
     */
    private void shareWeb(int channel, JSONObject content) throws JSONException {
        String link = content.getString("link");
        String thumbnail = content.getString("thumbnail");
        String title = content.getString("title");
        String desc = content.getString("desc");
        Bitmap thumb = base64ToBitmap(thumbnail);
        SHARE_MEDIA media = toShareMedia(channel);
        if (media != null) {
            ShareSDK.getInstance().shareUrlBase64(activity, link, thumb, title, desc, media);
        }
    }

    /**
     * Expects a data-URI-style string and decodes only the part after the first comma. For
     * example, "data:image/png;base64,<payload>" splits into two pieces and piece 1, "<payload>",
     * is decoded. A string with no comma has no piece 1, so the indexing throws
     * ArrayIndexOutOfBoundsException, which is not a JSONException.
     */
    private Bitmap base64ToBitmap(String base64) {
        String[] base64Pieces = base64.split(",");
        byte[] decodedString = Base64.decode(base64Pieces[1], Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return drawBg4Bitmap(Color.WHITE, decodedByte);
    }

    /**
     * Makes a bitmap of the same size and config, fills it with color, then draws the original on
     * top. Transparent pixels therefore show the fill, which is white for base64ToBitmap.
     */
    private Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(),
                orginBitmap.getHeight(), orginBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, orginBitmap.getWidth(), orginBitmap.getHeight(), paint);
        canvas.drawBitmap(orginBitmap, 0, 0, paint);
        return bitmap;
    }
}
