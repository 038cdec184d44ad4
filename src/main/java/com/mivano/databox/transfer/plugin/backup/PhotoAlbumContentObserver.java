/*
 * Turns MediaStore change notifications into a CHANGEIMAGE or CHANGEVIDEO signal for one
 * registered listener. The URI-based onChange classifies each notification by substring and by the
 * presence of a digit. The boolean-only overload just logs. BackupExtractor installs the listener
 * that reacts to these signals.
 */
package com.mivano.databox.transfer.plugin.backup;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.aliyun.databox.utils.SDLog;

import java.util.regex.Pattern;

public class PhotoAlbumContentObserver extends ContentObserver {
    public static final String CHANGEIMAGE = "CHANGEIMAGE";
    public static final String CHANGEVIDEO = "CHANGEVIDEO";


    /**
     * A single slot: a later setOnChangeListener call replaces the earlier listener, and with none
     * set, notifications are dropped.
     */
    private OnChangeListener onChangeListener;
    public static final String TAG = "PhotoAlbumContent";
    public PhotoAlbumContentObserver(Handler handler) {
        super(handler);
        SDLog.d(TAG, "PhotoAlbumContent init");
    }

    @Override
    public void onChange(final boolean selfChange, final Uri uri) {
        super.onChange(selfChange, uri);
        SDLog.d(TAG, "图库有改变：Uri = " + uri);
        if (uri.toString().contains("images") && HasDigit(uri.toString())){
            if (onChangeListener != null) {
                onChangeListener.onChange(CHANGEIMAGE);
            }
        }else if(uri.toString().contains("video") && HasDigit(uri.toString())){
            if (onChangeListener != null) {
                onChangeListener.onChange(CHANGEVIDEO);
            }
        }

    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        SDLog.d(TAG, "图库有改变：Uri = ");
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onChange(String type);
    }
    /**
     * True when the string contains at least one digit anywhere. The pattern is compiled anew on
     * each call.
     */
    public boolean HasDigit(String content) {
        if(Pattern.compile(".*\\d+.*").matcher(content).matches()){
            return true;
        }else{
            return false;
        }

    }
}
