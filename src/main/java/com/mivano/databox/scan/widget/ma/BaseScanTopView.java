/*
 * Defines an abstract overlay view for a scanning screen. Subclasses supply the scan-rectangle
 * geometry, brightness and proportion feedback, the scan lifecycle and back handling. handleDecode
 * turns decoder results into a JSON array and copies the first code's text to the clipboard. When
 * the network is available, it returns that text to the activity as RESULT_OK and finishes it.
 * mActivity must be set before handleDecode runs, because it serves as context, toast host and
 * result receiver.
 */
package com.mivano.databox.scan.widget.ma;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mivano.databox.scan.R;
import com.mivano.databox.scan.ToolsCaptureActivity;
import com.alipay.mobile.bqcscanservice.BQCScanResult;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.google.zxing.utiles.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseScanTopView extends RelativeLayout {

    public BaseScanTopView(Context context) {
        super(context);
    }

    public BaseScanTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScanTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Public callback slot typed by ToolScanTopView's nested interface; nothing in this class
     * reads or writes it.
     */
    public ToolScanTopView.TopViewCallback mTopViewCallback;
    /**
     * Context for the clipboard and toasts, and the activity that receives the scan result;
     * handleDecode dereferences it directly.
     */
    public ToolsCaptureActivity mActivity;

    public abstract void setTopViewCallback(ToolScanTopView.TopViewCallback callback);

    public abstract void onGetAvgGray(int avgGray);

    public abstract void onGetMaProportionAndSource(float proportion, int source, boolean proportionChanged);

    /**
     * Two overloads let subclasses derive the scan rectangle, either from the camera and screen
     * size or from frame size, screenMin, style and offsets.
     */
    public abstract Rect getScanRect(final Camera camera, final int screenWidth, final int screenHeight);

    public abstract Rect getScanRect(int frameWidth, int frameHeight, int screenMin, int style, int xOffset, int yOffset);

    public abstract void onResultMa(BQCScanResult[] maResults, boolean fromLocal, Uri originImg);

    public abstract void onStartScan();

    public abstract void attachActivity(ToolsCaptureActivity activity);

    public abstract void detachActivity();

    public abstract boolean onBackPressed();

    public abstract Rect getScanRegion();

    /**
     * 保存到剪贴板
     */
    public final void savedToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The scanned content doubles as the clip's label, so label and text are the same string.
        ClipData clip = ClipData.newPlainText(content, content);
        /*将ClipData内容放到系统剪贴板*/
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Builds one JSON entry per code: one per inner code for a MultiMaScanResult, one for a
     * MaScanResult, and a "result" entry for any other type. An exception while building an entry
     * is swallowed and drops that entry along with any later inner codes of the same outer result.
     * i still advances, because the increment sits outside the try.
     */
    public void handleDecode(BQCScanResult[] results) {
        JSONArray jsonArray = new JSONArray();
        // With no results, one entry carrying the localized failure string is built. It is stored
        // under "result", like the entry for an unrecognised code, so it is never returned as text.
        if (results == null || results.length == 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", getResources().getString(R.string.scan_code_local_album_failed));
                jsonArray.put(jsonObject);
            } catch (Exception e) {
            }
        } else {
            int i = 0;
            for (BQCScanResult bqcScanResult : results) {
                try{
                    if(bqcScanResult instanceof MultiMaScanResult){
                        MaScanResult maScanResults [] = ((MultiMaScanResult) bqcScanResult).maScanResults;
                        for (MaScanResult maScanResult : maScanResults) {
                            JSONObject jsonResult = new JSONObject();
                            jsonResult.put("type", maScanResult.type.toString());
                            jsonResult.put("text", maScanResult.text);
                            // Only QR codes get decoder details, and rect is added only when
                            // present, as its toString form.
                            if (maScanResult.type == MaScanType.QR) {
                                jsonResult.put("version", maScanResult.version);
                                jsonResult.put("level", String.valueOf(maScanResult.ecLevel));
                                jsonResult.put("bitErrors", maScanResult.bitErrors);
                                jsonResult.put("strategy", maScanResult.strategy);
                                jsonResult.put("charset", maScanResult.charset);
                                if (maScanResult.rect != null) {
                                    jsonResult.put("rect", maScanResult.rect.toString());
                                }
                            }
                            // i counts outer results, not inner codes, so only the first code
                            // inside the first MultiMaScanResult is copied.
                            if(i == 0 && maScanResult == maScanResults[0]){
                                savedToClipboard(mActivity ,maScanResult.text);
                            }
                            jsonArray.put(jsonResult);
                        }
                    }else if(bqcScanResult instanceof MaScanResult){
                        MaScanResult maScanResult = (MaScanResult)bqcScanResult;
                        JSONObject jsonResult = new JSONObject();
                        jsonResult.put("type", maScanResult.type.toString());
                        jsonResult.put("text", maScanResult.text);
                        // The same QR details as the multi branch, except that charset is not
                        // added for single results.
                        if (maScanResult.type == MaScanType.QR) {
                            jsonResult.put("version", maScanResult.version);
                            jsonResult.put("level", String.valueOf(maScanResult.ecLevel));
                            jsonResult.put("bitErrors", maScanResult.bitErrors);
                            jsonResult.put("strategy", maScanResult.strategy);
                            if (maScanResult.rect != null) {
                                jsonResult.put("rect", maScanResult.rect.toString());
                            }
                        }
                        //默认取第一个标
                        if(i == 0){
                            savedToClipboard(mActivity,maScanResult.text);
                        }
                        jsonArray.put(jsonResult);
                    }else{
                        JSONObject jsonResult = new JSONObject();
                        jsonResult.put("result", "未识别到码");
                        jsonArray.put(jsonResult);
                    }

                }catch (Exception e){
                }
                i++;
            }
        }
        String result = null;
        try {
            // The loop stops at the first entry's "text". Its getString throws when that entry has
            // no "text" (the "result" entry for an unrecognised code), and result stays null.
            for (int i = 0; i < jsonArray.length() && result == null; i++) {
                    result = jsonArray.getJSONObject(i).getString("text");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty string counts as failure, just like null. Example: a single QR result with text
        // "abc" gives result "abc". With the network up, the activity then finishes with RESULT_OK
        // and "qr_scan_result" set to "abc".
        if (TextUtils.isEmpty(result)) {
            android.widget.Toast.makeText(mActivity, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else if (CommonUtil.isNetworkAvailable(mActivity)) {
            Intent resultIntent = new Intent();
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("qr_scan_result", result);
            resultIntent.putExtras(bundle);
            mActivity.setResult(Activity.RESULT_OK, resultIntent);
            mActivity.finish();
        } else {
            android.widget.Toast.makeText(mActivity, "网络异常，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
